/*
 * Looks up the two RecyclerViews of ClassifyDetialFragment in the source view and stores them in
 * its fields, and unbind clears the same two fields so the fragment stops holding those views.
 */
package com.kotlin.love.shopping.action.ProductClassify;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;

public class ClassifyDetialFragment$$ViewBinder<T extends ClassifyDetialFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // a missing view surfaces here instead of as a null field later.
    view = finder.findRequiredView(source, R.id.rv_product_fests, "field 'rvProductFests'");
    target.rvProductFests = finder.castView(view, R.id.rv_product_fests, "field 'rvProductFests'");
    view = finder.findRequiredView(source, R.id.rv_navigation, "field 'rvNavigation'");
    target.rvNavigation = finder.castView(view, R.id.rv_navigation, "field 'rvNavigation'");
  }

  @Override public void unbind(T target) {
    target.rvProductFests = null;
    target.rvNavigation = null;
  }
}
