/*
 * Grid view that passes GridView an AT_MOST height of Integer.MAX_VALUE >> 2, so it measures every
 * row; the shift keeps the size within the 30 bits a MeasureSpec holds below its two mode bits.
 */
package com.kotlin.love.shopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**不滚动的GridView：放在滚动布局里时显示全部行*/
public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
