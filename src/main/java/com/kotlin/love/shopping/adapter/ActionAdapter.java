/*
 * Fills a RecyclerView with action entries, each row showing an image loaded through Glide and a
 * name. The list comes in through the constructor and is read directly by position. Each row is
 * sized to one fifth of the screen width, so five rows together span one screen width. A tap on a
 * row reaches the listener set by AddOnItemClickListener with the row's position.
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
import com.kotlin.love.shopping.Utils.ScreenTool;
import com.kotlin.love.shopping.entity.ActionBean;

import java.util.ArrayList;
import java.util.List;

public class ActionAdapter extends RecyclerView.Adapter<ActionAdapter.ViewHolder> {

    /**
     * The empty initial list is replaced by the constructor's argument, and the item count reads
     * that list directly.
     */
    private List<ActionBean> actionData = new ArrayList<>();
    private Context context;
    private OnItemClickListener clickListener;

    public ActionAdapter(Context context, List<ActionBean> actionData) {
        this.context = context;
        this.actionData = actionData;
    }

    public void AddOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_top_action, parent, false);
        return new ViewHolder(view);
    }

   @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
       // Reattached on each bind, capturing the position of this bind.
       holder.itemView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               //OnItemClick事件
               if (clickListener != null) {
                   clickListener.onItemClickListener(v,position);
               }
           }
       });
        ActionBean actionBean = actionData.get(position);
        // The fixed placeholder image shows while the image loads and also when loading fails.
        Glide.with(context)
                .load(actionBean.getTestImage())
                .placeholder(R.mipmap.test_jingdong)
                .error(R.mipmap.test_jingdong)
                .into(holder.ivAction);
        holder.tvActionName.setText(actionBean.getTestName());
    }

    @Override
    public int getItemCount() {
        return actionData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivAction;
        TextView tvActionName;

        public ViewHolder(View itemView) {
            super(itemView);
            // The row height is set before the row is laid out; on a screen 1080 pixels wide each
            // row is 216 pixels tall.
            itemView.getLayoutParams().height = ScreenTool.getScreenWidth()/5;
            ivAction = (ImageView) itemView.findViewById(R.id.iv_action);
            tvActionName = (TextView) itemView.findViewById(R.id.tv_action_name);
        }
    }

    public interface OnItemClickListener {
        //点击事件
        public void onItemClickListener(View view, int position);
    }
}
