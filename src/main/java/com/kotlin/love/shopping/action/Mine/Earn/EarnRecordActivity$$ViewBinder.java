/*
 * Wires EarnRecordActivity's views and click handlers to a layout. bind looks up each required
 * view by id, casts it into the matching activity field, and attaches debounced click listeners
 * that forward to the activity's onViewClicked or onClick. unbind later nulls the same five
 * fields.
 */
package com.kotlin.love.shopping.action.Mine.Earn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kotlin.love.shopping.R;

public class EarnRecordActivity$$ViewBinder<T extends EarnRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent from source, and the quoted text names the
        // field or method in that error message, so a layout missing any of these ids fails at
        // bind time.
        View view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.rv_aizhu, "field 'rv_aizhu'");
        target.rv_aizhu = finder.castView(view, R.id.rv_aizhu, "field 'rv_aizhu'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
        target.tvStart = finder.castView(view, R.id.tv_start, "field 'tvStart'");
        // The start and end date views share onViewClicked with the search view, so that method
        // must tell them apart by view id. A debounced listener collapses rapid repeated taps into
        // a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onViewClicked'");
        target.tvEnd = finder.castView(view, R.id.tv_end, "field 'tvEnd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back and search views bind no field and only have their clicks routed, so unbind has
        // nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.imag_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After these fields are nulled, any late access from the activity, such as a network
        // callback, would find null views; EarnRecordActivity guards against this with isDestroyed
        // checks.
        target.tv_title = null;
        target.rv_aizhu = null;
        target.swipeToLoadLayout = null;
        target.tvStart = null;
        target.tvEnd = null;
    }
}
