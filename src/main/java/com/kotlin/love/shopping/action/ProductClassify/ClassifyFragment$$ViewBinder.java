/*
 * Wires ClassifyFragment to its views. Five fields are assigned from the source view. Each
 * checked-state change of the sort_all checkbox goes to showSortAllWindow, and clicks on
 * sort_filter and et_search go to showSortDialog and onViewClicked. unbind nulls only the five
 * fields and leaves the listeners on the views.
 */
package com.kotlin.love.shopping.action.ProductClassify;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kotlin.love.shopping.R;

public class ClassifyFragment$$ViewBinder<T extends ClassifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_navigation, "field 'rvNavigation'");
    target.rvNavigation = finder.castView(view, R.id.rv_navigation, "field 'rvNavigation'");
    view = finder.findRequiredView(source, R.id.rg_jingdong_aiyuego, "field 'rgJingdongAiyuego'");
    target.rgJingdongAiyuego = finder.castView(view, R.id.rg_jingdong_aiyuego, "field 'rgJingdongAiyuego'");
    view = finder.findRequiredView(source, R.id.rb_screen, "field 'rgScreen'");
    target.rgScreen = finder.castView(view, R.id.rb_screen, "field 'rgScreen'");
    // One lookup serves both the field and the checked listener, so the description names both
    // uses for the error message.
    view = finder.findRequiredView(source, R.id.sort_all, "field 'sortAll' and method 'showSortAllWindow'");
    target.sortAll = finder.castView(view, R.id.sort_all, "field 'sortAll'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.showSortAllWindow(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.v_pop_center, "field 'vPopCenter'");
    target.vPopCenter = view;
    view = finder.findRequiredView(source, R.id.sort_filter, "method 'showSortDialog'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables on the main
    // thread, so a quick double tap opens a single sort dialog.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showSortDialog();
        }
      });
    // et_search and sort_filter have no field here, so these lookups exist only to attach
    // listeners and leave nothing for unbind to clear.
    view = finder.findRequiredView(source, R.id.et_search, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Called after the view is destroyed, so the target no longer keeps references to the old view
   * hierarchy.
   */
  @Override public void unbind(T target) {
    target.rvNavigation = null;
    target.rgJingdongAiyuego = null;
    target.rgScreen = null;
    target.sortAll = null;
    target.vPopCenter = null;
  }
}
