/*
 * Shows a confirmation dialog with a message and two buttons, sized as a fraction of the screen.
 * The text constructor chains into the theme constructor, which measures the display first so that
 * onCreate can size the window once the layout is inflated. Each button dismisses the dialog and
 * then calls the registered callback, if there is one: onLeftClickListener for tvCancer and
 * onRightClickListener for tvConfirm.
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

public class TwokeyHintDialog extends Dialog implements View.OnClickListener {

    private String title;
    private String detail;
    private Context context;
    private TextView tv_title,tvCancer,tvConfirm,tv_detail;
    private int screenWith;
    private int screenHeight;



    /**
     * Callback for the two buttons; in onClick, left maps to tvCancer and right maps to tvConfirm.
     */
    public interface OnDialogButtonClick {
        void onLeftClickListener();

        void onRightClickListener();
    }
    public void setOnDialogButtonClick(OnDialogButtonClick dialogButtonClick) {
        this.onDialogButtonClick = dialogButtonClick;
    }


    private OnDialogButtonClick onDialogButtonClick;

    /**
     * Applies the MyADDialogStyle theme; detail is stored here and only shown when onCreate runs.
     */
    public TwokeyHintDialog(Context context, String text) {

        this(context, R.style.MyADDialogStyle);
        this.context = context;
        this.detail=text;
    }

    /**
     * The screen size is read from the given context here, before onCreate, because the window
     * layout needs it.
     */
    public TwokeyHintDialog(Context context, int themeResId) {
        super(context, themeResId);
        screenWith = getScreenWidth(context);
        screenHeight = getScreenHeight(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hintdialog);
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        tv_title = (TextView)findViewById(R.id.tv_title);
        tvCancer = (TextView)findViewById(R.id.tvCancer);
        tvConfirm = (TextView)findViewById(R.id.tvConfirm);
        tv_detail.setText(detail);
        Window window = getWindow();
        // Integer math: on a 1080x1920 screen this gives 3*1080/4 = 810 wide and 1*1920/2 = 960
        // high.
        window.setLayout(3 * screenWith / 4, 1 * screenHeight / 2);
        tvConfirm.setOnClickListener(this);
        tvCancer.setOnClickListener(this);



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
        // dismiss() runs before the callback, so the dialog is already closing when the listener
        // reacts; with no listener set, a click only dismisses.
        switch (v.getId()){
            case R.id.tvCancer:
                dismiss();
                if (onDialogButtonClick != null)
                    onDialogButtonClick.onLeftClickListener();
                break;
            case R.id.tvConfirm:
                dismiss();
                if (onDialogButtonClick != null)
                    onDialogButtonClick.onRightClickListener();
                break;
            default:break;
        }
    }
}
