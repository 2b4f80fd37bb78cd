/*
 * Fills EarnActivity's view fields by resource id and sends clicks on many of those views to the
 * activity's single onClick(View). bind looks up each id in source, casts it into the matching
 * target field, and for clickable ids attaches a listener that forwards to target.onClick. Because
 * one method receives every click, onClick has to switch on the view's id to tell them apart. Some
 * ids are only click sources with no field, and unbind nulls only the fields that bind set. Fields
 * are usable only between bind and unbind.
 */
package com.kotlin.love.shopping.action.Mine.Earn;

import android.view.View;

import com.kotlin.love.shopping.R;

public class EarnActivity$$ViewBinder<T extends com.kotlin.love.shopping.action.Mine.Earn.EarnActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error built from the description string if the id is absent
    // from the layout, so every id here must exist in EarnActivity's layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    // castView checks the found view against the field's declared type and reports the same
    // description if the cast fails.
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_pre_earn, "field 'tv_pre_earn'");
    target.tv_pre_earn = finder.castView(view, R.id.tv_pre_earn, "field 'tv_pre_earn'");
    view = finder.findRequiredView(source, R.id.tv_all_earn, "field 'tv_all_earn'");
    target.tv_all_earn = finder.castView(view, R.id.tv_all_earn, "field 'tv_all_earn'");
    view = finder.findRequiredView(source, R.id.tv_get_earn, "field 'tv_get_earn'");
    target.tv_get_earn = finder.castView(view, R.id.tv_get_earn, "field 'tv_get_earn'");
    // This view is both stored in a field and made clickable, which is why the description names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.tv_daifenyong, "field 'tv_daifenyong' and method 'onClick'");
    target.tv_daifenyong = finder.castView(view, R.id.tv_daifenyong, "field 'tv_daifenyong'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so fast double taps reach onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_yifenyong, "field 'tv_yifenyong' and method 'onClick'");
    target.tv_yifenyong = finder.castView(view, R.id.tv_yifenyong, "field 'tv_yifenyong'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_extract_earn, "field 'tv_extract_earn' and method 'onClick'");
    target.tv_extract_earn = finder.castView(view, R.id.tv_extract_earn, "field 'tv_extract_earn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_extract_reccord, "field 'tv_extract_reccord' and method 'onClick'");
    target.tv_extract_reccord = finder.castView(view, R.id.tv_extract_reccord, "field 'tv_extract_reccord'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_query, "field 'lin_query' and method 'onClick'");
    target.lin_query = finder.castView(view, R.id.lin_query, "field 'lin_query'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // These three text views only display values, so they get a field and no listener.
    view = finder.findRequiredView(source, R.id.tv_pre_earn_text, "field 'tvPreEarnText'");
    target.tvPreEarnText = finder.castView(view, R.id.tv_pre_earn_text, "field 'tvPreEarnText'");
    view = finder.findRequiredView(source, R.id.tv_all_earn_text, "field 'tvAllEarnText'");
    target.tvAllEarnText = finder.castView(view, R.id.tv_all_earn_text, "field 'tvAllEarnText'");
    view = finder.findRequiredView(source, R.id.tv_all_dong_text, "field 'tvAllDongText'");
    target.tvAllDongText = finder.castView(view, R.id.tv_all_dong_text, "field 'tvAllDongText'");
    // reExtractEarn and tv_extract_earn both forward to the same onClick, so onClick's switch must
    // handle both ids.
    view = finder.findRequiredView(source, R.id.re_extract_earn, "field 'reExtractEarn' and method 'onClick'");
    target.reExtractEarn = finder.castView(view, R.id.re_extract_earn, "field 'reExtractEarn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_dongjie, "field 'tvDongjie' and method 'onClick'");
    target.tvDongjie = finder.castView(view, R.id.tv_dongjie, "field 'tvDongjie'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // tvQuery is display-only, while the enclosing lin_query row, bound earlier, is the part that
    // takes clicks.
    view = finder.findRequiredView(source, R.id.tv_query, "field 'tvQuery'");
    target.tvQuery = finder.castView(view, R.id.tv_query, "field 'tvQuery'");
    // From here on the ids are bound for clicks only, with no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.imag_back, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_daifenyong, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_yifenyong, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.re_extract_reccord, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_dongjie, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls each field assigned in bind so the activity drops its view references; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_pre_earn = null;
    target.tv_all_earn = null;
    target.tv_get_earn = null;
    target.tv_daifenyong = null;
    target.tv_yifenyong = null;
    target.tv_extract_earn = null;
    target.tv_extract_reccord = null;
    target.lin_query = null;
    target.tvPreEarnText = null;
    target.tvAllEarnText = null;
    target.tvAllDongText = null;
    target.reExtractEarn = null;
    target.tvDongjie = null;
    target.tvQuery = null;
  }
}
