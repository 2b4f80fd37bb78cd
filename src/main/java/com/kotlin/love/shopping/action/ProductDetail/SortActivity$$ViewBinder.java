/*
 * Wires a SortActivity's views and listeners through a ButterKnife finder. bind looks up each
 * required view by resource id, casts and stores seven of them in target fields, and attaches
 * listeners. Those listeners forward clicks to target.onClick and a checkbox toggle to
 * target.listOrientation. unbind nulls the same seven fields. bind must run before the activity
 * reads those fields.
 */
package com.kotlin.love.shopping.action.ProductDetail;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kotlin.love.shopping.R;

public class SortActivity$$ViewBinder<T extends com.kotlin.love.shopping.action.ProductDetail.SortActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, so the layout must contain every id
    // used here; the string only names the field in that error message.
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radiogroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.rv_sort, "field 'rvSort'");
    target.rvSort = finder.castView(view, R.id.rv_sort, "field 'rvSort'");
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // vLine is kept as a plain View, so no cast is needed.
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.lin_search, "field 'lin_search' and method 'onClick'");
    target.lin_search = finder.castView(view, R.id.lin_search, "field 'lin_search'");
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a rapid double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every click handler here calls the same onClick, which receives the clicked view so it
        // can tell the sources apart.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.sort_all, "field 'sortAll' and method 'onClick'");
    target.sortAll = finder.castView(view, R.id.sort_all, "field 'sortAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.sort_price, "field 'sortPrice' and method 'onClick'");
    target.sortPrice = finder.castView(view, R.id.sort_price, "field 'sortPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // This view is cast to CompoundButton, so the layout element with this id must be one, or
    // binding fails with a ClassCastException.
    view = finder.findRequiredView(source, R.id.cb_apilie, "method 'listOrientation'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.listOrientation(p0, p1);
        }
      });
    // The next three views get handlers but no fields, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.imag_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.sort_sales, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.sort_filter, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled; listeners set in bind stay attached to their views.
    target.swipeToLoadLayout = null;
    target.radioGroup = null;
    target.rvSort = null;
    target.vLine = null;
    target.lin_search = null;
    target.sortAll = null;
    target.sortPrice = null;
  }
}
