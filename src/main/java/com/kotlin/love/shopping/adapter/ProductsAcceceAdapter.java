/*
 * Lists product evaluations in an AdapterView, one row per EvalueListBean, each showing an avatar,
 * nickname, date, star rating and text. setData replaces the list and asks the view to refresh.
 * Until setData is called, getCount returns 0, so getView is not reached. Rows are reused through
 * a ViewHolder that is stored in each row view's tag.
 */
package com.kotlin.love.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.entity.EvalueListBean;
import com.kotlin.love.shopping.view.CircleImageView;
import com.kotlin.love.shopping.view.StarLayout;

import java.util.List;

public class ProductsAcceceAdapter extends BaseAdapter {

    private Context context;
    private List<EvalueListBean> list;

    public ProductsAcceceAdapter(Context context) {
       this.context = context;
    }

    public void setData(List<EvalueListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A missing list counts as empty, e.g. zero rows before setData.
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not tied to specific evaluations when the data
        // changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
         ViewHolder mHolder;
        // A new row is inflated and its views are looked up only when no recycled view is given.
        // Recycled views return their holder from the tag.
        if (view==null){
            mHolder=new ViewHolder();
            view=LayoutInflater.from(context).inflate(R.layout.item_products_assest,null);
            mHolder.avar_assecedetail = (CircleImageView) view.findViewById(R.id.avar_assecedetail);
            mHolder.text_usernike = (TextView)view. findViewById(R.id.text_usernike);
            mHolder.text_date_assecedetail = (TextView) view.findViewById(R.id.text_date_assecedetail);
            mHolder.assecedetail_assece = (TextView) view.findViewById(R.id.assecedetail_assece);
            mHolder.starlayout = (StarLayout)view. findViewById(R.id.starlayout);
            view.setTag(mHolder);
        }else {
            mHolder= (ViewHolder) view.getTag();
        }
        //给布局设置数据
        EvalueListBean evalueListBean = list.get(i);
        // Every field is written on each call, because a recycled row still shows the previous
        // item's content.
        mHolder.text_date_assecedetail.setText(evalueListBean.getAdd_time());
        mHolder.text_usernike.setText(evalueListBean.getNickname());
        mHolder.starlayout.setStarNumber(evalueListBean.getStar());
        mHolder.assecedetail_assece.setText(evalueListBean.getContent());
        // Loads the reviewer's picture into the round avatar view.
        Glide.with(context).load(evalueListBean.getPic()).into(mHolder.avar_assecedetail);
        return view;
    }

    /**
     * Caches the row's child views so getView does not look them up again for recycled rows.
     */
    class ViewHolder{
        private CircleImageView avar_assecedetail;
        private TextView text_usernike,text_date_assecedetail,assecedetail_assece;
        private StarLayout starlayout;
    }
}
