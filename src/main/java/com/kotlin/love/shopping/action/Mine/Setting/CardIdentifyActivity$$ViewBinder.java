/*
 * Connects a CardIdentifyActivity to its layout. bind fills the title, the card text and the name,
 * bank and card-number inputs, and routes taps on the back image and the commit button to the same
 * click method. unbind nulls all five fields.
 */
package com.kotlin.love.shopping.action.Mine.Setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kotlin.love.shopping.R;

public class CardIdentifyActivity$$ViewBinder<T extends CardIdentifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in order and each one must find its id. The first missing view stops bind with
    // an error that quotes the field description, leaving later fields unset.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_card, "field 'tv_card'");
    target.tv_card = finder.castView(view, R.id.tv_card, "field 'tv_card'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_bank, "field 'et_bank'");
    target.et_bank = finder.castView(view, R.id.et_bank, "field 'et_bank'");
    view = finder.findRequiredView(source, R.id.et_card_num, "field 'et_card_num'");
    target.et_card_num = finder.castView(view, R.id.et_card_num, "field 'et_card_num'");
    view = finder.findRequiredView(source, R.id.imag_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Both listeners pass the tapped view along, so click has to branch on its id to tell commit
    // from back.
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_card = null;
    target.et_name = null;
    target.et_bank = null;
    target.et_card_num = null;
  }
}
