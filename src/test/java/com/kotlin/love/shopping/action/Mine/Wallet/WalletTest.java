/*
 * Exercises the wallet, its record lists and withdrawals in Robolectric, using the static Screens
 * helpers to start and open screens and read views and list rows. State is prepared through the
 * API directly with TestShop.answer. userWithBankCard registers real-name details and a bank card,
 * and a withdrawal goes through UserPriceDel. The wallet screen takes its balances from extras, so
 * each test passes the amount it expects to see. Results are then checked against the balance that
 * MyPrice returns from the server.
 */
package com.kotlin.love.shopping.action.Mine.Wallet;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

import static com.kotlin.love.shopping.action.Mine.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class WalletTest {
    @After
    public void leaveNoAnswer() {
        TestShop.settle();   // no answer left over for the next test
    }

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Returns the token saved for the current user, or an empty string if none is saved.
     */
    private String token() {
        return (String) SharedUtils.get(ctx, "token", "");
    }

    private WalletActivity wallet(String balance) {
        // The balances come from extras rather than a request: price_y fills tv_yue, and price_d
        // appears in the frozen-balance line.
        return start(WalletActivity.class, new Intent().putExtra("price_y", balance).putExtra("price_d", "0.00"));
    }

    @Test
    public void walletRecordsByType() {
        UseBean user = userWithBankCard();
        // A withdrawal of 20 is made through the API before the screen opens. The full record list
        // then holds it at row 0, shown as -20.00, above the earnings transfer at row 1.
        TestShop.answer("a withdrawal", (Call) Retrofit.getApi().UserPriceDel(user.getId(), token(), "20"));
        WalletActivity wallet = wallet("80.00");
        assertEquals("80.00", text(wallet, R.id.tv_yue));
        assertEquals("冻结余额：0.00", text(wallet, R.id.tv_dongjie));

        // The stale token makes the record screen fetch a new one before its first list request
        // succeeds.
        SharedUtils.put(ctx, "token", "expired");   // the screen fetches a new token and asks again
        AccountRecordActivity all = open(wallet, R.id.tv_zhanghu, AccountRecordActivity.class);
        assertEquals("账户明细", text(all, R.id.tv_title));
        // The full list has 2 rows and the withdrawal tab only the one withdrawal. The recharge
        // tab has 0 rows both before and after its answer, so it waits for the loading dialog to
        // close instead.
        TestShop.waitFor("all records", () -> rows(all, R.id.rv_account) == 2);
        assertEquals("提现", row(all, R.id.rv_account, 0, R.id.tv_state));
        assertEquals("-20.00", row(all, R.id.rv_account, 0, R.id.tv_money));
        assertEquals("收益转入", row(all, R.id.rv_account, 1, R.id.tv_state));

        AccountRecordActivity out = open(wallet, R.id.tv_tixian, AccountRecordActivity.class);
        TestShop.waitFor("the withdrawals", () -> rows(out, R.id.rv_account) == 1);
        assertEquals("提现", row(out, R.id.rv_account, 0, R.id.tv_recharge));

        AccountRecordActivity in = open(wallet, R.id.tv_chongzhi, AccountRecordActivity.class);
        answered();
        assertEquals(0, rows(in, R.id.rv_account));
    }

    /** Real name, then a bank card: a withdrawal needs the card. */
    private UseBean userWithBankCard() {
        UseBean user = TestShop.newUser(ctx);
        // The real-name request is a multipart form with the token, the id and a one-byte image.
        // The card is then registered with the user's own name as holder, so it matches the real
        // name.
        TestShop.answer("real name", (Call) Retrofit.getApi().HttpValidate(new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("token", token()).addFormDataPart("id", "" + user.getId())
                .addFormDataPart("image", "id.jpg", RequestBody.create(MediaType.parse("image/*"), new byte[]{1}))
                .build()));
        Map<String, Object> card = new HashMap<>();
        card.put("id", user.getId());
        card.put("token", token());
        card.put("name", user.getUsername());
        card.put("bank", "招商银行");
        card.put("cardNum", "6225880000001234");
        TestShop.answer("bank card", (Call) Retrofit.getApi().Sbankadd(card));
        return user;
    }

    @Test
    public void aWithdrawalToTheBankCardWithinTheBalance() {
        UseBean user = userWithBankCard();
        // Opening withdrawal from a wallet of 100.00 passes that balance on. 500 must be refused
        // with 余额不足 while the screen stays open, then 40 must leave 100 − 40 = 60.00 on the
        // server.
        WithdrawActivity withdraw = open(wallet("100.00"), R.id.re_tixian, WithdrawActivity.class);
        assertEquals("100.00", text(withdraw, R.id.tv_can_withdraw));
        TestShop.waitFor("the bank card", () -> "6225880000001234".equals(text(withdraw, R.id.tv_card)));

        ((EditText) withdraw.findViewById(R.id.et_tixian)).setText("500");
        withdraw.findViewById(R.id.tv_commit).performClick();
        TestShop.waitFor("the refusal", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());

        ((EditText) withdraw.findViewById(R.id.et_tixian)).setText("40");
        withdraw.findViewById(R.id.tv_commit).performClick();
        TestShop.waitFor("the withdrawal", withdraw::isFinishing);
        assertEquals("60.00", TestShop.answer("my balance",
                Retrofit.getApi().MyPrice(user.getId(), token())).getPrice_y());
    }

    @Test
    public void aWithdrawalWithoutABankCardIsRefusedAndTheBalanceStays() {
        UseBean user = TestShop.newUser(ctx);
        WithdrawActivity withdraw = open(wallet("100.00"), R.id.re_tixian, WithdrawActivity.class);
        // Without a card there is no card number to wait for, so the test waits for the loading
        // dialog to close instead.
        answered();
        ((EditText) withdraw.findViewById(R.id.et_tixian)).setText("40");
        withdraw.findViewById(R.id.tv_commit).performClick();
        TestShop.waitFor("the refusal", () -> "未绑定银行卡".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());
        // The refused withdrawal leaves the server balance at the 100.00 it started with.
        assertEquals("100.00", TestShop.answer("my balance",
                Retrofit.getApi().MyPrice(user.getId(), token())).getPrice_y());
    }

    @Test
    public void screensClosedBeforeTheirAnswerStayQuiet() {
        userWithBankCard();   // the bank card's answer fills the screen
        TestShop.closeBeforeAnswer(Robolectric.buildActivity(WithdrawActivity.class, new Intent().putExtra("price_y", "100.00")));
        // Each screen is built with the extras it reads and closed by TestShop.closeBeforeAnswer
        // before its answer arrives.
        TestShop.closeBeforeAnswer(Robolectric.buildActivity(AccountRecordActivity.class, new Intent().putExtra("type", "0")));
    }
}
