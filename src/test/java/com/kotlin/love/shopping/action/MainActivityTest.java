/*
 * Starts MainActivity against the server from TestShop.server() and checks tab switching, which
 * tabs start LoginActivity, survival of recreate, the new-intent route to the cart, the update
 * download and the double back press. start() waits until a token is stored. shows() finds a tab's
 * fragment by tag and requires it to be visible. tap() clicks and idles the main looper so
 * fragment changes and starts have landed before the checks, and close() destroys the controller
 * that every test sets through start().
 */
package com.kotlin.love.shopping.action;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.TestShop;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.LoginRegister.LoginActivity;
import com.kotlin.love.shopping.services.UpdateService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private void start() {
        TestShop.server();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        TestShop.waitFor("the token", () -> !"".equals(SharedUtils.get(main, "token", "")));
    }

    private boolean shows(String tab) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tab);
        // A tab that was added but is hidden counts as not shown.
        return fragment != null && fragment.isVisible();
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private String nextStarted() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Returns null when nothing was started, so tests can assert that no screen opened.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @After
    public void close() {
        TestShop.settle();
        shadowOf(getMainLooper()).idle();
        controller.pause().stop().destroy();
    }

    @Test
    public void startStoresTheTokenAndShowsHome() {
        start();
        assertTrue(shows("HomeFragment"));
    }

    @Test
    public void eachTabAsksForLogInOnlyWhereItNeedsAUser() {
        start();
        tap(R.id.cb_menu);
        assertTrue(shows("ClassifyFragment"));
        assertFalse(shows("HomeFragment"));
        // The category tab needs no user, so switching to it starts nothing.
        assertNull(nextStarted());

        tap(R.id.cb_shopping);
        assertTrue(shows("ShoppingCarFragment"));
        // Without a user, the cart and account tabs are still shown and also start LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted());
        tap(R.id.cb_account);
        assertTrue(shows("MineFragment"));
        assertEquals(LoginActivity.class.getName(), nextStarted());

        // After newUser stores a user, the same tabs open without starting LoginActivity.
        TestShop.newUser(main);
        tap(R.id.cb_home);
        tap(R.id.cb_shopping);
        tap(R.id.cb_account);
        assertTrue(shows("MineFragment"));
        assertNull(nextStarted());
    }

    @Test
    public void aRecreatedScreenStillShowsItsTabs() {
        start();
        tap(R.id.cb_menu);
        final RecyclerView levels = (RecyclerView) main.findViewById(R.id.rv_product_fests);
        // More than one category item is required both before and after recreate, so the rebuilt
        // screen has its categories too.
        TestShop.waitFor("the categories", () -> levels.getAdapter().getItemCount() > 1);
        controller.recreate();
        // recreate replaces the activity instance, so main must be read again before its views are
        // looked up.
        main = controller.get();
        final RecyclerView again = (RecyclerView) main.findViewById(R.id.rv_product_fests);
        TestShop.waitFor("the categories again", () -> again.getAdapter().getItemCount() > 1);
        assertTrue(shows("ClassifyFragment"));
        tap(R.id.cb_home);
        assertTrue(shows("HomeFragment"));
    }

    @Test
    public void aNewIntentOpensTheCart() {
        start();
        // A new intent to MainActivity with no extras switches to the cart tab.
        controller.newIntent(new Intent(main, MainActivity.class));
        shadowOf(getMainLooper()).idle();
        assertTrue(shows("ShoppingCarFragment"));
    }

    @Test
    public void aNewVersionIsDownloadedAndOfferedForInstall() {
        start();
        // The update prompt appears by itself after start, so the test waits for any dialog.
        TestShop.waitFor("the update prompt", () -> ShadowDialog.getLatestDialog() != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.tvConfirm).performClick();
        // Confirming starts a service whose intent has the action "update".
        Intent update = shadowOf(main).getNextStartedService();
        assertEquals("update", update.getAction());

        // The service is built from that same intent and its command run with start id 1.
        Robolectric.buildService(UpdateService.class, update).create().startCommand(0, 1);
        TestShop.waitFor("the download", () -> "下载成功！".equals(ShadowToast.getTextOfLatestToast()));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The install intent carries the APK MIME type and points to a file in the external cache
        // directory. The file must hold exactly 65536 bytes.
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals(new File(main.getExternalCacheDir(), "爱悦购"), apk);
        assertEquals(65536, apk.length());
    }

    @Test
    public void aStartedUpdateIsRedeliveredAfterTheSystemKillsTheService() {
        start();
        TestShop.waitFor("the update prompt", () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        Intent update = shadowOf(main).getNextStartedService();
        UpdateService service = Robolectric.buildService(UpdateService.class, update).create().get();
        // the system restarts it with this intent again, never with a null one
        assertEquals(Service.START_REDELIVER_INTENT, service.onStartCommand(update, 0, 1));
        // Calling onStartCommand directly still leads to a completed download.
        TestShop.waitFor("the download", () -> "下载成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        start();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows the toast and keeps the screen.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The second press follows at once, well inside two seconds, so the screen finishes.
        assertTrue(main.isFinishing());
    }
}
