/*
 * Looks up four views of a HomeActionFragment by resource ID and stores them in its fields when
 * `bind` runs: the banner, the ad layout, the recycler list and the marquee view. `unbind` later
 * sets the same four fields back to null.
 */
package com.kotlin.love.shopping.action.Home.TitleFramgnt;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.view.MarqueeView;

public class HomeActionFragment$$ViewBinder<T extends HomeActionFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` fails when the ID is not found under `source`. The quoted field name goes
    // into that failure message.
    view = finder.findRequiredView(source, R.id.ct_banner, "field 'ctBanner'");
    target.ctBanner = finder.castView(view, R.id.ct_banner, "field 'ctBanner'");
    view = finder.findRequiredView(source, R.id.rl_ad, "field 'rlAd'");
    target.rlAd = finder.castView(view, R.id.rl_ad, "field 'rlAd'");
    view = finder.findRequiredView(source, R.id.rv_home_action, "field 'rvHomeAction'");
    target.rvHomeAction = finder.castView(view, R.id.rv_home_action, "field 'rvHomeAction'");
    view = finder.findRequiredView(source, R.id.marqueeView, "field 'marqueeView'");
    target.marqueeView = finder.castView(view, R.id.marqueeView, "field 'marqueeView'");
  }

  @Override
  public void unbind(T target) {
    target.ctBanner = null;
    target.rlAd = null;
    target.rvHomeAction = null;
    target.marqueeView = null;
  }
}
