/*
 * Connects RealnameIdentifyActivity to its layout: bind finds seven views by id, casts each into a
 * field of the target, and attaches debounced click listeners to two of them. Both listeners pass
 * the tapped view to target.click, so that view's id is what separates a tap on re_basic_info from
 * one on imag_back. unbind nulls all seven fields.
 */
package com.kotlin.love.shopping.action.Mine.Setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.view.CircleImageView;

public class RealnameIdentifyActivity$$ViewBinder<T extends RealnameIdentifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bg, "field 'tvBg'");
    target.tvBg = finder.castView(view, R.id.tv_bg, "field 'tvBg'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    // reBasicInfo is both stored and clickable, so the looked-up view is cast into the field first
    // and then reused for setOnClickListener. The description string names both uses for the error
    // raised if the id is missing.
    view = finder.findRequiredView(source, R.id.re_basic_info, "field 'reBasicInfo' and method 'click'");
    target.reBasicInfo = finder.castView(view, R.id.re_basic_info, "field 'reBasicInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imag_back, "field 'imagBack' and method 'click'");
    target.imagBack = finder.castView(view, R.id.imag_back, "field 'imagBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_card, "field 'tvCard'");
    target.tvCard = finder.castView(view, R.id.tv_card, "field 'tvCard'");
    view = finder.findRequiredView(source, R.id.mine_avatar, "field 'mineAvatar'");
    target.mineAvatar = finder.castView(view, R.id.mine_avatar, "field 'mineAvatar'");
  }

  /**
   * Only the field references are dropped; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvBg = null;
    target.tvInfo = null;
    target.reBasicInfo = null;
    target.imagBack = null;
    target.tvName = null;
    target.tvCard = null;
    target.mineAvatar = null;
  }
}
