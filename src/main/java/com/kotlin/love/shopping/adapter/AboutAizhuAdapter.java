/*
 * Lists aizhu records in a RecyclerView. setData swaps in a list plus a status code and refreshes,
 * and each row shows the amount, the status text for that code, the order and a formatted time.
 */
package com.kotlin.love.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.DateUtils;
import com.kotlin.love.shopping.entity.AiZhuStatusBean;

import java.util.List;

public class AboutAizhuAdapter extends RecyclerView.Adapter<AboutAizhuAdapter.ViewHolder> {
    public Context context;
    private List<AiZhuStatusBean.DataBean> list;
    private String type;
    /**
     * Indexes 0 to 3 hold the labels for status codes 1 to 4.
     */
    private String[] states = {"冻结", "待释放", "可释放", "已释放"};

    public AboutAizhuAdapter(Context context) {
        this.context = context;
    }

    //type: 1 冻结  2 待释放  3 可释放  4 已释放
    public void setData(List<AiZhuStatusBean.DataBean> mList, String type) {
        // The list is kept by reference, and one type applies to every row.
        list = mList;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_about_aizhu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AiZhuStatusBean.DataBean dataBean = list.get(position);
        holder.tv_aizhu.setText("爱珠：" + dataBean.getAizhu());
        // type must parse to 1 through 4: "3" picks states[2], "可释放", while null, non-numeric text
        // or an out-of-range number throws during binding.
        holder.tv_state.setText(states[Integer.parseInt(type) - 1]);
        holder.tv_order.setText("订单：" + dataBean.getOrders());
        // The add-time string is turned into a stamp and then formatted again by DateUtils.
        holder.tv_time.setText(DateUtils.formatDate(DateUtils.timeStrToStamp(dataBean.getAddtime())));
    }

    @Override
    public int getItemCount() {
        // Before setData is called, or after a null list, the adapter shows no rows.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_aizhu, tv_state, tv_order, tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_aizhu = (TextView) itemView.findViewById(R.id.tv_aizhu);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            tv_order = (TextView) itemView.findViewById(R.id.tv_order);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
