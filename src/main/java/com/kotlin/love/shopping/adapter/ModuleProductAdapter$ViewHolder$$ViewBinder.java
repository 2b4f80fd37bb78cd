/*
 * Takes nine image views from an item layout by id and stores them in
 * ModuleProductAdapter.ViewHolder: a top background, a banner, a name image and six product
 * images. The holder's constructor calls ButterKnife.bind(this, view), which reaches this binder,
 * so every field is set before getView reads it. unbind resets all nine fields to null.
 */
package com.kotlin.love.shopping.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;

public class ModuleProductAdapter$ViewHolder$$ViewBinder<T extends ModuleProductAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required. A layout missing one of the nine ids fails during the ViewHolder
   * constructor rather than later at setImageResource. iv_name is looked up last here even though
   * getView sets it before the product images, so the order of the lookups does not matter to the
   * adapter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_bg, "field 'ivTopBg'");
    target.ivTopBg = finder.castView(view, R.id.iv_top_bg, "field 'ivTopBg'");
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'");
    target.ivBanner = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
    view = finder.findRequiredView(source, R.id.iv_product1, "field 'ivProduct1'");
    target.ivProduct1 = finder.castView(view, R.id.iv_product1, "field 'ivProduct1'");
    view = finder.findRequiredView(source, R.id.iv_product2, "field 'ivProduct2'");
    target.ivProduct2 = finder.castView(view, R.id.iv_product2, "field 'ivProduct2'");
    view = finder.findRequiredView(source, R.id.iv_product3, "field 'ivProduct3'");
    target.ivProduct3 = finder.castView(view, R.id.iv_product3, "field 'ivProduct3'");
    view = finder.findRequiredView(source, R.id.iv_product4, "field 'ivProduct4'");
    target.ivProduct4 = finder.castView(view, R.id.iv_product4, "field 'ivProduct4'");
    view = finder.findRequiredView(source, R.id.iv_product5, "field 'ivProduct5'");
    target.ivProduct5 = finder.castView(view, R.id.iv_product5, "field 'ivProduct5'");
    view = finder.findRequiredView(source, R.id.iv_product6, "field 'ivProduct6'");
    target.ivProduct6 = finder.castView(view, R.id.iv_product6, "field 'ivProduct6'");
    view = finder.findRequiredView(source, R.id.iv_name, "field 'ivName'");
    target.ivName = finder.castView(view, R.id.iv_name, "field 'ivName'");
  }

  /**
   * Nulls all nine fields so a released holder keeps no view references; reusing it needs a fresh
   * bind.
   */
  @Override public void unbind(T target) {
    target.ivTopBg = null;
    target.ivBanner = null;
    target.ivProduct1 = null;
    target.ivProduct2 = null;
    target.ivProduct3 = null;
    target.ivProduct4 = null;
    target.ivProduct5 = null;
    target.ivProduct6 = null;
    target.ivName = null;
  }
}
