/*
 * Base Fragment that gives subclasses the attached Context, EventBus registration for the
 * fragment's lifetime, a short-toast helper and a lazily created loading dialog. Registration
 * happens in onCreate and unregistration in onDestroy, so subscriber methods in subclasses receive
 * events only between those two calls. showLodingDialog and closeLodingDialog share one
 * LodingDialog instance.
 */
package com.kotlin.love.shopping.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.kotlin.love.shopping.view.dialog.LodingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseFragment extends Fragment {
    /**
     * Set in onAttach and null until then, so the helpers that use it should be called only after
     * the fragment is attached.
     */
    protected Context context;
    protected boolean isNeedFitWindow;
    private LodingDialog lodingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; EventBus throws if the same object is registered
        // twice, and the single onCreate call avoids that.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void showShortToast(String text) {
        // Null or empty text is ignored, so callers can pass a server message without checking it
        // first.
        if (!TextUtils.isEmpty(text))
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    protected void showLodingDialog() {
        // Created on first use and reused afterwards, so repeated calls show the same dialog.
        if (lodingDialog == null) {
            lodingDialog = new LodingDialog(context);
        }
        lodingDialog.show();
    }

    protected void closeLodingDialog() {
        // Does nothing when the dialog was never created or is not showing.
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
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
