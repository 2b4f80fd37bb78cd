/*
 * Finds the required rv_order view in the source and stores it in AllOrdersFragment's rv_order
 * field on bind, then sets that field back to null on unbind.
 */
package com.kotlin.love.shopping.action.Mine.Order;

import android.view.View;

import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;

public class AllOrdersFragment$$ViewBinder<T extends AllOrdersFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.rv_order, "field 'rv_order'");
        target.rv_order = finder.castView(view, R.id.rv_order, "field 'rv_order'");
    }

    @Override
    public void unbind(T target) {
        target.rv_order = null;
    }
}
