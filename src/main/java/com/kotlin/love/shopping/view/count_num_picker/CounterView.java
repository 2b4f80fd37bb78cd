/*
 * Builds its own row of three texts, minus, count and plus. A tap computes the next value, ignores
 * it when the view is disabled or the value would fall below 1, and otherwise shows it and passes
 * it to the callback; setCountValue changes the value without calling the callback.
 */
package com.kotlin.love.shopping.view.count_num_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

//数量加减控件，最少为 1
public class CounterView extends LinearLayout implements View.OnClickListener {
    private final TextView tvMinus;
    private final TextView tvCount;
    private final TextView tvPlus;
    private int count = 1;
    private IChangeCoutCallback callback;

    public CounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvMinus = addText("-");
        tvCount = addText(String.valueOf(count));
        tvPlus = addText("+");
        tvMinus.setOnClickListener(this);
        tvPlus.setOnClickListener(this);
    }

    private TextView addText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        // 30 dp turned into pixels, e.g. 90 px at density 3.
        textView.setMinWidth((int) (30 * getResources().getDisplayMetrics().density));
        addView(textView);
        return textView;
    }

    public void setCallback(IChangeCoutCallback callback) {
        this.callback = callback;
    }

    public void setCountValue(int count) {
        // Values under 1 become 1, e.g. 0 or -5 both show 1.
        this.count = Math.max(1, count);
        tvCount.setText(String.valueOf(this.count));
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The minus and plus texts follow the container's state, while onClick checks isEnabled
        // itself, so taps on a disabled counter change nothing.
        super.setEnabled(enabled);
        tvMinus.setEnabled(enabled);
        tvPlus.setEnabled(enabled);
    }

    @Override
    public void onClick(View view) {
        int newCount = view == tvPlus ? count + 1 : count - 1;
        // At 1, minus gives 0 and is dropped, so the callback never receives a value under 1.
        if (!isEnabled() || newCount < 1) {
            return;
        }
        setCountValue(newCount);
        if (callback != null) {
            // The callback gets the clamped count already shown.
            callback.change(count);
        }
    }
}
