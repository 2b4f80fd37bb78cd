/*
 * Connects a GoodsChooseModel's view fields to the views in a layout, looking each one up by
 * resource ID, and later clears those fields again. bind fills all eleven fields and attaches
 * click forwarding to the city and specification rows. unbind sets the same eleven fields back to
 * null so the target no longer holds the views. bind must run before any of these fields are read.
 */
package com.kotlin.love.shopping.action.ProductDetail.GoodsChooseInfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.kotlin.love.shopping.R;

public class GoodsChooseModel$$ViewBinder<T extends GoodsChooseModel> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView and then cast to the field's type. If an ID is
   * missing from the source, findRequiredView fails, and the quoted description names the field in
   * the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ct_banner, "field 'ctBanner'");
    target.ctBanner = finder.castView(view, R.id.ct_banner, "field 'ctBanner'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_proice, "field 'tvProice'");
    target.tvProice = finder.castView(view, R.id.tv_proice, "field 'tvProice'");
    view = finder.findRequiredView(source, R.id.tv_addres, "field 'tvAddres'");
    target.tvAddres = finder.castView(view, R.id.tv_addres, "field 'tvAddres'");
    // The description names both a field and a method because this one view supplies the linCity
    // field and also triggers onClick.
    view = finder.findRequiredView(source, R.id.lin_city, "field 'linCity' and method 'onClick'");
    target.linCity = finder.castView(view, R.id.lin_city, "field 'linCity'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the view to
    // target.onClick. The target tells the rows apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_norms, "field 'tvNorms'");
    target.tvNorms = finder.castView(view, R.id.tv_norms, "field 'tvNorms'");
    view = finder.findRequiredView(source, R.id.lin_norms, "field 'linNorms' and method 'onClick'");
    target.linNorms = finder.castView(view, R.id.lin_norms, "field 'linNorms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_recommend, "field 'rvRecommend'");
    target.rvRecommend = finder.castView(view, R.id.rv_recommend, "field 'rvRecommend'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_favorable_num, "field 'tvFavorableNum'");
    target.tvFavorableNum = finder.castView(view, R.id.tv_favorable_num, "field 'tvFavorableNum'");
    view = finder.findRequiredView(source, R.id.tv_freight_price, "field 'tvFreightPrice'");
    target.tvFreightPrice = finder.castView(view, R.id.tv_freight_price, "field 'tvFreightPrice'");
  }

  /**
   * Clears every field that bind set, so the target stops holding views from the released layout.
   */
  @Override public void unbind(T target) {
    target.ctBanner = null;
    target.tvGoodsName = null;
    target.tvProice = null;
    target.tvAddres = null;
    target.linCity = null;
    target.tvNorms = null;
    target.linNorms = null;
    target.rvRecommend = null;
    target.scrollView = null;
    target.tvFavorableNum = null;
    target.tvFreightPrice = null;
  }
}
