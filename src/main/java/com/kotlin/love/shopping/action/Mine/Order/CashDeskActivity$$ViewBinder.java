/*
 * Binds CashDeskActivity's title, four payment-option views and commit button to its fields.
 * Clicks on both the commit button and the back button go to the single click method, which must
 * tell them apart by view id. unbind clears the six fields set here.
 */
package com.kotlin.love.shopping.action.Mine.Order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kotlin.love.shopping.R;

public class CashDeskActivity$$ViewBinder<T extends CashDeskActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.check_accout, "field 'check_accout'");
        target.check_accout = finder.castView(view, R.id.check_accout, "field 'check_accout'");
        view = finder.findRequiredView(source, R.id.check_alipay, "field 'check_alipay'");
        target.check_alipay = finder.castView(view, R.id.check_alipay, "field 'check_alipay'");
        view = finder.findRequiredView(source, R.id.check_wechat, "field 'check_wechat'");
        target.check_wechat = finder.castView(view, R.id.check_wechat, "field 'check_wechat'");
        view = finder.findRequiredView(source, R.id.check_lushang, "field 'check_lushang'");
        target.check_lushang = finder.castView(view, R.id.check_lushang, "field 'check_lushang'");
        // tv_commit serves as both a field and a click source, and its listener is attached to the
        // same view just stored in the field.
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'click'");
        target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
        // The debounced listener collapses rapid repeated taps on commit into a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The back view has no field and only its click is forwarded, so unbind has nothing of its
        // own to clear.
        view = finder.findRequiredView(source, R.id.imag_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order they were bound, and the listeners set in bind are
        // not removed here.
        target.tv_title = null;
        target.check_accout = null;
        target.check_alipay = null;
        target.check_wechat = null;
        target.check_lushang = null;
        target.tv_commit = null;
    }
}
