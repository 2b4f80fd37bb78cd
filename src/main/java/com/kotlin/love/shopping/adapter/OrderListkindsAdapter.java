/*
 * List adapter for the goods inside one order of the order list, reading
 * OrderListBean.DataBeanX.DataBean items. Each row reuses the order-goods layout and fills in the
 * name, ¥ price, x quantity and a Glide image; no clicks are handled. A null list counts as empty.
 */
package com.kotlin.love.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.entity.OrderListBean;

import java.util.List;

//订单列表每一单里的商品
public class OrderListkindsAdapter extends BaseAdapter {

    private Context context;
    private List<OrderListBean.DataBeanX.DataBean> list;

    public OrderListkindsAdapter(Context context, List<OrderListBean.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Rows are recycled without a ViewHolder, so each bind looks up all four child views again
        // with findViewById.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_order_goods, viewGroup, false);
        }
        OrderListBean.DataBeanX.DataBean dataBean = list.get(i);
        ((TextView) view.findViewById(R.id.tv_product_name)).setText(dataBean.getG_name());
        ((TextView) view.findViewById(R.id.tv_money)).setText("￥" + dataBean.getPrice_d());
        ((TextView) view.findViewById(R.id.tv_number)).setText("x" + dataBean.getNum());
        // The image URL is the fixed host prefix followed by g_img, as given.
        Glide.with(context).load("http://img14.360buyimg.com/n1/" + dataBean.getG_img()).into((ImageView) view.findViewById(R.id.img_kinds));
        return view;
    }
}
