/*
 * Binds the screen's title, five input fields and the code button into the activity's fields. It
 * also routes taps on the code button, the back image and the commit button to the activity's
 * single click method, which then switches on the view id. Each lookup goes through
 * findRequiredView, so a layout missing any of these ids fails when bind runs rather than later.
 */
package com.kotlin.love.shopping.action.LoginRegister;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kotlin.love.shopping.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.et_identify, "field 'et_identify'");
    target.et_identify = finder.castView(view, R.id.et_identify, "field 'et_identify'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'click'");
    // tv_code is both a field and a click source, so it is cast into tvCode and also gets a
    // listener.
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    // The debouncing listener drops a second tap that lands before the first one is handled, so a
    // quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back and commit views only get listeners and no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.imag_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_code = null;
    target.et_password = null;
    target.et_identify = null;
    target.tvCode = null;
  }
}
