/*
 * Shows the user's items awaiting review as a paged list with pull-to-refresh and load-more.
 * onRefresh empties the shared data list and resets pageIndex to 0, and onLoadMore increments it.
 * Both then call initData, which appends the fetched page to data and hands the whole list to the
 * adapter. onResume triggers a full refresh each time the screen becomes visible. A failed load
 * rolls pageIndex back so the same page is asked for again.
 */
package com.kotlin.love.shopping.action.Mine.Order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.LoginRegister.LoginActivity;
import com.kotlin.love.shopping.adapter.NoEvaluateAdapter;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.entity.EvaluateListBean;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;

import java.util.ArrayList;
import java.util.List;

/**
 * 待评价
 */
public class NoEvaluateActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rv_evaluate)
    RecyclerView rv_evaluate;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private UseBean useBean;
    private NoEvaluateAdapter noEvaluateAdapter;
    /**
     * Accumulates every page loaded since the last refresh; the adapter receives this same list
     * after each successful fetch.
     */
    private List<EvaluateListBean.DataBean> data = new ArrayList<>();
    /**
     * Zero-based page number sent with each request.
     */
    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_evaluate);
        ButterKnife.bind(this);
        tv_title.setText("待评价");
        rv_evaluate.setLayoutManager(new LinearLayoutManager(this));
        noEvaluateAdapter = new NoEvaluateAdapter(this);
        rv_evaluate.setAdapter(noEvaluateAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    //评价完回来时刷新
    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    /**
     * Needs a stored user; without one it opens the login screen and sends no request.
     */
    private void initData() {
        useBean = (UseBean) SharedUtils.getMember(context, "user_info");
        if (useBean == null) {
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        showLodingDialog();
        // The second argument is always 0; pageIndex alone selects the page.
        Retrofit.getApi().GoodReviewList(useBean.getId(), 0, pageIndex).enqueue(new ApiCallBack<BaseEntity<EvaluateListBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<EvaluateListBean> baseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                // Stops the refresh or load-more indicator on success and on failure alike.
                swipeToLoadLayout.reset();
                closeLodingDialog();
                if (success) {
                    // Appends rather than replaces, so pages accumulate: after pages 0 and 1 both
                    // succeed, data holds the items of both.
                    data.addAll(baseEntity.getData().getData());
                    noEvaluateAdapter.setData(data);
                } else {
                    // Example: onLoadMore raised pageIndex from 1 to 2; the failure puts it back
                    // to 1, so the next load-more asks for page 2 again.
                    if (pageIndex > 0) pageIndex--;   //加载失败，下次重新加载这一页
                    showShortToast(msg);
                }
            }
        });
    }

    @OnClick({R.id.imag_back})
    public void click(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Emptying data and resetting to page 0 makes the next successful response the whole list.
        data.clear();
        pageIndex = 0;
        initData();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; initData's failure branch undoes this step.
        pageIndex++;
        initData();
    }
}
