/*
 * Copies the home fragment's scroll view and search bar out of a view tree into its fields, then
 * clears them again. bind looks up each view by id as a required view and casts it to the field's
 * type. unbind nulls both fields so the fragment keeps no views after teardown.
 */
package com.kotlin.love.shopping.action.Home;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.view.home.HomeSearchBar;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.search_bar, "field 'searchBar'");
    target.searchBar = finder.castView(view, R.id.search_bar, "field 'searchBar'");
  }

  @Override
  public void unbind(T target) {
    target.scrollView = null;
    target.searchBar = null;
  }
}
