/*
 * Connects InvoiceActivity's layout views to its fields and click handler through ButterKnife.
 * bind looks up each required view by id in source, casts it and stores it on the target, in the
 * same order as the fields are declared. tv_right, imag_back, tv_commit and img_invoice_state each
 * get a debounced listener that forwards to target.click, which tells them apart by view id.
 * unbind later clears the eleven view fields that bind filled in.
 */
package com.kotlin.love.shopping.action.ShoppingCar;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kotlin.love.shopping.R;

public class InvoiceActivity$$ViewBinder<T extends InvoiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field or method that needed the view,
   * so a missing id fails with a message pointing at that member.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // tv_right is both a stored field and a click source, so its lookup description names both the
    // field and the method.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'click'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the current one has been
    // handled, then passes the clicked view on to click.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.click(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.rg_invoice, "field 'rg_invoice'");
    target.rg_invoice = finder.castView(view, R.id.rg_invoice, "field 'rg_invoice'");
    view = finder.findRequiredView(source, R.id.rg_invoice_classify, "field 'rgclassify'");
    target.rgclassify = finder.castView(view, R.id.rg_invoice_classify, "field 'rgclassify'");
    view = finder.findRequiredView(source, R.id.rg_book, "field 'rg_book'");
    target.rg_book = finder.castView(view, R.id.rg_book, "field 'rg_book'");
    view = finder.findRequiredView(source, R.id.lin_company, "field 'lin_company'");
    target.lin_company = finder.castView(view, R.id.lin_company, "field 'lin_company'");
    view = finder.findRequiredView(source, R.id.lin_paper, "field 'lin_paper'");
    target.lin_paper = finder.castView(view, R.id.lin_paper, "field 'lin_paper'");
    view = finder.findRequiredView(source, R.id.lin_add, "field 'lin_add'");
    target.lin_add = finder.castView(view, R.id.lin_add, "field 'lin_add'");
    view = finder.findRequiredView(source, R.id.rb_one, "field 'rb_one'");
    target.rb_one = finder.castView(view, R.id.rb_one, "field 'rb_one'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'eTtile'");
    target.eTtile = finder.castView(view, R.id.et_title, "field 'eTtile'");
    view = finder.findRequiredView(source, R.id.et_orders, "field 'et_orders'");
    target.et_orders = finder.castView(view, R.id.et_orders, "field 'et_orders'");
    // The next three views are only click sources with no field on the target, so they are looked
    // up but never cast or stored.
    view = finder.findRequiredView(source, R.id.imag_back, "method 'click'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.click(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'click'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.click(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.img_invoice_state, "method 'click'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.click(p0);
          }
        });
  }

  /**
   * Only the field references are nulled; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_right = null;
    target.rg_invoice = null;
    target.rgclassify = null;
    target.rg_book = null;
    target.lin_company = null;
    target.lin_paper = null;
    target.lin_add = null;
    target.rb_one = null;
    target.eTtile = null;
    target.et_orders = null;
  }
}
