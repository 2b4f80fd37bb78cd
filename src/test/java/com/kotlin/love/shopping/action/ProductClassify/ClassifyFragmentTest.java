/*
 * Robolectric tests for the category fragment, hosted in a bare FragmentActivity after
 * TestShop.server() is called. The fragment lists first-level categories, shows the lower levels
 * of the one picked, opens SortActivity with the picked leaf's id, and offers sort choices in a
 * popup. withText is the depth-first text finder that the other screen tests in this package tree
 * reuse. After each test, TestShop.settle() runs so that a pending answer cannot reach the next
 * test.
 */
package com.kotlin.love.shopping.action.ProductClassify;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.TestShop;
import com.kotlin.love.shopping.action.ProductDetail.SortActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassifyFragmentTest {
    @After
    public void leaveNoAnswer() {
        TestShop.settle();   // no answer left over for the next test
    }


    /** Every view under v with that text, depth first. */
    public static List<View> withText(View v, String text) {
        List<View> out = new ArrayList<>();
        // Only an exact match of the whole text counts. A view is checked before its children, so
        // the results come in depth-first order.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) out.add(v);
        // Views that are not groups end the recursion. An empty result means no view carries the
        // text.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(withText(((ViewGroup) v).getChildAt(i), text));
        return out;
    }

    @Test
    public void firstLevelsLoadAndAPickShowsItsLevelsWhichOpenTheList() {
        TestShop.server();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClassifyFragment fragment = new ClassifyFragment();
        // commitNow attaches the fragment synchronously, so getView() on the next line is not
        // null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final View view = fragment.getView();
        RecyclerView navigation = (RecyclerView) view.findViewById(R.id.rv_navigation);
        // The lower levels of the first level chosen on load arrive asynchronously, so the test
        // waits for one of their texts before asserting.
        TestShop.waitFor("数码's levels", () -> !withText(view, "手机通讯").isEmpty());
        assertEquals(7, navigation.getAdapter().getItemCount());
        // At this point only the first level's own lower levels are shown, so a lower level of
        // another first-level category must be absent.
        assertTrue(withText(view, "厨房电器").isEmpty());

        // The TextView sits inside the clickable row, so the click goes to its parent.
        View appliances = (View) withText(navigation, "家用电器").get(0).getParent();
        appliances.performClick();
        TestShop.waitFor("家用电器's levels", () -> !withText(view, "厨房电器").isEmpty());
        assertTrue(withText(view, "手机通讯").isEmpty());
        // Rebinding can replace the row views, so the row holding the selection mark is looked up
        // again rather than reused from before the click.
        appliances = (View) withText(navigation, "家用电器").get(0).getParent();   // the list was bound again
        assertEquals(View.VISIBLE, appliances.findViewById(R.id.iv_mark).getVisibility());

        ((View) withText(view, "电饭煲").get(0).getParent()).performClick();
        // getNextStartedActivity consumes the recorded intent. The leaf's id reaches SortActivity
        // as the "good_id" string extra.
        Intent list = shadowOf(host).getNextStartedActivity();
        assertEquals(SortActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("221", list.getStringExtra("good_id"));

        // "全部" opens its choices on the first tap and shows the one picked
        CheckBox all = (CheckBox) view.findViewById(R.id.sort_all);
        all.performClick();
        // The popup is not reachable from the fragment's views, so it is taken as the latest popup
        // recorded on the application's shadow.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        withText(pop.getContentView(), "价格从高到低").get(0).performClick();
        assertEquals("价格从高到低", all.getText().toString());
        assertTrue(all.isChecked());
        // A pick updates the tab's text and its checked state, and closes the popup.
        assertFalse(pop.isShowing());
    }

    @Test
    public void aCategoriesTabClosedBeforeItsAnswerStaysQuiet() {
        // The fragment class is handed over uncreated, so closeBeforeAnswer decides when the
        // fragment is created and when it is closed.
        TestShop.closeBeforeAnswer(ClassifyFragment.class);
    }
}
