/*
 * Shows a list of GoodsBean products in a RecyclerView, using a one-column or two-column item
 * layout chosen by a type string. setData supplies the list and the type, and getItemViewType
 * turns the type into a view type. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the holder's views. A tap on a row opens ProductDetailActivity with that
 * product's sku.
 */
package com.kotlin.love.shopping.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.action.ProductDetail.ProductDetailActivity;
import com.kotlin.love.shopping.entity.GoodsBean;

import java.util.List;

public class SortColumTwoAdapter extends RecyclerView.Adapter<SortColumTwoAdapter.ViewHolder> {

    public Context context;
    private List<GoodsBean> list;
    private String type;

    public SortColumTwoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list and type as they are; this must run before the RecyclerView asks for
     * items, since getItemCount and getItemViewType read both fields.
     */
    public void setData(List<GoodsBean> mList, String type) {
        this.list = mList;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 gets the one-column layout; any other value, including the default from
        // getItemViewType, gets the two-column layout.
        if (viewType == 1) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sort_one_colum, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sort_two_colum, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GoodsBean goodsBean = list.get(position);
        // The listener captures this position's goodsBean, so a recycled holder gets a fresh
        // listener on every bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("sku", goodsBean.getSku());
                context.startActivity(intent);
            }
        });
        if (holder instanceof ViewHolder) {
            holder.tvProductName.setText(goodsBean.getName());
            holder.tvPrice.setText(goodsBean.getPrice_x());

            // The image path is appended to a fixed host prefix, and the placeholder resource
            // shows until Glide finishes loading.
            Glide.with(context).load("http://img14.360buyimg.com/n1/" + goodsBean.getImagePath()).placeholder(R.mipmap.test_product).into(holder.ivCommend);
            holder.pingjia.setText("好评率:" + goodsBean.getGood());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // "1" maps to 1 and "2" to 2; any other string falls back to the default view type, which
        // onCreateViewHolder treats like 2.
        if (type.equals("1")) {
            return 1;
        } else if (type.equals("2")) {
            return 2;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_commend)
        ImageView ivCommend;
        @Bind(R.id.tv_product_name)
        TextView tvProductName;
        @Bind(R.id.tv_commend_name)
        TextView tvPrice;
        @Bind(R.id.pingjia)
        TextView pingjia;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
