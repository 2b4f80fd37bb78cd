/*
 * Adds a delivery address from the profile list through the edit screen, choosing its region in
 * four levels from the area dialog. It then deletes the address from the list and checks that the
 * server's address list is empty. The profile controller stays alive while the edit screen works,
 * so pausing and resuming it brings the list back with the new row. The after hook settles any
 * answer left over.
 */
package com.kotlin.love.shopping.action.Mine.Setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.TestShop;
import com.kotlin.love.shopping.Utils.SharedUtils;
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

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    @After
    public void leaveNoAnswer() {
        TestShop.settle();   // no answer left over for the next test
    }


    /** Picks an entry of the region dialog's current level once listed. */
    private static void pick(ListView levels, String name) {
        // The dialog's single list is refilled for each level, so the wait repeats until an entry
        // equal to name is listed, then clicks it. performItemClick's result ends the wait, so a
        // click that reaches no listener keeps waiting.
        TestShop.waitFor(name, () -> {
            for (int i = 0; i < levels.getCount(); i++) {
                if (name.equals(levels.getItemAtPosition(i))) return levels.performItemClick(null, i, i);
            }
            return false;
        });
    }

    @Test
    public void addsAnAddressOverFourLevelsAndDeletesIt() {
        Context ctx = RuntimeEnvironment.getApplication();
        UseBean user = TestShop.newUser(ctx);
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity profile = controller.get();
        profile.findViewById(R.id.tv_commit).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        // The commit button on the list opens the edit screen with type new.
        assertEquals("new", next.getStringExtra("type"));
        EditAddrassActivity edit = Robolectric.buildActivity(EditAddrassActivity.class, next).setup().get();
        ((EditText) edit.findViewById(R.id.et_name)).setText("王五");
        ((EditText) edit.findViewById(R.id.et_mobile)).setText("13612345678");
        ((EditText) edit.findViewById(R.id.et_addr)).setText("中关村大街1号");
        edit.findViewById(R.id.tv_commit).performClick();
        // Submitting with name, mobile and street filled but no region is refused with a toast.
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        shadowOf(edit.getMainLooper()).idle();

        edit.findViewById(R.id.tv_area).performClick();
        Dialog regions = ShadowDialog.getLatestDialog();
        ListView levels = (ListView) regions.findViewById(R.id.lv_area);
        pick(levels, "北京");
        pick(levels, "北京市");
        pick(levels, "海淀区");
        pick(levels, "中关村街道");
        TextView area = (TextView) edit.findViewById(R.id.tv_area);
        // The chosen levels are joined with hyphens in the area label.
        assertEquals("北京-北京市-海淀区-中关村街道", area.getText().toString());
        shadowOf(edit.getMainLooper()).idle();
        edit.findViewById(R.id.tv_commit).performClick();
        TestShop.waitFor("the saved address", edit::isFinishing);

        controller.pause().resume();   // back on the list
        RecyclerView list = (RecyclerView) profile.findViewById(R.id.rv_profile);
        // getChildCount counts laid-out row views, so this waits for the row to be on screen, not
        // only in the adapter. The row joins the area and the street with a space.
        TestShop.waitFor("the new row", () -> list.getChildCount() == 1);
        TextView title = (TextView) list.getChildAt(0).findViewById(R.id.tv_addrass);
        assertEquals("北京-北京市-海淀区-中关村街道 中关村大街1号", title.getText().toString());

        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        // Deleting asks for confirmation in a dialog. The direct list request afterwards confirms
        // that the address is gone on the server too.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        TestShop.waitFor("the deletion", () -> list.getAdapter().getItemCount() == 0);
        assertTrue(TestShop.answer("addresses", Retrofit.getApi().HttpAddrassList(
                (String) SharedUtils.get(ctx, "token", ""), user.getId())).isEmpty());
    }
}
