/*
 * Puts the fragment's list view into its `nlistView` field when the fragment binds its layout, and
 * clears that field again on unbind.
 */
package com.kotlin.love.shopping.action.Home.TitleFramgnt;

import android.view.View;

import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;

public class ModuleProductFragment$$ViewBinder<T extends ModuleProductFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nlv_module_product, "field 'nlistView'");
    target.nlistView = finder.castView(view, R.id.nlv_module_product, "field 'nlistView'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, code that still runs sees null here rather than the old view.
    target.nlistView = null;
  }
}
