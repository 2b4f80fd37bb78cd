/*
 * Shows category names as a single-selection navigation list in which the checked ClassifyBean
 * gets an orange name and a visible mark, and the others are gray. A click unchecks the bean
 * clicked before it, checks the clicked bean and redraws all rows. It then posts that bean on the
 * default EventBus so subscribers can load the chosen category.
 */
package com.kotlin.love.shopping.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.entity.ClassifyBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClassifyNavigeAdapter extends RecyclerView.Adapter<ClassifyNavigeAdapter.ViewHolder> {
    List<ClassifyBean> naviData = new ArrayList<>();
    private Context context;
    /**
     * This holds the bean last checked by a click and starts as null. A bean already checked in
     * naviData before any click is therefore not unchecked by the first click.
     */
    private ClassifyBean checkBean;

    public ClassifyNavigeAdapter(Context context, List<ClassifyBean> naviData) {
        this.context = context;
        this.naviData = naviData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_classify_navige, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ClassifyBean bean = naviData.get(position);
        // Every row is first reset to the unchecked look because recycled holders may still show a
        // previous row's checked state.
        holder.ivMark.setVisibility(View.GONE);
        holder.tvName.setText(bean.getName() + "");
        holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.tv_gray_dark));
        if (bean.isChecked()) {
            holder.ivMark.setVisibility(View.VISIBLE);
            holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_orange_check));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBean != null) {
                    checkBean.setChecked(false);
                }
                bean.setChecked(true);
                checkBean = bean;
                // A full refresh is needed because both the old and the new checked rows change.
                notifyDataSetChanged();
                // Clicking the row that is already checked still checks it again and posts the
                // same bean again.
                EventBus.getDefault().post(bean);//作为事件发布
            }
        });


    }


    @Override
    public int getItemCount() {
        return naviData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivMark;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivMark = (ImageView) itemView.findViewById(R.id.iv_mark);
        }
    }
}
