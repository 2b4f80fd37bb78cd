/*
 * Runs HomeFragment inside a bare FragmentActivity against the server from TestShop.server(), then
 * checks what the home tab shows and which screen each click starts. open() adds the fragment,
 * keeps its view and the ticker, and waits until the ticker has children, so tests that call it
 * begin after the news has arrived. clickOpens() clicks, drains the main looper and reads the next
 * started intent from the host's shadow. SortActivity controllers built during a test are kept and
 * torn down in close() together with the host.
 */
package com.kotlin.love.shopping.action.Home;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.TestShop;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.Home.TitleFramgnt.ModuleProductFragment;
import com.kotlin.love.shopping.action.LoginRegister.WebActivity;
import com.kotlin.love.shopping.action.ProductDetail.ProductDetailActivity;
import com.kotlin.love.shopping.action.ProductDetail.SortActivity;
import com.kotlin.love.shopping.entity.GoodsBean;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.net.Retrofit;
import com.kotlin.love.shopping.view.home.HomeSearchBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity host;
    private View home;
    private ViewGroup ticker;
    /**
     * Each SortActivity built from a clicked entry is kept here so close() can destroy it after
     * the test.
     */
    private final List<ActivityController<SortActivity>> lists = new ArrayList<>();

    /** Shows the home tab in a plain activity, as the main screen does; with a fresh logged-in user or none. */
    private UseBean open(boolean logIn) {
        TestShop.server();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = controller.get();
        // With logIn false no user is made, so the fragment runs with nobody logged in and the
        // method returns null.
        UseBean user = logIn ? TestShop.newUser(host) : null;
        HomeFragment fragment = new HomeFragment();
        // commitNow adds the fragment synchronously, so getView() on the next line already returns
        // its inflated view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        home = fragment.getView();
        ticker = (ViewGroup) home.findViewById(R.id.marqueeView);
        // Without this wait the ticker could still be empty when a test counts its children.
        TestShop.waitFor("the news", () -> ticker.getChildCount() > 0);
        return user;
    }

    /** Clicks v and gives the screen it started, checked to be of that class. */
    private Intent clickOpens(View v, Class<?> screen) {
        v.performClick();
        // Idling the main looper runs whatever the click posted before the started intent is read.
        shadowOf(getMainLooper()).idle();
        // getNextStartedActivity consumes the intent, so a later call sees the next start. If
        // nothing was started it is null and the next line fails.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @After
    public void close() {
        // Pending answers are settled and the looper drained before any activity is destroyed.
        TestShop.settle();
        shadowOf(getMainLooper()).idle();
        // controller stays null in the test that only uses closeBeforeAnswer and never builds a
        // host.
        if (controller != null) controller.pause().stop().destroy();
        for (ActivityController<SortActivity> list : lists) list.pause().stop().destroy();   // leaves EventBus
    }

    @Test
    public void aSearchBarMadeInCodeFollowsTheScroll() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        HomeSearchBar bar = new HomeSearchBar(controller.get());
        NestedScrollView scroll = new NestedScrollView(controller.get());
        View page = new View(controller.get());
        // A 5000-high page in a 100-high scroll view gives a scroll range of 5000 - 100 = 4900, so
        // scrollTo(0, 1000) is not clamped.
        page.setMinimumHeight(5000);
        scroll.addView(page);
        int size = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        scroll.measure(size, size);
        scroll.layout(0, 0, 100, 100);
        bar.setControlView(scroll);
        scroll.scrollTo(0, 1000);   // tells the bar, as a user's scroll does
        // A delta of 0 means the white background must be fully opaque after the scroll, not
        // merely close to it.
        assertEquals(1f, bar.findViewById(R.id.v_white_bg).getAlpha(), 0f);
    }

    @Test
    public void theTickerShowsTheNewsNewestFirstAndOpensOne() {
        open(true);
        // The server sends three news items. Checking children 0 and 2 pins the order that the
        // test name calls newest first.
        assertEquals(3, ticker.getChildCount());
        assertEquals("爱珠兑换规则更新", ((TextView) ticker.getChildAt(0)).getText().toString());
        assertEquals("新用户注册指南", ((TextView) ticker.getChildAt(2)).getText().toString());
        // The middle item starts WebActivity with type "marquee" and id "1", the id passed as a
        // string extra.
        Intent page = clickOpens(ticker.getChildAt(1), WebActivity.class);
        assertEquals("marquee", page.getStringExtra("type"));
        assertEquals("1", page.getStringExtra("id"));
    }

    @Test
    public void withoutATokenTheNewsComeAfterARefreshAndNothingIsDoubled() {
        open(false);
        // No user was made, yet a token is stored, because open() only returns after the news
        // request has been answered.
        assertNotEquals("", SharedUtils.get(host, "token", ""));
        assertEquals(3, ticker.getChildCount());
        // The icon strip holds ten entries even without a user.
        assertEquals(10, ((RecyclerView) home.findViewById(R.id.rv_home_action)).getAdapter().getItemCount());
        // nobody logged in: no hot sellers, no "guess you like"
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.rv_overflow)).getAdapter().getItemCount());
        // The guess grid is counted through its adapter, so it is empty whether laid out or not.
        assertEquals(0, ((GridView) home.findViewById(R.id.ngv_commend_product)).getCount());
    }

    @Test
    public void hotSellersAndGuessYouLikeShowTheShopsGoodsAndOpenOne() {
        UseBean user = open(true);
        // The test asks the server with the same token and user id the screen uses, so the
        // expected lists come from the same source as what is shown.
        String token = (String) SharedUtils.get(host, "token", "");
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("userid", user.getId());
        List<GoodsBean> hot = TestShop.answer("hot sellers", Retrofit.getApi().GetListSelling(map));
        List<GoodsBean> guess = TestShop.answer("guess you like", Retrofit.getApi().GetInterst(token, user.getId()));
        final RecyclerView strip = (RecyclerView) home.findViewById(R.id.rv_overflow);
        final GridView grid = (GridView) home.findViewById(R.id.ngv_commend_product);
        // Both views are waited on by child count, because their items are laid out only after the
        // answers arrive.
        TestShop.waitFor("both lists", () -> strip.getChildCount() > 0 && grid.getChildCount() > 0);

        assertEquals(hot.size(), strip.getAdapter().getItemCount());
        assertEquals(hot.get(1).getName(), text(strip.getChildAt(1), R.id.tv_name));
        // The sku extra of the started ProductDetailActivity must equal that goods' sku. 0 is only
        // the default when the extra is missing.
        assertEquals(hot.get(1).getSku(), clickOpens(strip.getChildAt(1), ProductDetailActivity.class).getIntExtra("sku", 0));

        assertEquals(guess.size(), grid.getChildCount());
        assertEquals(guess.get(3).getName(), text(grid.getChildAt(3), R.id.tv_product_name));
        // performItemClick with position 3 and id 3 goes through the grid's item-click listener,
        // which the grid's children have no click handler for.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(guess.get(3).getSku(), detail.getIntExtra("sku", 0));
    }

    @Test
    public void everyIconFeatureAndModulePictureOpensAListWithGoods() {
        open(false);
        List<View> entries = new ArrayList<>();
        RecyclerView icons = (RecyclerView) home.findViewById(R.id.rv_home_action);
        // Ten icons, six feature pictures and 4 rows of 6 module pictures make 10 + 6 + 24 = 40
        // entries, and each must open a list.
        for (int i = 0; i < 10; i++) entries.add(icons.getChildAt(i));
        for (int id : new int[]{R.id.iv_good_discover, R.id.iv_shengxian, R.id.iv_higo, R.id.iv_biqiang, R.id.iv_smart, R.id.iv_style})
            entries.add(home.findViewById(id));
        // a <fragment> tag gives its id to the fragment's view: here the list of modules
        ViewGroup modules = (ViewGroup) home.findViewById(R.id.fragment_module_product);
        // Exactly four module rows are expected, so the row loop below reads four children.
        assertEquals(4, modules.getChildCount());
        for (int row = 0; row < 4; row++)
            for (int id : new int[]{R.id.iv_product1, R.id.iv_product2, R.id.iv_product3, R.id.iv_product4, R.id.iv_product5, R.id.iv_product6})
                entries.add(modules.getChildAt(row).findViewById(id));
        for (View entry : entries) {
            // Each click must start SortActivity. Its intent then builds a real SortActivity, and
            // the test waits until that list holds goods, naming the good_id extra in the wait.
            Intent intent = clickOpens(entry, SortActivity.class);
            lists.add(Robolectric.buildActivity(SortActivity.class, intent).setup());
            RecyclerView list = (RecyclerView) lists.get(lists.size() - 1).get().findViewById(R.id.rv_sort);
            TestShop.waitFor("the goods of " + intent.getStringExtra("good_id"), () -> list.getAdapter().getItemCount() > 0);
        }
    }

    @Test
    public void aModuleListWhoseViewIsMadeAgainShowsTheFourModulesOnce() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ModuleProductFragment modules = new ModuleProductFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, modules).commitNow();
        // Detaching destroys the fragment's view and attaching builds it again. The adapter must
        // then hold four items, not eight.
        controller.get().getSupportFragmentManager().beginTransaction().detach(modules).commitNow();   // view destroyed, as in a back stack
        controller.get().getSupportFragmentManager().beginTransaction().attach(modules).commitNow();
        assertEquals(4, ((ListView) modules.getView()).getAdapter().getCount());
    }

    @Test
    public void aHomeTabClosedBeforeItsAnswersStaysQuiet() {
        // The user is made on the application context, since no host activity exists in this test.
        TestShop.newUser(RuntimeEnvironment.getApplication());
        TestShop.closeBeforeAnswer(HomeFragment.class);
    }
}
