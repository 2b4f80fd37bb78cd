/*
 * Wires an exchange screen's views into the matching fields of an ExchangeAizhuActivity and routes
 * its clicks to that activity. bind must run before the activity reads these fields, and unbind
 * clears them again afterwards.
 */
package com.kotlin.love.shopping.action.Mine.Aizhu;

import android.view.View;

import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;

public class ExchangeAizhuActivity$$ViewBinder<T extends com.kotlin.love.shopping.action.Mine.Aizhu.ExchangeAizhuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required, so an id missing from the layout makes the lookup fail with the
    // quoted field name rather than leaving a field null.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_keduhuan, "field 'tv_keduhuan'");
    target.tv_keduhuan = finder.castView(view, R.id.tv_keduhuan, "field 'tv_keduhuan'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.et_num, "field 'et_num'");
    target.et_num = finder.castView(view, R.id.et_num, "field 'et_num'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    // The debouncing listener drops repeat taps in quick succession, so one tap reaches onClick
    // once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ke, "field 'tvKe'");
    target.tvKe = finder.castView(view, R.id.tv_ke, "field 'tvKe'");
    // The back view is bound only for its click, so it has no field to clear in unbind. Both
    // listeners call the same onClick, which must tell them apart by the view it receives.
    view = finder.findRequiredView(source, R.id.imag_back, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay attached to their views.
    target.tv_title = null;
    target.tv_keduhuan = null;
    target.tv_num = null;
    target.et_num = null;
    target.tv_commit = null;
    target.tvKe = null;
  }
}
