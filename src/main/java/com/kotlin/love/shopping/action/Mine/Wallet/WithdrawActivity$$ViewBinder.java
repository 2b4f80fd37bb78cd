/*
 * Binds a WithdrawActivity to its layout: the tv_can_withdraw text, the et_tixian input and the
 * tv_card text go into the activity's fields, the back button calls click with the tapped view,
 * and the commit button calls onClick with no argument. unbind nulls those four fields.
 */
package com.kotlin.love.shopping.action.Mine.Wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kotlin.love.shopping.R;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_can_withdraw, "field 'tvCanWithdraw'");
    target.tvCanWithdraw = finder.castView(view, R.id.tv_can_withdraw, "field 'tvCanWithdraw'");
    view = finder.findRequiredView(source, R.id.et_tixian, "field 'etTixian'");
    // castView fails with the quoted description if the view at this id does not match the field's
    // declared type.
    target.etTixian = finder.castView(view, R.id.et_tixian, "field 'etTixian'");
    view = finder.findRequiredView(source, R.id.tv_card, "field 'tvCard'");
    target.tvCard = finder.castView(view, R.id.tv_card, "field 'tvCard'");
    view = finder.findRequiredView(source, R.id.imag_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    // Only tv_commit is routed to the no-argument onClick, so that method does not receive the
    // view that fired.
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.tvCanWithdraw = null;
    target.etTixian = null;
    target.tvCard = null;
  }
}
