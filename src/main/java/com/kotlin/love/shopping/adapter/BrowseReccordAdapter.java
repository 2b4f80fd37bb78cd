/*
 * Binds a list of BrowseReccord entries to one-column product rows in a RecyclerView, showing each
 * entry's name, price and a Glide-loaded image. setData replaces the list and redraws every row,
 * and until it is called the adapter reports zero items. The public flage field decides whether
 * rows show a checkbox. The checkbox writes its state straight into the entity's isCheck field, so
 * the checked set lives in the list items themselves. Row clicks are forwarded to the listener
 * registered with AddOnItemClickListener.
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
import com.kotlin.love.shopping.entity.BrowseReccord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowseReccordAdapter extends RecyclerView.Adapter<BrowseReccordAdapter.ViewHolder> {

    private List<BrowseReccord> mList;
    private String type;
    public Context context;
    private OnItemClickListener clickListener; //外部调用设置item的点击事件  全局变量

    public Map<Integer, String> selected;
    /**
     * onBindViewHolder is the only place this is read, so after changing it callers must call
     * notifyDataSetChanged before rows show or hide their checkboxes.
     */
    public boolean flage = false;// 是否显示复选框

    public BrowseReccordAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<BrowseReccord> mList) {
        this.mList = mList;
        // Each setData call replaces this with a new empty map, so entries kept for the previous
        // list are dropped.
        selected = new HashMap<Integer, String>(); // 重新初始化map并刷新
        notifyDataSetChanged();
    }

    public void AddOnItemClickListener(OnItemClickListener c) {
        this.clickListener = c;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View v, int pos);
    }

    @Override
    public BrowseReccordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrowseReccordAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sort_one_colum, parent, false));
    }

    @Override
    public void onBindViewHolder(BrowseReccordAdapter.ViewHolder holder, final int position) {
        // A new listener is set on every bind so that the captured position belongs to the current
        // row; if no listener is registered, the click does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClickListener(v, position);
                }
            }
        });
        if (holder instanceof ViewHolder) {
            holder.tvProductName.setText(mList.get(position).getName());
            holder.tvCommendName.setText(mList.get(position).getPrice());
            // The shared row layout's review text is hidden for browse records.
            holder.pingjia.setVisibility(View.GONE);
            // The URL is a fixed host prefix joined to getImg(), so getImg must hold a path
            // relative to that prefix.
            Glide.with(context).load("http://img14.360buyimg.com/n1/" + mList.get(position).getImg()).into(holder.ivCommend);

            if (flage) {
                holder.checkbox.setVisibility(View.VISIBLE);
            } else {
                holder.checkbox.setVisibility(View.GONE);
            }

            final BrowseReccord browseReccord = mList.get(position);
            // The checkbox is restored from the entity because holders are recycled. The listener
            // reacts to clicks rather than checked-state changes, so this call to setChecked does
            // not flip isCheck.
            holder.checkbox.setChecked(browseReccord.isCheck);
            holder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flipping isCheck here matches the flip the checkbox makes on its own when
                    // clicked, so the entity and the view stay in step without a rebind.
                    if (browseReccord.isCheck) {
                        browseReccord.isCheck = false;
                    } else {
                        browseReccord.isCheck = true;
                    }

                }
            });


        }
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_commend)
        ImageView ivCommend;
        @Bind(R.id.tv_product_name)
        TextView tvProductName;
        @Bind(R.id.tv_commend_name)
        TextView tvCommendName;
        @Bind(R.id.pingjia)
        TextView pingjia;
        @Bind(R.id.checkbox)
        CheckBox checkbox;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
