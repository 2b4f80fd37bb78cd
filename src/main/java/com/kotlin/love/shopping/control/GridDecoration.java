/*
 * Adds equal spacing around the cells of a grid-laid-out RecyclerView. getInstance caches one
 * decoration per spacing value, so repeated calls with the same value return an object that can
 * later be passed to removeItemDecoration. getItemOffsets divides the spacing between neighbouring
 * columns so that each horizontal gap, the outer edges included, adds up to space.
 */
package com.kotlin.love.shopping.control;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**网格列表的间距（px）：同一间距只有一个实例，可以用来移除*/
public class GridDecoration extends RecyclerView.ItemDecoration {
    /**
     * Static cache keyed by spacing; entries are never removed, so each distinct value keeps its
     * instance for the life of the process.
     */
    private static final SparseArray<GridDecoration> instances = new SparseArray<>();
    private final int space;

    private GridDecoration(int space) {
        this.space = space;
    }

    public static GridDecoration getInstance(int space) {
        GridDecoration decoration = instances.get(space);
        if (decoration == null) {
            decoration = new GridDecoration(space);
            instances.put(space, decoration);
        }
        return decoration;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Other layout managers get no offsets, because the split needs span information.
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        // With space 12 and 3 columns: column 0 gets left 12 and right 4, column 1 gets 8 and 8,
        // and column 2 gets 4 and 12. Each inner gap is one cell's right plus the next cell's
        // left, 4+8 or 8+4, which is 12 and matches the outer edges.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        outRect.bottom = space;
        // Only the first spanCount adapter positions (the top row, when each item spans one
        // column) get top spacing; every other row relies on the bottom spacing of the row above.
        if (parent.getChildAdapterPosition(view) < spanCount) {
            outRect.top = space;
        }
    }
}
