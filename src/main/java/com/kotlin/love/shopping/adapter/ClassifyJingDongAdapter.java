/*
 * Feeds a grid of third-level category cells from a list of ClassifyDetialBean.ThreeBean. getView
 * inflates a cell or reuses one, shows the bean's name, and loads its image through Glide by
 * appending the bean's img path to a fixed host prefix. It then binds a click handler that starts
 * SortActivity with the category id. The list is kept by reference, so a caller that changes it
 * must refresh the adapter itself.
 */
package com.kotlin.love.shopping.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.action.ProductDetail.SortActivity;
import com.kotlin.love.shopping.entity.ClassifyDetialBean;

import java.util.ArrayList;
import java.util.List;

/**京东分类的三级分类格子，点击进入该分类的商品列表*/
public class ClassifyJingDongAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty list, so a null argument to the constructor still gives a count of zero
     * instead of failing.
     */
    private List<ClassifyDetialBean.ThreeBean> list = new ArrayList<>();

    public ClassifyJingDongAdapter(Context context, List<ClassifyDetialBean.ThreeBean> list) {
        this.context = context;
        if (list != null) {
            this.list = list;
        }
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
        // A null view means no recycled cell is available; otherwise the ViewHolder stored with
        // setTag is reused, which avoids repeated findViewById calls.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_classify_jingdong_goods, viewGroup, false);
            holder = new ViewHolder();
            holder.ivGoods = (ImageView) view.findViewById(R.id.iv_goods);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ClassifyDetialBean.ThreeBean bean = list.get(i);
        holder.tvName.setText(bean.getName());
        Glide.with(context).load("http://img14.360buyimg.com/n1/" + bean.getImg()).placeholder(R.mipmap.test_product).into(holder.ivGoods);
        // Set again on every bind, because a recycled view would otherwise keep the listener, and
        // the bean, of the row it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SortActivity.class);
                // The int id becomes a String by concatenation, so SortActivity must read this
                // extra as a string; for example, id 655 is sent as "655".
                intent.putExtra("good_id", bean.getId() + "");
                context.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder {
        ImageView ivGoods;
        TextView tvName;
    }
}
