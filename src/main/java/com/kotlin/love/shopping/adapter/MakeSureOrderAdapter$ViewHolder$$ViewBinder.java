/*
 * Fills the five views of a MakeSureOrderAdapter.ViewHolder from a layout root by resource id, one
 * image and four text views, and releases them again. bind must come before any field is read, and
 * unbind resets all five fields to null.
 */
package com.kotlin.love.shopping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;

public class MakeSureOrderAdapter$ViewHolder$$ViewBinder<T extends MakeSureOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type stops binding with an error that quotes the field
   * name. Fields listed before the failing one stay assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_kinds, "field 'img_kinds'");
    target.img_kinds = finder.castView(view, R.id.img_kinds, "field 'img_kinds'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tv_product_name'");
    target.tv_product_name = finder.castView(view, R.id.tv_product_name, "field 'tv_product_name'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tv_total_price'");
    target.tv_total_price = finder.castView(view, R.id.tv_total_price, "field 'tv_total_price'");
  }

  /**
   * Drops the references taken in bind, in the same order, so nothing keeps the row's views alive
   * through the holder.
   */
  @Override public void unbind(T target) {
    target.img_kinds = null;
    target.tv_product_name = null;
    target.tv_money = null;
    target.tv_number = null;
    target.tv_total_price = null;
  }
}
