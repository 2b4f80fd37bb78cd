/*
 * Product detail screen for one sku. It fetches goods for the current sku, delivery area and
 * quantity, hands the result to ProductsFragment and records the view in browse history. Methods
 * annotated @Subscribe take a chosen area or a chosen sku and count, update that state and fetch
 * again; a sku event can also add the item to the cart. Every request except the token request
 * reports failures through onFail. On a token-expired or token-error reply, onFail fetches a new
 * token and reruns the same request through a Runnable. The goods and reviews buttons toggle the
 * reviews list's visibility.
 */
package com.kotlin.love.shopping.action.ProductDetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.DateUtils;
import com.kotlin.love.shopping.Utils.MD5Utils;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.LoginRegister.LoginActivity;
import com.kotlin.love.shopping.action.MainActivity;
import com.kotlin.love.shopping.action.ProductDetail.GoodsChooseInfo.ProductsFragment;
import com.kotlin.love.shopping.adapter.ProductsAcceceAdapter;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.control.Marco;
import com.kotlin.love.shopping.entity.BrowseReccord;
import com.kotlin.love.shopping.entity.BrowseReccordBean;
import com.kotlin.love.shopping.entity.EvalueListBean;
import com.kotlin.love.shopping.entity.GoodsBean;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.entity.address.AddressIDBean;
import com.kotlin.love.shopping.entity.shopingcar.SKU;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 商品详情：商品信息与图文详情（ProductsFragment），配送地区、规格数量、加入购物车、收藏、评价
 */
public class ProductDetailActivity extends BaseActivity {

    @Bind(R.id.lv_reviews)
    ListView lvReviews;

