/*
 * Exercises the screens reached from the mine tab under Robolectric: the news list, browsing
 * history, favourites, the tab itself hosted in a bare FragmentActivity, the wallet and the avatar
 * upload. Every screen is started through start, which records its ActivityController in opened so
 * the @After hook can pause, stop and destroy them all after TestShop.settle and a looper idle.
 * Navigation is checked through the intents the screens hand to Robolectric's shadow, consumed one
 * at a time by next. Data the screens show is cross-checked against the same Retrofit API calls
 * made directly through TestShop.answer. View clicks go through click, which idles the main looper
 * after each one.
 */
package com.kotlin.love.shopping.action.Mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.TestShop;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.LoginRegister.LoginActivity;
import com.kotlin.love.shopping.action.LoginRegister.WebActivity;
import com.kotlin.love.shopping.action.Mine.Aizhu.AizhuActivity;
import com.kotlin.love.shopping.action.Mine.Earn.EarnActivity;
import com.kotlin.love.shopping.action.Mine.Message.MessageActivity;
import com.kotlin.love.shopping.action.Mine.Order.NoEvaluateActivity;
import com.kotlin.love.shopping.action.Mine.Order.OrderActivity;
import com.kotlin.love.shopping.action.Mine.Setting.AccountSettingActivity;
import com.kotlin.love.shopping.action.Mine.Wallet.WalletActivity;
import com.kotlin.love.shopping.action.ProductDetail.ProductDetailActivity;
import com.kotlin.love.shopping.entity.BrowseReccord;
import com.kotlin.love.shopping.entity.BrowseReccordBean;
import com.kotlin.love.shopping.entity.CollectBean;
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

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import static android.os.Looper.getMainLooper;
import static com.kotlin.love.shopping.action.Mine.Screens.row;
import static com.kotlin.love.shopping.action.Mine.Screens.rows;
import static com.kotlin.love.shopping.action.Mine.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Holds every controller built by start so close can tear those screens down; screens built
     * elsewhere, such as those given to TestShop.closeBeforeAnswer, are not in it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        TestShop.settle();
        idle();   // ButterKnife's click debouncing re-enables itself through the looper
        for (ActivityController<?> c : opened) c.pause().stop().destroy();   // leaves EventBus
    }

    /**
     * Runs the tasks queued on the main looper that are due now.
     */
    private static void idle() { shadowOf(getMainLooper()).idle(); }

    /**
     * TestShop.server() is called before each screen is built. setup() then takes the activity
     * through create, start, resume and its first layout, so its views exist when this returns.
     */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        TestShop.server();
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static void click(View v) {
        // Idling after the click lets whatever the click posted run before the test reads the
        // result.
        v.performClick();
        idle();
    }

    /** The screen started last, checked to be of that class. */
    private static Intent next(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // checked only once. If nothing was started, the null fails on getComponent rather than on
        // an assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Clicks v, asserts that the click started screen, and returns that intent so callers can
     * check its extras.
     */
    private static Intent opens(Activity from, View v, Class<?> screen) {
        click(v);
        return next(from, screen);
    }

    /**
     * The session token the app stored, or "" when none is stored.
     */
    private String token() { return (String) SharedUtils.get(ctx, "token", ""); }

    @Test
    public void messagesListTheNewsAndOpenTheirPage() {
        // no token yet: the screen gets one and asks again
        MessageActivity a = start(MessageActivity.class, new Intent());
        ListView list = (ListView) a.findViewById(R.id.lv_message);
        TestShop.waitFor("the news", () -> list.getCount() > 0);
        // The news is fetched again with the token the screen stored, so the expected list matches
        // what the screen received.
        List<Marquee> news = TestShop.answer("news", Retrofit.getApi().SystemNews(token()));
        assertEquals(news.size(), list.getCount());
        assertEquals(news.get(0).getTitle(), list.getItemAtPosition(0));
        // Position 1 is clicked, with id 1 and no view, so the extras can be matched to the second
        // news item rather than the first.
        list.performItemClick(null, 1, 1);
        Intent page = next(a, WebActivity.class);
        assertEquals("marquee", page.getStringExtra("type"));
        assertEquals(news.get(1).getId(), page.getStringExtra("id"));
    }

    /** Views the product on its detail screen, which records it in the history. */
    private ProductDetailActivity detail(int sku) {
        ProductDetailActivity detail = start(ProductDetailActivity.class, new Intent().putExtra("sku", sku));
        // The product name filling in shows that the product has loaded.
        TestShop.waitFor("the product", () -> text(detail, R.id.tv_goods_name).length() > 0);
        return detail;
    }

    @Test
    public void historyListsTheViewedProductsOpensOneDeletesTheSelectedAndClears() {
        // 100051 is viewed first and 100061 second. The history lists the newest first, so row 0
        // is 100061 and row 1 is the 100051 product.
        for (int sku : new int[]{100051, 100061}) detail(sku);
        BrowseReccordActivity a = start(BrowseReccordActivity.class, new Intent().putExtra("type", "browse"));
        assertEquals(2, rows(a, R.id.rv_browse));
        assertEquals("纯棉T恤 白色 M", row(a, R.id.rv_browse, 1, R.id.tv_product_name));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_browse);
        assertEquals(100061, opens(a, list.getChildAt(0), ProductDetailActivity.class).getIntExtra("sku", 0));

        // tv_right switches the list into edit mode; the next two assertions confirm this before
        // any checkbox is ticked.
        click(a.findViewById(R.id.tv_right));
        assertEquals("完成", text(a, R.id.tv_right));
        assertEquals(View.VISIBLE, a.findViewById(R.id.re_check_all).getVisibility());
        idle();
        // Ticking row 1 and deleting removes 100051, so both the list and the stored browsereccord
        // member keep only 100061.
        click(list.getChildAt(1).findViewById(R.id.checkbox));
        click(a.findViewById(R.id.tv_detele));
        assertEquals(1, rows(a, R.id.rv_browse));
        List<BrowseReccord> left = ((BrowseReccordBean) SharedUtils.getMember(ctx, "browsereccord")).getBrowseReccords();
        assertEquals(1, left.size());
        assertEquals(100061, left.get(0).getSku());

        // Clearing empties the list and removes the stored member altogether, so getMember returns
        // null rather than an empty bean.
        click(a.findViewById(R.id.tv_clear));
        assertEquals(0, rows(a, R.id.rv_browse));
        assertNull(SharedUtils.getMember(ctx, "browsereccord"));
        assertEquals("浏览记录已清空", ShadowToast.getTextOfLatestToast());
    }

    /** Favourites the product through the app's own call (as the detail screen's favourite does). */
    @SuppressWarnings("unchecked")
    private void favourite(UseBean user, int sku) {
        // This is the same id/token/sku map the detail screen sends. AddCollection's call is cast
        // to a raw Call for TestShop.answer, hence the unchecked suppression.
        Map<String, Object> params = new HashMap<>();
        params.put("id", user.getId());
        params.put("token", token());
        params.put("sku", sku);
        TestShop.answer("favourite", (Call) Retrofit.getApi().AddCollection(params));
    }

    @Test
    public void favouritesArePagedNewestFirstAndOpenTheProduct() {
        UseBean user = TestShop.newUser(ctx);
        // One favourite comes from the detail screen's own tv_collect, awaited through its toast.
        // Ten more come through the API for 100071 to 100080, 11 in all.
        click(detail(100061).findViewById(R.id.tv_collect));
        TestShop.waitFor("favourite toast", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        for (int sku = 100071; sku <= 100080; sku++) favourite(user, sku);
        MyCollectActivity a = start(MyCollectActivity.class, new Intent());
        // The first page shows 10 rows, newest first from 100080. onLoadMore adds the 11th, the
        // oldest (100061), at row 10, while the first row opens 100080.
        TestShop.waitFor("the first page", () -> rows(a, R.id.rv_browse) == 10);
        a.onLoadMore();
        TestShop.waitFor("the second page", () -> rows(a, R.id.rv_browse) == 11);
        assertEquals("碎花连衣裙", row(a, R.id.rv_browse, 10, R.id.tv_product_name));
        View first = ((RecyclerView) a.findViewById(R.id.rv_browse)).getChildAt(0);
        assertEquals(100080, opens(a, first, ProductDetailActivity.class).getIntExtra("sku", 0));
    }

    @Test
    public void favouritesWithoutAUserAskToLogInAndLoadOnAPullAfterward() {
        // With no user, the screen opens LoginActivity at once and must not leave its loading
        // dialog showing.
        MyCollectActivity a = start(MyCollectActivity.class, new Intent());
        next(a, LoginActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        UseBean user = TestShop.newUser(ctx);
        favourite(user, 100031);
        ((SwipeToLoadLayout) a.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        TestShop.waitFor("the favourite", () -> rows(a, R.id.rv_browse) == 1);
    }

    @Test
    public void favouritesTickedAndDeletedLeaveTheRestHereAndOnTheStandIn() {
        UseBean user = TestShop.newUser(ctx);
        for (int sku : new int[]{100031, 100041, 100051}) favourite(user, sku);
        MyCollectActivity a = start(MyCollectActivity.class, new Intent());
        TestShop.waitFor("the favourites", () -> rows(a, R.id.rv_browse) == 3);
        click(a.findViewById(R.id.tv_right));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_browse);
        // Three favourites are listed as 100051, 100041 and 100031, newest first. Ticking rows 0
        // and 2 leaves the middle one, 100041, whichever way round the list runs.
        click(list.getChildAt(0).findViewById(R.id.checkbox));
        click(list.getChildAt(2).findViewById(R.id.checkbox));
        click(a.findViewById(R.id.tv_detele));
        TestShop.waitFor("the one left", () -> rows(a, R.id.rv_browse) == 1);
        assertEquals("智能电饭煲 4L", row(a, R.id.rv_browse, 0, R.id.tv_product_name));
        // Page 0 of the favourites is fetched straight from the API to show that the delete
        // reached the API's data, not only the adapter.
        Map<String, Object> params = new HashMap<>();
        params.put("id", user.getId());
        params.put("token", token());
        params.put("page", 0);
        List<CollectBean.DataBean> left = TestShop.answer("favourites", Retrofit.getApi().GetCollection(params)).getData();
        assertEquals(1, left.size());
        assertEquals(100041, left.get(0).getS_id());
    }

    /** The mine tab in a plain activity, as the main screen shows it; with a user, once their summary is shown. */
    private View tab(FragmentActivity host, UseBean user) {
        // commitNow adds MineFragment synchronously, so its views are in the host's window when
        // this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        // Without a user there is nothing to wait for; with one, the wait ends once tv_name shows
        // the username.
        if (user != null) TestShop.waitFor("the summary", () -> text(host, R.id.tv_name).equals(user.getUsername()));
        idle();
        // rv_content holds the tab's tool entries, which eachEntryOpensItsScreen reads by
        // position.
        return host.findViewById(R.id.rv_content);
    }

    private UseBean mine(UseBean user) {
        // GetMineInfo takes the user id as a string, built here by concatenation.
        return TestShop.answer("the summary", Retrofit.getApi().GetMineInfo("" + user.getId(), token()));
    }

    @Test
    public void theTabShowsTheUsersBalancesAndBothWalletEntriesPassThem() {
        UseBean user = TestShop.newUser(ctx);
        FragmentActivity host = start(FragmentActivity.class, new Intent());
        tab(host, user);
        UseBean mine = mine(user);
        // The tab's balances are compared with a fresh GetMineInfo answer rather than with fixed
        // numbers.
        assertEquals(mine.getPrice_y(), text(host, R.id.tv_money));
        assertEquals(mine.getAizhu_y(), text(host, R.id.tv_aizhu));
        for (int entry : new int[]{R.id.lin_yue, R.id.tv_wallet}) {
            // Each entry's own intent is used to start WalletActivity, so the tab's extras reach
            // the wallet. Both entries must lead to the same balance and frozen balance.
            WalletActivity wallet = start(WalletActivity.class, opens(host, host.findViewById(entry), WalletActivity.class));
            assertEquals(mine.getPrice_y(), text(wallet, R.id.tv_yue));
            assertEquals("冻结余额：" + mine.getPrice_d(), text(wallet, R.id.tv_dongjie));
        }
    }

    @Test
    public void eachEntryOpensItsScreen() {
        FragmentActivity host = start(FragmentActivity.class, new Intent());
        RecyclerView tools = (RecyclerView) tab(host, null);
        click(host.findViewById(R.id.mine_avatar));   // nobody logged in: no picker
        // The null shows that the tab has created no dialog of any kind so far.
        assertNull(ShadowDialog.getLatestDialog());
        opens(host, tools.getChildAt(0), AizhuActivity.class);
        // Entry 1 starts no screen; its share text is read from the toast instead.
        click(tools.getChildAt(1));
        assertEquals("分享：示例商城\n爱我所爱，悦购全球\nhttps://www.shop.example", ShadowToast.getTextOfLatestToast());
        assertEquals("earn", opens(host, tools.getChildAt(2), EarnActivity.class).getStringExtra("type"));
        assertEquals("browse", opens(host, tools.getChildAt(3), BrowseReccordActivity.class).getStringExtra("type"));
        opens(host, tools.getChildAt(4), MyCollectActivity.class);
        // ids and screens are parallel arrays: ids[i] must open screens[i], and tv_name and
        // img_setting both lead to AccountSettingActivity.
        int[] ids = {R.id.tv_name, R.id.img_setting, R.id.lin_aizhu, R.id.img_message, R.id.tv_daiping};
        Class<?>[] screens = {AccountSettingActivity.class, AccountSettingActivity.class, AizhuActivity.class,
                MessageActivity.class, NoEvaluateActivity.class};
        for (int i = 0; i < ids.length; i++) opens(host, host.findViewById(ids[i]), screens[i]);
        // orders and status are parallel too: the i-th order entry must send item i and status[i].
        // For example, tv_daishou sends item 2 and status 6.
        int[] orders = {R.id.tv_all, R.id.tv_daifu, R.id.tv_daishou}, status = {100, 0, 6};
        for (int i = 0; i < orders.length; i++) {
            Intent intent = opens(host, host.findViewById(orders[i]), OrderActivity.class);
            assertEquals(i, intent.getIntExtra("item", -1));
            assertEquals(status[i], intent.getIntExtra("status", -1));
        }
        // tv_tuihuo opens a dialog rather than a screen, so its tv_one_rule text is read directly.
        click(host.findViewById(R.id.tv_tuihuo));
        TextView rule = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_one_rule);
        assertEquals("当前版本不支持退换货", rule.getText().toString());
    }

    @Test
    public void anAvatarPickedFromTheGalleryIsUploaded() throws Exception {
        UseBean user = TestShop.newUser(ctx);
        FragmentActivity host = start(FragmentActivity.class, new Intent());
        tab(host, user);
        click(host.findViewById(R.id.mine_avatar));
        // Item 1 of the avatar picker asks for a picture from the gallery. The request is read
        // back from the shadow rather than carried out.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        // the device's gallery hands back a picture
        Intent asked = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        // Five arbitrary bytes are served for the content URI so the upload can later be compared
        // byte for byte.
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 7, 8, 9};
        Intent answer = new Intent().setData(Uri.parse("content://media/external/images/media/11"));
        shadowOf(ctx.getContentResolver()).registerInputStream(answer.getData(), new ByteArrayInputStream(photo));
        // receiveResult hands RESULT_OK and the URI back to the host as the gallery's answer, and
        // idle then runs what that posted.
        shadowOf(host).receiveResult(asked, Activity.RESULT_OK, answer);
        idle();
        // The loading dialog closing is taken as the upload having finished.
        TestShop.waitFor("the upload", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The image URL from a fresh summary is downloaded and must hold exactly the bytes served,
        // so an upload that changed them would fail.
        try (InputStream in = new URL(mine(user).getImg()).openStream()) {
            assertArrayEquals(photo, in.readAllBytes());
        }
    }

    @Test
    public void walletEntriesWithoutAUserAskToLogIn() {
        FragmentActivity host = start(FragmentActivity.class, new Intent());
        tab(host, null);
        // Without a user, both wallet entries must open LoginActivity instead of WalletActivity.
        for (int entry : new int[]{R.id.lin_yue, R.id.tv_wallet}) opens(host, host.findViewById(entry), LoginActivity.class);
    }

    @Test
    public void screensClosedBeforeTheirAnswerStayQuiet() {
        TestShop.newUser(ctx);
        // MineFragment is handed over as a class and MyCollectActivity as an unstarted controller,
        // both after newUser, so each has a session when built.
        TestShop.closeBeforeAnswer(MineFragment.class);
        TestShop.closeBeforeAnswer(Robolectric.buildActivity(MyCollectActivity.class, new Intent()));
    }
}
