/*
 * Stand-in for com.mingle.pulltonextlayout's PullToNextLayout (not served here), written from the app's calls:
 * shows the adapter's pages one at a time; pulling up at the end of a page opens the next one,
 * pulling down at the top of a page goes back to the one before.
 */
package com.mingle.pulltonextlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mingle.pulltonextlayout.adapter.PullToNextModelAdapter;

public class PullToNextLayout extends FrameLayout {
    private PullToNextModelAdapter adapter;

    public PullToNextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PullToNextModelAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            PullToNextView page = new PullToNextView(getContext(), this, i);
            addView(page);
            adapter.bindView(i, page);
        }
        setCurrentItem(0);
    }

    void setCurrentItem(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        adapter.resumeView(position, (PullToNextView) getChildAt(position));
    }
}
