/*
 * Supplies rows for an AdapterView from a list of strings, reusing each row view with a holder
 * stored as its tag. setData swaps in a new list and refreshes, but the row count is a fixed five
 * and every row shows the same fixed agent texts, so the list is only read by getItem.
 */
package com.kotlin.love.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;

import java.util.ArrayList;
import java.util.List;

public class AgentAdapter extends BaseAdapter {

    public Context context;
    private List<String> list = new ArrayList<>();
    private String type;

    public AgentAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> mList) {
        this.list = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Always five rows, whatever the list holds.
        return 5;
    }

    @Override
    public Object getItem(int position) {
        // Looks up by position, so the list needs at least position + 1 entries.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row inflates the layout and keeps its holder in the tag. A recycled row gets its
        // holder back from the tag, which avoids repeating the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_agent, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The same texts are written on every row, whatever the position or the list.
        holder.tv_name.setText("代理名称：王先生");
        holder.tv_earn.setText("分润：120.00");
        holder.tv_kind.setText("类型：市级");
        holder.tv_addrass.setText("河南郑州");
        holder.tv_time.setText("合同时间：2017-06-29-2018-05-28");
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_earn)
        TextView tv_earn;
        @Bind(R.id.tv_kind)
        TextView tv_kind;
        @Bind(R.id.tv_addrass)
        TextView tv_addrass;
        @Bind(R.id.tv_time)
        TextView tv_time;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
