/*
 * Connects a ShoppingCarFragment to its views. bind fills the cart list and total-price fields and
 * forwards taps on the account button to click, and unbind nulls both fields.
 */
package com.kotlin.love.shopping.action.ShoppingCar;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kotlin.love.shopping.R;

public class ShoppingCarFragment$$ViewBinder<T extends ShoppingCarFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_car, "field 'rv_car'");
    target.rv_car = finder.castView(view, R.id.rv_car, "field 'rv_car'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tv_total_price'");
    target.tv_total_price = finder.castView(view, R.id.tv_total_price, "field 'tv_total_price'");
    // The account button has no field, only a listener, and the debouncing wrapper lets a quick
    // double tap through once.
    view = finder.findRequiredView(source, R.id.tv_account, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rv_car = null;
    target.tv_total_price = null;
  }
}
