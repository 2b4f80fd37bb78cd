/*
 * Binds earning records (AiZhuStatusBean.DataBean) to rows showing amount, order, user, commission
 * and status. setData supplies the list plus two strings. type selects how the earn and time
 * fields are filled ("earn", "profit" or "agent"). For "earn", types selects how the status icon
 * and label appear ("1", "2" or "3"). Both strings must be non-null before any bind, because
 * equals is called on them. Row clicks go to the listener set through AddOnItemClickListener.
 */
package com.kotlin.love.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.DateUtils;
import com.kotlin.love.shopping.entity.AiZhuStatusBean;

import java.util.List;

public class EarnRecordAdapter extends RecyclerView.Adapter<EarnRecordAdapter.ViewHolder> {

    private List<AiZhuStatusBean.DataBean> data;
    private String type;
    public Context context;
    private OnItemClickListener clickListener; //外部调用设置item的点击事件  全局变量
    private String types;

    public EarnRecordAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<AiZhuStatusBean.DataBean> data, String type, String types) {
        this.data = data;
        // type and types apply to every row, so one adapter instance shows a single kind of record
        // at a time.
        this.type = type;
        this.types = types;
        notifyDataSetChanged();
    }

    public void AddOnItemClickListener(OnItemClickListener c) {
        this.clickListener = c;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View v, int pos);
    }

    @Override
    public EarnRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EarnRecordAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_earn_record, parent, false));
    }

    @Override
    public void onBindViewHolder(EarnRecordAdapter.ViewHolder holder, final int position) {
        // The listener is rebound on each bind so that the captured position matches the current
        // row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClickListener(v, position);
                }
            }
        });
        if (holder instanceof ViewHolder) {
            AiZhuStatusBean.DataBean dataBean = data.get(position);
            // DateUtils converts the addtime string to a Long timestamp, and that timestamp is
            // formatted again for the update-time text.
            Long aLong = DateUtils.timeStrToStamp(dataBean.getAddtime());
            String datatime = DateUtils.formatDate(aLong);
            holder.tv_money.setText("消费金额：" + dataBean.getPrice_x());
            // For a type other than the three handled, tv_earn and tv_time keep whatever text a
            // recycled holder last showed.
            if (type.equals("earn")) {
                int type_del = dataBean.getType_del();
                // Types "1" and "2" render the same way: an icon chosen by type_del and the bean's
                // title as the state text.
                if (types.equals("1")) {
                    holder.iv_type.setVisibility(View.VISIBLE);
                    // type_del values 0, 1 and 2 select the wuxiao, youxiao and weizhi icons. Any
                    // other value sets no image, so the icon from a recycled row remains.
                    if (type_del == 0) {
                        holder.iv_type.setImageResource(R.mipmap.wuxiao);
                    } else if (type_del == 1) {
                        holder.iv_type.setImageResource(R.mipmap.youxiao);
                    } else if (type_del == 2) {
                        holder.iv_type.setImageResource(R.mipmap.weizhi);
                    }
                    holder.tv_order_state.setText(dataBean.getTitle());
                } else if (types.equals("2")) {
                    holder.iv_type.setVisibility(View.VISIBLE);
                    if (type_del == 0) {
                        holder.iv_type.setImageResource(R.mipmap.wuxiao);
                    } else if (type_del == 1) {
                        holder.iv_type.setImageResource(R.mipmap.youxiao);
                    } else if (type_del == 2) {
                        holder.iv_type.setImageResource(R.mipmap.weizhi);
                    }
                    holder.tv_order_state.setText(dataBean.getTitle());
                } else if (types.equals("3")) {
                    // INVISIBLE keeps the icon's space in the layout so the row does not shift,
                    // and the state shows a fixed "completed" text.
                    holder.iv_type.setVisibility(View.INVISIBLE);
                    holder.tv_order_state.setText("已完成");
                }
                holder.tv_earn.setText("佣金：" + dataBean.getPrice());
                holder.tv_time.setText("更新时间：" + datatime);
            } else if (type.equals("profit")) {
                holder.tv_earn.setText("分润：12.00");
                holder.tv_time.setText("确认收货时间：2017-8-14");
            } else if (type.equals("agent")) {
                holder.tv_earn.setText("分润：12.00");
                holder.tv_time.setText("分润时间：20123658");
            }
            // Order and user text are set for every type, after the type-specific fields.
            holder.tv_order.setText("订单：" + dataBean.getOrders());
            holder.tv_name.setText("用户：" + dataBean.getUsername());
        }
    }


    @Override
    public int getItemCount() {
        // Returns zero rows until setData supplies a list.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_money)
        TextView tv_money;
        @Bind(R.id.tv_earn)
        TextView tv_earn;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_order)
        TextView tv_order;
        @Bind(R.id.tv_order_state)
        TextView tv_order_state;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.iv_type)
        ImageView iv_type;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
