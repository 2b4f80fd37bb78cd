/*
 * Stand-in for com.mingle.pulltonextlayout's PullToNextView (not served here), written from the app's calls:
 * the frame of one page; a drag that starts with the page's ScrollView or WebView at its end (or top) turns to the
 * next (or previous) page.
 */
package com.mingle.pulltonextlayout;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

public class PullToNextView extends FrameLayout {
    private final PullToNextLayout layout;
    private final int position;
    private final int pullDistance;
    private float downY;
    private boolean atTop, atEnd;

    PullToNextView(Context context, PullToNextLayout layout, int position) {
        super(context);
        this.layout = layout;
        this.position = position;
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    private static View scrollingView(View view) {
        if (view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scrollingView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean canScroll(int direction) {
        View target = getChildCount() > 0 ? scrollingView(getChildAt(0)) : null;
        return target != null && target.canScrollVertically(direction);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            atTop = !canScroll(-1);
            atEnd = !canScroll(1);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > pullDistance && atTop) {
                layout.setCurrentItem(position - 1);
            } else if (dy < -pullDistance && atEnd) {
                layout.setCurrentItem(position + 1);
            }
        }
        super.dispatchTouchEvent(ev);
        return true;
    }
}
