/*
 * Connects an AizhuActivity's layout to its fields and click handling through ButterKnife's
 * Finder. bind looks up each view by resource id in source, stores eight of them in the target's
 * fields, and attaches a debouncing listener to fourteen views, all of which forward to the
 * target's single onClick, so that method must tell views apart by the View it receives. unbind
 * clears the eight fields but does not remove the listeners. bind needs the layout to be present
 * in source already, because every lookup is required.
 */
package com.kotlin.love.shopping.action.Mine.Aizhu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kotlin.love.shopping.R;

/**
 * The type parameter lets one binder serve AizhuActivity and its subclasses, since it only touches
 * the fields and onClick that they inherit.
 */
public class AizhuActivity$$ViewBinder<T extends AizhuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error rather than returning null when the id is missing. The
    // quoted text names the field and method that needed the view, which makes that error message
    // readable.
    view = finder.findRequiredView(source, R.id.imag_back, "field 'imag_back' and method 'onClick'");
    // castView checks the found view against the field's declared type and fails on a mismatch, so
    // a layout change that alters a widget's class shows up here.
    target.imag_back = finder.castView(view, R.id.imag_back, "field 'imag_back'");
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled. Without it, a double tap would call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get fields only and no listener, so tapping them does nothing unless other code
    // attaches a handler.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_dj, "field 'tvDj'");
    target.tvDj = finder.castView(view, R.id.tv_dj, "field 'tvDj'");
    view = finder.findRequiredView(source, R.id.tv_ksf, "field 'tvKsf'");
    target.tvKsf = finder.castView(view, R.id.tv_ksf, "field 'tvKsf'");
    view = finder.findRequiredView(source, R.id.tv_ysf, "field 'tvYsf'");
    target.tvYsf = finder.castView(view, R.id.tv_ysf, "field 'tvYsf'");
    view = finder.findRequiredView(source, R.id.tv_dsf, "field 'tvDsf'");
    target.tvDsf = finder.castView(view, R.id.tv_dsf, "field 'tvDsf'");
    view = finder.findRequiredView(source, R.id.lin_daishifang, "field 'linDaishifang' and method 'onClick'");
    target.linDaishifang = finder.castView(view, R.id.lin_daishifang, "field 'linDaishifang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views get a listener but no field, so the binder keeps no reference to them
    // and unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.lin_dongjie, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dongjie, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_keshifang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_exchange, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exchange, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_keshifang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_yishifang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yishifang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_record, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_record, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_daishifang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields assigned in bind are nulled, which drops the target's references to its
    // views. The listeners on the views still point at the target.
    target.imag_back = null;
    target.tv_right = null;
    target.tv_title = null;
    target.tvDj = null;
    target.tvKsf = null;
    target.tvYsf = null;
    target.tvDsf = null;
    target.linDaishifang = null;
  }
}
