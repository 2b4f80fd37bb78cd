package com.kotlin.love.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.kotlin.love.shopping.Utils.DateUtils;
import com.kotlin.love.shopping.Utils.MD5Utils;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import retrofit2.Call;
import shopserver.ShopServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the shop server stand-in (stubs/shopserver, one per JVM; its data lives as long as the JVM while
 * Robolectric resets SharedPreferences between tests), waiting for Retrofit's answers, fresh logged-in users.
 * Call server() before the first Retrofit.getApi(): the app reads "shop.baseUrl" once.
 */
public final class TestShop {
    private static ShopServer server;
    /**
     * Counts users for the whole JVM and is never reset, because the server's accounts persist
     * too.
     */
    private static int users;

    /**
     * Synchronized so that concurrent first calls start only one server.
     */
    public static synchronized ShopServer server() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port, read back through port().
                server = ShopServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // Retrofit requires a base URL that ends in "/".
            System.setProperty("shop.baseUrl", "http://localhost:" + server.port() + "/api.php/");
        }
        return server;
    }

    /** Idles the main looper (where Retrofit answers) until done, at most 10 s. */
    public static void waitFor(String what, BooleanSupplier done) {
        // The deadline is checked only between polls, so a slow check can run past 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            // Retrofit answers are posted to the main looper, which runs here only when idled.
            // Without this, done never changes.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Before a test closes its screens: every request answered and its answer handled (none left for the next test). */
    public static void settle() {
        // Settled after 5 polls in a row, about 100 ms, with no request in progress; one busy poll
        // resets the count.
        int quiet = 0;
        long end = System.currentTimeMillis() + 10000;
        while (quiet < 5) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for the stand-in's answers");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            quiet = server().busy() == 0 ? quiet + 1 : 0;
        }
    }

    /** Starts the screen with the stand-in's answers held, closes it, then lets the late answers reach it. */
    public static void closeBeforeAnswer(ActivityController<?> screen) {
        closeBeforeAnswer(screen, screen::setup);
    }

    /** The same for a request that ask makes on a screen already shown. */
    public static void closeBeforeAnswer(ActivityController<?> screen, Runnable ask) {
        // Held before the request so the answer cannot arrive before the screen is destroyed.
        // Released in finally so a failure leaves no held answers for later tests.
        server().hold();
        try {
            ask.run();
            // Makes sure the request reached the server before the screen is destroyed.
            waitFor("the screen's request", () -> server().busy() > 0);
            screen.pause().stop().destroy();
        } finally {
            server().release();
        }
        // Lets the late answers reach the destroyed screen, the case these helpers exercise.
        settle();
    }

    /** The same for a tab: the fragment alone in a FragmentHost, closed with it. */
    public static void closeBeforeAnswer(Class<? extends Fragment> tab) {
        closeBeforeAnswer(Robolectric.buildActivity(FragmentHost.class, new Intent().putExtra("fragment", tab.getName())));
    }

    /** A screen holding just the fragment named by the extra "fragment". */
    public static class FragmentHost extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // commitNow attaches the fragment inside onCreate, so its views exist when setup
            // continues.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, Fragment.instantiate(this, getIntent().getStringExtra("fragment"))).commitNow();
        }
    }

    /** Enqueues the call as the screens do and waits for a successful answer's data (fails on status 0). */
    @SuppressWarnings("unchecked")
    public static <T> T answer(String what, Call<BaseEntity<T>> call) {
        // got[1] set means the callback ran. got[0] is the entity on success, or the error message
        // otherwise.
        final Object[] got = new Object[2];
        call.enqueue(new ApiCallBack<BaseEntity<T>>() {
            @Override
            public void onResult(boolean success, BaseEntity<T> response, String errorMsg) {
                got[0] = success ? response : errorMsg;
                got[1] = true;
            }
        });
        waitFor(what, () -> got[1] != null);
        // A failed answer leaves a String or null here, so the test fails with that message.
        if (!(got[0] instanceof BaseEntity)) fail(what + ": " + got[0]);
        return ((BaseEntity<T>) got[0]).getData();
    }

    /** Registers (password 123456) and logs in a fresh user through the app's own calls, as RegistActivity and log-in do. */
    @SuppressWarnings("unchecked")
    public static UseBean newUser(Context ctx) {
        server();
        String date = DateUtils.getTodayDate();
        Token token = answer("token", Retrofit.getApi().GetToken("YOUR_API_USER", MD5Utils.getPwd("YOUR_API_SECRET" + date), date));
        // Saved so the app's own screens and calls use this token.
        SharedUtils.put(ctx, "token", token.getToken());
        // Zero-padded to 8 digits: the 7th user gets 13900000007.
        String mobile = "139" + String.format("%08d", ++users);
        // Raw cast lets answer accept this call; only success is checked, and its data is ignored.
        answer("code", (Call) Retrofit.getApi().HttpPhoneCode(mobile, token.getToken()));
        answer("registration", (Call) Retrofit.getApi().HttpRegist("user" + users, token.getToken(), "123456", "123456",
                server.smsCode(mobile), mobile, ""));
        UseBean user = answer("log-in", Retrofit.getApi().HttpLogin(mobile, "123456"));
        // Saved under "user_info", the key screens read the logged-in user from.
        SharedUtils.saveMember(ctx, user, "user_info");
        return user;
    }
}
