/*
 * Binds SetPayPasswordActivity to its layout: a title TextView and three EnterPaymentKeyDialog
 * views are looked up by id and cast into the target's fields. A debounced listener on imag_back
 * calls target.click, whose imag_back case finishes the activity. unbind nulls the four fields, so
 * they must not be used after onDestroy.
 */
package com.kotlin.love.shopping.action.Mine.Setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.view.dialog.EnterPaymentKeyDialog;

public class SetPayPasswordActivity$$ViewBinder<T extends SetPayPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // Field names differ from the ids: new_password fills newDialog, new_reset_password fills
    // newReDialog and new_two_password fills newtwoDialog.
    view = finder.findRequiredView(source, R.id.new_password, "field 'newDialog'");
    target.newDialog = finder.castView(view, R.id.new_password, "field 'newDialog'");
    view = finder.findRequiredView(source, R.id.new_reset_password, "field 'newReDialog'");
    target.newReDialog = finder.castView(view, R.id.new_reset_password, "field 'newReDialog'");
    view = finder.findRequiredView(source, R.id.new_two_password, "field 'newtwoDialog'");
    target.newtwoDialog = finder.castView(view, R.id.new_two_password, "field 'newtwoDialog'");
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

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.newDialog = null;
    target.newReDialog = null;
    target.newtwoDialog = null;
  }
}
