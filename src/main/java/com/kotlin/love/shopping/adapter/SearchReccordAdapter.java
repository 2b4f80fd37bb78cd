/*
 * Shows search-history strings, one per row; each row is the inflated item_search_reccord layout,
 * whose root is used as a TextView. setData replaces the list and refreshes, and until it is
 * called the adapter shows an empty list.
 */
package com.kotlin.love.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kotlin.love.shopping.R;

import java.util.ArrayList;
import java.util.List;

/**搜索历史记录*/
public class SearchReccordAdapter extends BaseAdapter {

    private Context context;
    /**
     * Begins empty so that getCount works before setData is called.
     */
    private List<String> list = new ArrayList<>();

    public SearchReccordAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> mList) {
        // Kept by reference; getCount calls size() on it, so callers must pass a non-null list,
        // which may be empty.
        this.list = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // The cast below requires the layout's root view to be a TextView.
            view = LayoutInflater.from(context).inflate(R.layout.item_search_reccord, viewGroup, false);
        }
        ((TextView) view).setText(list.get(i));
        return view;
    }
}
