package com.kotlin.love.shopping.action.Mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.TestShop;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.LoginRegister.LoginActivity;
import com.kotlin.love.shopping.action.LoginRegister.WebActivity;
import com.kotlin.love.shopping.action.Mine.Message.MessageActivity;
import com.kotlin.love.shopping.action.ProductDetail.ProductDetailActivity;
import com.kotlin.love.shopping.entity.BrowseReccordBean;
import com.kotlin.love.shopping.entity.Marquee;
import com.kotlin.love.shopping.entity.UseBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import static android.os.Looper.getMainLooper;
import static com.kotlin.love.shopping.action.Mine.Screens.row;
import static com.kotlin.love.shopping.action.Mine.Screens.rows;
import static com.kotlin.love.shopping.action.Mine.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        idle();   // ButterKnife's click debouncing re-enables itself through the looper
        for (ActivityController<?> c : opened) c.pause().stop().destroy();   // leaves EventBus
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        TestShop.server();
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    /** The screen started last, checked to be of that class. */
    private static Intent next(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private String token() {
        return (String) SharedUtils.get(ctx, "token", "");
    }

    @Test
    public void messagesListTheNewsAndOpenTheirPage() {
        // no token yet: the screen gets one and asks again
        MessageActivity a = start(MessageActivity.class, new Intent());
        final ListView list = (ListView) a.findViewById(R.id.lv_message);
        TestShop.waitFor("the news", () -> list.getCount() > 0);
        List<Marquee> news = TestShop.answer("news", Retrofit.getApi().SystemNews(token()));
        assertEquals(news.size(), list.getCount());
        assertEquals(news.get(0).getTitle(), list.getItemAtPosition(0));
        list.performItemClick(null, 1, 1);
        Intent page = next(a, WebActivity.class);
        assertEquals("marquee", page.getStringExtra("type"));
        assertEquals(news.get(1).getId(), page.getStringExtra("id"));
    }

    @Test
    public void historyListsTheViewedProductsOpensOneDeletesTheSelectedAndClears() {
        for (int sku : new int[]{100051, 100061}) {
            final ProductDetailActivity detail = start(ProductDetailActivity.class, new Intent().putExtra("sku", sku));
            TestShop.waitFor("the product", () -> text(detail, R.id.tv_goods_name).length() > 0);
        }
        BrowseReccordActivity a = start(BrowseReccordActivity.class, new Intent().putExtra("type", "browse"));
        assertEquals(2, rows(a, R.id.rv_browse));
        assertEquals("纯棉T恤 白色 M", row(a, R.id.rv_browse, 1, R.id.tv_product_name));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_browse);
        click(list.getChildAt(0));
        assertEquals(100061, next(a, ProductDetailActivity.class).getIntExtra("sku", 0));

        click(a.findViewById(R.id.tv_right));
        assertEquals("完成", text(a, R.id.tv_right));
        assertEquals(View.VISIBLE, a.findViewById(R.id.re_check_all).getVisibility());
        idle();
        click(list.getChildAt(1).findViewById(R.id.checkbox));
        click(a.findViewById(R.id.tv_detele));
        assertEquals(1, rows(a, R.id.rv_browse));
        assertEquals(100061, ((BrowseReccordBean) SharedUtils.getMember(ctx, "browsereccord")).getBrowseReccords().get(0).getSku());
        assertEquals(1, ((BrowseReccordBean) SharedUtils.getMember(ctx, "browsereccord")).getBrowseReccords().size());

        click(a.findViewById(R.id.tv_clear));
        assertEquals(0, rows(a, R.id.rv_browse));
        assertNull(SharedUtils.getMember(ctx, "browsereccord"));
        assertEquals("浏览记录已清空", ShadowToast.getTextOfLatestToast());
    }

    /** Favourites the product through the app's own call (as the detail screen's favourite does). */
    @SuppressWarnings("unchecked")
    private void favourite(UseBean user, int sku) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", user.getId());
        params.put("token", token());
        params.put("sku", sku);
        TestShop.answer("favourite", (Call) Retrofit.getApi().AddCollection(params));
    }

    @Test
    public void favouritesArePagedNewestFirstAndOpenTheProduct() {
        UseBean user = TestShop.newUser(ctx);
        final ProductDetailActivity detail = start(ProductDetailActivity.class, new Intent().putExtra("sku", 100061));
        TestShop.waitFor("the product", () -> text(detail, R.id.tv_goods_name).length() > 0);
        click(detail.findViewById(R.id.tv_collect));
        TestShop.waitFor("favourite toast", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        for (int sku = 100071; sku <= 100080; sku++) favourite(user, sku);
        final MyCollectActivity a = start(MyCollectActivity.class, new Intent());
        TestShop.waitFor("the first page", () -> rows(a, R.id.rv_browse) == 10);
        a.onLoadMore();
        TestShop.waitFor("the second page", () -> rows(a, R.id.rv_browse) == 11);
        assertEquals("碎花连衣裙", row(a, R.id.rv_browse, 10, R.id.tv_product_name));
        click(((RecyclerView) a.findViewById(R.id.rv_browse)).getChildAt(0));
        assertEquals(100080, next(a, ProductDetailActivity.class).getIntExtra("sku", 0));
    }

    @Test
    public void favouritesWithoutAUserAskToLogInAndLoadOnAPullAfterward() {
        final MyCollectActivity a = start(MyCollectActivity.class, new Intent());
        next(a, LoginActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        UseBean user = TestShop.newUser(ctx);
        favourite(user, 100031);
        ((SwipeToLoadLayout) a.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        TestShop.waitFor("the favourite", () -> rows(a, R.id.rv_browse) == 1);
    }
}
