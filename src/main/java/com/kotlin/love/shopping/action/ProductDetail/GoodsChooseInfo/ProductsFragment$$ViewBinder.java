/*
 * Generated view binder for ProductsFragment: bind looks up the required view with id
 * pullToNextLayout in the given source, casts it and stores it in the fragment's field, and unbind
 * sets that field back to null.
 */
package com.kotlin.love.shopping.action.ProductDetail.GoodsChooseInfo;

import android.view.View;

import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;
import com.mingle.pulltonextlayout.PullToNextLayout;

public class ProductsFragment$$ViewBinder<T extends ProductsFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field so that a failed lookup can report which
    // binding is missing.
    view = finder.findRequiredView(source, R.id.pullToNextLayout, "field 'pullToNextLayout'");
    target.pullToNextLayout = finder.castView(view, R.id.pullToNextLayout, "field 'pullToNextLayout'");
  }

  @Override public void unbind(T target) {
    target.pullToNextLayout = null;
  }
}
