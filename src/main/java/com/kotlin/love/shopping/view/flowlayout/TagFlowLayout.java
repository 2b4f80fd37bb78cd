/*
 * Turns each adapter item into a clickable tag and keeps chosen positions in click order. A click
 * toggles its position, except that with a limit of 1 a chosen tag stays chosen; when a limit is
 * set and already reached, the oldest choice is dropped first. Each click updates the tags'
 * selected state and hands the listener a copy of the set.
 */
package com.kotlin.love.shopping.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**可选择的标签流式布局：点击标签选中（多选时再点取消），超过最多选择数时替换最早选中的*/
public class TagFlowLayout extends FlowLayout {
    private final Set<Integer> selected = new LinkedHashSet<>();
    /**
     * Any value under 1, such as the default -1, means no limit.
     */
    private int maxSelectCount = -1;
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        // Choices are cleared because the positions belonged to the previous adapter's tags.
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
            addView(tag);
        }
    }

    private void select(int position) {
        if (selected.contains(position)) {
            if (maxSelectCount != 1) selected.remove(position);
        } else {
            if (maxSelectCount > 0 && selected.size() >= maxSelectCount) {
                // LinkedHashSet iterates in insertion order, so this is the oldest choice, e.g.
                // with limit 2 and 0 then 3 chosen, clicking 5 leaves 3 and 5.
                Iterator<Integer> first = selected.iterator();
                getChildAt(first.next()).setSelected(false);
                first.remove();
            }
            selected.add(position);
        }
        getChildAt(position).setSelected(selected.contains(position));
        if (onSelectListener != null) {
            // A copy, so the listener cannot change the internal set.
            onSelectListener.onSelected(new LinkedHashSet<>(selected));
        }
    }
}
