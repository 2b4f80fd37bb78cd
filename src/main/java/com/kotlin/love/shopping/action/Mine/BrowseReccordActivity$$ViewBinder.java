/*
 * Connects BrowseReccordActivity's @Bind fields and listener methods to the views of its layout.
 * bind looks up each id as a required view and casts it to the field's type. Taps on tv_right,
 * imag_back, tv_detele and tv_clear go to click(View), and state changes on check_all go to
 * selectAllList. unbind nulls the five view fields but does not remove the listeners from the
 * views.
 */
package com.kotlin.love.shopping.action.Mine;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kotlin.love.shopping.R;

public class BrowseReccordActivity$$ViewBinder<T extends BrowseReccordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout. The description string names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rv_browse, "field 'rv_browse'");
    target.rv_browse = finder.castView(view, R.id.rv_browse, "field 'rv_browse'");
    view = finder.findRequiredView(source, R.id.re_check_all, "field 're_check_all'");
    target.re_check_all = finder.castView(view, R.id.re_check_all, "field 're_check_all'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'click'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    // DebouncingOnClickListener ignores taps until the main thread re-enables it, and this state
    // is shared by all such listeners, so a fast double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    // check_all gets a checked-change listener, not a click listener. It therefore also fires when
    // code calls setChecked, as the delete branch of click does.
    view = finder.findRequiredView(source, R.id.check_all, "field 'check_all' and method 'selectAllList'");
    target.check_all = finder.castView(view, R.id.check_all, "field 'check_all'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.selectAllList(p0, p1);
        }
      });
    // These three ids only have handlers, so no field is assigned here and unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.imag_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_detele, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clear, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.rv_browse = null;
    target.re_check_all = null;
    target.tv_right = null;
    target.check_all = null;
  }
}
