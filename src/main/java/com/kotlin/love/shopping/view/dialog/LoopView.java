/*
 * Wheel picker drawn on a canvas, where scroll is the distance moved in pixels. onDraw turns
 * scroll into rows around the centre line; a drag changes scroll directly, a fast release hands
 * the motion to a Scroller that computeScroll follows frame by frame, and a slow release or the
 * end of a fling snaps to the nearest row and reports its index. Looping wraps indexes around the
 * list; after setNotLoop scroll stays between the first and last row.
 */
package com.kotlin.love.shopping.view.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮列表：上下拖动或快速滑动选择一项，停下后对齐到中间一行并回调所选的位置
 */
public class LoopView extends View {

    private static final int VISIBLE = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int itemHeight;
    private final int minFling;
    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private VelocityTracker tracker;
    private boolean loop = true;
    private boolean flinging;
    //滚动距离：第 n 项居中时为 n * itemHeight
    private float scroll;
    private float lastY;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(17 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        // 40 dp per row, e.g. 120 px at density 3, so the default height of five rows is 600 px.
        itemHeight = (int) (40 * density);
        minFling = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        scroller = new Scroller(context);
    }

    public void setItems(List<String> items) {
        this.items = items;
        invalidate();
    }

    public void setCurrentItem(int index) {
        // Places the row without calling the listener.
        scroll = index * itemHeight;
        invalidate();
    }

    public void setNotLoop() {
        loop = false;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows is the wanted height, but resolveSize lets an exact or smaller parent size
        // win.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = items.size();
        float center = getHeight() / 2f;
        // Starts one row beyond the top half so partly visible rows are drawn too, e.g. scroll 85
        // with rows of 40 gives floor(2.125) = 2, first = 2 - 2 - 1 = -1, and rows -1 to 6 are
        // drawn.
        int first = (int) Math.floor(scroll / itemHeight) - VISIBLE / 2 - 1;
        for (int i = first; i <= first + VISIBLE + 2; i++) {
            if (size == 0 || !loop && (i < 0 || i >= size)) {
                continue;
            }
            // Row i sits i rows below the centre minus scroll, so at scroll n * itemHeight row n
            // is centred.
            float y = center + i * itemHeight - scroll;
            // Only the row within half a row of the centre is drawn black.
            paint.setColor(Math.abs(y - center) < itemHeight / 2f ? Color.BLACK : Color.GRAY);
            // The double modulo wraps negative rows, e.g. row -1 of 5 items draws item 4;
            // subtracting half of descent plus ascent centres the text on y.
            canvas.drawText(items.get((i % size + size) % size), getWidth() / 2f,
                    y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, paint);
        canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling, and clearing flinging keeps computeScroll from
                // snapping during the drag.
                scroller.forceFinished(true);
                flinging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // lastY holds the previous event's y, so dragging down lowers scroll and brings
                // earlier rows into view.
                scroll = bound(scroll + lastY - event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                // Pixels per second, negated so that a finger moving up raises scroll.
                int velocity = (int) -tracker.getYVelocity();
                tracker.recycle();
                tracker = null;
                if (Math.abs(velocity) > minFling) {
                    flinging = true;
                    // In loop mode the fling limits are half the int range each way; otherwise the
                    // fling stops at the first or last row.
                    scroller.fling(0, (int) scroll, 0, velocity, 0, 0,
                            loop ? Integer.MIN_VALUE / 2 : 0, loop ? Integer.MAX_VALUE / 2 : (items.size() - 1) * itemHeight);
                } else {
                    settle();
                }
                break;
        }
        // Set on every event, so each MOVE measures from the one before.
        lastY = event.getY();
        invalidate();
        return true;
    }

    @Override
    public void computeScroll() {
        // Each invalidate asks for another frame, which calls this again until the Scroller is
        // done; a finished fling then snaps once.
        if (scroller.computeScrollOffset()) {
            scroll = scroller.getCurrY();
            invalidate();
        } else if (flinging) {
            flinging = false;
            settle();
        }
    }

    private float bound(float value) {
        // With an empty list the upper limit is -itemHeight, so max pins a non-looping drag at 0.
        return loop ? value : Math.max(0, Math.min(value, (items.size() - 1) * itemHeight));
    }

    //对齐到最近的一项并回调
    private void settle() {
        // Rounds to the nearest row, e.g. scroll 85 with rows of 40 gives round(2.125) = 2 and
        // scroll becomes 80.
        int index = Math.round(scroll / itemHeight);
        scroll = index * itemHeight;
        invalidate();
        if (listener != null && !items.isEmpty()) {
            // Wraps the index as onDraw does, e.g. -1 with 5 items reports 4; an empty list snaps
            // without calling back.
            listener.onItemSelected((index % items.size() + items.size()) % items.size());
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
