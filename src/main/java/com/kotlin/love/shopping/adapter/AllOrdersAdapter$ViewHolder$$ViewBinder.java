/*
 * Binds the eight views of an order row (six text views, the nested list and an image) by finding
 * each required id in the source and casting it to its field's type; unbind sets every field back
 * to null. The holder's constructor calls ButterKnife.bind, which reaches this binder, so the
 * views are in place before onBindViewHolder reads them.
 */
package com.kotlin.love.shopping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.view.MyListView;

public class AllOrdersAdapter$ViewHolder$$ViewBinder<T extends AllOrdersAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
        target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
        target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
        view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tv_total_price'");
        target.tv_total_price = finder.castView(view, R.id.tv_total_price, "field 'tv_total_price'");
        view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle'");
        target.tv_cancle = finder.castView(view, R.id.tv_cancle, "field 'tv_cancle'");
        view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay'");
        target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
        // The nested list is cast to MyListView, the declared type of the holder's field, so the
        // layout must use that class under this id.
        view = finder.findRequiredView(source, R.id.mylist, "field 'mylist'");
        target.mylist = finder.castView(view, R.id.mylist, "field 'mylist'");
        view = finder.findRequiredView(source, R.id.iv_all, "field 'iv_all'");
        target.iv_all = finder.castView(view, R.id.iv_all, "field 'iv_all'");
    }

    /**
     * After unbind the holder no longer refers to any row view.
     */
    @Override public void unbind(T target) {
        target.tv_name = null;
        target.tv_state = null;
        target.tv_num = null;
        target.tv_total_price = null;
        target.tv_cancle = null;
        target.tv_pay = null;
        target.mylist = null;
        target.iv_all = null;
    }
}
