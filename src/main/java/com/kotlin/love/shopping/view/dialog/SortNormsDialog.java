/*
 * Shows a bottom sheet where the user picks one value per sale attribute of a product, narrowing a
 * shared list of candidate SKU ids until one remains. setData and setAddressIDBean must be called
 * before the dialog is shown, because onCreate reads the goods and a final selection uses the
 * address. Each tag tap resets the tapped group and seeds skuIds from the tapped value. filtrate
 * then disables values in other groups that share no SKU, intersects the list with each
 * still-selected value and rebuilds every tag row from the updated flags. When one SKU is left its
 * details are fetched and the header is refreshed; closing the dialog or pressing the button hands
 * the goods and chosen count back.
 */
package com.kotlin.love.shopping.view.dialog;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.bumptech.glide.Glide;
import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.ScreenTool;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.entity.GoodsBean;
import com.kotlin.love.shopping.entity.address.AddressIDBean;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;
import com.kotlin.love.shopping.view.count_num_picker.CounterView;
import com.kotlin.love.shopping.view.count_num_picker.IChangeCoutCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SortNormsDialog extends Dialog implements IChangeCoutCallback, View.OnClickListener {
    private List<GoodsBean.JdSkuTongleiBean> attrInfo;
    private LinearLayout ll_type_mark;
    private CounterView counterView;
    /**
     * Candidate SKU ids for the current selection; replaced on each tap and narrowed in filtrate,
     * a size of exactly one means a complete pick.
     */
    private List<Integer> skuIds = new ArrayList<>();
    private Context context;
    private ImageView iv_goods_img;
    private TextView tv_name, tv_price, tv_inventory, filter_car;
    private GoodsBean goods;  //当前选中sku的属性
    GoodsBean.JdSkuTongleiBean.SaleAttrListBean clickSaleAttr;
    /**
     * Quantity from the counter callback; starts at 1 and is copied onto the goods before they are
     * handed out.
     */
    private int count = 1;
    AddressIDBean addressIDBean;



    /**
     * Must be called before show: initView reads the attribute groups and initBaseInfo reads the
     * price, stock and image from this object.
     */
    public void setData(GoodsBean goods) {
        this.goods = goods;

    }



    public SortNormsDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public SortNormsDialog(@NonNull Context context) {
        this(context, R.style.MyADDialogStyle);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sort_norms);
        setWindowParamener();

        // Order matters: initView finds the views and copies attrInfo, which initBaseInfo and
        // initMark then use.
        initView();
        initBaseInfo();
        initMark();
    }

    private void initView() {
        tv_name = findViewById(R.id.tv_name);
        tv_price = findViewById(R.id.tv_price);
        tv_inventory = findViewById(R.id.tv_inventory);
        iv_goods_img = findViewById(R.id.iv_goods_img);
        ll_type_mark = findViewById(R.id.ll_type_mark);
        counterView = findViewById(R.id.counterView);
        filter_car = findViewById(R.id.filter_car);
        counterView.setCallback(this);
        filter_car.setOnClickListener(this);
        attrInfo = goods.getJd_sku_tonglei();
    }

    private void initBaseInfo() {
        tv_price.setText(goods.getPrice_x());
        // Stock comes from the first batget entry only, or 0 when that list is empty, which
        // disables the counter and the button.
        int inventoryNum = goods.getBatget().isEmpty() ? 0 : goods.getBatget().get(0).getRemainNum();
        checkInventory(inventoryNum);
        Glide.with(context)
                .load("http://img14.360buyimg.com/n2/" + goods.getImagePath())
                .placeholder(R.mipmap.test_product)
                .into(iv_goods_img);
    }

    private void checkInventory(int inventory) {
        // 件 is appended as the unit; with zero or negative stock the counter and the button are
        // disabled and the button reads as out of stock, while positive stock leaves the button
        // text as it is.
        tv_inventory.setText(inventory + "件");
        if (inventory > 0) {
            counterView.setEnabled(true);
            filter_car.setEnabled(true);
        } else {
            counterView.setEnabled(false);
            filter_car.setEnabled(false);
            filter_car.setText("无货");
        }
    }


    private void initMark() {
        // Builds one row per attribute group; filtrate calls it again after removeAllViews, so
        // every row is rebuilt from the clickable and clicked flags rather than updated in place.
        for (GoodsBean.JdSkuTongleiBean attrInfoBean : attrInfo) {
            View itemArrt = LayoutInflater.from(context).inflate(R.layout.item_text_mark, ll_type_mark, false);
            TagContainerLayout tag_container = itemArrt.findViewById(R.id.tag_container);
            TextView tv_mark_name = itemArrt.findViewById(R.id.tv_mark_name);
            tv_mark_name.setText(attrInfoBean.getSaleName());
            final List<GoodsBean.JdSkuTongleiBean.SaleAttrListBean> saleAttrList = attrInfoBean.getSaleAttrList();
            for (GoodsBean.JdSkuTongleiBean.SaleAttrListBean attrBean : saleAttrList) {
                // Each tag reflects its value's flags, so a disabled value cannot be picked until
                // a later filter enables it again.
                tag_container.addTag(attrBean.getSaleValue(), attrBean.clickable, attrBean.clicked);
            }
            tag_container.setClickListener(new TagView.OnClickListener() {
                @Override
                public void onTagClick(int position, String text) {
                    counterView.setEnabled(true);
                    filter_car.setEnabled(true);
                    filter_car.setText("添加到购物车");
                    boolean reset = false;
                    // Tapping an already selected value does nothing; only a new choice resets the
                    // group and refilters.
                    if (!saleAttrList.get(position).clicked) {
                        //遍历当前所有属性
                        //重置
                        for (int i = 0; i < saleAttrList.size(); i++) {
                            GoodsBean.JdSkuTongleiBean.SaleAttrListBean saleAttr = saleAttrList.get(i);
                            saleAttr.clicked = false;
                            if (i == position) {
                                // reset is true when the tapped value had been disabled by an
                                // earlier filter, meaning the picks in other groups conflict with
                                // it; filtrate then clears those picks instead of keeping them.
                                reset = saleAttr.clickable ? false : true;
                                //点击
                                saleAttr.clickable = true;
                                saleAttr.clicked = true;
                                //sku满足条件集合
                                skuIds.clear();
                                // The candidate list restarts from the tapped value's SKUs; picks
                                // in other groups narrow it again in filtrate.
                                skuIds.addAll(saleAttr.getSkuIds());
                                clickSaleAttr = saleAttr;
                            }
                        }
                        filtrate(saleAttrList, reset);
                    }

                }
            });
            ll_type_mark.addView(itemArrt);
        }
    }


    /**
     * 筛选商品属性过滤掉没有商品的属性，从而联动筛选
     *
     * @param arrtListBean
     * @param reset
     */
    private void filtrate(List<GoodsBean.JdSkuTongleiBean.SaleAttrListBean> arrtListBean, boolean reset) {
        for (GoodsBean.JdSkuTongleiBean jdSkuTongleiBean : attrInfo) {
            List<GoodsBean.JdSkuTongleiBean.SaleAttrListBean> saleAttrList = jdSkuTongleiBean.getSaleAttrList();
            // List.equals compares elements, so the group whose value list matches the tapped one
            // is skipped here.
            if (!saleAttrList.equals(arrtListBean)){
                for (GoodsBean.JdSkuTongleiBean.SaleAttrListBean attrBean : saleAttrList) {
                    List<Integer> sku = attrBean.getSkuIds();
                    // Example: with skuIds [1,2,3], a value listing [1,4] stays enabled, while one
                    // listing [5] shares nothing and is disabled and unselected.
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
                for (GoodsBean.JdSkuTongleiBean.SaleAttrListBean attrBean : saleAttrList) {
                    if (attrBean.clicked) {
                        // Narrows the shared list by each still-selected value in this group, so
                        // groups later in attrInfo are tested against the already narrowed set;
                        // [1,2,3] with a selected value [1,4] becomes [1].
                        skuIds.retainAll(attrBean.getSkuIds());
                    }
                }
            }
        }
        if (reset) {
            // After a conflicting tap every value in the tapped group is enabled again, since only
            // its single pick now constrains the others.
            for (GoodsBean.JdSkuTongleiBean.SaleAttrListBean attrBean : arrtListBean) {
                attrBean.clickable = true;
            }
        }
        ll_type_mark.removeAllViews();
        initMark();
        checkFinalSku();
    }

    private void checkFinalSku() {
        // Acts only when the picks pin down a single SKU, and only if some value in the first
        // attribute group lists that SKU.
        if (skuIds.size() == 1) {
            for (GoodsBean.JdSkuTongleiBean.SaleAttrListBean saleAttrListBean : attrInfo.get(0).getSaleAttrList()) {
                if (saleAttrListBean.getSkuIds().containsAll(skuIds)) {
                    getGoodsDetail(skuIds.get(0));
                    break;
                }
            }
        }
    }

    /**
     * Requests the chosen SKU's details for the address set through setAddressIDBean, which must
     * have been called first; the token is read from shared preferences with an empty string as
     * default.
     */
    public void getGoodsDetail(int sku) {
        Map<String, Object> parames = new HashMap<>();
        parames.put("sku", sku);
        parames.put("token", SharedUtils.get(context, "token", ""));
        parames.put("province", addressIDBean.provinceID + "");
        parames.put("city", addressIDBean.cityID + "");
        parames.put("county", addressIDBean.countyID + "");
        parames.put("town", addressIDBean.streetID + "");
        parames.put("addr", addressIDBean.addr);
        Retrofit.getApi().GetGoodsDetial(parames).enqueue(new ApiCallBack<BaseEntity<GoodsBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<GoodsBean> entity, String msg) {
                // Only a successful reply with data and a batget list replaces the goods;
                // initBaseInfo then refreshes price, stock and image, while the tag rows stay as
                // they are.
                if (success && entity.getData() != null && entity.getData().getBatget() != null){
                    SortNormsDialog.this.goods = entity.getData();

                    initBaseInfo();
                }

            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // A dismiss reports the goods to the listener only when exactly one SKU is selected; the
        // button path clears the listener first so the goods are not reported twice.
        if (onFinalSkuSelectListener != null && skuIds.size() == 1) {
            goods.setNum(count);
            onFinalSkuSelectListener.onSkuSelect(goods);
        }

    }

    /**
     * 最终类库选择的SKU
     *
     */
    public interface OnFinalSkuSelectListener {
        void onSkuSelect(GoodsBean goodsBean);
    }

    OnFinalSkuSelectListener onFinalSkuSelectListener;

    public void setOnFinalSkuSelectListener(OnFinalSkuSelectListener onFinalSkuSelectListener) {
        this.onFinalSkuSelectListener = onFinalSkuSelectListener;
    }

    @Override
    public void change(int count) {
        this.count = count;
    }


    @Override
    public void onClick(View view) {
        // Clearing the listener stops dismiss from calling it, so the goods go out once, through
        // EventBus, with the current count.
        onFinalSkuSelectListener = null;
        dismiss();
        goods.setNum(count);
        EventBus.getDefault().post(goods);
    }

    public void setAddressIDBean(AddressIDBean addressIDBean) {
        // A null address is replaced by a new empty bean so getGoodsDetail has fields to read.
        if (addressIDBean == null) {
            this.addressIDBean = new AddressIDBean();
        } else {
            this.addressIDBean = addressIDBean;
        }
    }


    private void setWindowParamener() {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.VerticalAnimWindow);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width, three quarters of the screen height, anchored to the bottom; a 1920 px tall
        // screen gives 1440 px.
        wl.height = ScreenTool.getScreenHeight() * 3 / 4;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
    }

}
