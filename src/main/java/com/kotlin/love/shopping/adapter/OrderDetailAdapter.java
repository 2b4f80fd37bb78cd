/*
 * RecyclerView adapter for the goods in one order's detail view. setData replaces the list and
 * redraws all rows; until it is called, getItemCount reports zero. Each bind fills in the name, a
 * ¥-prefixed price, an x-prefixed quantity and a Glide image built from a fixed host prefix plus
 * g_img. Row taps go to the listener registered through AddOnItemClickListener, if one is set.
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
import com.kotlin.love.shopping.entity.OrderDetailBean;

import java.util.List;

//订单详情里的商品
public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ViewHolder> {

    private Context context;
    private List<OrderDetailBean.OrdersGoodsBean> data;
    /**
     * Optional; taps are ignored while it is null. It is read at click time, so it can be set
     * before or after the data.
     */
    private OnItemClickListener clickListener;

    public OrderDetailAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<OrderDetailBean.OrdersGoodsBean> data) {
        this.data = data;
        // Full refresh, because the whole list may have been replaced.
        notifyDataSetChanged();
    }

    public void AddOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The reported position is the one passed to this bind, captured through the final
        // parameter.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClickListener(v, position);
                }
            }
        });
        OrderDetailBean.OrdersGoodsBean goodsBean = data.get(position);
        holder.tv_product_name.setText(goodsBean.getG_name());
        // Values are shown exactly as the getters return them; for example, a price_d of "59.90"
        // shows as ￥59.90 and a num of 2 as x2.
        holder.tv_money.setText("￥" + goodsBean.getPrice_d());
        holder.tv_number.setText("x" + goodsBean.getNum());
        Glide.with(context).load("http://img14.360buyimg.com/n1/" + goodsBean.getG_img()).into(holder.img_kinds);
    }

    @Override
    public int getItemCount() {
        // Null-aware, so the RecyclerView can lay out before setData is first called.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_kinds;
        TextView tv_product_name, tv_money, tv_number;

        public ViewHolder(View itemView) {
            super(itemView);
            img_kinds = (ImageView) itemView.findViewById(R.id.img_kinds);
            tv_product_name = (TextView) itemView.findViewById(R.id.tv_product_name);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }
}
