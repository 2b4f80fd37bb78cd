/*
 * Wires the four views of a SortColumTwoAdapter.ViewHolder to its item layout. bind finds each id
 * in source and stores it, cast, in the matching holder field; unbind sets those same fields back
 * to null.
 */
package com.kotlin.love.shopping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;

public class SortColumTwoAdapter$ViewHolder$$ViewBinder<T extends com.kotlin.love.shopping.adapter.SortColumTwoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails when the id is absent from source, and castView
    // converts the found View to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_commend, "field 'ivCommend'");
    target.ivCommend = finder.castView(view, R.id.iv_commend, "field 'ivCommend'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    // tvPrice is filled from the tv_commend_name id, so it refers to whatever view that id names
    // in the layout.
    view = finder.findRequiredView(source, R.id.tv_commend_name, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_commend_name, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.pingjia, "field 'pingjia'");
    target.pingjia = finder.castView(view, R.id.pingjia, "field 'pingjia'");
  }

  @Override
  public void unbind(T target) {
    target.ivCommend = null;
    target.tvProductName = null;
    target.tvPrice = null;
    target.pingjia = null;
  }
}
