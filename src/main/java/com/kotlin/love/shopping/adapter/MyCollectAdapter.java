/*
 * Shows a list of collected goods in a RecyclerView; each row has a name, a price, an image and a
 * checkbox that shows only while flage is true. setData replaces the list, resets selected and
 * redraws every row; until it is first called the item count is zero. Row clicks go to the
 * listener set through AddOnItemClickListener, along with the position. Checkbox clicks flip
 * isCheck on the data item itself, so the checked state lives in the beans and not in the recycled
 * views.
 */
package com.kotlin.love.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.entity.CollectBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectAdapter extends RecyclerView.Adapter<MyCollectAdapter.ViewHolder> {

    /**
     * Stays null until setData is called; getItemCount treats null as an empty list.
     */
    private List<CollectBean.DataBean> mList;
    private OnItemClickListener clickListener;
    /**
     * When true, every bound row shows its checkbox. A change takes effect only as rows are bound
     * again, for example after notifyDataSetChanged.
     */
    public boolean flage = false;
    public Context context;
    public Map<Integer, String> selected;
    private String type;


    public MyCollectAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference and swaps selected for a new empty map, then rebinds all
     * rows.
     */
    public void setData(List<CollectBean.DataBean> list) {
        this.mList = list;
        selected = new HashMap<>();
    /*
     *每当更新数据都要调用此方法
    */
        notifyDataSetChanged();
    }

    public void AddOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       /*
      * 在RecyclerView Adapter中,需要将布局文件转换为View对象,
      */
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sort_one_colum, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
       /*
     * 为RecyclerView中的每个View添加监听
     */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no listener registered, row clicks do nothing.
                if (clickListener != null) {
                    clickListener.onItemClickListener(v, position);
                }
            }
        });

        if (holder instanceof ViewHolder) {
            holder.tvProductName.setText(mList.get(position).getName());
            holder.tvCommendName.setText(mList.get(position).getPrice());
            // The rating view is hidden in every row of this list.
            holder.pingjia.setVisibility(View.GONE);
            // The image URL is a fixed image-host prefix followed by the item's img path. Glide
            // loads it into ivCommend without blocking the bind.
            Glide.with(context).load("http://img14.360buyimg.com/n1/" + mList.get(position).getImg()).into(holder.ivCommend);
            if (flage) {
                holder.checkbox.setVisibility(View.VISIBLE);
            } else {
                holder.checkbox.setVisibility(View.GONE);
            }

            final CollectBean.DataBean dataBean = mList.get(position);
            //设置状态
            holder.checkbox.setChecked(dataBean.isCheck);
            //单个点击事件监听
            holder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //如果选中，改变状态，反之亦然
                    if (dataBean.isCheck) {
                        dataBean.isCheck = false;
                    } else {
                        dataBean.isCheck = true;
                    }
                }
            });
        }

    }

    /*
  * 获取数据的数量
  */
    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /*
    * 自定义的ViewHolder，持有每个Item的的所有界面元素
   */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_product_name)
        TextView tvProductName;
        @Bind(R.id.tv_commend_name)
        TextView tvCommendName;
        @Bind(R.id.iv_commend)
        ImageView ivCommend;
        @Bind(R.id.pingjia)
        TextView pingjia;
        @Bind(R.id.checkbox)
        CheckBox checkbox;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }
}
