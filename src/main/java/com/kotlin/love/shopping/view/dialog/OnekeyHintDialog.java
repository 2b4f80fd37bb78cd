/*
 * Dialog whose only action, a tap on the confirm text, dismisses it. The constructor reads the
 * screen size through TwokeyHintDialog's helpers, and onCreate sizes the window to three quarters
 * of the width and half the height, e.g. 810 by 960 px on a 1080 by 1920 screen.
 */
package com.kotlin.love.shopping.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.kotlin.love.shopping.R;

/**
 * 只有一个按钮的提示框（注册页进入时的提示）
 */
public class OnekeyHintDialog extends Dialog implements View.OnClickListener {

    private int screenWith;
    private int screenHeight;
    private TextView tvConfirm;

    public OnekeyHintDialog(Context context) {
        super(context, R.style.MyADDialogStyle);
        screenWith = TwokeyHintDialog.getScreenWidth(context);
        screenHeight = TwokeyHintDialog.getScreenHeight(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onekeyhintdialog);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        getWindow().setLayout(3 * screenWith / 4, screenHeight / 2);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
