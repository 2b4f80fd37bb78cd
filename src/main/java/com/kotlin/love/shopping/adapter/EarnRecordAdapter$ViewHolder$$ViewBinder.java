/*
 * Binds seven views of an EarnRecordAdapter.ViewHolder row to the holder's fields through Butter
 * Knife. bind finds each id against the source and casts the view to the field's declared type,
 * and unbind nulls those same seven fields. The holder's fields should be read only after bind and
 * before unbind.
 */
package com.kotlin.love.shopping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;

public class EarnRecordAdapter$ViewHolder$$ViewBinder<T extends EarnRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws, naming the field, when the id is missing from the layout. castView
    // likewise fails when the found view is not of the field's declared type, so the layout and
    // the holder must stay in step.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_earn, "field 'tv_earn'");
    target.tv_earn = finder.castView(view, R.id.tv_earn, "field 'tv_earn'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tv_order'");
    target.tv_order = finder.castView(view, R.id.tv_order, "field 'tv_order'");
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tv_order_state'");
    target.tv_order_state = finder.castView(view, R.id.tv_order_state, "field 'tv_order_state'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'iv_type'");
    target.iv_type = finder.castView(view, R.id.iv_type, "field 'iv_type'");
  }

  /**
   * Clears every field that bind assigned, so the holder keeps no references to the row's views
   * once it is unbound.
   */
  @Override public void unbind(T target) {
    target.tv_money = null;
    target.tv_earn = null;
    target.tv_time = null;
    target.tv_order = null;
    target.tv_order_state = null;
    target.tv_name = null;
    target.iv_type = null;
  }
}
