/*
 * Shows a title and a rule text in a dialog sized to three quarters of the screen width and half
 * its height, with a cancel button. The themed constructor reads the screen size. The
 * three-argument constructor stores the text, and onCreate applies it. A click on cancel first
 * notifies the optional listener, then dismisses the dialog.
 */
package com.kotlin.love.shopping.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.kotlin.love.shopping.R;

public class RulesDialog extends Dialog implements View.OnClickListener {
    private int screenWith;
    private TextView tv_one_rule, tv_title, tv_cancle;
    private int screenHeight;
    private Context context;
    private OnDialogButtonClick onDialogButtonClick;
    private String title;
    private String onrule;

    /**
     * Chains to the themed constructor first, so the screen size is measured before the title and
     * rule are stored. Both must be set before the dialog is first shown, because onCreate reads
     * them.
     */
    public RulesDialog(Context context, String title, String onrule) {
        this(context, R.style.MyADDialogStyle);
        this.context = context;
        this.title = title;
        this.onrule = onrule;
    }

    /**
     * Used directly, this leaves title and rule null, so onCreate fills the text views with empty
     * text.
     */
    public RulesDialog(Context context, int themeResId) {
        super(context, themeResId);
        screenWith = getScreenWidth(context);
        screenHeight = getScreenHeight(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rulesdialog);
        tv_one_rule = (TextView) findViewById(R.id.tv_one_rule);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_cancle = (TextView) findViewById(R.id.tv_cancel);

        tv_one_rule.setText(onrule);
        tv_title.setText(title);
        Window window = this.getWindow();
        // Integer math on pixels: a 1080x1920 screen gives 1080*3/4 = 810 by 1920*1/2 = 960.
        window.setLayout(screenWith * 3 / 4, screenHeight * 1 / 2);
        tv_cancle.setOnClickListener(this);

    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // The listener is optional; with none set, cancel only dismisses.
                if (onDialogButtonClick != null) {
                    onDialogButtonClick.onButtonClickListener();
                }
                dismiss();
                break;
        }
    }

    public interface OnDialogButtonClick {
        void onButtonClickListener();
    }

    public void setOnDialogButtonClick(OnDialogButtonClick onDialogButtonClick) {
        this.onDialogButtonClick = onDialogButtonClick;
    }
}
