/*
 * A category drop-down holding one shared PopupWindow per context: getInstance keeps a single
 * static instance and replaces it when the caller's context changes. The popup is built once on
 * the first show and reused after that. Choosing a radio option reports its label, tapping the
 * background reports an empty string, and both then dismiss the popup.
 */
package com.kotlin.love.shopping.view.dialog;

import android.content.Context;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.ScreenTool;

/**
 * 分类弹框
 */
public class SortAllPopWindow {
    private Context context;
    private static SortAllPopWindow sortAllPopWindow;

    private PopupWindow mPop;

    public static SortAllPopWindow getInstance(Context context) {
        // A different context gets a new instance, and with it a freshly built popup; the same
        // context reuses the cached one.
        if (sortAllPopWindow == null || sortAllPopWindow.context != context) {   //每个页面用自己的弹框
            sortAllPopWindow = new SortAllPopWindow(context);
        }
        return sortAllPopWindow;
    }

    public interface OnItemClick {
        void OnItemClick(String key);
    }

    private SortAllPopWindow(Context context) {
        this.context = context;
    }

    private OnItemClick listener;

    public void show(View centerView, OnItemClick onItemClick) {
        // The listener is swapped on every show; the click handlers are built only once but read
        // this field, so they report to the latest caller.
        listener = onItemClick;
        if (mPop == null) {
            final RadioGroup typeView = (RadioGroup) LayoutInflater.from(context).inflate(R.layout.pop_all_sort, null);
            typeView.findViewById(R.id.v_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty string tells the caller that the popup was closed with no category
                    // chosen.
                    listener.OnItemClick("");
                    mPop.dismiss();

                }
            });
            typeView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                    RadioButton button = (RadioButton) typeView.findViewById(i);
                    // The clearCheck call below fires this callback again with id -1, and
                    // findViewById gives null for it, so that second call stops here; clearing
                    // also lets the same option be picked next time.
                    if (button == null) return;
                    listener.OnItemClick(button.getText().toString());
                    typeView.clearCheck();
                    mPop.dismiss();
                }
            });

            //限制popuwindow大小
            mPop = new PopupWindow(typeView, ScreenTool.getScreenWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            //设置popwindow外边可以点击
            mPop.setOutsideTouchable(true);
        }
        // Anchored directly below centerView, at full screen width.
        mPop.showAsDropDown(centerView);
    }


    public void dismiss() {
        if (mPop != null) {
            mPop.dismiss();
        }
    }

    public boolean isShow() {
        // Returns false before the first show, since no popup exists yet.
        if (mPop != null) {
            return mPop.isShowing();
        }
        return false;
    }

}
