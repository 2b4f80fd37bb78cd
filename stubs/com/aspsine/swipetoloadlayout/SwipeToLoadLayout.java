/*
 * Stand-in for com.aspsine.swipetoloadlayout's SwipeToLoadLayout (not served here), written from the app's calls:
 * a frame around one scrolling list; pulling down at its top refreshes, pulling up at its end loads more,
 * setRefreshing(true) starts a refresh and reset() ends a refresh or a load.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {
    private final int touchSlop;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            this.refreshing = false;
        } else if (!this.refreshing && !loadingMore && onRefreshListener != null) {
            this.refreshing = true;
            onRefreshListener.onRefresh();
        }
    }

    private void setLoadingMore() {
        if (!refreshing && !loadingMore && onLoadMoreListener != null) {
            loadingMore = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    public void reset() {
        refreshing = false;
        loadingMore = false;
    }

    private boolean canTargetScroll(int direction) {
        View target = getChildCount() > 0 ? getChildAt(0) : null;
        return target != null && target.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        float dy = ev.getY() - downY;
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && (dy > touchSlop && !canTargetScroll(-1) || dy < -touchSlop && !canTargetScroll(1));
    }

    /**
     * Nothing moves while pulling in this stub: a release past the touch slop only calls the
     * listener, whereas the library's layout drags a header or footer view with the finger and
     * animates it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop) {
                setRefreshing(true);
            } else if (dy < -touchSlop) {
                setLoadingMore();
            }
        }
        return true;
    }
}
