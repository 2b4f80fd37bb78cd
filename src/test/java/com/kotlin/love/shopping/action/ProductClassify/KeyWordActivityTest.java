/*
 * Robolectric tests for the keyword search screen. Hot words load into a TagFlowLayout. A tapped
 * tag or typed text starts SortActivity with the "search_name" extra. Each search is kept in a
 * history ListView with a clearing footer, and the history is stored as a KeyWordBean under
 * "keyword". Empty input raises a toast and stores nothing. searched() consumes the next started
 * intent, so each search must be read exactly once and in order.
 */
package com.kotlin.love.shopping.action.ProductClassify;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.TestShop;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.ProductDetail.SortActivity;
import com.kotlin.love.shopping.entity.KeyWordBean;
import com.kotlin.love.shopping.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KeyWordActivityTest {
    @After
    public void leaveNoAnswer() {
        TestShop.settle();   // no answer left over for the next test
    }


    /**
     * This helper pops the next started intent, checks that it targets SortActivity, and returns
     * the searched text. A search left unread would be returned to the next call instead.
     */
    private String searched(KeyWordActivity activity) {
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SortActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("search_name");
    }

    @Test
    public void hotWordsAndTypedWordsSearchAndStayInTheHistoryUntilCleared() {
        TestShop.server();
        ActivityController<KeyWordActivity> controller = Robolectric.buildActivity(KeyWordActivity.class).setup();
        KeyWordActivity activity = controller.get();
        final TagFlowLayout tags = (TagFlowLayout) activity.findViewById(R.id.tagFlowLayout);
        // Hot words arrive asynchronously, so the tags have no children until the answer is bound.
        TestShop.waitFor("hot words", () -> tags.getChildCount() > 0);
        View phone = ClassifyFragmentTest.withText(tags, "手机").get(0);
        phone.performClick();
        assertEquals("手机", searched(activity));

        EditText input = (EditText) activity.findViewById(R.id.et_search);
        // The surrounding spaces are trimmed before searching, as the next assertion shows.
        input.setText(" 三体 ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("三体", searched(activity));

        // Pausing and resuming stands for coming back from the list; the history list is read only
        // after this.
        controller.pause().resume();   // back from the list
        ListView history = (ListView) activity.findViewById(R.id.listview);
        ListAdapter rows = history.getAdapter();
        // The footer is an adapter row too, so two stored words give a count of 3.
        assertEquals(3, rows.getCount());   // two words and the footer
        assertEquals(Arrays.asList("手机", "三体"), Arrays.asList(rows.getItem(0), rows.getItem(1)));
        assertFalse(rows.isEnabled(2));      // a tap on the footer is no history row
        // Tapping the second history row searches that word again.
        shadowOf(history).performItemClick(1);
        assertEquals("三体", searched(activity));

        activity.findViewById(R.id.tv_foot).performClick();
        // After clearing, the only row left is the footer.
        assertEquals(1, history.getAdapter().getCount());
        // The stored KeyWordBean is read back through SharedUtils.getMember under "keyword". Its
        // search list is empty after clearing.
        assertTrue(((KeyWordBean) SharedUtils.getMember(activity, "keyword")).getSearchlist().isEmpty());
    }

    @Test
    public void anEmptySearchAsksForInput() {
        TestShop.server();
        KeyWordActivity activity = Robolectric.buildActivity(KeyWordActivity.class).setup().get();
        EditText input = (EditText) activity.findViewById(R.id.et_search);
        // Input made only of spaces counts as empty.
        input.setText("  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("输入框为空，请输入", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Nothing is stored under "keyword", so a refused search adds no history.
        assertNull(SharedUtils.getMember(activity, "keyword"));
    }

    @Test
    public void aSearchClosedBeforeItsHotWordsStaysQuiet() {
        // An unstarted controller is passed, so closeBeforeAnswer controls when the screen is
        // created and when it is destroyed.
        TestShop.closeBeforeAnswer(Robolectric.buildActivity(KeyWordActivity.class));
    }
}
