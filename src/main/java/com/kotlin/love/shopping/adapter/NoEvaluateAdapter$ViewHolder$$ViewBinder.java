/*
 * Links NoEvaluateAdapter.ViewHolder to its item layout through ButterKnife. bind looks up four
 * views by id and assigns them to the holder's fields, and unbind sets those fields back to null.
 * bind must run before the fields are read.
 */
package com.kotlin.love.shopping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;

public class NoEvaluateAdapter$ViewHolder$$ViewBinder<T extends NoEvaluateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, using the given field description, if the layout has no view
        // with this id.
        view = finder.findRequiredView(source, R.id.img_kinds, "field 'imgKinds'");
        target.imgKinds = finder.castView(view, R.id.img_kinds, "field 'imgKinds'");
        view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
        target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the views.
        target.imgKinds = null;
        target.tvProductName = null;
        target.tvPrice = null;
        target.tvNumber = null;
    }
}