    private ProductsFragment productsFragment;
    private ProductsAcceceAdapter acceceAdapter;
    /**
     * Replaced by each area event; its ids and addr are sent with every detail fetch.
     */
    private AddressIDBean addressIDBean = new AddressIDBean();
    /**
     * Current sku: first the intent extra (0 if absent), then the value from each sku event.
     */
    private int sku;
    /**
     * Quantity, starting at 1; it is set on the fetched goods and sent when adding to the cart.
     */
    private int num = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        sku = getIntent().getIntExtra("sku", 0);
        //布局中的 fragment 在 setContentView 时已创建好视图
        productsFragment = (ProductsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_products);
        acceceAdapter = new ProductsAcceceAdapter(context);
        lvReviews.setAdapter(acceceAdapter);
        getGoodsDetail();
    }

    /**
     * 获取当前sku在所选地区的商品详情
     */
    private void getGoodsDetail() {
        showLodingDialog();
        Map<String, Object> params = new HashMap<>();
        // Area ids are sent as strings by appending an empty string; addr is passed as it is.
        params.put("sku", sku);
        params.put("token", SharedUtils.get(context, "token", ""));
        params.put("province", addressIDBean.provinceID + "");
        params.put("city", addressIDBean.cityID + "");
        params.put("county", addressIDBean.countyID + "");
        params.put("town", addressIDBean.streetID + "");
        params.put("addr", addressIDBean.addr);
        Retrofit.getApi().GetGoodsDetial(params).enqueue(new ApiCallBack<BaseEntity<GoodsBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<GoodsBean> entity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                closeLodingDialog();
                // A success with null data is handled like a failure and passed to onFail.
                if (success && entity.getData() != null) {
                    GoodsBean goods = entity.getData();
                    // The fetched goods carry the current quantity, so the fragment receives the
                    // selected count with them.
                    goods.setNum(num);
                    productsFragment.upData(goods);
                    // Runs on every successful fetch, so a refetch after an area or sku change
                    // moves that item to the front of the history again.
                    saveReccord(goods);
                } else {
                    onFail(msg, new Runnable() {
                        @Override
                        public void run() {
                            getGoodsDetail();
                        }
                    });
                }
            }
        });
    }

    /**
     * 浏览记录：最新的在前，同一sku只留一条
     */
    private void saveReccord(GoodsBean goods) {
        BrowseReccordBean reccordBean = (BrowseReccordBean) SharedUtils.getMember(context, Marco.Goods_Reccord);
        if (reccordBean == null) {
            reccordBean = new BrowseReccordBean();
        }
        // A missing list is replaced by a new one; otherwise the stored list is edited in place
        // and saved back.
        List<BrowseReccord> reccords = reccordBean.getBrowseReccords() == null ? new ArrayList<BrowseReccord>() : reccordBean.getBrowseReccords();
        // Removing through the iterator deletes every earlier record with this sku without
        // breaking the loop.
        for (Iterator<BrowseReccord> iterator = reccords.iterator(); iterator.hasNext(); ) {
            if (iterator.next().getSku() == goods.getSku()) {
                iterator.remove();
            }
        }
        // Inserted at index 0 so the newest comes first: history [A, B, C] after viewing B becomes
        // [B, A, C].
        reccords.add(0, new BrowseReccord(goods.getSku(), goods.getName(), goods.getPrice_x(), goods.getImagePath()));
        reccordBean.setBrowseReccords(reccords);
        SharedUtils.saveMember(context, reccordBean, Marco.Goods_Reccord);
    }

    //选择配送地区后按该地区重新获取
    @Subscribe
    public void selectAddress(AddressIDBean addressIDBean) {
        // Replaces the whole area, then fetches details for it.
        this.addressIDBean = addressIDBean;
        getGoodsDetail();
    }

    //选择规格数量后按所选sku重新获取，点了加入购物车则加入
    @Subscribe
    public void selectSku(SKU sku) {
        // Both fields are set before the refetch and before addCar, because both read them.
        this.sku = sku.sku;
        this.num = sku.conunt;
        getGoodsDetail();
        // The cart request is sent right after the detail request is queued, without waiting for
        // its result.
        if (sku.addCar) {
            addCar();
        }
    }

    /**
     * Returns the stored user, or opens the login screen and returns null; callers stop on null.
     */
    private UseBean getLoginUser() {
        UseBean useBean = (UseBean) SharedUtils.getMember(context, "user_info");
        if (useBean == null) {
            startActivity(new Intent(context, LoginActivity.class));
        }
        return useBean;
    }

    /**
     * 加入购物车
     */
    private void addCar() {
        UseBean useBean = getLoginUser();
        if (useBean == null) {
            return;
        }
        showLodingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("id", useBean.getId());
        params.put("token", SharedUtils.get(context, "token", ""));
        params.put("sku", sku);
        params.put("num", num);
        Retrofit.getApi().AddCar(params).enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity entity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                closeLodingDialog();
                if (success) {
                    showShortToast("已加入购物车");
                } else {
                    // The retry reruns addCar with the sku and num current at that moment.
                    onFail(msg, new Runnable() {
                        @Override
                        public void run() {
                            addCar();
                        }
                    });
                }
            }
        });
    }

    /**
     * 收藏（再点一次取消）
     */
    private void addCollection() {
        UseBean useBean = getLoginUser();
        if (useBean == null) {
            return;
        }
        showLodingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("id", useBean.getId());
        params.put("token", SharedUtils.get(context, "token", ""));
        params.put("sku", sku);
        Retrofit.getApi().AddCollection(params).enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity entity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                closeLodingDialog();
                if (success) {
                    // Shows the server's message as returned.
                    showShortToast(msg);
                } else {
                    onFail(msg, new Runnable() {
                        @Override
                        public void run() {
                            addCollection();
                        }
                    });
                }
            }
        });
    }

    /**
     * 商品评价
     */
    private void getReviews() {
        showLodingDialog();
        // sku is sent as a string here, unlike the map-based requests.
        Retrofit.getApi().GetGoodReviewList(sku + "", (String) SharedUtils.get(context, "token", ""))
                .enqueue(new ApiCallBack<BaseEntity<List<EvalueListBean>>>() {
                    @Override
                    public void onResult(boolean success, BaseEntity<List<EvalueListBean>> entity, String msg) {
                        if (isDestroyed()) return;   //页面已关闭，视图已解绑
                        closeLodingDialog();
                        if (success) {
                            // The list is shown once its data is set; an empty result still shows
                            // it and adds a no-reviews toast.
                            acceceAdapter.setData(entity.getData());
                            lvReviews.setVisibility(View.VISIBLE);
                            if (acceceAdapter.getCount() == 0) {
                                showShortToast("暂无评价");
                            }
                        } else {
                            onFail(msg, new Runnable() {
                                @Override
                                public void run() {
                                    getReviews();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Token failures are recognised by exact message text and retried after a new token is saved;
     * any other message becomes a toast and nothing is retried.
     */
    private void onFail(String msg, Runnable retry) {
        if (msg.equals("token过期") || msg.equals("token错误")) {
            getToken(retry);
        } else {
            showShortToast(msg);
        }
    }

    /**
     * 获取token后重试
     */
    private void getToken(final Runnable retry) {
        String todayDate = DateUtils.getTodayDate();
        // The request passes today's date together with the MD5 of a fixed string joined with that
        // date.
        Retrofit.getApi().GetToken("YOUR_API_USER", MD5Utils.getPwd("YOUR_TOKEN_SECRET" + todayDate), todayDate)
                .enqueue(new ApiCallBack<BaseEntity<Token>>() {
                    @Override
                    public void onResult(boolean success, BaseEntity<Token> tokenBaseEntity, String msg) {
                        if (isDestroyed()) return;   //页面已关闭，视图已解绑
                        if (success) {
                            SharedUtils.put(context, "token", tokenBaseEntity.getData().getToken());
                            // The retry runs only after the new token is saved, because every
                            // retried request reads it back from SharedUtils.
                            retry.run();
                        } else {
                            showShortToast("获取token失败");
                        }
                    }
                });
    }

    @OnClick({R.id.imag_back, R.id.tv_goods, R.id.tv_reviews, R.id.tv_collect, R.id.tv_car})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imag_back:
                finish();
                break;
            case R.id.tv_goods:
                // Hides the reviews list; this tab sends no request.
                lvReviews.setVisibility(View.GONE);
                break;
            case R.id.tv_reviews:
                // Fetches reviews again on every tap; the list becomes visible only on success.
                getReviews();
                break;
            case R.id.tv_collect:
                addCollection();
                break;
            case R.id.tv_car:
                //购物车在 MainActivity 的购物车页（onNewIntent 打开）
                startActivity(new Intent(context, MainActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
