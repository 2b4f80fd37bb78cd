/*
 * Shows a shopping cart in a RecyclerView as a mix of title rows and goods rows, with the row type
 * chosen per position by the item's isTitle flag. Goods rows show the item's image, price, name,
 * count and selection. Ticking an item, changing its count or deleting it is passed to the
 * ItemActionListener given to the constructor, together with the bound CarGoodsBean. The adapter
 * keeps the caller's list reference, so the caller owns that list and must notify the adapter
 * after changing it.
 */
package com.kotlin.love.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.entity.shopingcar.CarGoodsBean;
import com.kotlin.love.shopping.view.count_num_picker.CounterView;
import com.kotlin.love.shopping.view.count_num_picker.IChangeCoutCallback;

import java.util.ArrayList;
import java.util.List;

public class MyCarAdapter extends RecyclerView.Adapter {

    private Context context;
    ItemActionListener itemActionListener;
    /**
     * The empty list is only an initial value; the constructor replaces it with the caller's list.
     */
    List<CarGoodsBean> mProvider = new ArrayList<>();

    public MyCarAdapter(Context context, List<CarGoodsBean> mProvider, ItemActionListener itemActionListener) {
        this.context = context;
        this.mProvider = mProvider;
        this.itemActionListener = itemActionListener;
    }

    @Override
    public int getItemViewType(int position) {
        CarGoodsBean carGoodsBean = mProvider.get(position);
        // Title rows get type 0 and goods rows get type 1. onCreateViewHolder inflates the title
        // layout for 0 and the goods layout for any other type.
        return carGoodsBean.isTitle() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 0) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_shoping_car_title, parent, false);
            viewHolder = new MyViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_shoping_car, parent, false);
            viewHolder = new MyViewHolder2(v);
        }
        // Marking the holder as not recyclable keeps RecyclerView from reusing it for another
        // position.
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Declared final so the anonymous listeners below can capture the item bound at this
        // position.
        final CarGoodsBean carGoodsBean = mProvider.get(position);

        if (holder instanceof MyViewHolder2) {
            MyViewHolder2 holder2 = (MyViewHolder2) holder;
            Glide.with(context).load("http://img14.360buyimg.com/n2/" + carGoodsBean.getImg())
                    .placeholder(R.mipmap.test_product)
                    .into(holder2.iv_goods);
            holder2.tv_price.setText("￥" + carGoodsBean.getPrice());
            holder2.tv_name.setText(carGoodsBean.getName());
            holder2.counterView.setCountValue(carGoodsBean.getNum());
            //判断购物车中商品的选中状态
            holder2.cb_select.setChecked(carGoodsBean.isSelect);
            holder2.cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The bean's flag is updated before the callback, so the listener already sees
                    // the new selection state.
                    carGoodsBean.isSelect = b;
                    itemActionListener.selectItem(carGoodsBean);

                }
            });
            //商品数量变化
            holder2.counterView.setCallback(new IChangeCoutCallback() {
                @Override
                public void change(int count) {
                    // Only the new count is passed on. The bean's own num is not changed here, so
                    // the listener must update it.
                    itemActionListener.changeItemNum(carGoodsBean, count);
                }
            });
            holder2.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemActionListener.deleteItem(carGoodsBean);

                }
            });
        } else if (holder instanceof MyViewHolder) {
            MyViewHolder holder1 = (MyViewHolder) holder;
            // Title rows use the bean's name as the group label.
            holder1.tv_classify_name.setText(carGoodsBean.getName());
        }
    }

    @Override
    public int getItemCount() {
        return mProvider.size();
    }

    /**
     * Implemented by the screen that owns the cart. Each callback receives the item from the row
     * the user acted on.
     */
    public interface ItemActionListener {
        void deleteItem(CarGoodsBean carGoodsBean);

        void changeItemNum(CarGoodsBean carGoodsBean, int count);

        void selectItem(CarGoodsBean carGoodsBean);
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_classify_name;

        public MyViewHolder(View v) {
            super(v);
            tv_classify_name = (TextView) v.findViewById(R.id.tv_classify_name);

        }
    }

    /**
     * Holder for a single goods row; its views are looked up once, when the holder is created.
     */
    public static class MyViewHolder2 extends RecyclerView.ViewHolder {
        //购物车单品实现：
        ImageView iv_goods;
        ImageView iv_type;
        TextView tv_name;
        TextView tv_price;
        CounterView counterView;
        TextView tv_delete;
        CheckBox cb_select;


        public MyViewHolder2(View v) {
            super(v);
            iv_goods = (ImageView) v.findViewById(R.id.iv_goods);
            iv_type = (ImageView) v.findViewById(R.id.iv_type);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_price = (TextView) v.findViewById(R.id.tv_price);
            tv_delete = (TextView) v.findViewById(R.id.tv_delete);
            cb_select = (CheckBox) v.findViewById(R.id.cb_select);
            counterView = (CounterView) v.findViewById(R.id.counterView);

        }
    }

}
