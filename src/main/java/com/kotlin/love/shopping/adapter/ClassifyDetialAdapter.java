/*
 * Lays out a category detail list in which position 0 is always a banner row and each later
 * position shows one ClassifyDetialBean, offset by one. ClassifyType chooses the row style.
 * JINGDONG rows show a name and a grid filled by ClassifyJingDongAdapter, while other types
 * inflate the goods layout. An AIYUEGOU type also gets a taller banner with bottom padding.
 * Because getItemViewType returns the position itself, onCreateViewHolder can treat viewType 0 as
 * the banner.
 */
package com.kotlin.love.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.ScreenTool;
import com.kotlin.love.shopping.action.ProductClassify.ClassifyDetialFragment;
import com.kotlin.love.shopping.entity.ClassifyDetialBean;
import com.kotlin.love.shopping.entity.ImgListBean;
import com.kotlin.love.shopping.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class ClassifyDetialAdapter extends RecyclerView.Adapter {

    private Context context;
    public int ClassifyType;//0：京东分类布局 其他：爱悦购分类布局
    List<ImgListBean> bannerData = new ArrayList<>();
    List<ClassifyDetialBean> goodData = new ArrayList<>();

    public ClassifyDetialAdapter(Context context, int ClassifyType, List<ClassifyDetialBean> goodData) {
        this.context = context;
        this.ClassifyType = ClassifyType;
        this.goodData = goodData;
        // The banner is always built from three new ImgListBean objects, which gives it three
        // pages.
        for (int i = 0; i < 3; i++) {
            bannerData.add(new ImgListBean());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView never reuses a
        // holder from one position at another. It also lets viewType 0 identify the banner row.
        return position;
    }

    @Override
    public int getItemCount() {
        // The extra one reserves position 0 for the banner, so an empty goodData still yields a
        // single banner row.
        return goodData.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_banner, parent, false);
            //banner宽高 3 ：1 去除padding
            int bannerHeight = (int) ((ScreenTool.getScreenWidth() * 3.15 / 4.15 - ScreenTool.dpTopx(20)) / 3);
            // With the same numbers, AIYUEGOU becomes 253+60=313 pixels, and the added 60 is taken
            // up by the bottom padding.
            if (ClassifyType == ClassifyDetialFragment.AIYUEGOU) {
                //爱悦购个高度
                bannerHeight += ScreenTool.dpTopx(20);
                view.setPadding(0, 0, 0, ScreenTool.dpTopx(20));
            }
            // This overrides the height from the layout file. The layout params exist because
            // inflate was given the parent with attachToRoot false.
            view.getLayoutParams().height = bannerHeight;
            holder = new BannerHolder(view);
        } else if (ClassifyType == ClassifyDetialFragment.JINGDONG) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_classify_jingdong_detail, parent, false);
            holder = new JingDongHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_classify_aiyuegou_goods, parent, false);
            holder = new AiYueGoHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            BannerHolder holder1 = (BannerHolder) holder;
        } else {
            // Position 1 maps to goodData index 0 because position 0 is the banner.
            ClassifyDetialBean classifyDetialBean = goodData.get(position - 1);
            if (ClassifyType == ClassifyDetialFragment.JINGDONG) {
                JingDongHolder jingDongHolder = (JingDongHolder) holder;
                jingDongHolder.tvName.setText(classifyDetialBean.getName());
                // A new grid adapter is created from getThree() on every bind.
                jingDongHolder.ngvDetial.setAdapter(new ClassifyJingDongAdapter(context, classifyDetialBean.getThree()));
            } else {
                AiYueGoHolder holder1 = (AiYueGoHolder) holder;
            }
        }

    }

    private class BannerHolder extends RecyclerView.ViewHolder {
        ConvenientBanner ctBanner;

        public BannerHolder(View itemView) {
            super(itemView);
            // The root view of view_banner must itself be a ConvenientBanner, or this cast throws
            // ClassCastException.
            ctBanner = (ConvenientBanner) itemView;
            // Keeps up to five pages on each side of the current one alive in the pager.
            ctBanner.getViewPager().setOffscreenPageLimit(5);
            ctBanner.setPages(new BannerAdapter(1), bannerData);
        }
    }

    private class JingDongHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        NoScrollGridView ngvDetial;


        public JingDongHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_classify_name);
            ngvDetial = (NoScrollGridView) itemView.findViewById(R.id.ngv_detial);
        }
    }

    private class AiYueGoHolder extends RecyclerView.ViewHolder {


        public AiYueGoHolder(View itemView) {
            super(itemView);
        }
    }

}
