/*
 * Base activity for the app's screens. onCreate stores the context and input method manager and
 * registers with EventBus, and onDestroy undoes that registration. It also offers toasts, hiding
 * the keyboard, one reusable loading dialog and runtime permission requests through
 * EasyPermissions. attachBaseContext wraps the context with Calligraphy.
 */
package com.kotlin.love.shopping.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.kotlin.love.shopping.application.MyApplacition;
import com.kotlin.love.shopping.view.dialog.LodingDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends FragmentActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Set to this activity in onCreate and used as the toast context.
     */
    protected Context context;
    private InputMethodManager manager;
    private LodingDialog lodingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // hideKeyboard relies on this, so it only works after onCreate has run.
        manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        EventBus.getDefault().register(this);
    }

    public void showShortToast(String text) {
        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(text))
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    protected void hideKeyboard() {
        // Skips the work when the window's soft input state is already hidden.
        if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            return;
        }
        // The window token comes from the focused view, so nothing is hidden when no view has
        // focus.
        if (getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void showLodingDialog() {
        // Created on first use, then the same dialog is reused on later calls.
        if (lodingDialog == null) {
            lodingDialog = new LodingDialog(this);
        }
        lodingDialog.show();
    }

    protected void closeLodingDialog() {
        // Does nothing if the dialog was never created or is not showing.
        if (lodingDialog != null) {
            if (lodingDialog.isShowing()) {
                lodingDialog.dismiss();
            }
        }
    }

    @Subscribe
    public void baseEvent(int code) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MyApplacition.getInstance().removeActivity(this);   //页面关闭后不再留在应用的页面表里
    }


    /**
     * Returns true at once if the permission is held. Otherwise it starts a request with code 0
     * and returns false, and the result comes back later through the callbacks below.
     */
    @AfterPermissionGranted(0)
    public boolean getPermiss(String per) {
        // Have permission, do the thing!
        if (EasyPermissions.hasPermissions(BaseActivity.this, per)) {
            return true;
        } else {
            EasyPermissions.requestPermissions(this, "为了您能正常使用,请开启响应权限!",
                    0, per);
            return false;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only when some permission was permanently denied. Other
        // denials are ignored.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "请开启运行权限！")
                    .setTitle("提示")
                    .setPositiveButton("去设置")
                    .setNegativeButton("取消", null /* click listener */)
                    .setRequestCode(0)
                    .build()
                    .show();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the context here so its fonts apply to this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
