/*
 * Adapter for the home page's horizontal row of hot goods, bound to GoodsBean items. setData swaps
 * in a new list and refreshes, and getItemCount treats a missing list as empty. Each bind shows
 * the name and price text and loads the image through Glide with a placeholder. Taps are reported,
 * with the bound position, to an optional listener set by AddOnItemClickListener.
 */
package com.kotlin.love.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.entity.GoodsBean;

import java.util.List;

//首页热卖商品（横向列表）
public class OverflowAdapter extends RecyclerView.Adapter<OverflowAdapter.ViewHolder> {

    private Context context;
    private List<GoodsBean> list;
    /**
     * Read at click time, so a listener added after rows were bound still receives their taps.
     */
    private OnItemClickListener clickListener;

    public OverflowAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<GoodsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void AddOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Registered again on every bind, so a recycled item view reports the position it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClickListener(v, position);
                }
            }
        });
        GoodsBean goods = list.get(position);
        holder.tvName.setText(goods.getName());
        holder.tvPrice.setText(goods.getPrice_x());
        // The bean's imagePath is appended to a fixed host prefix; test_product is shown until
        // loading finishes.
        Glide.with(context).load("http://img14.360buyimg.com/n1/" + goods.getImagePath()).placeholder(R.mipmap.test_product).into(holder.ivImg);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * A static nested class, so holders keep no reference to the adapter; child views are looked
     * up once, when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvName, tvPrice;

        ViewHolder(View view) {
            super(view);
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }
}
