/*
 * Binds the views of a PrefeDialogFragment, the variant-choice dialog, to their fields by resource
 * ID and releases them again. bind sets ten fields. The add-to-cart button filter_car is the only
 * view that also gets a click handler, and that handler marks the item for the cart and dismisses
 * the dialog. unbind is reached through ButterKnife.unbind, which the dialog calls when it is
 * dismissed.
 */
package com.kotlin.love.shopping.action.ProductDetail.GoodsChooseInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.view.count_num_picker.CounterView;

public class PrefeDialogFragment$$ViewBinder<T extends PrefeDialogFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the inflated dialog_sort_norms view that the dialog passes to ButterKnife.bind.
   * Every ID listed here must exist in that layout, or findRequiredView fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.lin_price, "field 'linPrice'");
    target.linPrice = finder.castView(view, R.id.lin_price, "field 'linPrice'");
    view = finder.findRequiredView(source, R.id.tv_inventory, "field 'tvInventory'");
    target.tvInventory = finder.castView(view, R.id.tv_inventory, "field 'tvInventory'");
    view = finder.findRequiredView(source, R.id.lin_num, "field 'linNum'");
    target.linNum = finder.castView(view, R.id.lin_num, "field 'linNum'");
    view = finder.findRequiredView(source, R.id.counterView, "field 'counterView'");
    target.counterView = finder.castView(view, R.id.counterView, "field 'counterView'");
    view = finder.findRequiredView(source, R.id.iv_goods_img, "field 'ivGoodsImg'");
    target.ivGoodsImg = finder.castView(view, R.id.iv_goods_img, "field 'ivGoodsImg'");
    view = finder.findRequiredView(source, R.id.rl_bar, "field 'rlBar'");
    target.rlBar = finder.castView(view, R.id.rl_bar, "field 'rlBar'");
    view = finder.findRequiredView(source, R.id.ll_type_mark, "field 'llTypeMark'");
    target.llTypeMark = finder.castView(view, R.id.ll_type_mark, "field 'llTypeMark'");
    view = finder.findRequiredView(source, R.id.filter_car, "field 'filterCar' and method 'onClick'");
    target.filterCar = finder.castView(view, R.id.filter_car, "field 'filterCar'");
    // Repeated clicks on filter_car are debounced, so the dialog's onClick, which sets addCar and
    // dismisses, is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all ten bound fields so the dialog no longer refers to its old views after dismissal.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvPrice = null;
    target.linPrice = null;
    target.tvInventory = null;
    target.linNum = null;
    target.counterView = null;
    target.ivGoodsImg = null;
    target.rlBar = null;
    target.llTypeMark = null;
    target.filterCar = null;
  }
}
