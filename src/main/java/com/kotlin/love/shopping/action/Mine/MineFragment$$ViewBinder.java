/*
 * Binds the mine screen's layout to a MineFragment instance: bind looks up each id in the source,
 * stores some views in the target's fields and attaches click handlers, and unbind later clears
 * those fields. Every click handler forwards to the fragment, either to getHeader or to the shared
 * click method. The two methods share the target's view fields, so bind must run before the
 * fragment touches them, and unbind must run only after the fragment stops using them.
 */
package com.kotlin.love.shopping.action.Mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.view.CircleImageView;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the source, and the quoted text names the
    // field or method that needed it in that failure message.
    view = finder.findRequiredView(source, R.id.rv_content, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_content, "field 'recyclerView'");
    // One looked-up view serves both the field assignment and the listener, so the description
    // names both uses.
    view = finder.findRequiredView(source, R.id.mine_avatar, "field 'mine_avatar' and method 'getHeader'");
    target.mine_avatar = finder.castView(view, R.id.mine_avatar, "field 'mine_avatar'");
    // The debouncing listener calls doClick rather than onClick, and getHeader is called without
    // the clicked view because it serves only the avatar.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getHeader();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'click'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed through so that the single click method can tell the name
        // label apart from the other ids that share it.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_aizhu, "field 'tvAizhu'");
    target.tvAizhu = finder.castView(view, R.id.tv_aizhu, "field 'tvAizhu'");
    // These ids get no field, only a listener that calls click, so the fragment holds no reference
    // to them after binding.
    view = finder.findRequiredView(source, R.id.lin_aizhu, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_yue, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wallet, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_setting, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_message, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_daifu, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_daishou, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_daiping, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tuihuo, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the five fields set in bind are cleared here, while the listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.mine_avatar = null;
    target.tv_name = null;
    target.tvMoney = null;
    target.tvAizhu = null;
  }
}
