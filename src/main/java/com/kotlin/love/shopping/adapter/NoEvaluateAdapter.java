/*
 * Lists goods as rows that each show a name and an image. Tapping a row's tvNumber view opens
 * EvaluateActivity for that item, passing its id and image. Tapping anywhere else on the row
 * reports the position to the listener registered through AddOnItemClickListener. setData replaces
 * the list and redraws the rows; before that the adapter reports zero items.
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
import com.kotlin.love.shopping.action.Mine.Order.EvaluateActivity;
import com.kotlin.love.shopping.entity.EvaluateListBean;

import java.util.List;

public class NoEvaluateAdapter extends RecyclerView.Adapter<NoEvaluateAdapter.ViewHolder> {

    private Context context;
    /**
     * Null until setData is called, and getItemCount then returns zero.
     */
    private List<EvaluateListBean.DataBean> data;
    private OnItemClickListener clickListener;

    public void AddOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(List<EvaluateListBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public NoEvaluateAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_no_evaluate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The click listener is replaced on every bind, so a recycled row reports its new
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (clickListener != null) {
                    clickListener.onItemClickListener(v, position);
                }
            }
        });
        if (holder instanceof ViewHolder) {
            // Declared final so the click listener below can read this row's item.
            final EvaluateListBean.DataBean dataBean = data.get(position);

            holder.tvProductName.setText(dataBean.getG_name());
            holder.tvNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, EvaluateActivity.class);
                    // Concatenating with an empty string makes the extra a String whatever type
                    // getG_s_id returns, for example 1001 becomes "1001".
                    intent.putExtra("sku", "" + dataBean.getG_s_id());
                    // Passes the bare image path, while the row's own image below uses the
                    // prefixed URL.
                    intent.putExtra("img", dataBean.getG_img());
                    context.startActivity(intent);
                }
            });
            // Builds the image URL from the same fixed host prefix used for collected goods plus
            // the item's image path.
            Glide.with(context).load("http://img14.360buyimg.com/n1/" + dataBean.getG_img()).into(holder.imgKinds);
        }

    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to its adapter. Its fields are
     * bound by ButterKnife from the item layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_kinds)
        ImageView imgKinds;
        @Bind(R.id.tv_product_name)
        TextView tvProductName;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_number)
        TextView tvNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
