/*
 * Feeds a list of HomeModuleBean to an AdapterView, one row per bean, each row showing nine images
 * whose drawable resource ids come from the bean. getView inflates item_home_module_product once
 * per recycled view, keeps a ViewHolder in the view's tag and rebinds images and click handlers on
 * each call. A caller registers an OnItemClickListener through AddOnItemClickListener. A tap on
 * any of the six product images then reports the tapped view and its row position; taps on the
 * other three images report nothing.
 */
package com.kotlin.love.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.entity.HomeModuleBean;

import java.util.ArrayList;
import java.util.List;

public class ModuleProductAdapter extends BaseAdapter implements View.OnClickListener {

    public Context context;
    private OnItemClickListener clickListener;

    /**
     * The constructor replaces this empty list with the caller's list without copying it, so later
     * changes to that list show up in getCount and getView. A null list makes getCount throw.
     */
    private List<HomeModuleBean> list = new ArrayList<>();

    public ModuleProductAdapter(Context context, List<HomeModuleBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The listener is read when a click happens, not when the row is bound, so it can be
     * registered or replaced after rows are shown.
     */
    public void AddOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    /**
     * The row position doubles as the id, so ids are not stable if the list is reordered.
     */
    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    /**
     * convertView is null only when no view can be recycled. Then a row is inflated with the
     * parent for layout parameters but not attached (false), and its holder is stored in the tag
     * so a recycled view skips the id lookups.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_module_product, arg2, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All nine images are set on every call, including for recycled views. Otherwise a reused
        // row would keep the previous bean's images.
        HomeModuleBean bean = list.get(position);
        holder.ivTopBg.setImageResource(bean.getTestBg());
        holder.ivBanner.setImageResource(bean.getTestImgBanner());
        holder.ivName.setImageResource(bean.getTestImgName());
        holder.ivProduct1.setImageResource(bean.getTestImgProduct1());
        holder.ivProduct2.setImageResource(bean.getTestImgProduct2());
        holder.ivProduct3.setImageResource(bean.getTestImgProduct3());
        holder.ivProduct4.setImageResource(bean.getTestImgProduct4());
        holder.ivProduct5.setImageResource(bean.getTestImgProduct5());
        holder.ivProduct6.setImageResource(bean.getTestImgProduct6());

        // A new handler capturing the current position replaces the old one on each bind, so a
        // recycled row reports its new position. For example, tapping ivProduct3 in row 2 calls
        // onItemClickListener(ivProduct3, 2). With no listener registered, the tap is ignored.
        holder.ivProduct1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClickListener(v, position);
                }
            }
        });

        holder.ivProduct2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClickListener(v, position);
                }
            }
        });

        holder.ivProduct3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClickListener(v, position);
                }
            }
        });
        holder.ivProduct4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClickListener(v, position);
                }
            }
        });
        holder.ivProduct5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClickListener(v, position);
                }
            }
        });
        holder.ivProduct6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClickListener(v, position);
                }
            }
        });


        return convertView;
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Holds the nine image views of one row, looked up once in the constructor through
     * ButterKnife.bind and reused for as long as the row view is recycled.
     */
    static class ViewHolder {
        @Bind(R.id.iv_top_bg)
        ImageView ivTopBg;
        @Bind(R.id.iv_banner)
        ImageView ivBanner;
        @Bind(R.id.iv_product1)
        ImageView ivProduct1;
        @Bind(R.id.iv_product2)
        ImageView ivProduct2;
        @Bind(R.id.iv_product3)
        ImageView ivProduct3;
        @Bind(R.id.iv_product4)
        ImageView ivProduct4;
        @Bind(R.id.iv_product5)
        ImageView ivProduct5;
        @Bind(R.id.iv_product6)
        ImageView ivProduct6;
        @Bind(R.id.iv_name)
        ImageView ivName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * v is the tapped product ImageView, which tells the six products of one row apart, and
     * position is that row's index in the list.
     */
    public interface OnItemClickListener {
        void onItemClickListener(View v, int position);
    }

}
