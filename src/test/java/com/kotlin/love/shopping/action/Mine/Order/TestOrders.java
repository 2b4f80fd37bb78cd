/*
 * Helpers shared by the order tests. user, order, shipped and completed build state through the
 * app's Retrofit API via TestShop.answer, each step building on the one before: completed calls
 * shipped, which calls order. The remaining helpers start screens, wait for their answers and read
 * views. Each call reads the token stored in SharedUtils at that moment, so a test that overwrites
 * the token affects every later call.
 */
package com.kotlin.love.shopping.action.Mine.Order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.TestShop;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.entity.OrderInfobean;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.entity.shopingcar.CarGoodsListBean;
import com.kotlin.love.shopping.net.Retrofit;
import com.kotlin.love.shopping.view.dialog.RulesDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test data (a fresh user with an address, orders made by the app's own checkout calls) and reading screens. */
@SuppressWarnings("unchecked")
final class TestOrders {
    static final int CASE = 100011, MOUSE = 100022; // 硅胶手机壳 29.90, 无线鼠标 49.00: freight 8.00 to 江苏

    /**
     * Builds a map from alternating keys and values; for example, map("id", 5, "page", 0) gives
     * {id=5, page=0}. Keys must be Strings, an odd count throws ArrayIndexOutOfBoundsException at
     * the last key, and a repeated key keeps its last value.
     */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * The stored session token, or "" if none is stored.
     */
    static String token(Context ctx) {
        return (String) SharedUtils.get(ctx, "token", "");
    }

    /**
     * Makes a fresh user with one address; the detail screen later shows its region ids and street
     * as the address line.
     */
    static UseBean user(Context ctx) {
        UseBean u = TestShop.newUser(ctx);
        TestShop.answer("address", (Call) Retrofit.getApi().HttpAddAddrass(map("id", u.getId(), "token", token(ctx),
                "name", "张三", "mobile", "13900000000", "province", 1, "city", 101, "county", 10101, "town", 1010101,
                "addr", "人民路1号")));
        return u;
    }

    /** An unpaid order of one piece of sku, made as the cart and MakeSureOrderActivity make it. */
    static String order(Context ctx, UseBean u, int sku) {
        TestShop.answer("cart", (Call) Retrofit.getApi().AddCar(map("id", u.getId(), "token", token(ctx), "sku", sku, "num", 1)));
        List<CarGoodsListBean> cart = TestShop.answer("cart", Retrofit.getApi().GetCarList(u.getId() + "", token(ctx)));
        // The cart's first product is taken to be the one just added. Its cid gets a trailing
        // comma, the form both order calls receive here.
        String cid = cart.get(0).getProducts().get(0).getCid() + ",";
        OrderInfobean info = TestShop.answer("info", Retrofit.getApi().GetOrderInfo(map("id", u.getId(), "cid", cid,
                "token", token(ctx), "aid", "")));
        // aid comes from the order info's first re_area entry and price_y from its freight, so a
        // CASE order totals 29.90 + 8.00 = 37.90.
        return TestShop.answer("order", Retrofit.getApi().AddOrder(map("id", u.getId(), "cid", cid, "remarks", "",
                "token", token(ctx), "aid", info.getRe_area().get(0).getId() + "", "pay_type", 5, "invoice", "",
                "price_y", info.getFreight())));
    }

    /** Paid and shipped (6): only the test's own call on the stand-in pays. */
    static String shipped(Context ctx, UseBean u, int sku) {
        String oid = order(ctx, u, sku);
        TestShop.server().payOrder(oid);
        return oid;
    }

    /** Received too (7): its goods are to review. */
    static String completed(Context ctx, UseBean u, int sku) {
        String oid = shipped(ctx, u, sku);
        // QROrders moves the shipped order on to received, the state whose goods are to review.
        TestShop.answer("receipt", (Call) Retrofit.getApi().QROrders(u.getId(), token(ctx), oid));
        return oid;
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        // setup() runs the activity's lifecycle through resume; the activity is returned only
        // after settle, once its first load has finished.
        T a = Robolectric.buildActivity(c, i).setup().get();
        settle();
        return a;
    }

    /** Waits for the loading dialog to close, and a little longer so that a late second answer would show. */
    static void settle() {
        // This passes at once if no dialog was ever created. The second wait does nothing but let
        // 300 ms of wall-clock time pass.
        TestShop.waitFor("answer", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        long until = System.currentTimeMillis() + 300;
        TestShop.waitFor("", () -> System.currentTimeMillis() > until);
    }

    /** Clicks and lets ButterKnife's debouncing re-enable clicks. */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for a RulesDialog to be showing, asserts its tv_one_rule text and returns it; the
     * tests then click its tv_cancel to go ahead with the action.
     */
    static Dialog rules(String text) {
        TestShop.waitFor(text, () -> ShadowDialog.getLatestDialog() instanceof RulesDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(text, ((TextView) d.findViewById(R.id.tv_one_rule)).getText().toString());
        return d;
    }

    static int count(RecyclerView rv) {
        // Counts the adapter's items rather than laid-out children, so rows outside the visible
        // area count too.
        return rv.getAdapter().getItemCount();
    }

    static View row(RecyclerView rv, int i) {
        RecyclerView.Adapter a = rv.getAdapter();
        // Creates and binds a fresh view holder for position i instead of reading a child, so any
        // row can be read even if it was never laid out; the view is not attached to rv.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    static Intent next(Activity a, Class<?> c) {
        // getNextStartedActivity removes the intent it returns, so each start can be checked only
        // once. If nothing was started, getComponent throws on the null.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    static String text(Activity a, int id) {
        // Searches from the decor view, which covers the activity's whole window.
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
