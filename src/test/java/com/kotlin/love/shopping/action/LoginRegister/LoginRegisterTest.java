/*
 * Runs the log-in, registration, password-reset and web-page screens against the server from
 * TestShop.server(), typing into EditTexts and clicking views as a user would. toastOf() notes the
 * toast count, clicks, then waits for a newer toast before reading the latest text, so each check
 * sees the toast its own click caused. openRegist() returns only once a token is stored. Accounts
 * come from TestShop.newUser, and SMS codes are read back from the server by mobile number.
 */
package com.kotlin.love.shopping.action.LoginRegister;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.TestShop;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.entity.Marquee;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.net.Retrofit;
import com.kotlin.love.shopping.view.dialog.OnekeyHintDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.List;
import java.util.Scanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {
    @After
    public void leaveNoAnswer() {
        TestShop.settle();   // no answer left over for the next test
    }

    private final Context ctx = RuntimeEnvironment.getApplication();

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the view (ButterKnife lets one click through per frame) and returns the toast it leads to. */
    private static String toastOf(Activity a, int id) {
        int shown = ShadowToast.shownToastCount();
        click(a, id);
        // Comparing against the count taken before the click keeps an earlier toast from the same
        // screen from satisfying the wait.
        TestShop.waitFor("a toast", () -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void click(Activity a, int id) {
        // Idling first runs anything pending, so a click made right after an earlier one is not
        // dropped.
        shadowOf(getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    private static String started(Activity a) {
        // Consumes the next started intent; if nothing was started this throws and the test fails.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private RegistActivity openRegist() {
        TestShop.server();
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        // Later requests from the screen depend on the stored token, so the method does not return
        // until it is non-empty.
        TestShop.waitFor("token", () -> !"".equals(SharedUtils.get(ctx, "token", "")));
        return regist;
    }

    private static String freshMobile() {
        // Builds "136" plus nanoTime modulo 100000000, zero-padded to eight digits: 11 digits in
        // all. For example, 12345 gives "13600012345", so each run uses a number not yet
        // registered.
        return "136" + String.format("%08d", System.nanoTime() % 100000000);
    }

    @Test
    public void logInStoresTheUserAndAWrongPasswordShowsTheServersMessage() {
        UseBean user = TestShop.newUser(ctx);
        // newUser leaves the user stored, as MainActivityTest relies on. Clearing user_info lets
        // LoginActivity start with nobody logged in while the account exists.
        SharedUtils.saveMember(ctx, null, "user_info");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_regist);
        assertEquals(RegistActivity.class.getName(), started(login));
        click(login, R.id.tv_forget);
        assertEquals(ForgetPasswordActivity.class.getName(), started(login));

        type(login, R.id.et_phone, user.getMobile());
        type(login, R.id.et_password, "654321");
        // A wrong password shows the server's message, stores no user and leaves the screen open.
        assertEquals("手机号或密码错误", toastOf(login, R.id.tv_login));
        assertNull(SharedUtils.getMember(ctx, "user_info"));
        assertFalse(login.isFinishing());

        // 123456 is the password the account from newUser is checked to accept here. Success
        // finishes the screen and stores that user.
        type(login, R.id.et_password, "123456");
        assertEquals("登录成功", toastOf(login, R.id.tv_login));
        assertTrue(login.isFinishing());
        assertEquals(user.getId(), ((UseBean) SharedUtils.getMember(ctx, "user_info")).getId());
    }

    @Test
    public void registerWithTheCodeFromTheStandIn() {
        RegistActivity regist = openRegist();
        // Opening registration shows an OnekeyHintDialog among all the dialogs shown so far.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof OnekeyHintDialog));
        String mobile = freshMobile();
        type(regist, R.id.et_phone, mobile);
        assertEquals("验证码已发送", toastOf(regist, R.id.tv_code));
        TextView code = (TextView) regist.findViewById(R.id.tv_code);
        // Once a code is sent, the code button is disabled and its text begins with a countdown
        // prefix.
        assertFalse(code.isEnabled());
        assertTrue(code.getText().toString().startsWith("重新获取("));

        type(regist, R.id.et_name, "小红");
        type(regist, R.id.et_password, "abc123");
        type(regist, R.id.et_identify, "abc123");
        // The code is read from the server by mobile number, so no SMS has to be intercepted.
        type(regist, R.id.et_code, TestShop.server().smsCode(mobile));
        ((CheckBox) regist.findViewById(R.id.check)).setChecked(true);
        click(regist, R.id.tv_regist);
        TestShop.waitFor("registration", regist::isFinishing);
        // Logging in through the API with the new mobile and password returns the name typed in,
        // which shows the account was really created.
        assertEquals("小红", TestShop.answer("log-in", Retrofit.getApi().HttpLogin(mobile, "abc123")).getUsername());
    }

    @Test
    public void registerRefusesABadMobileNoAgreementAndAWrongCode() {
        RegistActivity regist = openRegist();
        // "1380013" has only seven digits, so it is refused before any code is sent and the button
        // stays enabled.
        type(regist, R.id.et_phone, "1380013");
        assertEquals("手机号错误", toastOf(regist, R.id.tv_code));
        assertTrue(regist.findViewById(R.id.tv_code).isEnabled());

        type(regist, R.id.et_phone, freshMobile());
        type(regist, R.id.et_password, "abc123");
        type(regist, R.id.et_identify, "abc123");
        type(regist, R.id.et_code, "123456");
        // The unchecked agreement is refused first. Only with it checked does the made-up code
        // 123456 reach its own refusal.
        assertEquals("请您仔细阅读注册协议", toastOf(regist, R.id.tv_regist));
        ((CheckBox) regist.findViewById(R.id.check)).setChecked(true);
        assertEquals("验证码错误", toastOf(regist, R.id.tv_regist));
        assertFalse(regist.isFinishing());
    }

    @Test
    public void resetThePasswordThenLogInWithTheNewOne() {
        UseBean user = TestShop.newUser(ctx);
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.et_phone, user.getMobile());
        assertEquals("验证码已发送", toastOf(forget, R.id.tv_code));
        type(forget, R.id.et_code, TestShop.server().smsCode(user.getMobile()));
        type(forget, R.id.et_password, "654321");
        type(forget, R.id.et_identify, "654321");
        click(forget, R.id.tv_commit);
        // peekNextStartedActivity waits without consuming the intent, so started() on the next
        // line can still read it.
        TestShop.waitFor("reset", () -> shadowOf(forget).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), started(forget));
        // Logging in with the new password returns the same user id.
        assertEquals(user.getId(), TestShop.answer("log-in", Retrofit.getApi().HttpLogin(user.getMobile(), "654321")).getId());
    }

    @Test
    public void theAgreementAndNewsPagesComeFromTheStandIn() throws Exception {
        RegistActivity regist = openRegist();
        click(regist, R.id.tv_agreement);
        // The intent the agreement link started is used to build a real WebActivity.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(regist).getNextStartedActivity()).setup().get();
        assertEquals("注册协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(page(web).contains("用户注册协议"));

        List<Marquee> news = TestShop.answer("news", Retrofit.getApi().SystemNews((String) SharedUtils.get(ctx, "token", "")));
        // Opens the first news item the same way the home ticker does, with type "marquee" and
        // that item's id.
        Intent intent = new Intent(ctx, WebActivity.class).putExtra("type", "marquee").putExtra("id", news.get(0).getId());
        web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("消息详情", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(page(web).contains(news.get(0).getTitle()));
    }

    /** What the stand-in serves at the URL the screen's WebView loaded. */
    private static String page(WebActivity web) throws Exception {
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        // The loaded URL must lie under the API base plus "page/", or the message shows the URL
        // that was loaded.
        assertTrue(url, url.startsWith(Retrofit.getBaseUrl() + "page/"));
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // page in one token.
            return in.useDelimiter("\\A").next();
        }
    }
}
