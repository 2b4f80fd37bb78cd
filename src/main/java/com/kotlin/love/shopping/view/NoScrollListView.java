/*
 * Ignores the parent's height spec and measures AT_MOST Integer.MAX_VALUE >> 2, which fits beside
 * a MeasureSpec's mode bits, so all rows count toward the height.
 */
package com.kotlin.love.shopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**不滚动的ListView：放在滚动布局里时显示全部行*/
public class NoScrollListView extends ListView {

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
