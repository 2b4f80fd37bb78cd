/*
 * Supplies the two-column recommended-goods grid. Each cell shows a GoodsBean's name, price text
 * and rating text, plus an image that Glide loads from a fixed host prefix followed by the bean's
 * imagePath. No click listeners are set here; taps are left to the hosting AdapterView. The list
 * is used as given and read directly on every count and bind.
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
import com.kotlin.love.shopping.entity.GoodsBean;

import java.util.List;

//首页猜你喜欢（两列格子），点击由所在的GridView处理
public class CommendAdapter extends BaseAdapter {

    private Context context;
    /**
     * Not null-checked; getCount calls size() on it, so the constructor expects a non-null list.
     */
    private List<GoodsBean> list;

    public CommendAdapter(Context context, List<GoodsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_sort_two_colum, viewGroup, false);
            holder = new ViewHolder();
            holder.ivCommend = (ImageView) view.findViewById(R.id.iv_commend);
            holder.tvProductName = (TextView) view.findViewById(R.id.tv_product_name);
            // The price goes into the view whose id is tv_commend_name; the field is named for how
            // it is used, not for that id.
            holder.tvPrice = (TextView) view.findViewById(R.id.tv_commend_name);
            holder.pingjia = (TextView) view.findViewById(R.id.pingjia);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        GoodsBean goodsBean = list.get(i);
        holder.tvProductName.setText(goodsBean.getName());
        holder.tvPrice.setText(goodsBean.getPrice_x());
        Glide.with(context).load("http://img14.360buyimg.com/n1/" + goodsBean.getImagePath()).placeholder(R.mipmap.test_product).into(holder.ivCommend);
        // getGood() is appended to the label exactly as returned, with no formatting.
        holder.pingjia.setText("好评率:" + goodsBean.getGood());
        return view;
    }

    class ViewHolder {
        ImageView ivCommend;
        TextView tvProductName, tvPrice, pingjia;
    }
}
