/*
 * Runs the app on this machine. main runs this class's single Robolectric test through JUnit,
 * prints any failure traces and exits with 0 or 1. start brings up the shop server from TestShop,
 * launches MainActivity against it and waits for the home screen to settle. It then prints every
 * visible non-empty text on the screen, and on the latest dialog if one is showing.
 */
package com.kotlin.love.shopping;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start on this machine (README's start command; no test): the shop server stand-in, then
 * MainActivity launched in Robolectric, the app's host here, against it; prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(AppHost.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        // Must come before MainActivity's first Retrofit.getApi(), since the app reads
        // shop.baseUrl only once.
        TestShop.server();
        System.out.println("shop server stand-in at " + System.getProperty("shop.baseUrl"));
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewGroup ticker = (ViewGroup) main.findViewById(R.id.marqueeView);
        // Idles the main looper until a token is stored, the marquee has children and a dialog has
        // been created; waitFor fails after 10 seconds.
        TestShop.waitFor("the home screen", () -> !"".equals(SharedUtils.get(main, "token", ""))
                && ticker.getChildCount() > 0 && ShadowDialog.getLatestDialog() != null);
        System.out.println("== 爱悦购: home screen");
        print(main.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Depth-first walk: hidden subtrees are skipped whole, and empty TextViews print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
