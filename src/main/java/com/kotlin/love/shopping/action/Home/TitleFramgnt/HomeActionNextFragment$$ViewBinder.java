/*
 * Binds the `rvOverflow` field of a HomeActionNextFragment and gives each of six image views a
 * click listener. Every listener forwards to the same `target.onClick`, which tells the icons
 * apart by view ID. `unbind` clears only the `rvOverflow` field.
 */
package com.kotlin.love.shopping.action.Home.TitleFramgnt;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kotlin.love.shopping.R;

public class HomeActionNextFragment$$ViewBinder<T extends HomeActionNextFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Only the list is stored in a field. The six icons below are looked up just to attach
    // listeners and are not kept.
    view = finder.findRequiredView(source, R.id.rv_overflow, "field 'rvOverflow'");
    target.rvOverflow = finder.castView(view, R.id.rv_overflow, "field 'rvOverflow'");
    view = finder.findRequiredView(source, R.id.iv_good_discover, "method 'onClick'");
    // `DebouncingOnClickListener` drops a click that arrives while an earlier one is still
    // pending, so quick repeated taps reach `onClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shengxian, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_higo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_biqiang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_smart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_style, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The six icon views were never stored on the target, so there is nothing of theirs to null
    // here.
    target.rvOverflow = null;
  }
}
