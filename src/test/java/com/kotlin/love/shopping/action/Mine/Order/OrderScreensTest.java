/*
 * Covers the order screens against orders made through TestOrders: the tabbed order list, its
 * paging and login check, confirming receipt, deleting, logistics, order detail with cancel and
 * delete, the to-review list, writing a review, and StarLayout's star count. Screens are started
 * through TestOrders.start, which waits out the loading dialog and a short grace period. Row
 * counts are therefore read after any late duplicate answer would have arrived. Where a test
 * changes an order, the result is checked both on screen and through a direct API call such as
 * newest.
 */
package com.kotlin.love.shopping.action.Mine.Order;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.TestShop;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.LoginRegister.LoginActivity;
import com.kotlin.love.shopping.action.LoginRegister.WebActivity;
import com.kotlin.love.shopping.action.ProductDetail.ProductDetailActivity;
import com.kotlin.love.shopping.entity.EvalueListBean;
import com.kotlin.love.shopping.entity.OrderListBean;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.net.Retrofit;
import com.kotlin.love.shopping.view.StarLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.kotlin.love.shopping.action.Mine.Order.TestOrders.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** My orders (opened as the mine tab opens them: item = tab, status), order detail, logistics, to review, reviewing. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {
    @After
    public void leaveNoAnswer() {
        TestShop.settle();   // no answer left over for the next test
    }

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * item picks the tab shown first and status the orders asked for, as the mine tab passes them;
     * for example, (2, 6) opens the shipped tab.
     */
    private static OrderActivity open(int item, int status) {
        return start(OrderActivity.class, new Intent().putExtra("item", item).putExtra("status", status));
    }

    /**
     * pay_status is a string: the tests pass "0" for a new order and "4" once it has been
     * cancelled.
     */
    private static OrderDetailActivity detail(String oid, String payStatus) {
        return start(OrderDetailActivity.class, new Intent().putExtra("oid", oid).putExtra("pay_status", payStatus));
    }

    private static RecyclerView list(OrderActivity a) {
        return a.findViewById(R.id.rv_order);
    }

    /**
     * Selecting a tab makes the screen load again, and settle waits for that load before any count
     * is read.
     */
    private static void tab(OrderActivity a, int i) {
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(i).select();
        settle();
    }

    /**
     * Fetches page 0 of the user's orders with that status straight from the API. It returns the
     * first oid, or null when the page is empty, so null with status 100 means no orders are left
     * in that list.
     */
    private String newest(UseBean u, int status) {
        List<OrderListBean.DataBeanX> l = TestShop.answer("orders", Retrofit.getApi().GetOrderList(map("id", u.getId(),
                "status", status, "token", token(ctx), "page", 0))).getData();
        return l.isEmpty() ? null : l.get(0).getOid();
    }

    @Test
    public void showModeDrawsAsManyStarsAsAsked() {
        // The attribute set gives star_number as the string "3", the same form that setStarNumber
        // takes.
        StarLayout fromLayout = new StarLayout(ctx, Robolectric.buildAttributeSet().addAttribute(R.attr.star_number, "3").build());
        assertEquals(3, fromLayout.getChildCount());
        StarLayout inCode = new StarLayout(ctx);
        inCode.setStarNumber("4");
        assertEquals(4, inCode.getChildCount());
        // Going from 4 stars to 2 must leave 2 children, so old stars are replaced rather than
        // added to.
        inCode.setStarNumber("2");
        assertEquals(2, inCode.getChildCount());
    }

    @Test
    public void eachTabListsItsOrdersOnce() {
        UseBean u = user(ctx);
        order(ctx, u, CASE);
        // The unpaid CASE order is made before the shipped MOUSE one, so the all tab (status 100)
        // shows 2 rows with the shipped order first: 待收货 above 待支付.
        shipped(ctx, u, MOUSE);
        OrderActivity a = open(0, 100);
        RecyclerView rv = list(a);
        assertEquals(2, count(rv));
        assertEquals("待收货", text(row(rv, 0), R.id.tv_state));
        assertEquals("待支付", text(row(rv, 1), R.id.tv_state));
        tab(a, 1);
        assertEquals(1, count(rv));
        assertEquals("去支付", text(row(rv, 0), R.id.tv_pay));
        tab(a, 2);
        assertEquals(1, count(rv));
        assertEquals("确认收货", text(row(rv, 0), R.id.tv_pay));
        // Tab 3 is empty because no order has been received yet.
        tab(a, 3);
        assertEquals(0, count(rv));
        // Opening directly at item 2, status 6 must list the same single shipped order as
        // selecting tab 2.
        assertEquals(1, count(list(open(2, 6))));
    }

    @Test
    public void nextPageAddsOlderOrdersAndAnotherTabStartsAtTheFirstPage() {
        UseBean u = user(ctx);
        // Eleven orders against pages of ten: the first load shows 10, onLoadMore adds the 11th,
        // and switching tab starts again at page 0 with 10 rather than 11.
        for (int i = 0; i < 11; i++) order(ctx, u, CASE);
        OrderActivity a = open(0, 100);
        assertEquals(10, count(list(a)));
        a.onLoadMore();
        settle();
        assertEquals(11, count(list(a)));
        tab(a, 1);
        assertEquals(10, count(list(a)));
    }

    @Test
    public void logInIsAskedOnlyWhileThereIsNoSession() {
        // Built without an intent and with no session, the screen must ask for login at once.
        ActivityController<OrderActivity> c = Robolectric.buildActivity(OrderActivity.class).setup();
        next(c.get(), LoginActivity.class);
        order(ctx, user(ctx), CASE);
        // pause().resume() brings the screen back after the user and order exist. It must now load
        // the list and start no further screen.
        c.pause().resume();
        settle();
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        assertEquals(1, count(list(c.get())));
    }

    @Test
    public void confirmReceiptMovesTheOrderToCompleted() {
        shipped(ctx, user(ctx), CASE);
        OrderActivity a = open(2, 6);
        // tv_pay on a shipped row starts receipt; the dialog's tv_cancel is what goes ahead with
        // it.
        row(list(a), 0).findViewById(R.id.tv_pay).performClick();
        rules("确定收货成功").findViewById(R.id.tv_cancel).performClick();
        settle();
        assertEquals(0, count(list(a)));
        tab(a, 3);
        // After receipt the order appears on tab 3, where tv_state offers delete and tv_cancle
        // reads as finished.
        assertEquals("删除", text(row(list(a), 0), R.id.tv_state));
        assertEquals("订单完成", text(row(list(a), 0), R.id.tv_cancle));
    }

    @Test
    public void deleteRemovesACompletedOrder() {
        UseBean u = user(ctx);
        completed(ctx, u, CASE);
        OrderActivity a = open(3, 7);
        // On a completed row, tv_state is the delete control, as the previous test shows.
        row(list(a), 0).findViewById(R.id.tv_state).performClick();
        rules("订单删除成功").findViewById(R.id.tv_cancel).performClick();
        settle();
        assertEquals(0, count(list(a)));
        // A null from the all-orders list (status 100) shows the delete reached the API, not just
        // the adapter.
        assertNull(newest(u, 100));
    }

    @Test
    public void logisticsOfAShippedOrderWithStaleTokensRenewed() {
        String oid = shipped(ctx, user(ctx), CASE);
        // The stored token is overwritten with "stale" before the list opens and again before the
        // logistics screen, so each screen must still load with it.
        SharedUtils.put(ctx, "token", "stale");
        OrderActivity a = open(2, 6);
        TestShop.waitFor("orders", () -> count(list(a)) == 1);
        row(list(a), 0).findViewById(R.id.tv_cancle).performClick();
        Intent next = next(a, LogistActivity.class);
        assertEquals(oid, next.getStringExtra("id"));
        SharedUtils.put(ctx, "token", "stale");
        ListView lv = start(LogistActivity.class, next).findViewById(R.id.lv_logist);
        TestShop.waitFor("logistics", () -> lv.getCount() == 3);
        // Reads the second line of the first logistics entry.
        assertEquals("商家已发货，快递运输中", lv.getItemAtPosition(0).toString().split("\n")[1]);
    }

    @Test
    public void detailShowsTheOrderAndOpensItsGoodsAndPayment() {
        String oid = order(ctx, user(ctx), CASE);
        OrderDetailActivity a = detail(oid, "0");
        // The address comes from the region ids and street given in TestOrders.user. The total is
        // 29.90 for the case plus 8.00 freight, which is 37.90.
        assertEquals("江苏-苏州-昆山-周庄镇 人民路1号", text(a, R.id.tv_addrass));
        assertEquals(oid, text(a, R.id.tv_order));
        assertEquals("￥37.90", text(a, R.id.tv_total_price));
        RecyclerView rv = a.findViewById(R.id.rv_order);
        assertEquals("硅胶手机壳", text(row(rv, 0), R.id.tv_product_name));
        // Clicking the goods row opens that product by sku, and tv_pay then opens WebActivity with
        // type order and the order id.
        row(rv, 0).performClick();
        assertEquals(CASE, next(a, ProductDetailActivity.class).getIntExtra("sku", 0));
        click(a.findViewById(R.id.tv_pay));
        Intent pay = next(a, WebActivity.class);
        assertEquals("order", pay.getStringExtra("type"));
        assertEquals(oid, pay.getStringExtra("id"));
    }

    @Test
    public void detailCancelsAnUnpaidOrderOnceThenDeletesIt() {
        UseBean u = user(ctx);
        String oid = order(ctx, u, CASE);
        OrderDetailActivity a = detail(oid, "0");
        // The first cancel must succeed and close the screen, after which the order comes first in
        // the status 4 list.
        click(a.findViewById(R.id.tv_cancle));
        rules("确定取消订单").findViewById(R.id.tv_cancel).performClick();
        TestShop.waitFor("cancelled", a::isFinishing);
        assertEquals(oid, newest(u, 4));

        OrderDetailActivity again = detail(oid, "0");
        // Cancelling the same order a second time is refused with a toast, and the screen stays
        // open.
        click(again.findViewById(R.id.tv_cancle));
        rules("确定取消订单").findViewById(R.id.tv_cancel).performClick();
        settle();
        assertEquals("该订单不能取消", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());

        // Opened with pay_status "4", the detail screen offers deletion through tv_dele instead of
        // cancelling.
        OrderDetailActivity gone = detail(oid, "4");
        assertEquals("删除订单", text(gone, R.id.tv_dele));
        click(gone.findViewById(R.id.tv_dele));
        rules("确定删除订单").findViewById(R.id.tv_cancel).performClick();
        TestShop.waitFor("deleted", gone::isFinishing);
        assertNull(newest(u, 100));
    }

    @Test
    public void aScreenClosedBeforeItsAnswerStaysQuiet() {
        String oid = order(ctx, user(ctx), CASE);
        TestShop.closeBeforeAnswer(Robolectric.buildActivity(OrderActivity.class, new Intent()));
        TestShop.closeBeforeAnswer(Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("oid", oid).putExtra("pay_status", "0")));
        TestShop.closeBeforeAnswer(Robolectric.buildActivity(NoEvaluateActivity.class, new Intent()));
    }

    @Test
    public void toReviewListsTheGoodsOfCompletedOrdersAndOpensTheReview() {
        UseBean u = user(ctx);
        order(ctx, u, CASE);
        completed(ctx, u, MOUSE);
        // Only the completed MOUSE order has goods to review; the unpaid CASE order is left out,
        // so the count is 1.
        NoEvaluateActivity a = start(NoEvaluateActivity.class, new Intent());
        RecyclerView rv = a.findViewById(R.id.rv_evaluate);
        assertEquals(1, count(rv));
        View row = row(rv, 0);
        assertEquals("无线鼠标", text(row, R.id.tv_product_name));
        // tv_number opens the review screen and passes the sku as a String, not an int.
        row.findViewById(R.id.tv_number).performClick();
        assertEquals(MOUSE + "", next(a, EvaluateActivity.class).getStringExtra("sku"));
    }

    @Test
    public void aWrittenReviewShowsWithTheProductAndLeavesTheList() {
        UseBean u = user(ctx);
        completed(ctx, u, MOUSE);
        // The review screen is started directly with the sku as a String and an image name, not
        // from the to-review list.
        EvaluateActivity a = start(EvaluateActivity.class, new Intent().putExtra("sku", MOUSE + "").putExtra("img", "m.jpg"));
        View commit = a.findViewById(R.id.tv_commit);
        // An empty commit is first refused for the missing stars and then, once a star is set, for
        // the missing text, so stars are checked first.
        click(commit);
        assertEquals("请选择星级", ShadowToast.getTextOfLatestToast());
        // Clicking the fourth star, index 3, gives the rating "4" asserted below.
        click(((ViewGroup) a.findViewById(R.id.star)).getChildAt(3));
        click(commit);
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        // Adding the user id makes the text unique, so the first review returned must be this
        // test's own.
        String text = "手感不错 " + u.getId();
        ((EditText) a.findViewById(R.id.et_content)).setText(text);
        // A stale token is stored right before submitting, so the commit must still succeed with
        // it.
        SharedUtils.put(ctx, "token", "stale");
        click(commit);
        TestShop.waitFor("review", a::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        List<EvalueListBean> reviews = TestShop.answer("reviews", Retrofit.getApi().GetGoodReviewList(MOUSE + "", token(ctx)));
        assertEquals(text, reviews.get(0).getContent());
        assertEquals("4", reviews.get(0).getStar());
        assertEquals(0, TestShop.answer("", Retrofit.getApi().GoodReviewList(u.getId(), 0, 0)).getData().size());
        assertEquals(1, TestShop.answer("", Retrofit.getApi().GoodReviewList(u.getId(), 1, 0)).getData().size());
    }
}
