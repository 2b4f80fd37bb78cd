/*
 * Connects an EditAddrassActivity to its layout. bind fills the title, the name, mobile and
 * address inputs and the area text, and sends taps on the area text, back image and commit button
 * to one click method. unbind nulls the five fields.
 */
package com.kotlin.love.shopping.action.Mine.Setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kotlin.love.shopping.R;

public class EditAddrassActivity$$ViewBinder<T extends EditAddrassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.et_addr, "field 'et_addr'");
    target.et_addr = finder.castView(view, R.id.et_addr, "field 'et_addr'");
    // tv_area is both a field and a tap target, so the view found once is cast into the field and
    // then given the listener that opens the area picker through click.
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'click'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imag_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The commit button has no field; only its listener is kept, and that listener is held by the
    // view itself.
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.et_name = null;
    target.et_mobile = null;
    target.et_addr = null;
    target.tv_area = null;
  }
}
