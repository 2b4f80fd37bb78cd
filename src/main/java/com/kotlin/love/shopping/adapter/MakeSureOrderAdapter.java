/*
 * Shows the goods on an order-confirmation screen, one row per OrderInfobean.ReCartBean in the
 * list given to the constructor. Each row shows the name, unit price, quantity and a line total,
 * and Glide loads a product image from a fixed address prefix joined to the bean's img value. The
 * adapter keeps no other state and has no click handling.
 */
package com.kotlin.love.shopping.adapter;

import android.content.Context;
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
import com.kotlin.love.shopping.entity.OrderInfobean;

import java.util.List;

public class MakeSureOrderAdapter extends RecyclerView.Adapter<MakeSureOrderAdapter.ViewHolder> {
    public Context context;
    private List<OrderInfobean.ReCartBean> selestGoods;


    public MakeSureOrderAdapter(Context context, List<OrderInfobean.ReCartBean> selestGoods) {
        this.context = context;
        this.selestGoods = selestGoods;
    }

    @Override
    public MakeSureOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MakeSureOrderAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_makesure_order, parent, false));
    }

    @Override
    public void onBindViewHolder(MakeSureOrderAdapter.ViewHolder holder, int position) {

        // Shows one cart entry per row, using the list passed to the constructor. That list must
        // be non-null, because getItemCount has no null check.
        OrderInfobean.ReCartBean reCartBean = selestGoods.get(position);
        holder.tv_product_name.setText(reCartBean.getName());
        holder.tv_money.setText(reCartBean.getPrice());
        holder.tv_number.setText("x" + reCartBean.getNum());

        // The price string must parse as a double. It is multiplied by the quantity to get the
        // line total.
        double price = Double.parseDouble(reCartBean.getPrice());
        double v = price * reCartBean.getNum();

        // The total is rounded to two decimals, so a price of "12.5" with quantity 3 shows as
        // "￥37.50".
        holder.tv_total_price.setText(String.format("￥%.2f", v));

        // Glide binds the request to the adapter's context and loads the image into img_kinds.
        Glide.with(context).load("http://img14.360buyimg.com/n2/" + reCartBean.getImg()).into(holder.img_kinds);

    }


    @Override
    public int getItemCount() {
        return selestGoods.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_kinds)
        ImageView img_kinds;
        @Bind(R.id.tv_product_name)
        TextView tv_product_name;
        @Bind(R.id.tv_money)
        TextView tv_money;
        @Bind(R.id.tv_number)
        TextView tv_number;
        @Bind(R.id.tv_total_price)
        TextView tv_total_price;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
