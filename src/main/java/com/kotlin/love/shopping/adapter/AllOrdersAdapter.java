/*
 * Shows the order list in a RecyclerView. Each row is one order, with its goods listed in a nested
 * MyListView, a status text, two action buttons, a total price and an item count. setData swaps
 * the order list and refreshes all rows. onBindViewHolder builds a fresh inner adapter for the
 * order's goods, then sets texts, colors, and which buttons and image show according to the
 * order's pay status. Row taps go to the item listener. Taps on the state text and on the two
 * buttons all go to the single button listener with the row position, so the receiver tells them
 * apart by the view it gets.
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
import com.kotlin.love.shopping.entity.OrderListBean;
import com.kotlin.love.shopping.view.MyListView;

import java.util.List;

public class AllOrdersAdapter extends RecyclerView.Adapter<AllOrdersAdapter.ViewHolder> {

    /**
     * Orders as given to setData. The field is null until then, which counts as no rows.
     */
    private List<OrderListBean.DataBeanX> data;
    public Context context;
    private AllOrdersAdapter.OnItemClickListener clickListener;
    /**
     * Receives taps on tv_pay, tv_cancle and tv_state of any row.
     */
    private OnButtonClickListensr onButtonClickListensr;
    private int oid;

    public AllOrdersAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<OrderListBean.DataBeanX> model) {
        data = model;
        notifyDataSetChanged();
    }

    public void AddOnItemClickListener(AllOrdersAdapter.OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    @Override
    public AllOrdersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_all_orders, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Attached on each bind, capturing this bind's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //OnItemClick事件
                if (clickListener != null) {
                    clickListener.onItemClickListener(v, position);
                }
            }
        });
        if (holder instanceof ViewHolder) {
            OrderListBean.DataBeanX dataBeanX = data.get(position);
            List<OrderListBean.DataBeanX.DataBean> datalist = dataBeanX.getData();
            //内部listview初始化
            OrderListkindsAdapter orderListkindsAdapter = new OrderListkindsAdapter(context, datalist);
            holder.mylist.setAdapter(orderListkindsAdapter);
            // Turning off the nested list's clicks, pressed state and enabled state stops it from
            // consuming taps, which leaves them to the row and its buttons.
            holder.mylist.setClickable(false);
            holder.mylist.setPressed(false);
            holder.mylist.setEnabled(false);
            //内部listview不响应任何事件
            switch (dataBeanX.getPay_status()) {
                // Status 0 shows only the pay button, with the image hidden.
                case 0:
                    holder.tv_state.setText("待支付");
                    holder.tv_pay.setText("去支付");
                    holder.tv_cancle.setVisibility(View.GONE);
                    holder.tv_pay.setVisibility(View.VISIBLE);
                    holder.iv_all.setVisibility(View.GONE);
                    holder.tv_state.setTextColor(context.getResources().getColor(R.color.gray));
                    break;
                // Status 6 and statuses 1 and 2 all show two buttons and the red state text; they
                // differ only in the tv_pay label.
                case 6:
                    holder.tv_state.setText("待收货");
                    holder.tv_pay.setText("确认收货");
                    holder.tv_cancle.setText("查看物流");
                    holder.tv_cancle.setVisibility(View.VISIBLE);
                    holder.tv_pay.setVisibility(View.VISIBLE);
                    holder.iv_all.setVisibility(View.GONE);
                    holder.tv_state.setTextColor(context.getResources().getColor(R.color.tv_red));
                    break;
                case 1:
                case 2:
                    holder.tv_state.setText("待收货");
                    holder.tv_pay.setText("取消订单");
                    holder.tv_cancle.setText("查看物流");
                    holder.tv_cancle.setVisibility(View.VISIBLE);
                    holder.tv_pay.setVisibility(View.VISIBLE);
                    holder.iv_all.setVisibility(View.GONE);
                    holder.tv_state.setTextColor(context.getResources().getColor(R.color.tv_red));
                    break;
                // Status 7 hides tv_pay and shows the image, and tv_cancle becomes a label for the
                // finished order.
                case 7:
                    holder.tv_state.setText("删除");
                    holder.tv_pay.setVisibility(View.GONE);
                    holder.tv_cancle.setVisibility(View.VISIBLE);
                    holder.tv_cancle.setText("订单完成");
                    holder.iv_all.setVisibility(View.VISIBLE);
                    holder.tv_state.setTextColor(context.getResources().getColor(R.color.gray));
                    break;
                // Status 4 also shows only tv_cancle, now marking the cancellation, with the image
                // hidden.
                case 4:
                    holder.tv_state.setText("已取消");
                    holder.tv_cancle.setText("已取消订单");
                    holder.tv_cancle.setVisibility(View.VISIBLE);
                    holder.tv_pay.setVisibility(View.GONE);
                    holder.iv_all.setVisibility(View.GONE);
                    holder.tv_state.setTextColor(context.getResources().getColor(R.color.tv_red));
                    break;
            }
            // The price value is joined as returned with a unit suffix, and the count is placed
            // between fixed words.
            holder.tv_total_price.setText(dataBeanX.getPrice_num() + "元");
            holder.tv_num.setText("共计" + dataBeanX.getCount() + "件商品");
            // All three tap handlers pass the clicked view, so the receiver can branch on its id
            // and read the button's current label. With no listener set, the taps do nothing.
            holder.tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onButtonClickListensr != null) {
                        onButtonClickListensr.onButtonClickListener(v, position);
                    }
                }
            });
            holder.tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onButtonClickListensr != null) {
                        onButtonClickListensr.onButtonClickListener(v, position);
                    }
                }
            });
            holder.tv_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onButtonClickListensr != null) {
                        onButtonClickListensr.onButtonClickListener(v, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_state)
        TextView tv_state;
        @Bind(R.id.tv_num)
        TextView tv_num;
        @Bind(R.id.tv_total_price)
        TextView tv_total_price;
        @Bind(R.id.tv_cancle)
        TextView tv_cancle;
        @Bind(R.id.tv_pay)
        TextView tv_pay;
        @Bind(R.id.mylist)
        MyListView mylist;
        @Bind(R.id.iv_all)
        ImageView iv_all;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        //点击事件
        public void onItemClickListener(View view, int position);
    }

    /**
     * Can be set at any time, because the handlers read the field when tapped rather than at bind
     * time.
     */
    public void setOnButtonClick(OnButtonClickListensr onButtonClickListensr) {
        this.onButtonClickListensr = onButtonClickListensr;
    }

    public interface OnButtonClickListensr {
        //点击事件
        public void onButtonClickListener(View view, int position);
    }
}
