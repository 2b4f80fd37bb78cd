/*
 * Connects an AuthenticationActivity to its layout. bind fills the title, the name and number
 * inputs, and the front and reverse image fields. It sends taps on both images, the back image and
 * the commit button to one click method. unbind nulls the five fields.
 */
package com.kotlin.love.shopping.action.Mine.Setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kotlin.love.shopping.R;

public class AuthenticationActivity$$ViewBinder<T extends AuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'et_number'");
    target.et_number = finder.castView(view, R.id.et_number, "field 'et_number'");
    // img_front and img_reverse are both fields and click targets, so each looked-up view is cast
    // into its field before its listener is attached; the description string covers both uses.
    view = finder.findRequiredView(source, R.id.img_front, "field 'img_front' and method 'click'");
    target.img_front = finder.castView(view, R.id.img_front, "field 'img_front'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_reverse, "field 'img_reverse' and method 'click'");
    target.img_reverse = finder.castView(view, R.id.img_reverse, "field 'img_reverse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Each listener passes the tapped view as p0, so click sees which of the four views fired and
    // can branch on its id.
    view = finder.findRequiredView(source, R.id.imag_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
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
    target.et_number = null;
    target.img_front = null;
    target.img_reverse = null;
  }
}
