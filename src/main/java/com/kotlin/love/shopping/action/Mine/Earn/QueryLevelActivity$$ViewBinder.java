/*
 * Binds QueryLevelActivity's title and list views to its fields and sends taps on the back view to
 * its click method through a debouncing listener. unbind nulls both fields and leaves the listener
 * attached.
 */
package com.kotlin.love.shopping.action.Mine.Earn;

import android.view.View;

import com.kotlin.love.shopping.R;

public class QueryLevelActivity$$ViewBinder<T extends com.kotlin.love.shopping.action.Mine.Earn.QueryLevelActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The layout id list_query_level is bound to the field named list_query, so the id and the
    // field name differ.
    view = finder.findRequiredView(source, R.id.list_query_level, "field 'list_query'");
    target.list_query = finder.castView(view, R.id.list_query_level, "field 'list_query'");
    view = finder.findRequiredView(source, R.id.imag_back, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.list_query = null;
  }
}
