/*
 * Drives the earnings screens under Robolectric for a freshly made user. Each test starts
 * EarnActivity with a "type" extra and waits for its totals to load. It then opens the record and
 * take-out screens from that screen's rows and reads their views through the static helpers
 * imported from Screens. The take-out tests depend on call order: the amount is committed and the
 * take-out screen has finished before the totals and records are read again.
 */
package com.kotlin.love.shopping.action.Mine.Earn;

import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.widget.EditText;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.TestShop;
import com.kotlin.love.shopping.action.Mine.Aizhu.ExchangeAizhuActivity;
import com.kotlin.love.shopping.action.Mine.Aizhu.ExchangeRecordActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import static com.kotlin.love.shopping.action.Mine.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

@RunWith(RobolectricTestRunner.class)
public class EarnTest {
    @After
    public void leaveNoAnswer() {
        TestShop.settle();   // no answer left over for the next test
    }

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Starts the earnings screen in "earn" mode and returns only once its paid-out total reads
     * exactly paidOut, so callers can read the other totals right away; the comparison happens
     * inside the wait rather than as an assertion.
     */
    private EarnActivity myEarnings(String paidOut) {
        EarnActivity earn = start(EarnActivity.class, new Intent().putExtra("type", "earn"));
        TestShop.waitFor("my earnings", () -> paidOut.equals(text(earn, R.id.tv_all_earn_text)));
        return earn;
    }

    @Test
    public void earningsAndTheirRecordsByKind() {
        TestShop.newUser(ctx);
        EarnActivity earn = myEarnings("100.00");   // the new user's gift, paid out
        // For a new user whose only earning is the paid-out gift, both other totals must still
        // read 0.00.
        assertEquals("0.00", text(earn, R.id.tv_pre_earn_text));
        assertEquals("0.00", text(earn, R.id.tv_all_dong_text));

        EarnRecordActivity paid = open(earn, R.id.lin_yifenyong, EarnRecordActivity.class);
        assertEquals("已分佣", text(paid, R.id.tv_title));
        // The paid-out list fills in after the screen opens, so the test waits for its single row
        // before reading row 0.
        TestShop.waitFor("the paid-out records", () -> rows(paid, R.id.rv_aizhu) == 1);
        assertEquals("佣金：100.00", row(paid, R.id.rv_aizhu, 0, R.id.tv_earn));
        assertEquals("已完成", row(paid, R.id.rv_aizhu, 0, R.id.tv_order_state));

        EarnRecordActivity pending = open(earn, R.id.lin_daifenyong, EarnRecordActivity.class);
        assertEquals("待分佣", text(pending, R.id.tv_title));
        answered();
        assertEquals(0, rows(pending, R.id.rv_aizhu));
    }

    @Test
    public void takingOutEarningsLowersThemAndIsRecorded() {
        TestShop.newUser(ctx);
        EarnActivity earn = myEarnings("100.00");
        ExchangeAizhuActivity takeOut = open(earn, R.id.re_extract_earn, ExchangeAizhuActivity.class);
        // tv_ke must offer the whole 100.00 before 30 is taken out.
        assertEquals("100.00", text(takeOut, R.id.tv_ke));
        ((EditText) takeOut.findViewById(R.id.et_num)).setText("30");
        takeOut.findViewById(R.id.tv_commit).performClick();
        // The take-out screen finishing is what the test waits on before any total is read again.
        TestShop.waitFor("the request", takeOut::isFinishing);

        // A new earnings screen is started so its total is fetched again: 100.00 − 30 leaves
        // 70.00, and the record shows the 30 with two decimals.
        ExchangeRecordActivity records = open(myEarnings("70.00"), R.id.re_extract_reccord, ExchangeRecordActivity.class);
        TestShop.waitFor("the record", () -> rows(records, R.id.rv_aizhu) == 1);
        assertEquals("金额：30.00", row(records, R.id.rv_aizhu, 0, R.id.tv_aizhu));
    }

    @Test
    public void profitAndAgentScreensAskForTheirRecordsAndTakeOutProfit() {
        TestShop.newUser(ctx);
        // In "profit" mode the same 100.00 total is expected, while its paid-out records carry
        // their own title.
        EarnActivity profit = start(EarnActivity.class, new Intent().putExtra("type", "profit"));
        TestShop.waitFor("my profit", () -> "100.00".equals(text(profit, R.id.tv_all_earn_text)));
        EarnRecordActivity paid = open(profit, R.id.lin_yifenyong, EarnRecordActivity.class);
        assertEquals("已分润", text(paid, R.id.tv_title));
        TestShop.waitFor("the paid-out records", () -> rows(paid, R.id.rv_aizhu) == 1);

        ExchangeAizhuActivity takeOut = open(profit, R.id.re_extract_earn, ExchangeAizhuActivity.class);
        assertEquals("100.00", text(takeOut, R.id.tv_ke));
        ((EditText) takeOut.findViewById(R.id.et_num)).setText("30");
        takeOut.findViewById(R.id.tv_commit).performClick();
        TestShop.waitFor("the request", takeOut::isFinishing);
        ExchangeRecordActivity records = open(profit, R.id.re_extract_reccord, ExchangeRecordActivity.class);
        TestShop.waitFor("the record", () -> rows(records, R.id.rv_aizhu) == 1);

        Dialog before = ShadowDialog.getLatestDialog();   // an agent's list asks too: its loading dialog shows, then closes
        start(EarnRecordActivity.class, new Intent().putExtra("types", "4").putExtra("type", "agent"));
        // The comparison is with the dialog captured before the start, so a pass shows the agent
        // list created a new dialog of its own.
        assertNotSame(before, ShadowDialog.getLatestDialog());
        answered();
    }

    @Test
    public void screensClosedBeforeTheirAnswerStayQuiet() {
        TestShop.newUser(ctx);
        // Each screen goes to TestShop.closeBeforeAnswer as a built but unstarted controller,
        // together with the extras it needs for its request.
        TestShop.closeBeforeAnswer(Robolectric.buildActivity(EarnActivity.class, new Intent().putExtra("type", "earn")));
        TestShop.closeBeforeAnswer(Robolectric.buildActivity(EarnRecordActivity.class,
                new Intent().putExtra("types", "3").putExtra("type", "earn")));
    }
}
