/*
 * Wires EvaluateActivity's four view fields and its click handler to the layout. Each id must be
 * present in the view being bound. imag_back and tv_commit both call click(View) through
 * debouncing listeners, so a burst of taps before the listener is re-enabled counts as one. unbind
 * nulls the four fields.
 */
package com.kotlin.love.shopping.action.Mine.Order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kotlin.love.shopping.R;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.img_kinds, "field 'img_kinds'");
    target.img_kinds = finder.castView(view, R.id.img_kinds, "field 'img_kinds'");
    // The view is cast to the field's StarLayout type, and the cast fails if the layout holds a
    // different view class at this id.
    view = finder.findRequiredView(source, R.id.star, "field 'star'");
    target.star = finder.castView(view, R.id.star, "field 'star'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.imag_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    // Commit shares click with back; click tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.img_kinds = null;
    target.star = null;
    target.et_content = null;
  }
}
