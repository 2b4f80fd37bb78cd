/*
 * Connects a NoEvaluateActivity to its inflated views. bind fills its title, list and
 * swipe-to-load fields by id and sends back-image taps to its click method. unbind later sets
 * those three fields to null.
 */
package com.kotlin.love.shopping.action.Mine.Order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kotlin.love.shopping.R;

public class NoEvaluateActivity$$ViewBinder<T extends NoEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the layout has no
    // view with this id, so every id used here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rv_evaluate, "field 'rv_evaluate'");
    target.rv_evaluate = finder.castView(view, R.id.rv_evaluate, "field 'rv_evaluate'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.imag_back, "method 'click'");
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
    target.rv_evaluate = null;
    target.swipeToLoadLayout = null;
  }
}
