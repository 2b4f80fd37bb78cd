/*
 * Binds the name text view and icon image view of a MineToolsAdapter.ViewHolder by resource id,
 * and clears them on unbind.
 */
package com.kotlin.love.shopping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;

public class MineToolsAdapter$ViewHolder$$ViewBinder<T extends MineToolsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is the field name used in error messages, not the id, so 'tv' is paired here
    // with tv_mine_tools_name.
    view = finder.findRequiredView(source, R.id.tv_mine_tools_name, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv_mine_tools_name, "field 'tv'");
    view = finder.findRequiredView(source, R.id.imge_mine_tools, "field 'img'");
    target.img = finder.castView(view, R.id.imge_mine_tools, "field 'img'");
  }

  @Override public void unbind(T target) {
    target.tv = null;
    target.img = null;
  }
}
