/*
 * Connects an AccountRecordActivity to its layout: bind looks up the title text, the record list
 * and the swipe-to-load container by id and stores them in the activity's fields, then sends
 * back-button taps to its click method. unbind nulls those three fields, so they are usable only
 * between the two calls.
 */
package com.kotlin.love.shopping.action.Mine.Wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.kotlin.love.shopping.R;

public class AccountRecordActivity$$ViewBinder<T extends AccountRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so a layout missing
    // any of these ids stops binding at that lookup.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rv_account, "field 'rv_account'");
    target.rv_account = finder.castView(view, R.id.rv_account, "field 'rv_account'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.imag_back, "method 'click'");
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
    target.rv_account = null;
    target.swipeToLoadLayout = null;
  }
}
