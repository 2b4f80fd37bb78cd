/*
 * Shows a full-height drop-down of sort options under an anchor view and reports the chosen label,
 * or an empty string when the backdrop is tapped. One instance is kept per Context, and the popup
 * is built on the first show and then reused.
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

public class TwoSortAllPopWindow {
    private PopupWindow mPop;
    private static TwoSortAllPopWindow sortAllPopWindow;
    private Context context;

    public static TwoSortAllPopWindow getInstance(Context context) {
        // A different context replaces the shared instance, so each screen gets its own popup.
        if (sortAllPopWindow == null || sortAllPopWindow.context != context) {   //每个页面用自己的弹框
            sortAllPopWindow = new TwoSortAllPopWindow(context);
        }
        return sortAllPopWindow;
    }

    private TwoSortAllPopWindow(Context context) {
        this.context = context;
    }

    private OnItemClick listener;

    public void show(View centerView, OnItemClick onItemClick) {
        // The inner listeners read this field, so the callback passed to the latest show call is
        // the one used.
        listener = onItemClick;
        if (mPop == null) {
            final RadioGroup typeView = (RadioGroup) LayoutInflater.from(context).inflate(R.layout.pop_two_all_sort, null);
            typeView.findViewById(R.id.v_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A backdrop tap reports an empty sort string.
                    listener.OnItemClick("");
                    mPop.dismiss();
                }
            });

            typeView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                    RadioButton button=typeView.findViewById(i);
                    // The clearCheck below fires this listener again with no checked id; the
                    // lookup then finds no button, and this null check stops a second report.
                    if (button == null) return;
                    listener.OnItemClick(button.getText().toString());
                    // Unchecking lets the same option be chosen again the next time.
                    typeView.clearCheck();
                    mPop.dismiss();
                }
            });

            mPop = new PopupWindow(typeView, ScreenTool.getScreenWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            mPop.setOutsideTouchable(true);
        }
        mPop.showAsDropDown(centerView);
    }

    public void dismiss() {
        if (mPop != null) {
            mPop.dismiss();
        }

    }

    public boolean isShow() {
        return mPop != null && mPop.isShowing();
    }

    public interface OnItemClick {
        void OnItemClick(String sort);
    }
}
