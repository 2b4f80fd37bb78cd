/*
 * Looks up the five text views of an agent row by their required ids, casts each one into the
 * holder's field, and sets the fields back to null on unbind. The holder's constructor calls
 * ButterKnife.bind, which reaches this binder, so the fields are filled as soon as the holder
 * exists.
 */
package com.kotlin.love.shopping.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;

public class AgentAdapter$ViewHolder$$ViewBinder<T extends AgentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id fails here, and the message names the field.
     */
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_earn, "field 'tv_earn'");
        target.tv_earn = finder.castView(view, R.id.tv_earn, "field 'tv_earn'");
        view = finder.findRequiredView(source, R.id.tv_kind, "field 'tv_kind'");
        target.tv_kind = finder.castView(view, R.id.tv_kind, "field 'tv_kind'");
        view = finder.findRequiredView(source, R.id.tv_addrass, "field 'tv_addrass'");
        target.tv_addrass = finder.castView(view, R.id.tv_addrass, "field 'tv_addrass'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    }

    @Override public void unbind(T target) {
        target.tv_name = null;
        target.tv_earn = null;
        target.tv_kind = null;
        target.tv_addrass = null;
        target.tv_time = null;
    }
}
