/*
 * Binds LogistActivity's title and list views by id and sends taps on imag_back to click(View)
 * through a debouncing listener. unbind nulls the two fields.
 */
package com.kotlin.love.shopping.action.Mine.Order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kotlin.love.shopping.R;

public class LogistActivity$$ViewBinder<T extends LogistActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.lv_logist, "field 'lv_logist'");
    // The view is cast to the field's ListView type; a different view class at this id makes the
    // cast fail.
    target.lv_logist = finder.castView(view, R.id.lv_logist, "field 'lv_logist'");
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
    target.lv_logist = null;
  }
}
