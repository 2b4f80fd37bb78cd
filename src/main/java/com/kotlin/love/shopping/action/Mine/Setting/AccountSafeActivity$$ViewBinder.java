/*
 * Connects an AccountSafeActivity to its layout. bind fills the title, phone and pay-state text
 * fields, and sends taps on the back image and on the login-password and pay-password rows to the
 * same click method, which must tell them apart by view id. unbind nulls the three fields but
 * leaves the listeners on the views.
 */
package com.kotlin.love.shopping.action.Mine.Setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kotlin.love.shopping.R;

public class AccountSafeActivity$$ViewBinder<T extends AccountSafeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_pay_state, "field 'tv_pay_state'");
    target.tv_pay_state = finder.castView(view, R.id.tv_pay_state, "field 'tv_pay_state'");
    view = finder.findRequiredView(source, R.id.imag_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The row is looked up only to attach a listener, so nothing is stored on the activity for it
    // and unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.re_login_password, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_pay_password, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_phone = null;
    target.tv_pay_state = null;
  }
}
