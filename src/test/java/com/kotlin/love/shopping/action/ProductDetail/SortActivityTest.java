/*
 * Robolectric tests for the product list screen, opened with either a "good_id" category or a
 * "search_name" extra after TestShop.server() is called. open() sets activity and list and waits
 * for the first page to arrive. name() reads any position by binding a fresh holder. pullUp()
 * drags at the list's end to load the next page. The tests cover paging, resetting to the first
 * page on a new order, price popups tied to their own screen, the list/grid switch, and opening a
 * detail.
 */
package com.kotlin.love.shopping.action.ProductDetail;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.TestShop;
import com.kotlin.love.shopping.action.ProductClassify.ClassifyFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SortActivityTest {
    @After
    public void leaveNoAnswer() {
        TestShop.settle();   // no answer left over for the next test
    }

    private SortActivity activity;
    private RecyclerView list;

    /**
     * The extra's name selects the mode, and the test waits until the first page holds exactly
     * count items.
     */
    private void open(String extra, String value, final int count) {
        TestShop.server();
        activity = Robolectric.buildActivity(SortActivity.class, new Intent().putExtra(extra, value)).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.rv_sort);
        waitForCount(count);
    }

    private void waitForCount(final int count) {
        // Only an exact count passes, so a page that is still missing or one that has not yet been
        // replaced keeps the wait going.
        TestShop.waitFor(count + " goods", () -> list.getAdapter().getItemCount() == count);
    }

    /** The product name the list shows at this position. */
    private String name(int position) {
        // A fresh holder is created and bound instead of using laid-out children, so positions off
        // screen, such as 10, can be read.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_product_name)).getText().toString();
    }

    private void pullUp() {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Direction 1 means down, so the wait ends once the list cannot scroll further down.
        TestShop.waitFor("the end of the list", () -> !list.canScrollVertically(1));
        View swipe = activity.findViewById(R.id.swipeToLoadLayout);
        long t = SystemClock.uptimeMillis();
        // All three events use time t. The y value goes from 300 to 100, an upward pull of 200 px
        // on the swipe layout.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}})
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
    }

    @Test
    public void aCategoryPagesOnAndEachNewOrderStartsFromItsFirstPage() {
        // Category 411 gives 10 goods on its first page, and pulling up adds one more from the
        // next page, giving 11.
        open("good_id", "411", 10);
        assertEquals("三体", name(0));
        pullUp();
        waitForCount(11);
        assertEquals("解忧杂货店", name(10));

        // A new order starts from the first page again, so the count drops back to 10.
        activity.findViewById(R.id.sort_sales).performClick();
        waitForCount(10);
        assertEquals("三体", name(0));

        pickPrice("价格从低到高");
        waitForCount(10);
        // In low-to-high order the cheapest book comes first and 三体 moves to the last position.
        assertEquals("呐喊", name(0));
        assertEquals("三体", name(9));

        // the shared price choices sort the screen that shows them, not the first one
        open("search_name", "小米8", 3);
        pickPrice("价格从高到低");
        // The new order arrives asynchronously, so the wait needs both the count and the first
        // name.
        TestShop.waitFor("dearest first", () -> list.getAdapter().getItemCount() == 3 && name(0).equals("小米8 手机 黑色 128G"));
    }

    private void pickPrice(String order) {
        activity.findViewById(R.id.sort_price).performClick();
        // The popup is not in the activity's view tree, so it is taken from the application
        // shadow.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ClassifyFragmentTest.withText(pop.getContentView(), order).get(0).performClick();
    }

    @Test
    public void eachScreenShowsPriceChoicesOfItsOwn() {
        for (String name : new String[]{"小米8", "三体"}) {
            // A search for 三体 finds 1 product and a search for 小米8 finds 3.
            open("search_name", name, name.equals("三体") ? 1 : 3);
            activity.findViewById(R.id.sort_price).performClick();
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // The popup's content must use this screen as its context, not a screen created
            // earlier.
            assertSame(activity, pop.getContentView().getContext());
            pop.dismiss();
        }
    }

    /** Space left of the first shown item, once laid out. */
    private int firstInset() {
        // The inset is read only once layout has run and at least one child exists.
        TestShop.waitFor("layout", () -> !list.isLayoutRequested() && list.getChildCount() > 0);
        return list.getLayoutManager().getLeftDecorationWidth(list.getChildAt(0));
    }

    @Test
    public void listAndGridSwitchKeepOneSpacing() {
        open("good_id", "411", 10);
        View listOrGrid = activity.findViewById(R.id.cb_apilie);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        // In grid mode the first item has a left decoration of 15; in list mode it has 0.
        assertEquals(15, firstInset());
        listOrGrid.performClick();
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(0, firstInset());
        // In list mode the adapter reports view type 1 for its rows.
        assertEquals(1, list.getAdapter().getItemViewType(0));
        listOrGrid.performClick();
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(15, firstInset());
        // Switching modes leaves the 10 loaded goods in place.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void aSearchedProductOpensItsDetail() {
        open("search_name", "三体", 1);
        // getChildAt needs a laid-out child, so the test waits for the single row.
        TestShop.waitFor("the row", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // 0 is returned only if the sku extra is missing.
        assertEquals(100071, detail.getIntExtra("sku", 0));
    }

    @Test
    public void closingTheSortChoicesWithoutAPickKeepsTheList() {
        open("good_id", "411", 10);
        // The same steps are checked for both tabs that open a popup.
        for (int tab : new int[]{R.id.sort_all, R.id.sort_price}) {
            activity.findViewById(tab).performClick();   // the choices open
            // Idling between the two taps lets the open popup settle before the second tap closes
            // it.
            shadowOf(getMainLooper()).idle();
            activity.findViewById(tab).performClick();   // and close again, nothing picked
            shadowOf(getMainLooper()).idle();
            assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
            // Closing without a pick sends no new request, so the 10 goods stay.
            assertEquals(10, list.getAdapter().getItemCount());
        }
        activity.findViewById(R.id.sort_price).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.v_bg).performClick();   // a tap beside the choices
        assertFalse(pop.isShowing());
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
