/*
 * Connects the order-confirmation screen's views to the activity's fields and sends their taps to
 * its handlers. bind looks up each view in source by resource id, casts it to the field's type and
 * assigns it to target. Four views also get a listener that forwards to target.click, and the
 * confirm button then calls target.accout as well. unbind sets the twelve view fields back to
 * null.
 */
package com.kotlin.love.shopping.action.ShoppingCar;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kotlin.love.shopping.R;

/**
 * T can be MakeSureOrderActivity or a subclass; the activity's fields have default visibility, so
 * the binder assigns them directly.
 */
public class MakeSureOrderActivity$$ViewBinder<T extends MakeSureOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
            Object source) {
        // One local is reused for every lookup, so each castView and setOnClickListener must run
        // before the next lookup reassigns it.
        View view;
        // findRequiredView fails instead of returning null when the id is not in source; the
        // description string names the field and methods bound to that id, for the error message.
        view = finder.findRequiredView(source, R.id.rv_order, "field 'rv_order'");
        target.rv_order = finder.castView(view, R.id.rv_order, "field 'rv_order'");
        view = finder.findRequiredView(source, R.id.imag_back, "field 'imagBack' and method 'click'");
        target.imagBack = finder.castView(view, R.id.imag_back, "field 'imagBack'");
        // The debouncing listener ignores a repeat tap that arrives before the current click has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_nick, "field 'tvNick'");
        target.tvNick = finder.castView(view, R.id.tv_nick, "field 'tvNick'");
        view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
        target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
        view = finder.findRequiredView(source, R.id.tv_addrass, "field 'tvAddrass'");
        target.tvAddrass = finder.castView(view, R.id.tv_addrass, "field 'tvAddrass'");
        view = finder.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoice' and method 'click'");
        target.tvInvoice = finder.castView(view, R.id.tv_invoice, "field 'tvInvoice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_express, "field 'tvExpress'");
        target.tvExpress = finder.castView(view, R.id.tv_express, "field 'tvExpress'");
        view = finder.findRequiredView(source, R.id.tv_express_price, "field 'tvExpressPrice'");
        target.tvExpressPrice = finder.castView(view, R.id.tv_express_price, "field 'tvExpressPrice'");
        view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
        target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm', method 'click', and method 'accout'");
        target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
        // click runs before accout, so both see the same activity state for one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
                target.accout();
            }
        });
        view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
        target.et_remark = finder.castView(view, R.id.et_remark, "field 'et_remark'");
        view = finder.findRequiredView(source, R.id.crg_pay, "field 'crg_pay'");
        target.crg_pay = finder.castView(view, R.id.crg_pay, "field 'crg_pay'");
        // rl_address is bound only for its click and has no field, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.rl_address, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Reached through ButterKnife.unbind in onDestroy; it clears only the fields and leaves the
     * click listeners on the views.
     */
    @Override
    public void unbind(T target) {
        target.rv_order = null;
        target.imagBack = null;
        target.tvNick = null;
        target.tvTel = null;
        target.tvAddrass = null;
        target.tvInvoice = null;
        target.tvExpress = null;
        target.tvExpressPrice = null;
        target.tvTotalMoney = null;
        target.tvConfirm = null;
        target.et_remark = null;
        target.crg_pay = null;
    }
}
