/*
 * Countdown texts: one timer, made once, ticks each second for 60 seconds.
 */
package com.kotlin.love.shopping.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 获取验证码按钮：startTimer() 后倒计时 60 秒，期间不可点击，结束后恢复原文字
 */
public class TimerTextView extends TextView {

    private CharSequence text;
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, e.g. 59,500 ms left shows 59.
            setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            setText(text);
            setEnabled(true);
        }
    };

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startTimer() {
        text = getText();
        setEnabled(false);
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the ticks once the view leaves the window; onFinish does not run after
        // cancel, so the view stays disabled and the saved text is not restored.
        timer.cancel();
    }
}
