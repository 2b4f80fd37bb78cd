/*
 * Connects a ProductDetailActivity to its layout. bind stores the reviews ListView in lvReviews
 * and sends taps on the back image and the goods, reviews, collect and car views to the one
 * onClick method. unbind clears lvReviews only.
 */
package com.kotlin.love.shopping.action.ProductDetail;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kotlin.love.shopping.R;

public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The reviews list is the only field bound. The five tap targets are found just to attach
    // listeners, so each must still exist in the layout or bind stops with an error.
    view = finder.findRequiredView(source, R.id.lv_reviews, "field 'lvReviews'");
    target.lvReviews = finder.castView(view, R.id.lv_reviews, "field 'lvReviews'");
    view = finder.findRequiredView(source, R.id.imag_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goods, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reviews, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_collect, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every listener passes the tapped view through, leaving onClick to branch on its id.
    view = finder.findRequiredView(source, R.id.tv_car, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.lvReviews = null;
  }
}
