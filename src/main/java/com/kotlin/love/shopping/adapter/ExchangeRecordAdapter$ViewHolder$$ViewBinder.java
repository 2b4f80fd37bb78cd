/*
 * Takes each of the six row views out of a layout root by resource id and stores it in the
 * matching field of an ExchangeRecordAdapter.ViewHolder, five text views and one image view. bind
 * fills the fields and unbind sets them all back to null.
 */
package com.kotlin.love.shopping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;

public class ExchangeRecordAdapter$ViewHolder$$ViewBinder<T extends ExchangeRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout missing one of these ids fails at once
   * with an error naming the quoted field. castView then converts the view to the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_aizhu, "field 'tv_aizhu'");
    target.tv_aizhu = finder.castView(view, R.id.tv_aizhu, "field 'tv_aizhu'");
    view = finder.findRequiredView(source, R.id.tv_shouxu, "field 'tv_shouxu'");
    target.tv_shouxu = finder.castView(view, R.id.tv_shouxu, "field 'tv_shouxu'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_vip_beizhu, "field 'tv_vip_beizhu'");
    target.tv_vip_beizhu = finder.castView(view, R.id.tv_vip_beizhu, "field 'tv_vip_beizhu'");
    view = finder.findRequiredView(source, R.id.tv_admin_beizhu, "field 'tv_admin_beizhu'");
    target.tv_admin_beizhu = finder.castView(view, R.id.tv_admin_beizhu, "field 'tv_admin_beizhu'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
  }

  /**
   * Clears every field that bind set, so the holder no longer holds views; bind must run again
   * before the fields are read.
   */
  @Override public void unbind(T target) {
    target.tv_aizhu = null;
    target.tv_shouxu = null;
    target.tv_time = null;
    target.tv_vip_beizhu = null;
    target.tv_admin_beizhu = null;
    target.imageView = null;
  }
}
