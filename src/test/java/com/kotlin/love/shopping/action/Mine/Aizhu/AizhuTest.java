/*
 * Checks the Aizhu screens for a user made by TestShop.newUser: the point counters, released
 * records filtered by date with paging, exchanges and exchange records. Screens are started and
 * opened through the statically imported Screens helpers. myPoints() starts AizhuActivity and
 * waits until tv_ysf shows the released amount a test expects. Amounts follow from the new user's
 * 1200, for example 1200 - 300 = 900 after one exchange.
 */
package com.kotlin.love.shopping.action.Mine.Aizhu;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.TestShop;
import com.kotlin.love.shopping.action.LoginRegister.LoginActivity;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.net.Retrofit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;

import static com.kotlin.love.shopping.action.Mine.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AizhuTest {
    @After
    public void leaveNoAnswer() {
        TestShop.settle();   // no answer left over for the next test
    }

    private final Context ctx = RuntimeEnvironment.getApplication();

    private AizhuActivity myPoints(String released) {
        AizhuActivity aizhu = start(AizhuActivity.class, new Intent());
        // Waits for an exact match, so a stale value from before an exchange does not pass.
        TestShop.waitFor("my 爱珠", () -> released.equals(text(aizhu, R.id.tv_ysf)));
        return aizhu;
    }

    @Test
    public void pointsAndTheirRecordsInADateRangeWithTheNextPage() {
        TestShop.newUser(ctx);
        SharedUtils.put(ctx, "token", "expired");   // the screen fetches a new token and asks again
        AizhuActivity aizhu = myPoints("1200");     // the new user's gift, released
        // For a fresh user the other two counters are 0.
        assertEquals("0", text(aizhu, R.id.tv_dj));
        assertEquals("0", text(aizhu, R.id.tv_ksf));

        AboutAizhuActivity released = open(aizhu, R.id.lin_yishifang, AboutAizhuActivity.class);
        assertEquals("已释放的爱珠", text(released, R.id.tv_title));
        // The new user's gift is a single released record.
        TestShop.waitFor("the released records", () -> rows(released, R.id.rv_aizhu) == 1);
        assertEquals("爱珠：1200", row(released, R.id.rv_aizhu, 0, R.id.tv_aizhu));
        assertEquals("已释放", row(released, R.id.rv_aizhu, 0, R.id.tv_state));

        pickDate(released, R.id.tv_start, -3);
        pickDate(released, R.id.tv_end, -1);
        released.findViewById(R.id.tv_search).performClick();
        answered();
        // A range from three days ago to yesterday excludes the record made today, so no rows
        // remain once the answer arrives.
        assertEquals(0, rows(released, R.id.rv_aizhu));   // given today, out of range

        pickDate(released, R.id.tv_end, 0);
        released.findViewById(R.id.tv_search).performClick();
        // Moving the end to today (offset 0) brings the single record back.
        TestShop.waitFor("today's record", () -> rows(released, R.id.rv_aizhu) == 1);
        released.onLoadMore();                              // the next page is empty: the first one stays
        answered();
        // The empty next page leaves the one row in place.
        assertEquals(1, rows(released, R.id.rv_aizhu));
        released.findViewById(R.id.tv_search).performClick();   // a new search starts again at the first page
        TestShop.waitFor("the first page", () -> rows(released, R.id.rv_aizhu) == 1);
    }

    @Test
    public void anExchangeLowersTheReleasedPointsAndTooFewAreRefused() {
        TestShop.newUser(ctx);
        AizhuActivity aizhu = myPoints("1200");
        ExchangeAizhuActivity exchange = open(aizhu, R.id.re_exchange, ExchangeAizhuActivity.class);
        assertEquals("1200", text(exchange, R.id.tv_ke));

        ((EditText) exchange.findViewById(R.id.et_num)).setText("50");
        exchange.findViewById(R.id.tv_commit).performClick();
        TestShop.waitFor("the refusal", () -> "爱珠兑换每次最低100个".equals(ShadowToast.getTextOfLatestToast()));
        // 50 is below the minimum, so the screen stays open.
        assertFalse(exchange.isFinishing());

        ((EditText) exchange.findViewById(R.id.et_num)).setText("300");
        exchange.findViewById(R.id.tv_commit).performClick();
        TestShop.waitFor("the exchange", exchange::isFinishing);
        // After exchanging 300, the released points read 1200 - 300 = 900.
        myPoints("900");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void exchangeRecordsKeepTheFirstPageWhenTheNextComes() {
        UseBean user = TestShop.newUser(ctx);
        // Eleven exchanges of 100 are made through the API with a raw Call, hence the suppressed
        // unchecked warning. They leave 1200 - 1100 = 100.
        for (int i = 0; i < 11; i++) {
            TestShop.answer("exchange " + i, (Call) Retrofit.getApi().AiZhuAdd("" + user.getId(),
                    (String) SharedUtils.get(ctx, "token", ""), "100"));
        }
        ExchangeRecordActivity records = open(myPoints("100"), R.id.re_record, ExchangeRecordActivity.class);
        // The first page shows 10 rows, and the eleventh arrives only after onLoadMore.
        TestShop.waitFor("the first page", () -> rows(records, R.id.rv_aizhu) == 10);
        assertEquals("爱珠：100", row(records, R.id.rv_aizhu, 0, R.id.tv_aizhu));
        // An exchange of 100 shows a fee of 8.00.
        assertEquals("手续费：8.00", row(records, R.id.rv_aizhu, 0, R.id.tv_shouxu));

        records.onLoadMore();
        TestShop.waitFor("the next page", () -> rows(records, R.id.rv_aizhu) == 11);
    }

    @Test
    public void screensClosedBeforeTheirAnswerStayQuiet() {
        TestShop.newUser(ctx);
        // Each screen is given the extras it needs here: AboutAizhuActivity gets type "4" and
        // ExchangeRecordActivity gets type "aizhu".
        TestShop.closeBeforeAnswer(Robolectric.buildActivity(AizhuActivity.class, new Intent()));
        TestShop.closeBeforeAnswer(Robolectric.buildActivity(AboutAizhuActivity.class, new Intent().putExtra("type", "4")));
        TestShop.closeBeforeAnswer(Robolectric.buildActivity(ExchangeRecordActivity.class, new Intent().putExtra("type", "aizhu")));
    }

    @Test
    public void exchangeRecordsWithoutAUserAskToLogIn() {
        // No user is made in this test, so opening the records starts LoginActivity instead.
        ExchangeRecordActivity records = start(ExchangeRecordActivity.class, new Intent().putExtra("type", "aizhu"));
        assertEquals(LoginActivity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());
    }
}
