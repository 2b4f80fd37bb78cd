/*
 * A bottom dialog in which the user picks one value in each sale-attribute group of a product and
 * a quantity. On dismissal it posts the resulting single SKU through EventBus. setGoods must be
 * called before the dialog is created, because onCreate reads goods. onCreate then marks the
 * values that contain the product's own SKU as selected, fills in the price and image, and builds
 * one tag row per group. Each tag click rewrites the shared skuIds set and the clickable and
 * clicked flags on every value, then rebuilds all the rows. onStart sizes the window and registers
 * the dismiss listener that posts the result.
 */
package com.kotlin.love.shopping.action.ProductDetail.GoodsChooseInfo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.bumptech.glide.Glide;
import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.ScreenTool;
import com.kotlin.love.shopping.entity.GoodsBean;
import com.kotlin.love.shopping.entity.shopingcar.SKU;
import com.kotlin.love.shopping.view.count_num_picker.CounterView;
import com.kotlin.love.shopping.view.count_num_picker.IChangeCoutCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PrefeDialogFragment extends Dialog implements IChangeCoutCallback,DialogInterface.OnDismissListener {
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.lin_price)
    LinearLayout linPrice;
    @Bind(R.id.tv_inventory)
    TextView tvInventory;
    @Bind(R.id.lin_num)
    LinearLayout linNum;
    @Bind(R.id.counterView)
    CounterView counterView;
    @Bind(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @Bind(R.id.rl_bar)
    RelativeLayout rlBar;
    @Bind(R.id.ll_type_mark)
    LinearLayout llTypeMark;
    @Bind(R.id.filter_car)
    TextView filterCar;

    /**
     * Used to inflate layouts and load the image; only the one-argument constructor stores it.
     */
    private Context context;
    private GoodsBean goods;
    /**
     * The attribute groups of the product, each holding values that carry their own skuIds,
     * clickable and clicked flags.
     */
    private List<GoodsBean.JdSkuTongleiBean> attrInfo;
    /**
     * The candidate SKU ids that match the current selections, starting as just the product's SKU.
     * A result is posted only when exactly one id remains.
     */
    private List<Integer> skuIds = new ArrayList<>();
    /**
     * The quantity, starting at 1 and replaced whenever the counter view reports a change.
     */
    private int count = 1;
    /**
     * Becomes true only through the filter_car click, so dismissing the dialog any other way posts
     * the SKU with addCar false.
     */
    private boolean addCar;

    public PrefeDialogFragment(@NonNull Context context) {
        this(context, R.style.MyADDialogStyle);
        this.context = context;
    }

    public PrefeDialogFragment(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and bound before setContentView, so the fields
        // exist when the init methods run.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sort_norms,null);
        ButterKnife.bind(this, view);
        setContentView(view);
        initData();
        initView();
        initTextMark();
    }
    private void initData(){
        // Every value starts out clickable. A value is marked selected when its skuIds include the
        // product's SKU. For example, with SKU 5, a value listing {5,7} starts selected and one
        // listing {7} does not.
        attrInfo = goods.getJd_sku_tonglei();
        skuIds.add(goods.getSku());
        //初始化筛选器的值
        for (GoodsBean.JdSkuTongleiBean attrInfoBean : attrInfo) {
            List<GoodsBean.JdSkuTongleiBean.SaleAttrListBean> saleAttrList = attrInfoBean.getSaleAttrList();
            for (GoodsBean.JdSkuTongleiBean.SaleAttrListBean attrBean : saleAttrList) {
                attrBean.clickable = true;
                attrBean.clicked = false;
                if (attrBean.getSkuIds().containsAll(skuIds)) {
                    attrBean.clicked = true;
                }
            }
        }
    }
    private void initView(){
        counterView.setCallback(this);
        tvPrice.setText(goods.getPrice_x());
        Glide.with(context).load("http://img14.360buyimg.com/n2/" + goods.getImagePath()).into(ivGoodsImg);
    }

    private void initTextMark(){
        for (GoodsBean.JdSkuTongleiBean attrInfoBean : attrInfo) {
            // Each row is inflated against llTypeMark for its layout params but not attached yet;
            // it is added explicitly once its tags and listener are set.
            View itemArrt = LayoutInflater.from(context).inflate(R.layout.item_text_mark, llTypeMark,false);
            TagContainerLayout tag_container = (TagContainerLayout) itemArrt.findViewById(R.id.tag_container);
            TextView tv_mark_name = (TextView) itemArrt.findViewById(R.id.tv_mark_name);
            tv_mark_name.setText(attrInfoBean.getSaleName());
            final List<GoodsBean.JdSkuTongleiBean.SaleAttrListBean> saleAttrList = attrInfoBean.getSaleAttrList();
            for (GoodsBean.JdSkuTongleiBean.SaleAttrListBean attrBean : saleAttrList) {
                // A tag's enabled and selected look is taken from the flags at the moment it is
                // added, which is why filtrate rebuilds every row after changing flags.
                tag_container.addTag(attrBean.getSaleValue(), attrBean.clickable, attrBean.clicked);
            }
            tag_container.setClickListener(new TagView.OnClickListener() {
                        @Override
                        public void onTagClick(int position, String text) {
                            // Clicking a value that is already selected changes nothing.
                            if (!saleAttrList.get(position).clicked) {
                                //点击不可选的规格时，重置其他规格的选中状态
                                boolean reset = false;
                                // Clears the group's selection and selects the clicked value.
                                // reset becomes true when that value was not clickable, meaning it
                                // conflicts with the other groups' selections. skuIds is replaced
                                // by that value's ids.
                                for (int i = 0; i < saleAttrList.size(); i++) {
                                    GoodsBean.JdSkuTongleiBean.SaleAttrListBean saleAttr = saleAttrList.get(i);
                                    saleAttr.clicked = false;
                                    if (i == position) {
                                        if (!saleAttr.clickable) {
                                            reset = true;
                                        } else {
                                            reset = false;
                                        }

                                        saleAttr.clickable = true;
                                        saleAttr.clicked = true;
                                        skuIds.clear();
                                        skuIds.addAll(saleAttr.getSkuIds());
                                    }
                                }

                                filtrate(saleAttrList, reset);
                            }
                        }
                    });
            llTypeMark.addView(itemArrt);
        }
    }

    private void filtrate(List<GoodsBean.JdSkuTongleiBean.SaleAttrListBean> arrtListBean,boolean reset) {
        // Every other group is compared against the new skuIds. Example: values A1{1,2}, A2{3},
        // B1{1,3}, B2{2}. Clicking B2 gives skuIds {2}, so A2 becomes unclickable and unselected,
        // A1 stays clickable, and the intersection with the selected A1 leaves {2}.
        for (GoodsBean.JdSkuTongleiBean jdSkuTongleiBean : attrInfo) {
            List<GoodsBean.JdSkuTongleiBean.SaleAttrListBean> saleAttrList = jdSkuTongleiBean.getSaleAttrList();
            if (!saleAttrList.equals(arrtListBean)) {
                for (GoodsBean.JdSkuTongleiBean.SaleAttrListBean attrBean : saleAttrList) {
                    List<Integer> sku = attrBean.getSkuIds();
                    if (Collections.disjoint(sku, skuIds)) {
                        attrBean.clicked = false;
                        attrBean.clickable = false;
                    } else {
                        attrBean.clickable = true;
                        if (reset) {
                            attrBean.clicked = false;
                        }
                    }
                }

                // skuIds is narrowed to the intersection with each other group's selected value
                // inside this loop. Groups handled later are therefore checked against the already
                // narrowed set.
                for (GoodsBean.JdSkuTongleiBean.SaleAttrListBean attrBean : saleAttrList) {
                    if (attrBean.clicked) {
                        skuIds.retainAll(attrBean.getSkuIds());
                    }
                }
            }
        }

        // After a conflicting click, the other groups' selections are gone, so every value in the
        // clicked group is offered again.
        if (reset) {
            for (GoodsBean.JdSkuTongleiBean.SaleAttrListBean attrBean : arrtListBean) {
                attrBean.clickable = true;
            }
        }

        llTypeMark.removeAllViews();
        initTextMark();
    }

    /**
     * dismiss leads to onDismiss through the listener registered in onStart, and that is where the
     * cart flag is posted.
     */
    @OnClick(R.id.filter_car)
    public void onClick(View view) {
        addCar = true;
        dismiss();
    }

    @Override
    public void change(int count) {
        this.count = count;
    }

    /**
     * Unbinds the views first. If no single SKU is determined, for instance because a group has no
     * selected value and two ids remain, nothing is posted.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        ButterKnife.unbind(this);
        SKU sku = new SKU();
        if (skuIds.size() == 1){
            sku.sku = skuIds.get(0);
            sku.conunt = count;
            sku.addCar = addCar;
            EventBus.getDefault().post(sku);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setOnDismissListener(this);
        Window window = getWindow();
        window.setWindowAnimations(R.style.VerticalAnimWindow);
        // The window spans the full width, takes three quarters of the screen height and sits at
        // the bottom; a 1920-pixel-high screen gives a height of 1440.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = ScreenTool.getScreenHeight() * 3 / 4;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
    }

    /**
     * Must be called before the dialog is shown, since initData and initView read goods during
     * onCreate.
     */
    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }
}
