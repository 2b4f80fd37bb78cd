/*
 * Connects an AlertPhoneActivity to its layout. bind fills the title, current-phone, mobile input,
 * code input and code-button fields, and sends taps on the code button, back image and commit
 * button to one click method that switches on the view id. unbind nulls the five fields.
 */
package com.kotlin.love.shopping.action.Mine.Setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kotlin.love.shopping.R;

public class AlertPhoneActivity$$ViewBinder<T extends AlertPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    // tv_code is both a field and a click target, so the same looked-up view is cast into the
    // field and then given the listener; the description names both uses for the missing-view
    // error.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'click'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imag_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // A commit tap is forwarded as it is; any check on the entered code is left to click.
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_phone = null;
    target.et_mobile = null;
    target.et_code = null;
    target.tv_code = null;
  }
}
