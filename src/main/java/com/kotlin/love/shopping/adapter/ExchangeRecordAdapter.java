/*
 * Shows a list of AiZhuStatusBean.DataBean records as rows, each with an amount, a computed fee, a
 * formatted time and a status icon. setData supplies the list and a type string, then refreshes
 * the view; onBindViewHolder reads that type for every row to pick which amount field and fee
 * formula to show. Clicks on a row go to the listener registered through AddOnItemClickListener,
 * along with the row position.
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

import java.text.DecimalFormat;
import java.util.List;

public class ExchangeRecordAdapter extends RecyclerView.Adapter<ExchangeRecordAdapter.ViewHolder> {
    public Context context;

    private List<AiZhuStatusBean.DataBean> list;
    private OnItemClickListener clickListener;
    private String orders;
    /**
     * Decides which amount and fee formula each row uses. It must be non-null once rows are bound,
     * because it is compared with equals.
     */
    private String type;

    public ExchangeRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list reference and the type together, then calls notifyDataSetChanged so every
     * visible row is rebound with the new type. Passing a null list makes the adapter show zero
     * rows.
     */
    public void setData(List<AiZhuStatusBean.DataBean> mList, String type) {
        list = mList;
        this.type = type;
        this.notifyDataSetChanged();
    }

    public void AddOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public ExchangeRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExchangeRecordAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exchange_record, parent, false));
    }

    @Override
    public void onBindViewHolder(final ExchangeRecordAdapter.ViewHolder holder, final int position) {

        // The listener reports the position this row had when it was bound. If no listener has
        // been registered, the click is ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClickListener(v, position);
                }
            }
        });
        if (holder instanceof ExchangeRecordAdapter.ViewHolder) {

            final AiZhuStatusBean.DataBean dataBean = list.get(position);

            // The aizhu string must parse as a double. The fee is 8% of it with two decimals, so
            // "100" gives a fee of "8.00".
            if (type.equals("aizhu")) {
                String aizhu = dataBean.getAizhu();
                double v = Double.parseDouble(aizhu);
                DecimalFormat df = new DecimalFormat("######0.00");
                holder.tv_aizhu.setText("爱珠：" + aizhu);
                holder.tv_shouxu.setText("手续费：" + df.format(v * 0.08));
            } else if (type.equals("earn")) {
                holder.tv_aizhu.setText("金额：" + dataBean.getPrice());
                double v = Double.parseDouble(dataBean.getPrice());
                DecimalFormat df = new DecimalFormat("######0.0000");
                holder.tv_shouxu.setText("手续费：约" + df.format(v/0.97*0.03));
            }
            // The add time string is converted to a timestamp and then formatted again for
            // display.
            Long aLong = DateUtils.timeStrToStamp(dataBean.getAddtime());
            String datatime = DateUtils.formatDate(aLong);

            holder.tv_time.setText(datatime);


            // A status of 2 picks one icon and every other value picks the other, so each recycled
            // row gets its image reset.
            if (dataBean.getType_status() == 2) {
                holder.imageView.setImageResource(R.mipmap.shenhezhong);
            } else {
                holder.imageView.setImageResource(R.mipmap.shenhetongguo);
            }


        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_aizhu)
        TextView tv_aizhu;
        @Bind(R.id.tv_shouxu)
        TextView tv_shouxu;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_vip_beizhu)
        TextView tv_vip_beizhu;
        @Bind(R.id.tv_admin_beizhu)
        TextView tv_admin_beizhu;
        @Bind(R.id.imageView)
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(View v, int position);
    }
}
