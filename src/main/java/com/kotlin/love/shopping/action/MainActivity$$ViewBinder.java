/*
 * Copies the main activity's tab radio group and two of its radio buttons out of the view tree by
 * id, as required views cast to each field's type. unbind sets all three fields back to null.
 */
package com.kotlin.love.shopping.action;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if its id is missing from the view tree, because findRequiredView treats
    // the view as required.
    view = finder.findRequiredView(source, R.id.rg_bar, "field 'rgBar'");
    target.rgBar = finder.castView(view, R.id.rg_bar, "field 'rgBar'");
    view = finder.findRequiredView(source, R.id.cb_account, "field 'cbAccount'");
    target.cbAccount = finder.castView(view, R.id.cb_account, "field 'cbAccount'");
    view = finder.findRequiredView(source, R.id.cb_shopping, "field 'cbShopping'");
    target.cbShopping = finder.castView(view, R.id.cb_shopping, "field 'cbShopping'");
  }

  @Override
  public void unbind(T target) {
    target.rgBar = null;
    target.cbAccount = null;
    target.cbShopping = null;
  }
}
