/*
 * Supplies a fixed five-row list for a list-style widget; each row is labelled by its position. In
 * every row, one text view opens CountryLevelActivity and another opens EarnRecordActivity with
 * fixed extras. Views are inflated only when no recycled view is offered, and their child views
 * are cached in a holder stored as the view's tag.
 */
package com.kotlin.love.shopping.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.action.Mine.Earn.CountryLevelActivity;
import com.kotlin.love.shopping.action.Mine.Earn.EarnRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class QueryLevelAdapter extends BaseAdapter {

    /**
     * Shared by every row's click handlers; each click overwrites it before starting the activity.
     */
    private Intent intent;
    private String type;
    private List<String> list = new ArrayList<>();
    public Context context;

    public QueryLevelAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> mList) {
        // Replaces the list that getItem reads; the row count and row text do not depend on it.
        this.list = mList;
      /*
      * 每当更新数据都要调用此方法
      */
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count is always five, whatever the list holds.
        return 5;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates and caches a holder only for a fresh view; a recycled view already carries its
        // holder in its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_query_level, viewGroup, false);//绑定布局
            holder = new ViewHolder();
            holder.tv_xianji = (TextView) view.findViewById(R.id.tv_xianji);
            holder.tv_benji = (TextView) view.findViewById(R.id.tv_benji);
            holder.tv_city = (TextView) view.findViewById(R.id.tv_city);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Listeners are set again on each call because a recycled view may belong to another
        // position.
        holder.tv_xianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(context, CountryLevelActivity.class);
                context.startActivity(intent);
            }
        });
        holder.tv_benji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "点击了本区域", Toast.LENGTH_SHORT).show();
                intent = new Intent(context, EarnRecordActivity.class);
                // The record screen receives "types" set to "4" and "type" set to "agent".
                intent.putExtra("types", "4");
                intent.putExtra("type", "agent");//收益类型
                context.startActivity(intent);
            }
        });

        // The label is built from the position alone, for example position 2 gives "市级-2".
        holder.tv_city.setText("市级-" + i);//设置数据

        return view;
    }

    class ViewHolder {
        TextView tv_xianji, tv_benji, tv_city;
    }
}
