/*
 * Robolectric tests for the cart fragment and the order screen. Each test logs in a new user
 * through TestShop.newUser, then fills the cart and addresses through the app's own Retrofit
 * calls. The state is read back with stored() and unpaid(). show() hosts the cart in a bare
 * FragmentActivity. open() starts MakeSureOrderActivity with the stored rows, the first of them
 * chosen. started() and answer() drive screens opened for a result and feed their result back to
 * the order screen. The fields are filled in by these helpers, and most helpers need user to be
 * set first.
 */
package com.kotlin.love.shopping.action.ShoppingCar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.TestShop;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.LoginRegister.WebActivity;
import com.kotlin.love.shopping.action.Mine.Setting.ProfileActivity;
import com.kotlin.love.shopping.entity.OrderDetailBean;
import com.kotlin.love.shopping.entity.OrderListBean;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.entity.shopingcar.CarGoodsBean;
import com.kotlin.love.shopping.entity.shopingcar.CarGoodsListBean;
import com.kotlin.love.shopping.net.Retrofit;
import com.kotlin.love.shopping.view.dialog.RulesDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The cart (ShoppingCarFragment) and the order screen (MakeSureOrderActivity). */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCarTest {
    @After
    public void leaveNoAnswer() {
        TestShop.settle();   // no answer left over for the next test
    }

    /**
     * The token is stored in the application's shared preferences and read from there.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private UseBean user;
    private FragmentActivity host;
    private ShoppingCarFragment cart;
    private MakeSureOrderActivity order;
    /**
     * This holds the intent of the screen last opened for a result, so that answer() can deliver
     * the result for it.
     */
    private Intent asked;

    private String token() {
        // If no token is stored, an empty string is sent.
        return (String) SharedUtils.get(ctx, "token", "");
    }

    /**
     * These are the base parameters of the user's id and token, and each helper adds its own
     * fields to them.
     */
    private Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", user.getId());
        params.put("token", token());
        return params;
    }

    /** Puts goods in the cart through the app's own AddCar call. */
    private void addCar(int sku, int num) {
        Map<String, Object> params = params();
        params.put("sku", sku);
        params.put("num", num);
        // The call is cast to a raw Call for answer, and the reply is ignored.
        TestShop.answer("add " + sku, (Call) Retrofit.getApi().AddCar(params));
    }

    private List<CarGoodsBean> stored() {
        List<CarGoodsBean> out = new ArrayList<>();
        // The cart groups are flattened in the server's order, so index 0 is the first good of the
        // first group.
        for (CarGoodsListBean group : TestShop.answer("cart", Retrofit.getApi().GetCarList(user.getId() + "", token()))) {
            out.addAll(group.getProducts());
        }
        return out;
    }

    private void addAddress(String name) {   // 江苏-苏州-昆山-周庄镇
        Map<String, Object> params = params();
        params.put("name", name);
        params.put("mobile", "13712345678");
        params.put("province", 1);
        params.put("city", 101);
        params.put("county", 10101);
        params.put("town", 1010101);
        params.put("addr", name + "路1号");
        TestShop.answer("address", (Call) Retrofit.getApi().HttpAddAddrass(params));
    }

    /**
     * Status 0 selects unpaid orders, and page 0 is their first page.
     */
    private List<OrderListBean.DataBeanX> unpaid() {
        Map<String, Object> params = params();
        params.put("status", 0);
        params.put("page", 0);
        return TestShop.answer("orders", Retrofit.getApi().GetOrderList(params)).getData();
    }

    private void show(int rows) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        cart = new ShoppingCarFragment();
        // commitNow attaches the fragment synchronously before the rows are awaited.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cart).commitNow();
        waitRows(rows);
    }

    private void waitRows(int n) {
        // The test counts the laid-out children of the list, headers included.
        TestShop.waitFor("rows", () -> ((ViewGroup) row(-1)).getChildCount() == n);
    }

    /** Row i of the cart, -1: the list. */
    private View row(int i) {
        RecyclerView list = (RecyclerView) cart.getView().findViewById(R.id.rv_car);
        // getChildAt indexes attached children, not adapter positions, so it only works while
        // every row fits on screen.
        return i < 0 ? list : list.getChildAt(i);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private String total() {
        return text(cart.getView(), R.id.tv_total_price);
    }

    private View screen() {
        return order.getWindow().getDecorView();
    }

    private String shown(int id) {
        return text(screen(), id);
    }

    private void click(View v, int id) {
        v.findViewById(id).performClick();
        // Idling the looper runs the work that the click posts before the next assertion.
        shadowOf(v.getContext().getMainLooper()).idle();
    }

    /** Opens the order screen with the first cart row chosen. */
    private void open(String token) {
        // The rows come from the server. Only the first is marked chosen, and the list travels as
        // a Serializable extra.
        ArrayList<CarGoodsBean> rows = new ArrayList<>(stored());
        rows.get(0).isSelect = true;
        // The token passed in is stored before the screen starts, so a test can start it with a
        // stale one.
        SharedUtils.put(ctx, "token", token);
        Intent intent = new Intent(ctx, MakeSureOrderActivity.class).putExtra("CarGoodsBeans", rows);
        order = Robolectric.buildActivity(MakeSureOrderActivity.class, intent).setup().get();
        TestShop.waitFor("the preview", () -> shown(R.id.tv_total_money).length() > 0);
    }

    private <T extends Activity> T started(Class<T> type, int requestCode) {
        // The call asserts the screen and request code, keeps the intent for answer(), clears it,
        // then builds the screen so the test can drive it.
        ShadowActivity.IntentForResult next = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        asked = next.intent;
        shadowOf(order).clearNextStartedActivities();
        return Robolectric.buildActivity(type, asked).setup().get();
    }

    private void answer(Activity screen) {
        assertTrue(screen.isFinishing());
        // The screen must have finished. Its result code and intent are delivered to the order
        // screen as the reply to asked.
        shadowOf(order).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void cartTotalsTheChosenRowsAndHandsThemToCheckout() {
        user = TestShop.newUser(ctx);
        addCar(100011, 2);   // 硅胶手机壳 29.90, 数码
        addCar(100031, 1);   // 插座 49.00, 家用电器
        // Goods in two categories give 4 rows, each category row followed by its good.
        show(4);
        assertEquals("硅胶手机壳", text(row(1), R.id.tv_name));
        assertEquals("家用电器", text(row(2), R.id.tv_classify_name));
        click(cart.getView(), R.id.tv_account);
        // Checking out with nothing chosen only raises a toast.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        click(row(1), R.id.cb_select);
        click(row(3), R.id.cb_select);
        // The total is 2 × 29.90 + 49.00 = 59.80 + 49.00 = 108.80.
        assertEquals("合计: ￥108.80", total());
        click(row(1), R.id.cb_select);
        // Unchoosing row 1 leaves only 49.00.
        assertEquals("合计: ￥49.00", total());
        click(cart.getView(), R.id.tv_account);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MakeSureOrderActivity.class.getName(), next.getComponent().getClassName());
        List<CarGoodsBean> rows = (List<CarGoodsBean>) next.getSerializableExtra("CarGoodsBeans");
        // The extra is indexed like the cart rows, header rows included, so position 3 holds the
        // second stored good and is the only one chosen.
        assertEquals(stored().get(1).getCid(), rows.get(3).getCid());
        assertTrue(rows.get(3).isSelect && !rows.get(1).isSelect);
    }

    @Test
    public void aNumberChangeAndADeleteReachTheStandIn() {
        user = TestShop.newUser(ctx);
        addCar(100011, 2);
        addCar(100022, 1);   // 无线鼠标, same group
        // Both goods are in one category, so 3 rows are shown.
        show(3);
        click(row(1), R.id.cb_select);
        ((ViewGroup) row(1).findViewById(R.id.counterView)).getChildAt(2).performClick();   // "+"
        // The count is now 3, giving 3 × 29.90 = 89.70. The new number is also saved on the
        // server.
        TestShop.waitFor("the new total", () -> total().equals("合计: ￥89.70"));
        assertEquals(3, stored().get(0).getNum());

        // Row 2 is the second good, so the mouse is deleted on the server.
        click(row(2), R.id.tv_delete);
        waitRows(2);
        assertEquals("硅胶手机壳", stored().get(0).getName());
        assertEquals(1, stored().size());
        assertEquals("合计: ￥89.70", total());   // the choice outlives the reload
    }

    @Test
    public void cartWithoutAUserListsNothingAndRefreshesWhenShownAgain() {
        // No user is created, so the cart has nothing to list.
        TestShop.server();
        show(0);
        assertEquals("合计: ￥0.00", total());
        // Hiding and then showing the fragment makes it reload, which picks up the user and goods
        // added while it was hidden.
        host.getSupportFragmentManager().beginTransaction().hide(cart).commitNow();
        user = TestShop.newUser(ctx);   // logged in meanwhile, goods added elsewhere
        addCar(100051, 1);
        host.getSupportFragmentManager().beginTransaction().show(cart).commitNow();
        waitRows(2);
        assertEquals("纯棉T恤 白色 M", text(row(1), R.id.tv_name));
    }

    @Test
    public void orderShowsTheStandInsPreviewOfTheChosenRows() {
        user = TestShop.newUser(ctx);
        addAddress("张三");
        addCar(100011, 3);   // 29.90, a sum not exact as a double
        addCar(100031, 1);   // not chosen
        open("stale");   // the screen gets a new token and asks again
        assertEquals("姓名: 张三", shown(R.id.tv_nick));
        assertEquals("江苏-苏州-昆山-周庄镇 张三路1号", shown(R.id.tv_addrass));
        // Only the chosen row is previewed, and 100031 is left out.
        assertEquals(1, ((RecyclerView) order.findViewById(R.id.rv_order)).getAdapter().getItemCount());
        assertEquals("8.00元", shown(R.id.tv_express_price));
        // The total is 3 × 29.90 + 8.00 freight = 89.70 + 8.00 = 97.70.
        assertEquals("97.70元", shown(R.id.tv_total_money));
        // The order row is laid out only after idling, so the test can then read its price.
        shadowOf(order.getMainLooper()).idle();
        assertEquals("￥89.70", text(((RecyclerView) order.findViewById(R.id.rv_order)).getChildAt(0), R.id.tv_total_price));
    }

    @Test
    public void orderWithChosenAddressAndInvoiceIsSubmittedUnpaid() {
        user = TestShop.newUser(ctx);
        addAddress("张三");
        addAddress("李四");
        addCar(100041, 1);   // 299.00, free delivery
        open(token());
        // The first stored address is shown first.
        assertEquals("姓名: 张三", shown(R.id.tv_nick));

        click(screen(), R.id.rl_address);
        // The address picker is started for request code 200, and the invoice screen for 100.
        ProfileActivity profile = started(ProfileActivity.class, 200);
        RecyclerView addresses = (RecyclerView) profile.findViewById(R.id.rv_profile);
        TestShop.waitFor("the addresses", () -> addresses.getChildCount() == 2);
        // The second row is the address for 李四.
        addresses.getChildAt(1).performClick();
        answer(profile);
        TestShop.waitFor("the new address", () -> shown(R.id.tv_nick).equals("姓名: 李四"));

        click(screen(), R.id.tv_invoice);
        InvoiceActivity invoice = started(InvoiceActivity.class, 100);
        View page = invoice.getWindow().getDecorView();
        click(page, R.id.tv_right);
        // The top-right action opens the rules dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RulesDialog);
        click(page, R.id.rb_company);
        click(page, R.id.img_invoice_state);
        // The tax-number info icon opens a dialog with that title.
        assertEquals("发票税号说明", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));
        ((EditText) page.findViewById(R.id.et_title)).setText("爱悦科技");
        ((EditText) page.findViewById(R.id.et_orders)).setText("9132");
        click(page, R.id.tv_commit);
        answer(invoice);
        // A paper invoice for a company is shown in this form.
        assertEquals("纸质(明细-单位)", shown(R.id.tv_invoice));

        click(screen(), R.id.tv_confirm);
        // Submitting is asynchronous. peek leaves the intent in place for the next line to
        // consume.
        TestShop.waitFor("the payment page", () -> shadowOf(order).peekNextStartedActivity() != null);
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("order", pay.getStringExtra("type"));
        String oid = pay.getStringExtra("id");
        // The order is read back by the id passed to the payment page, with the chosen address and
        // invoice.
        OrderDetailBean detail = TestShop.answer("order", Retrofit.getApi().GetOrgerInfo(user.getId(), token(), oid));
        assertEquals("李四", detail.getName());
        assertEquals("单位发票（爱悦科技）", detail.getInvoice());
        // The new order is the first entry in the unpaid list.
        assertEquals(oid, unpaid().get(0).getOid());
    }

    @Test
    public void aScreenClosedBeforeItsAnswerStaysQuiet() {
        user = TestShop.newUser(ctx);
        addCar(100011, 1);
        // The fragment class is handed over uncreated, so closeBeforeAnswer controls the cart's
        // life.
        TestShop.closeBeforeAnswer(ShoppingCarFragment.class);
        ArrayList<CarGoodsBean> rows = new ArrayList<>(stored());
        rows.get(0).isSelect = true;
        // The order screen gets the same extra as in open(), with the first stored row chosen.
        TestShop.closeBeforeAnswer(Robolectric.buildActivity(MakeSureOrderActivity.class,
                new Intent(ctx, MakeSureOrderActivity.class).putExtra("CarGoodsBeans", rows)));
    }

    @Test
    public void orderWithoutAnAddressIsNotSubmitted() {
        user = TestShop.newUser(ctx);
        addCar(100011, 1);
        open(token());
        // With no address stored, the screen shows the prompt instead of an address.
        assertEquals("请选择收货地址", shown(R.id.tv_addrass));
        click(screen(), R.id.tv_confirm);
        assertEquals("添加地址信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(order).getNextStartedActivity());
        // The refused order never reaches the server, so the unpaid list stays empty.
        assertTrue(unpaid().isEmpty());
    }
}
