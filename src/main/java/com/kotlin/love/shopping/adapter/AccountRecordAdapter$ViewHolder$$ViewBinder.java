/*
 * Binds the five row views of an account record holder: each required view id is looked up in the
 * source and cast into the matching holder field, and unbind clears those fields again. The
 * holder's call to ButterKnife.bind reaches this binder, so that bind has to run before any field
 * is read.
 */
package com.kotlin.love.shopping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;

public class AccountRecordAdapter$ViewHolder$$ViewBinder<T extends AccountRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field name in its message if the id is missing from
     * the layout, so a renamed id shows up when the row is bound.
     */
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge'");
        target.tv_recharge = finder.castView(view, R.id.tv_recharge, "field 'tv_recharge'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
        target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.image_tagle, "field 'image_tagle'");
        target.image_tagle = finder.castView(view, R.id.image_tagle, "field 'image_tagle'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
        target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    }

    /**
     * Nulling the fields drops the holder's references to the row views.
     */
    @Override public void unbind(T target) {
        target.tv_recharge = null;
        target.tv_state = null;
        target.tv_time = null;
        target.image_tagle = null;
        target.tv_money = null;
    }
}
