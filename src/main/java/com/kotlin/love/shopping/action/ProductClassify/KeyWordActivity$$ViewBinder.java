/*
 * Binds KeyWordActivity's tag flow layout, search field and list into its fields, and sends clicks
 * on tv_cancle to the activity's onClick with the clicked view. unbind clears the three fields.
 */
package com.kotlin.love.shopping.action.ProductClassify;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.view.flowlayout.TagFlowLayout;

public class KeyWordActivity$$ViewBinder<T extends KeyWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tagFlowLayout, "field 'tagFlowLayout'");
    target.tagFlowLayout = finder.castView(view, R.id.tagFlowLayout, "field 'tagFlowLayout'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    // tv_cancle has no field, so this lookup only attaches the listener and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed on, so one onClick method can serve more than one view.
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tagFlowLayout = null;
    target.etSearch = null;
    target.listView = null;
  }
}
