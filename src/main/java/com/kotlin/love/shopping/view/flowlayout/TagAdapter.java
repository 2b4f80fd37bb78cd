/*
 * Supplies TagFlowLayout with a count, items and one tag view per position; a null list becomes an
 * empty one, so getCount returns 0.
 */
package com.kotlin.love.shopping.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**TagFlowLayout的数据适配器：每条数据生成一个标签View*/
public abstract class TagAdapter<T> {
    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
