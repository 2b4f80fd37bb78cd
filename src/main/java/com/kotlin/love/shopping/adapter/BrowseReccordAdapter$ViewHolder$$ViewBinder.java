/*
 * Binds five views of a BrowseReccordAdapter.ViewHolder row to the holder's fields through Butter
 * Knife. bind finds each id in the source view and casts it to the field's type, and unbind clears
 * the same fields, so the fields are usable only between the two calls.
 */
package com.kotlin.love.shopping.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;

public class BrowseReccordAdapter$ViewHolder$$ViewBinder<T extends BrowseReccordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the field description, if the row layout has no view with
    // this id, so all five ids must be present in that layout.
    view = finder.findRequiredView(source, R.id.iv_commend, "field 'ivCommend'");
    target.ivCommend = finder.castView(view, R.id.iv_commend, "field 'ivCommend'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_commend_name, "field 'tvCommendName'");
    target.tvCommendName = finder.castView(view, R.id.tv_commend_name, "field 'tvCommendName'");
    view = finder.findRequiredView(source, R.id.pingjia, "field 'pingjia'");
    target.pingjia = finder.castView(view, R.id.pingjia, "field 'pingjia'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
  }

  /**
   * Nulls exactly the fields that bind set, so the holder no longer keeps references to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.ivCommend = null;
    target.tvProductName = null;
    target.tvCommendName = null;
    target.pingjia = null;
    target.checkbox = null;
  }
}
