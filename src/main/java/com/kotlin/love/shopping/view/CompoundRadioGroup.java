/*
 * Makes nested compound buttons act as one single-choice group. After inflation it walks the child
 * tree once, records each button and registers itself as that button's checked listener; when any
 * button turns on it turns every other recorded button off, then reports the checked button's id
 * to the optional group listener.
 */
package com.kotlin.love.shopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

//单选组：子布局里任意层级的 RadioButton/CheckBox 互斥选中
public class CompoundRadioGroup extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    private final List<CompoundButton> buttons = new ArrayList<>();
    private OnCheckedChangeListener onCheckedChangeListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CompoundRadioGroup group, int checkedId);
    }

    public CompoundRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only once inflation is done, so buttons added later are never collected and stay
        // outside the group.
        collect(this);
    }

    private void collect(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CompoundButton) {
                // The group replaces each button's own checked listener, so a listener set on the
                // button before this is lost.
                buttons.add((CompoundButton) child);
                ((CompoundButton) child).setOnCheckedChangeListener(this);
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The unchecks made by the loop below call this method again; returning here on false ends
        // that chain instead of recursing.
        if (!isChecked) {
            return;
        }
        for (CompoundButton button : buttons) {
            if (button != buttonView) {
                button.setChecked(false);
            }
        }
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, buttonView.getId());
        }
    }
}
