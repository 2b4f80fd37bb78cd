/*
 * Shows a paged product list in a two-column grid or a one-column list, for either a category id
 * or a search keyword taken from the launching intent. Pull-to-refresh, load-more, the sales
 * button and the two sort popups all end in getGoods. getGoods builds the request from the shared
 * fields id, searchName, pageIndex and order, and appends the returned goods to the data list the
 * adapter shows. A change of order first calls clearData, so results restart at page 0. When the
 * server reports an expired or wrong token, getToken stores a fresh one and reloads from page 0.
 */
package com.kotlin.love.shopping.action.ProductDetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.DateUtils;
import com.kotlin.love.shopping.Utils.MD5Utils;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.ProductClassify.KeyWordActivity;
import com.kotlin.love.shopping.adapter.SortColumTwoAdapter;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.control.GridDecoration;
import com.kotlin.love.shopping.entity.GoodsBean;
import com.kotlin.love.shopping.entity.GoodsListBean;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;
import com.kotlin.love.shopping.view.CompoundRadioGroup;
import com.kotlin.love.shopping.view.dialog.SortAllPopWindow;
import com.kotlin.love.shopping.view.dialog.TwoSortAllPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the radio group's change listener and as the swipe layout's refresh and load-more
 * listener, all registered in initView.
 */
