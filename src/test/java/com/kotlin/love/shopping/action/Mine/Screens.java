package com.kotlin.love.shopping.action.Mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kotlin.love.shopping.TestShop;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test support for the points, earnings and wallet screens: start, read, pick dates, wait for an answer. */
public final class Screens {
    /**
     * Runs create, start and resume before returning, so views are bound and the screen's first
     * requests have been sent.
     */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks the view and starts the screen it opens, with the extras it was given. */
    public static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        from.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        // If the click started no screen, next is null and the test stops with a
        // NullPointerException instead of this assertion.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for the screen's loading dialog to close: the stand-in has answered. */
    public static void answered() {
        TestShop.waitFor("the answer", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Counts the items the adapter holds, not the laid-out rows, so it works before the list is
     * laid out.
     */
    public static int rows(Activity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    /** A view of row i of the list, as its adapter binds it. */
    public static String row(Activity a, int list, int i, int id) {
        RecyclerView rv = (RecyclerView) a.findViewById(list);
        RecyclerView.Adapter adapter = rv.getAdapter();
        // Builds and binds a new holder for row i, so the row need not be on screen or laid out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** Picks the day daysFromToday in the date picker that the view opens. */
    public static void pickDate(FragmentActivity a, int id, int daysFromToday) {
        a.findViewById(id).performClick();
        // Runs the work the click posted, so the dialog fragment is added before it is looked up
        // by its tag.
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) a.getSupportFragmentManager()
                .findFragmentByTag("YEAR_MONTH_DAY")).getDialog();
        Calendar day = Calendar.getInstance();
        // Calendar.add carries into month and year: the 30th plus 3 days is the 2nd or 3rd of the
        // next month. Calendar months start at 0, as DatePicker.updateDate expects.
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        ((DatePicker) ((FrameLayout) dialog.findViewById(android.R.id.custom)).getChildAt(0))
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirm click before the caller reads the screen.
        shadowOf(getMainLooper()).idle();
    }
}
