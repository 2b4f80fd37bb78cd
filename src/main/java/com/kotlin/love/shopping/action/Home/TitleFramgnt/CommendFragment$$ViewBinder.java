/*
 * Fills the recommendation fragment's grid field from a view tree by id. bind looks the view up as
 * required and casts it to the grid type, and unbind sets the field back to null.
 */
package com.kotlin.love.shopping.action.Home.TitleFramgnt;

import android.view.View;

import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.view.NoScrollGridView;

public class CommendFragment$$ViewBinder<T extends CommendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ngv_commend_product, "field 'ngvCommendProduct'");
    target.ngvCommendProduct = finder.castView(view, R.id.ngv_commend_product, "field 'ngvCommendProduct'");
  }

  @Override
  public void unbind(T target) {
    target.ngvCommendProduct = null;
  }
}
