/*
 * Shows a list of account balance records in a RecyclerView, one inflated row per entry. Callers
 * pass the records and a type code through setData, which refreshes the whole list.
 * onBindViewHolder then formats each record's add time, shows its price and picks the labels for
 * the two text fields from that type code. A row tap is passed with its position to the listener
 * set through AddOnItemClickListener, if there is one.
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
import com.kotlin.love.shopping.entity.UserPriceBean;

import java.util.List;

public class AccountRecordAdapter extends RecyclerView.Adapter<AccountRecordAdapter.ViewHolder> {

    private List<UserPriceBean.DataBean> data;
    public Context context;
    private OnItemClickListener clickListener;
    /**
     * Type code supplied with the data. Only "2", "4" and "0" change the labels; any other value
     * leaves both label fields as the layout or a recycled row left them.
     */
    private String type;

    public AccountRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference and the type together, so every row is redrawn under the new
     * type.
     */
    public void setData(List<UserPriceBean.DataBean> data, String s) {
        this.data = data;
        this.type = s;
        notifyDataSetChanged();
    }

    public void AddOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_account_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The listener is attached on every bind and captures this bind's position, so it reports
        // the position the row had when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //OnItemClick事件
                if (clickListener != null) {
                    clickListener.onItemClickListener(v,position);
                }
            }
        });
        if (holder instanceof ViewHolder) {
            UserPriceBean.DataBean dataBean = data.get(position);
            //时间字符串转时间戳后格式化
            Long aLong = DateUtils.timeStrToStamp(dataBean.getAddtime());
            String datatime = DateUtils.formatDate(aLong);
            holder.tv_time.setText(datatime);
            holder.tv_money.setText(dataBean.getPrice());
            // Under "2" and "4" the first field gets a fixed label and the second shows the order
            // number.
            if (type.equals("2")) {
                holder.tv_recharge.setText("充值");
                holder.tv_state.setText("流水号：" + dataBean.getOrders());
            } else if (type.equals("4")) {
                holder.tv_recharge.setText("提现");
                holder.tv_state.setText("流水号：" + dataBean.getOrders());
            } else if (type.equals("0")) {
                // Under "0" the fields swap roles: the first shows the order number and the second
                // shows a label chosen by the record's status, for example status 5 picks the
                // consumption label.
                holder.tv_recharge.setText("流水号：" + dataBean.getOrders());
                // Statuses 1 to 8 each map to one label. Any other value sets nothing, so the
                // field keeps its previous text.
                switch (dataBean.getType_status()) {
                    case 4:
                        holder.tv_state.setText("提现");
                        break;
                    case 1:
                        holder.tv_state.setText("收益转入");
                        break;
                    case 2:
                        holder.tv_state.setText("充值金额");
                        break;
                    case 3:
                        holder.tv_state.setText("订单取消");
                        break;
                    case 5:
                        holder.tv_state.setText("消费");
                        break;
                    case 6:
                        holder.tv_state.setText("已审核");
                        break;
                    case 7:
                        holder.tv_state.setText("已拒绝");
                        break;
                    case 8:
                        holder.tv_state.setText("已导出");
                        break;
                }
                // Colors are set only under "0"; under other types the views keep whatever color
                // they already have.
                holder.tv_money.setTextColor(context.getResources().getColor(R.color.tv_red));
                holder.tv_state.setTextColor(context.getResources().getColor(R.color.blackfort));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setData.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_recharge)
        TextView tv_recharge;
        @Bind(R.id.tv_state)
        TextView tv_state;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.image_tagle)
        ImageView image_tagle;
        @Bind(R.id.tv_money)
        TextView tv_money;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        //点击事件
        public void onItemClickListener(View view, int position);
    }
}
