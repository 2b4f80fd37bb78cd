/*
 * Supplies a fixed list of five text rows, 县级-0 through 县级-4, built from the position alone with
 * no backing data.
 */
package com.kotlin.love.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class CountryLevelAdapter extends BaseAdapter {

    public Context context;

    public CountryLevelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public Object getItem(int i) {
        return "县级-" + i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // The cast below holds because simple_list_item_1 inflates to a single TextView; the
            // text is set again on every call so a recycled row shows its new index.
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, viewGroup, false);
        }
        ((TextView) view).setText("县级-" + i);
        return view;
    }
}
