/*
 * Drives the account settings screens in Robolectric from start to end. Each test creates a user
 * through TestShop, starts a screen, clicks and types into its views, then waits on a condition
 * over the saved user, a toast or the server's own answer. Every screen started through start is
 * recorded in started, so destroy can tear them down after TestShop.settle and a main-looper idle.
 * The helpers settings, saved and server load, read and cross-check the user. pickPhoto feeds the
 * camera or gallery result, and keys types on the pay-password key pad.
 */
package com.kotlin.love.shopping.action.Mine.Setting;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.TestShop;
import com.kotlin.love.shopping.Utils.DataUtil;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.LoginRegister.LoginActivity;
import com.kotlin.love.shopping.application.MyApplacition;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.net.Retrofit;
import com.kotlin.love.shopping.view.dialog.EnterPaymentKeyDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingTest {
    /**
     * The Robolectric application is used for shared preferences, the cache directory and the
     * content resolver.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Holds the controllers of screens started through start, in start order, for destroy. Screens
     * built directly with Robolectric.buildActivity are not in this list and are not destroyed
     * here.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void destroy() {
        // Settling and idling first lets pending answers and posted work reach the screens while
        // they are still alive. Only then is each tracked controller destroyed.
        TestShop.settle();
        shadowOf(getMainLooper()).idle();
        for (ActivityController<?> c : started) c.destroy();
    }

    private <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume before it is returned. That is
        // why text can be read right away.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        started.add(c);
        return c;
    }

    private void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();   // ButterKnife takes clicks again
    }

    /** Clicks the view and starts the screen it opens. */
    private <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        click(from.findViewById(id));
        // getNextStartedActivity removes the oldest intent the screen started. The assert fails at
        // once if the click opened a different screen. The same intent, extras included, is then
        // used to build the real target screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next).get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private AccountSettingActivity settings(UseBean user) {
        AccountSettingActivity s = start(AccountSettingActivity.class, null).get();
        // Waits until the loaded user's phone number is shown. The screen's first request is then
        // answered before a test clicks anything.
        TestShop.waitFor("the user", () -> user.getMobile().equals(text(s, R.id.tv_phone)));
        return s;
    }

    private UseBean saved() {
        // Reads the user the app stored under user_info. It is null after logging out, as
        // clearsTheCacheAndLogsOut checks.
        return (UseBean) SharedUtils.getMember(ctx, "user_info");
    }

    private UseBean server(UseBean user) {
        // Asks the server for the user directly, with the token currently saved, so a test can
        // check what was stored remotely rather than what a screen shows.
        return TestShop.answer("the user", Retrofit.getApi().HttpUseInfo((String) SharedUtils.get(ctx, "token", ""), user.getId()));
    }

    /** The device's media scanner, which Intent asks for a file:// camera output (targetSdk < 30): the same file. */
    public static class MediaScanner extends ContentProvider {
        /**
         * Answers any call with the file path in arg wrapped as a file Uri under EXTRA_STREAM. The
         * method name and extras are ignored, and every other operation answers null, zero or
         * true.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Picks a photo in the picker that the view opens: the device's camera or gallery hands back the bytes. */
    private void pickPhoto(Activity a, int id, boolean camera, byte[] photo) throws Exception {
        // Camera permission is granted before the click so the camera choice leads to the camera
        // intent. The provider is registered under MediaStore.AUTHORITY so calls to that authority
        // reach MediaScanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        click(a.findViewById(id));
        // Item 0 of the picker dialog is the camera and item 1 the gallery.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(camera ? 0 : 1);
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        Intent answer = new Intent();
        if (camera) {
            // For the camera, the bytes go straight into the EXTRA_OUTPUT file that the screen
            // asked for, and the result intent stays empty.
            Files.write(new File(((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), photo);
        } else {
            assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
            // For the gallery, the result carries a content Uri ending in the view id, so
            // img_front and img_reverse get different Uris. The resolver is primed to serve the
            // photo bytes for that Uri.
            answer.setData(Uri.parse("content://media/external/images/media/" + id));
            shadowOf(ctx.getContentResolver()).registerInputStream(answer.getData(), new ByteArrayInputStream(photo));
        }
        // Delivers RESULT_OK for the exact intent that was asked for, then idles so the screen
        // handles the result before the caller goes on.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, answer);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void showsTheUserThenRenamesAndPicksTheSexWithARefreshedToken() {
        UseBean user = TestShop.newUser(ctx);
        SharedUtils.put(ctx, "token", "expired");   // the screen gets a new token; its field must follow
        AccountSettingActivity s = settings(user);
        assertEquals(user.getUsername(), text(s, R.id.tv_userName));
        assertEquals("未认证", text(s, R.id.tv_realname));

        // The rename dialog is taken as the latest dialog. After confirming, the test waits for
        // the stored user to carry the new name, then checks the label.
        click(s.findViewById(R.id.re_name));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_content)).setText("新名字");
        click(rename.findViewById(R.id.tvConfirm));
        TestShop.waitFor("the reload", () -> "新名字".equals(saved().getUsername()));
        assertEquals("新名字", text(s, R.id.tv_userName));

        click(s.findViewById(R.id.re_sex));
        Dialog sex = ShadowDialog.getLatestDialog();
        View wheel = sex.findViewById(R.id.loop_view);
        float row = 40 * ctx.getResources().getDisplayMetrics().density;   // drag up one row, slowly, and let go
        long t = SystemClock.uptimeMillis();
        // These are three events sharing one down time: press at y 150, move up one row over a
        // second, release there. For example, at density 2 a row is 80 px, so the finger goes from
        // 150 to 70. The result must read 女.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 150, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 150 - row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 150 - row, 0));
        click(sex.findViewById(R.id.bt_confim));
        TestShop.waitFor("the new sex", () -> "女".equals(saved().getSex()));
        assertEquals("女", text(s, R.id.tv_userSex));
        // The server copy still has the new name after the sex change, so the second update kept
        // the first.
        assertEquals("新名字", server(user).getUsername());
    }

    @Test
    public void uploadsAnAvatarTakenWithTheCamera() throws Exception {
        UseBean user = TestShop.newUser(ctx);
        AccountSettingActivity s = settings(user);
        // These are five bytes beginning with the JPEG start marker FF D8. The byte comparison
        // below needs them back unchanged.
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        pickPhoto(s, R.id.img_userPic, true, photo);
        TestShop.waitFor("the avatar", () -> !saved().getImg().isEmpty());
        // The image field holds a URL. Reading it from the server's record proves that the upload
        // stored the camera file's bytes.
        try (InputStream in = new URL(server(user).getImg()).openStream()) {
            assertArrayEquals(photo, in.readAllBytes());
        }
    }

    @Test
    public void clearsTheCacheAndLogsOut() throws Exception {
        UseBean user = TestShop.newUser(ctx);
        // A 2048-byte file in the cache directory makes the shown cache size non-zero before
        // clearing.
        Files.write(new File(ctx.getCacheDir(), "cached").toPath(), new byte[2048]);
        AccountSettingActivity s = settings(user);
        assertNotEquals("0B", text(s, R.id.tv_cache));
        click(s.findViewById(R.id.re_cache));
        // After clearing, the label reads 0M while DataUtil reports 0B, so the two format an empty
        // cache differently.
        assertEquals("0M", text(s, R.id.tv_cache));
        assertEquals("0B", DataUtil.getTotalCacheSize(ctx));

        click(s.findViewById(R.id.tv_commit));
        // Logging out removes the saved user, starts log-in and finishes the settings screen.
        assertNull(saved());
        assertEquals(LoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.isFinishing());
    }

    /** Types the digits on the key pad of the pay password view. */
    private static void keys(Activity a, int pad, String digits) {
        // Maps each digit to a grid position: 1 to 9 become positions 0 to 8 and 0 becomes
        // position 10, so position 9 is never typed. Example: "105" clicks positions 0, 10 and 4.
        GridView keys = (GridView) a.findViewById(pad).findViewById(R.id.key_input_grid);
        for (char c : digits.toCharArray()) {
            int position = c == '0' ? 10 : c - '1';
            keys.performItemClick(null, position, position);
        }
    }

    private SetPayPasswordActivity payScreen(ActivityController<AccountSafeActivity> safe, String state, int type) {
        // Pausing and resuming the safety screen is followed by a wait for the expected label: 未设置
        // before a pay password exists, 修改 after. The opened screen must receive type 0 for
        // setting a password or 1 for changing one.
        safe.pause().resume();
        TestShop.waitFor(state, () -> state.equals(text(safe.get(), R.id.tv_pay_state)));
        SetPayPasswordActivity pay = open(safe.get(), R.id.re_pay_password, SetPayPasswordActivity.class);
        assertEquals(type, pay.getIntent().getIntExtra("type", -1));
        return pay;
    }

    @Test
    public void aSeventhDigitDoesNotFinishThePayPasswordAgain() {
        // The listener records each completed entry. Six digits must fire it once with 123456, and
        // the seventh digit must not fire it again.
        SetPayPasswordActivity set = start(SetPayPasswordActivity.class, new Intent()).get();
        List<String> finished = new ArrayList<>();
        ((EnterPaymentKeyDialog) set.findViewById(R.id.new_password)).setInputFinishListener(finished::add);
        keys(set, R.id.new_password, "1234567");
        assertEquals(Arrays.asList("123456"), finished);
    }

    @Test
    public void aClosedSettingsScreenLeavesTheApplicationsList() throws Exception {
        UseBean user = TestShop.newUser(ctx);
        // This screen is built directly rather than through start, because the test destroys it
        // itself and reads the application's private activities list by reflection.
        ActivityController<AccountSettingActivity> c = Robolectric.buildActivity(AccountSettingActivity.class).setup();
        TestShop.waitFor("the user", () -> user.getMobile().equals(text(c.get(), R.id.tv_phone)));
        // Settling first leaves no answer pending while the screen is being destroyed.
        TestShop.settle();
        Field f = MyApplacition.class.getDeclaredField("activities");
        f.setAccessible(true);
        List<?> screens = (List<?>) f.get(MyApplacition.getInstance());
        assertTrue(screens.contains(c.get()));
        // Pausing, stopping and destroying must drop the screen from the list that was read
        // before.
        c.pause().stop().destroy();
        assertFalse(screens.contains(c.get()));
    }

    @Test
    public void setsThenChangesThePayPasswordAndTheLoginPassword() {
        UseBean user = TestShop.newUser(ctx);
        AccountSettingActivity s = settings(user);
        click(s.findViewById(R.id.re_account));
        // The account row starts the safety screen. Its intent becomes a tracked controller so
        // that payScreen can pause and resume it.
        ActivityController<AccountSafeActivity> safe = start(AccountSafeActivity.class, shadowOf(s).getNextStartedActivity());
        assertEquals(user.getMobile(), text(safe.get(), R.id.tv_phone));

        SetPayPasswordActivity set = payScreen(safe, "未设置", 0);
        // A back key is sent on the empty pad before any digits. The six digits after it must
        // still complete the entry, which shows the confirm pad.
        set.findViewById(R.id.new_password).onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, KeyEvent.KEYCODE_BACK));
        keys(set, R.id.new_password, "123456");
        assertEquals(View.VISIBLE, set.findViewById(R.id.new_reset_password).getVisibility());
        keys(set, R.id.new_reset_password, "123456");
        TestShop.waitFor("the pay password set", set::isFinishing);

        // A wrong old password, 111111, with a matching new pair must be refused with a toast and
        // leave the screen open. A fresh screen with the right old password then succeeds.
        SetPayPasswordActivity wrong = payScreen(safe, "修改", 1);
        keys(wrong, R.id.new_password, "111111");
        keys(wrong, R.id.new_reset_password, "654321");
        keys(wrong, R.id.new_two_password, "654321");
        TestShop.waitFor("the refusal", () -> "原支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());
        SetPayPasswordActivity change = payScreen(safe, "修改", 1);
        keys(change, R.id.new_password, "123456");
        keys(change, R.id.new_reset_password, "654321");
        keys(change, R.id.new_two_password, "654321");
        TestShop.waitFor("the pay password changed", change::isFinishing);

        AlertPasswordActivity login = open(safe.get(), R.id.re_login_password, AlertPasswordActivity.class);
        type(login, R.id.et_old_pass, "123456");
        type(login, R.id.et_new_pass, "abcdef");
        type(login, R.id.et_new_pass_sure, "abcdef");
        click(login.findViewById(R.id.tv_commit));
        TestShop.waitFor("the login password changed", login::isFinishing);
        // Logging in with abcdef must return the same user id, proving the server accepted the new
        // login password.
        assertEquals(user.getId(), TestShop.answer("log-in", Retrofit.getApi().HttpLogin(user.getMobile(), "abcdef")).getId());
    }

    @Test
    public void changesTheMobileWithTheCode() {
        UseBean user = TestShop.newUser(ctx);
        AlertPhoneActivity phone = open(settings(user), R.id.re_phone, AlertPhoneActivity.class);
        assertEquals("当前手机号：" + user.getMobile(), text(phone, R.id.tv_phone));
        // The new mobile is 137 followed by the user id padded to eight digits. For example, id 42
        // gives 13700000042, an eleven-digit number that differs for each user.
        String mobile = String.format("137%08d", user.getId());
        type(phone, R.id.et_mobile, mobile);
        click(phone.findViewById(R.id.tv_code));
        // smsCode gives the code the server holds for that number. A wrong code, x, is tried first
        // and must be refused.
        TestShop.waitFor("the code", () -> TestShop.server().smsCode(mobile) != null);
        type(phone, R.id.et_code, "x");
        click(phone.findViewById(R.id.tv_commit));
        TestShop.waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(phone, R.id.et_code, TestShop.server().smsCode(mobile));
        click(phone.findViewById(R.id.tv_commit));
        TestShop.waitFor("the new mobile", phone::isFinishing);
        assertEquals(mobile, server(user).getMobile());
    }

    @Test
    public void identityCheckThenRealNameDetailsAndABankCard() throws Exception {
        UseBean user = TestShop.newUser(ctx);
        AccountSettingActivity s = settings(user);
        click(s.findViewById(R.id.rl_card));
        // The card row is refused with a toast until real-name authentication is done.
        assertEquals("请先实名认证", ShadowToast.getTextOfLatestToast());
        AuthenticationActivity auth = open(s, R.id.re_realname, AuthenticationActivity.class);
        type(auth, R.id.et_name, "张三");
        type(auth, R.id.et_number, "11010119900101123X");
        click(auth.findViewById(R.id.tv_commit));
        // Submitting without both ID photos is refused. Both are then picked from the gallery.
        assertEquals("请上传证件正反面照片", ShadowToast.getTextOfLatestToast());
        pickPhoto(auth, R.id.img_front, false, new byte[]{1, 2});
        pickPhoto(auth, R.id.img_reverse, false, new byte[]{3, 4});
        click(auth.findViewById(R.id.tv_commit));
        TestShop.waitFor("the identity check", auth::isFinishing);
        assertEquals("认证已提交", ShadowToast.getTextOfLatestToast());

        // A fresh settings screen shows the authenticated state. The 18-character ID is shown with
        // its first four and last four characters and 10 stars between.
        AccountSettingActivity again = settings(user);
        assertEquals("已认证", text(again, R.id.tv_realname));
        RealnameIdentifyActivity real = open(again, R.id.re_realname, RealnameIdentifyActivity.class);
        TestShop.waitFor("the real name", () -> "张三".equals(text(real, R.id.tv_name)));
        assertEquals("1101**********123X", text(real, R.id.tv_card));
        BasicInfoActivity info = open(real, R.id.re_basic_info, BasicInfoActivity.class);
        assertEquals("张三", text(info, R.id.tv_name));
        assertEquals("1101**********123X", text(info, R.id.tv_card));

        CardIdentifyActivity card = open(again, R.id.rl_card, CardIdentifyActivity.class);
        // The card holder must match the real name: 李四 is refused, 张三 is accepted, and the card
        // number is then shown.
        TestShop.waitFor("no card", () -> "未绑定银行卡".equals(text(card, R.id.tv_card)));
        type(card, R.id.et_name, "李四");
        type(card, R.id.et_bank, "招商银行");
        type(card, R.id.et_card_num, "6225880112345678");
        click(card.findViewById(R.id.tv_commit));
        TestShop.waitFor("the refusal", () -> "持卡人与实名信息不符".equals(ShadowToast.getTextOfLatestToast()));
        type(card, R.id.et_name, "张三");
        click(card.findViewById(R.id.tv_commit));
        TestShop.waitFor("the card", () -> "6225880112345678".equals(text(card, R.id.tv_card)));
    }

    @Test
    public void withoutAUserSettingsCloseForTheLogInAndAccountSafetyLoadsOnceLoggedIn() {
        // Without a saved user, settings starts log-in and finishes. The safety screen starts
        // log-in as well but stays open, and shows the pay state once a user exists and it
        // resumes.
        AccountSettingActivity s = start(AccountSettingActivity.class, null).get();
        assertEquals(LoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.isFinishing());

        ActivityController<AccountSafeActivity> safe = start(AccountSafeActivity.class, new Intent());
        assertEquals(LoginActivity.class.getName(), shadowOf(safe.get()).getNextStartedActivity().getComponent().getClassName());
        TestShop.newUser(ctx);
        safe.pause().resume();
        TestShop.waitFor("the pay password state", () -> "未设置".equals(text(safe.get(), R.id.tv_pay_state)));
    }

    @Test
    public void screensClosedBeforeTheirAnswerStayQuiet() {
        TestShop.newUser(ctx);
        // A user is created first so that each screen has requests to send. Each unstarted builder
        // is handed to TestShop.closeBeforeAnswer.
        TestShop.closeBeforeAnswer(Robolectric.buildActivity(AccountSettingActivity.class, new Intent()));
        TestShop.closeBeforeAnswer(Robolectric.buildActivity(AccountSafeActivity.class, new Intent()));
        TestShop.closeBeforeAnswer(Robolectric.buildActivity(CardIdentifyActivity.class, new Intent()));
    }
}
