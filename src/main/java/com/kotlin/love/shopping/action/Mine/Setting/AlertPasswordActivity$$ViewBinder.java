/*
 * Connects an AlertPasswordActivity to its layout: bind looks up the title and the three password
 * inputs and casts each into its field. It also routes the back and commit ids through debounced
 * listeners to the activity's click(View). unbind nulls those four fields again.
 */
package com.kotlin.love.shopping.action.Mine.Setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kotlin.love.shopping.R;

/**
 * Bind activity with views
 */

public class AlertPasswordActivity$$ViewBinder<T extends AlertPasswordActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every id is required, so a layout lacking one of them fails here with the quoted description
     * rather than leaving a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.et_old_pass, "field 'et_old_pass'");
        target.et_old_pass = finder.castView(view, R.id.et_old_pass, "field 'et_old_pass'");
        view = finder.findRequiredView(source, R.id.et_new_pass, "field 'et_new_pass'");
        target.et_new_pass = finder.castView(view, R.id.et_new_pass, "field 'et_new_pass'");
        view = finder.findRequiredView(source, R.id.et_new_pass_sure, "field 'et_new_pass_sure'");
        target.et_new_pass_sure = finder.castView(view, R.id.et_new_pass_sure, "field 'et_new_pass_sure'");
        // Back and commit share one handler, which must tell them apart by view id.
        view = finder.findRequiredView(source, R.id.imag_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_commit, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    /**
     * Clears the four view fields bound above; the two click listeners stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.et_old_pass = null;
        target.et_new_pass = null;
        target.et_new_pass_sure = null;
    }
}
