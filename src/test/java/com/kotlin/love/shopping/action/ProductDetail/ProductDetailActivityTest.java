/*
 * Robolectric tests for the product detail screen, opened by sku through a shared open() helper
 * after TestShop.server() is called. The tests cover the token retry, the browsing history, spec
 * and area choices, adding to the cart, favourites, reviews, and paging to the graphic detail.
 * Clicks go through click(), which idles the main looper so the debounced click handler accepts
 * the next tap. Every controller opened is kept in opened, and close() tears each one down after
 * TestShop.settle(), so screens from earlier tests do not linger. Results that the app stores on
 * the server are read back through the app's own Retrofit API and TestShop.answer.
 */
package com.kotlin.love.shopping.action.ProductDetail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.TestShop;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.LoginRegister.LoginActivity;
import com.kotlin.love.shopping.action.MainActivity;
import com.kotlin.love.shopping.entity.BrowseReccord;
import com.kotlin.love.shopping.entity.BrowseReccordBean;
import com.kotlin.love.shopping.entity.CollectBean;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.entity.shopingcar.CarGoodsBean;
import com.kotlin.love.shopping.entity.shopingcar.CarGoodsListBean;
import com.kotlin.love.shopping.net.Retrofit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {
    /**
     * Each controller opened is listed here, including earlier ones when a test opens several
     * screens, so that close() destroys them all.
     */
    private final List<ActivityController<ProductDetailActivity>> opened = new ArrayList<>();
    /**
     * This always points to the screen opened last, and text() and waitText() read from it.
     */
    private ProductDetailActivity activity;

    @After
    public void close() {
        TestShop.settle();
        idle();   // ButterKnife's click debouncing re-enables itself through the looper
        for (ActivityController<ProductDetailActivity> c : opened) c.pause().stop().destroy();   // leaves EventBus
    }

    /** Opens the detail of sku as the list screens do and waits for its name. */
    private void open(int sku) {
        TestShop.server();
        // The sku is passed as an int extra, the same way the list screens pass it.
        ActivityController<ProductDetailActivity> c = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("sku", sku)).setup();
        opened.add(c);
        activity = c.get();
        // The name stays empty until the detail answer is bound, so a non-empty name marks the end
        // of loading.
        TestShop.waitFor("detail", () -> text(R.id.tv_goods_name).length() > 0);
    }

    private static void idle() {
        // Running the main looper's pending tasks lets posted work, such as the debounce reset,
        // take effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks as a tap does, letting the click debouncing reset afterwards. */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void waitText(final int id, final String want) {
        TestShop.waitFor(want, () -> text(id).equals(want));
    }

    /**
     * Unlike withText, this returns only the first depth-first match, or null. The loop condition
     * checks instanceof before the cast.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The spec dialog, opened from the 已选 row. */
    private Dialog specDialog() {
        // The row's click opens the dialog, and after click() idles the looper it is the latest
        // dialog recorded.
        click(activity.findViewById(R.id.lin_norms));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * All three events keep the same down time t and x = 100, and the move stops halfway. For
     * example, 400 to 100 passes through y = 250 and moves the finger up 300 px, which is a pull
     * up.
     */
    private static void drag(View page, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void showsTheStandInsGoodsAfterGettingAToken() {
        // no token stored: the stand-in answers "token错误", the screen gets one and asks again
        open(100051);
        // These values are bound from the detail answer for sku 100051.
        assertEquals("纯棉T恤 白色 M", text(R.id.tv_goods_name));
        assertEquals("79.00", text(R.id.tv_proice));
        assertEquals("8.00", text(R.id.tv_freight_price));
        assertEquals("M 白色 1件", text(R.id.tv_norms));
        // This product has a single banner image.
        assertEquals(1, ((ConvenientBanner) activity.findViewById(R.id.ct_banner)).getViewPager().getAdapter().getCount());
        final RecyclerView recommend = (RecyclerView) activity.findViewById(R.id.rv_recommend);
        // Recommendations come from a separate answer, so they are awaited on their own.
        TestShop.waitFor("recommendations", () -> recommend.getAdapter().getItemCount() > 0);
    }

    @Test
    public void browsingHistoryIsNewestFirstWithoutRepeats() {
        open(100051);
        open(100061);
        // Reopening 100051 moves it back to the front instead of adding a second entry, so two
        // entries remain with the newest first.
        open(100051);
        // The history is read from the last screen through SharedUtils.getMember under
        // "browsereccord".
        List<BrowseReccord> seen = ((BrowseReccordBean) SharedUtils.getMember(activity, "browsereccord")).getBrowseReccords();
        assertEquals(2, seen.size());
        assertEquals(100051, seen.get(0).getSku());
        assertEquals("纯棉T恤 白色 M", seen.get(0).getName());
        assertEquals("79.00", seen.get(0).getPrice());
        assertEquals(100061, seen.get(1).getSku());
    }

    @Test
    public void choosingAnotherSpecReloadsThatSku() {
        open(100051);
        Dialog dialog = specDialog();
        // Picking "L" selects another sku. The reload is awaited after the dialog is closed, and
        // it changes the name from M to L.
        click(find(dialog.getWindow().getDecorView(), "L"));
        dialog.dismiss();
        waitText(R.id.tv_goods_name, "纯棉T恤 白色 L");
        assertEquals("L 白色 1件", text(R.id.tv_norms));
    }

    @Test
    public void addToCartPutsTheChosenCountInTheStandInsCart() {
        UseBean user = TestShop.newUser(RuntimeEnvironment.getApplication());
        open(100052);
        Dialog dialog = specDialog();
        // "+" raises the count from 1 to 2, which the 已选 row then shows as 2件.
        click(find(dialog.getWindow().getDecorView(), "+"));
        click(dialog.findViewById(R.id.filter_car));
        TestShop.waitFor("cart toast", () -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        waitText(R.id.tv_norms, "L 白色 2件");
        int num = 0;
        // The cart is fetched with the app's own API and the stored token. Quantities of sku
        // 100052 are summed across every shop, so the check holds however the server groups the
        // lines.
        for (CarGoodsListBean shop : TestShop.answer("cart", Retrofit.getApi().GetCarList(user.getId() + "",
                (String) SharedUtils.get(activity, "token", ""))))
            for (CarGoodsBean item : shop.getProducts()) if (item.getSku() == 100052) num += item.getNum();
        assertEquals(2, num);
    }

    @Test
    public void withoutAUserCartAndFavouriteAskToLogIn() {
        // No newUser call is made here, so no user is logged in.
        open(100011);
        click(specDialog().findViewById(R.id.filter_car));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.tv_collect));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCartButtonGoesToTheMainScreen() {
        open(100011);
        click(activity.findViewById(R.id.tv_car));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickingAnAreaReloadsForThatArea() {
        open(100031);
        click(activity.findViewById(R.id.lin_city));
        final Dialog dialog = ShadowDialog.getLatestDialog();
        final ListView areas = (ListView) dialog.findViewById(R.id.lv_area);
        // Each level's list loads only after the level before it is picked, so each name is
        // awaited before it is picked.
        for (final String name : new String[]{"北京", "北京市", "朝阳区", "三里屯街道"}) {
            TestShop.waitFor(name, () -> find(areas, name) != null);
            int i = 0;
            while (!areas.getAdapter().getItem(i).equals(name)) i++;
            // The position is also passed as the id.
            areas.performItemClick(null, i, i);
        }
        // Picking the last level closes the dialog.
        assertTrue(!dialog.isShowing());
        // The freight for this area is 12.00, and the changed freight signals that the reload has
        // finished.
        waitText(R.id.tv_freight_price, "12.00");
        assertEquals("北京-北京市-朝阳区-三里屯街道", text(R.id.tv_addres));
    }

    @Test
    public void favouriteIsListedByTheStandIn() {
        UseBean user = TestShop.newUser(RuntimeEnvironment.getApplication());
        open(100061);
        click(activity.findViewById(R.id.tv_collect));
        TestShop.waitFor("favourite toast", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> params = new HashMap<>();
        params.put("id", user.getId());
        params.put("token", SharedUtils.get(activity, "token", ""));
        // Page 0 is the first page of favourites.
        params.put("page", 0);
        assertEquals(100061, TestShop.answer("favourites", Retrofit.getApi().GetCollection(params)).getData().get(0).getS_id());
    }

    @Test
    public void reviewsAreShownNewestFirst() {
        open(100041);
        click(activity.findViewById(R.id.tv_reviews));
        final ListView reviews = (ListView) activity.findViewById(R.id.lv_reviews);
        // Exactly two reviews are expected, and the newest is at position 0.
        TestShop.waitFor("reviews", () -> reviews.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, reviews.getVisibility());
        // The adapter builds row 0 directly, so no layout pass is needed to read it.
        View row = reviews.getAdapter().getView(0, null, reviews);
        assertEquals("小悦", ((TextView) row.findViewById(R.id.text_usernike)).getText().toString());
        assertEquals("不错，内胆有点轻。", ((TextView) row.findViewById(R.id.assecedetail_assece)).getText().toString());
        // The goods tab hides the reviews list again.
        click(activity.findViewById(R.id.tv_goods));
        assertEquals(View.GONE, reviews.getVisibility());
    }

    @Test
    public void pullingUpShowsTheGraphicDetailPageAndBack() throws Exception {
        open(100051);
        ScrollView scrollView = (ScrollView) activity.findViewById(R.id.scrollView);
        // The layout is walked by position. The scroll view's parent is the first page, and the
        // WebView is the first child of that page's next sibling.
        View first = (View) scrollView.getParent();
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) first.getParent()).getChildAt(1)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(Retrofit.getBaseUrl() + "goods/graphic_details/100051", url);
        // The page is fetched from the loaded URL to check that it really describes this product.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("纯棉T恤"));
        }
        // Scrolling to the bottom first makes the upward drag a pull past the end rather than a
        // scroll.
        scrollView.fullScroll(View.FOCUS_DOWN);
        drag(first, 400, 100);
        assertEquals(View.VISIBLE, ((View) web.getParent()).getVisibility());
        assertEquals(View.GONE, first.getVisibility());
        // Dragging down from 100 to 400 on the second page returns to the first.
        drag((View) web.getParent(), 100, 400);
        assertEquals(View.VISIBLE, first.getVisibility());
    }

    @Test
    public void aDetailClosedBeforeItsReviewsComeStaysQuiet() {
        open(100051);
        // The controller is removed from opened before it is handed over, so close() does not
        // destroy it a second time. The lambda starts the reviews request that must stay
        // unanswered.
        TestShop.closeBeforeAnswer(opened.remove(0), () -> click(activity.findViewById(R.id.tv_reviews)));
    }
}