public class SortActivity extends BaseActivity implements CompoundRadioGroup.OnCheckedChangeListener, OnLoadMoreListener, OnRefreshListener {


    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.radiogroup)
    CompoundRadioGroup radioGroup;
    @Bind(R.id.rv_sort)
    RecyclerView rvSort;
    @Bind(R.id.v_line)
    View vLine;
    @Bind(R.id.lin_search)
    LinearLayout lin_search;
    @Bind(R.id.sort_all)
    RadioButton sortAll;
    @Bind(R.id.sort_price)
    RadioButton sortPrice;
    private SortColumTwoAdapter sortColumTwoAdapter;
    /**
     * Sent unchanged as the "order" request parameter; changed only by the sales button and the
     * two popup menus.
     */
    private String order = "zong";
    /**
     * Read from the "good_id" extra; when it is null the request searches by searchName instead.
     */
    private String id;
    private String searchName;
    /**
     * The adapter is handed this same list through setData, so it is only cleared or appended to,
     * never replaced, and the adapter is notified after each change.
     */
    private List<GoodsBean> data = new ArrayList<>();
    /**
     * Zero-based page number: clearData resets it and onLoadMore increments it.
     */
    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort);
        ButterKnife.bind(this);
        initView();
        // initView must run first, because it creates the adapter and registers the refresh
        // listener through which initData's setRefreshing call starts the first load.
        initData();
    }

    private void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvSort.setLayoutManager(layoutManager);
        sortColumTwoAdapter = new SortColumTwoAdapter(this);
        rvSort.addItemDecoration(GridDecoration.getInstance(15));
        // The string "2" goes with the grid layout manager and "1" with the linear one in
        // listOrientation, so the adapter mode stays paired with the layout.
        sortColumTwoAdapter.setData(data, "2");
        rvSort.setAdapter(sortColumTwoAdapter);
        radioGroup.setOnCheckedChangeListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    private void initData() {
        id = getIntent().getStringExtra("good_id");
        searchName = getIntent().getStringExtra("search_name");
        //默认排序
        swipeToLoadLayout.setRefreshing(true);
    }

    @OnCheckedChanged(R.id.cb_apilie)
    public void listOrientation(CompoundButton view, boolean check) {
        // Only the layout manager, decoration and adapter mode change; the same data list is kept,
        // so switching does not reload.
        if (check) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            rvSort.removeItemDecoration(GridDecoration.getInstance(15));
            rvSort.setLayoutManager(linearLayoutManager);
            sortColumTwoAdapter.setData(data, "1");
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            rvSort.addItemDecoration(GridDecoration.getInstance(15));
            rvSort.setLayoutManager(layoutManager);
            sortColumTwoAdapter.setData(data, "2");
        }
    }

    @OnClick({R.id.imag_back, R.id.lin_search, R.id.sort_all, R.id.sort_sales, R.id.sort_price, R.id.sort_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imag_back:
                //返回键
                finish();
                break;
            case R.id.lin_search:
                //搜索
                startActivity(new Intent(this, KeyWordActivity.class));
                break;
            case R.id.sort_all:
                //综合
                if (sortAll.isChecked()) {
                    showAllSortPop();
                }
                break;
            case R.id.sort_sales:
                //销量
                clearData();
                order = "xiao";
                getGoods();
                break;
            case R.id.sort_price:
                //价格
                if (sortPrice.isChecked()) {
                    showPricePop();
                }
                break;
            case R.id.sort_filter:
                showShortToast("暂未支持");
                break;
        }
    }

    private void showPricePop() {
        SortAllPopWindow sortAllPopWindow = SortAllPopWindow.getInstance(context);
        // Clicking again while the popup is shown dismisses it instead of opening it a second
        // time.
        if (!sortAllPopWindow.isShow()) {
            SortAllPopWindow.getInstance(context).show(vLine, new SortAllPopWindow.OnItemClick() {
                @Override
                public void OnItemClick(String string) {
                    //价格从低到高
                    if (string.equals("价格从低到高")) {
                        order = "jiage1";
                        clearData();
                        getGoods();
                    }
                    //价格从高到低
                    else if (string.equals("价格从高到低")) {
                        order = "jiage2";
                        clearData();
                        getGoods();
                    }
                }
            });
        } else {
            SortAllPopWindow.getInstance(context).dismiss();
        }
    }

    private void showAllSortPop() {
        TwoSortAllPopWindow mPop = TwoSortAllPopWindow.getInstance(context);
        if (!mPop.isShow()) {
            TwoSortAllPopWindow.getInstance(context).show(vLine, new TwoSortAllPopWindow.OnItemClick() {
                @Override
                public void OnItemClick(String string) {
                    //综合
                    if (string.equals("综合")) {
                        // The button text is also set to the chosen label, so the radio button
                        // shows the active choice.
                        order = "zong";
                        sortAll.setText("综合");
                        clearData();
                        getGoods();
                    }
                    //新品
                    else if (string.equals("新品")) {
                        order = "time";
                        sortAll.setText("新品");
                        clearData();
                        getGoods();
                    }
                }
            });
        } else {
            TwoSortAllPopWindow.getInstance(context).dismiss();
        }

    }


    private void getGoods() {
        Map<String, Object> params = new HashMap<>();
        // Example: opened with only "search_name" set, the request sends id 0 and that keyword;
        // opened with "good_id" set, it sends that id and keywords 0.
        if (id == null) {
            params.put("id", 0);
            params.put("keywords", searchName);
        } else {
            params.put("id", id);
            params.put("keywords", 0);
        }
        params.put("token", SharedUtils.get(this, "token", ""));
        params.put("page", pageIndex);
        params.put("order", order);
        Retrofit.getApi().GetCategory(params).enqueue(new ApiCallBack<BaseEntity<GoodsListBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<GoodsListBean> entity, String msg) {
                // ButterKnife.unbind in onDestroy clears the bound views, so a response that
                // arrives afterward must not touch the layout.
                if (swipeToLoadLayout != null) {
                    // Stops the refresh or load-more indicator whatever the outcome.
                    swipeToLoadLayout.reset();
                }
                // Pages are appended, so each load-more adds to the list; a success with no
                // payload leaves the list unchanged.
                if (success && entity.getData() != null && entity.getData().getData() != null) {
                    data.addAll(entity.getData().getData());
                    sortColumTwoAdapter.notifyDataSetChanged();
                } else if (!success) {
                    // Only these two messages start a token renewal; other failures are dropped
                    // without notice.
                    if (msg.equals("token过期") || msg.equals("token错误")) {
                        getToken();
                    }
                }
            }
        });
    }

    private void getToken() {
        String todayDate = DateUtils.getTodayDate();
        // The request is signed with an MD5 of a fixed string joined to today's date, and the same
        // date is passed as its own argument.
        Retrofit.getApi().GetToken("YOUR_API_USER", MD5Utils.getPwd("YOUR_TOKEN_SECRET" + todayDate), todayDate)
                .enqueue(new ApiCallBack<BaseEntity<Token>>() {
                    @Override
                    public void onResult(boolean success, BaseEntity<Token> tokenBaseEntity, String msg) {
                        if (success) {
                            String token = tokenBaseEntity.getData().getToken();
                            SharedUtils.put(context, "token", token);
                            // After the new token is saved, the list is reloaded from page 0 with
                            // the current order.
                            clearData();
                            getGoods();
                        } else {
                            showShortToast("获取token失败");
                        }
                    }
                });
    }

    @Override
    public void onCheckedChanged(CompoundRadioGroup group, int checkedId) {
        //综合区别于价格和销量不属于同类 区别处理
        if (checkedId != sortAll.getId()) {
            // Only the popup for the sortAll button is dismissed here; the price popup is left to
            // its own toggle.
            TwoSortAllPopWindow.getInstance(context).dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh keeps the current order and restarts from page 0.
        clearData();
        getGoods();
    }

    private void clearData() {
        data.clear();
        pageIndex = 0;
        // Notifies the adapter at once, so the emptied list shows while the next request is
        // pending.
        sortColumTwoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request, and getGoods appends that page to the
        // existing results.
        pageIndex++;
        getGoods();
    }
}
