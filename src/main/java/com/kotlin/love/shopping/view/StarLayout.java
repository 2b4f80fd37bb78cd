/*
 * A horizontal row of star ImageViews whose count and mode come from XML attributes or setters. In
 * show mode there is one filled star per point; in show-all mode there are always five, filled up
 * to the count and empty after; edit mode matches show-all, but each star is clickable. initData
 * rebuilds every child from scratch, while setStarNumber recolours or trims the existing ones in
 * place. mViewList must stay in the same order as the children, because both are indexed together
 * when stars are removed.
 */
package com.kotlin.love.shopping.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  三種模式，分別顯示 , 編輯 , 顯示全部
 */

public class StarLayout extends LinearLayoutCompat {
    private Context mContext;
    private  int resId = R.mipmap.pay_comment_before;
    private int starNumber = 0;
    /**
     * Mirrors the child views in order. Every add and remove must touch both this list and the
     * layout.
     */
    private List<ImageView> mViewList;
    /**
     * Holds one of the three MODEL constants. Any other value makes initData build no stars.
     */
    private int STAR_MODEL;
    private String starText;
    private static final int MODEL_SHOW = 0;
    private static final int MODEL_SHOW_ALL = 1;
    private static final int MODEL_EDIT = 2;

    public StarLayout(Context context) {
        this(context,null);
    }

    public StarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        init(attrs, defStyleAttr);
    }

    private IStarOnClickListener starListener;
    public void setStarOnClickListener(IStarOnClickListener starListener){
        this.starListener = starListener;
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.StarLayout, defStyleAttr, 0);
        starNumber = array.getInteger(R.styleable.StarLayout_star_number,0);
        resId = array.getResourceId(R.styleable.StarLayout_star_image, R.mipmap.pay_comment_before);
        // Without the attribute, the layout starts in show mode with starNumber defaulting to 0,
        // so no stars appear.
        STAR_MODEL = array.getInt(R.styleable.StarLayout_star_model,MODEL_SHOW);
        array.recycle();
        mViewList = new ArrayList<>();
        initData();
    }

    /**
     * 設置風格
     * @param model
     */
    public void setStarModel(int model){
        this.STAR_MODEL = model;
        // Rebuilds with the current count so the new mode takes effect at once.
        initData();
    }

    public void setStartText(String text){
        this.starText = text;
        initData();
    }


    public int getStarNumber(){
        return this.starNumber;
    }

    private void initData() {
        // Clears the children and the list together so later index-based updates stay aligned.
        removeAllViews();
        mViewList.clear();
        if (STAR_MODEL == MODEL_SHOW) {
            resId = R.mipmap.pay_comment_before;
            // Show mode adds exactly starNumber filled stars, and none when the count is 0.
            for (int i = 0; i<starNumber; i++) {
                ImageView iv = new ImageView(mContext);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                iv.setLayoutParams(params);
                iv.setImageResource(resId);
                iv.setPadding(0,0, DensityUtil.dip2px(mContext,8),0);
                addView(iv);
                mViewList.add(iv);
            }
        }else if (STAR_MODEL == MODEL_SHOW_ALL || STAR_MODEL == MODEL_EDIT) {
            // Always five stars. Example: starNumber 3 gives three filled and two empty images.
            for (int i = 0; i < 5; i++) {
                if (i < starNumber) {
                    resId = R.mipmap.pay_comment_before;
                } else {
                    resId = R.mipmap.pay_comment_after;
                }
                ImageView iv = new ImageView(mContext);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                iv.setLayoutParams(params);
                iv.setImageResource(resId);
                iv.setPadding(0,0, DensityUtil.dip2px(mContext,8),0);
                // A 1-based rating for this star, so tapping the third star reports 3.
                final int finalI = i+1;
                if (STAR_MODEL == MODEL_EDIT){
                    iv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Recolours the existing stars in place before the listener receives
                            // the same value.
                            setStarNumber(finalI+"");
                            Log.e("number",finalI+"");
                            if (starListener != null){
                                starListener.starNumber(finalI);
                            }
                        }
                    });
                }
                addView(iv);
                mViewList.add(iv);
            }
        }
    }

    public void setStarNumber(String sNumber){
        // Parses as a float and rounds half up: "3.6" gives 4 and "2.5" gives 3. Null or empty
        // gives 0, and non-numeric text throws NumberFormatException.
        this.starNumber = Math.round(Float.parseFloat(sNumber == null ||sNumber.equals("")?"0":sNumber));
        if (STAR_MODEL == MODEL_SHOW && this.starNumber>mViewList.size()) initData();   //显示模式星星不够时按新星数重建
        // In show-all and edit modes, a count above five leaves the images unchanged.
        if (this.starNumber>mViewList.size()) return;
        if (STAR_MODEL == MODEL_EDIT || STAR_MODEL == MODEL_SHOW_ALL){
            for (int i = 0;i<mViewList.size();i++){
                if (i < this.starNumber){
                    mViewList.get(i).setImageResource(R.mipmap.pay_comment_before);
                }else {
                    mViewList.get(i).setImageResource(R.mipmap.pay_comment_after);
                }
            }
        }else if (STAR_MODEL == MODEL_SHOW){
            // Removes from the end backwards so indexes stay valid in both the list and the
            // layout. Example: 5 stars with a new count of 2 removes indexes 4, 3 and 2.
            for (int i= mViewList.size()-1;i>=this.starNumber;i--){
                mViewList.remove(i);
                removeViewAt(i);
            }
            // The stars left are all set to the filled image, since show mode only displays earned
            // stars.
            for (int i = 0; i < mViewList.size(); i++) {
                mViewList.get(i).setImageResource(R.mipmap.pay_comment_before);
            }
        }
    }
}
