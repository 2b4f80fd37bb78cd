/*
 * Shows a paged list of the signed-in user's account records, filtered by the "type" extra, with
 * pull-to-refresh and load-more. onCreate binds the views, sets the title from the type, wires the
 * list and swipe listeners, reads the stored user and calls initData. Every fetch goes through
 * initData, so no request is sent when no user is stored. loadData sends the user id, stored
 * token, type and pageIndex, appends each page to the shared data list and hands the whole list to
 * the adapter. A token error triggers getToken, which stores a fresh token and re-runs initData
 * for the same page.
 */
package com.kotlin.love.shopping.action.Mine.Wallet;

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
import com.kotlin.love.shopping.Utils.DateUtils;
import com.kotlin.love.shopping.Utils.MD5Utils;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.adapter.AccountRecordAdapter;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.entity.UserPriceBean;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rv_account)
    RecyclerView rv_account;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Record filter sent with every request and passed to the adapter; the values "2", "4" and "0"
     * also choose the title.
     */
    private String type;
    private UseBean userBean;
    private AccountRecordAdapter accountRecordAdapter;
    /**
     * Accumulates every loaded page and is cleared only by onRefresh, so load-more results are
     * appended after the earlier pages.
     */
    private List<UserPriceBean.DataBean> data = new ArrayList<>();
    /**
     * Zero-based page requested next: onRefresh resets it to 0, onLoadMore increments it, and a
     * failed load that is not a token error rolls it back.
     */
    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_record);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        initHead();
        initView();
        userBean = (UseBean) SharedUtils.getMember(context, "user_info");
        initData();

    }

    private void initData() {
        if (userBean != null) {
            loadData();
        } else {
            // Nothing is requested without a stored user, but the swipe layout must still be reset
            // so its refresh or load-more indicator stops.
            swipeToLoadLayout.reset();
        }
    }

    private void loadData() {
        showLodingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("id", userBean.getId());
        params.put("token", SharedUtils.get(this, "token", ""));
        params.put("type", type);
        params.put("page", pageIndex);
        Retrofit.getApi().UserPrice(params).enqueue(new ApiCallBack<BaseEntity<UserPriceBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<UserPriceBean> baseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                // Reset on every response, success or failure, so the swipe indicator stops either
                // way.
                swipeToLoadLayout.reset();
                closeLodingDialog();
                if (success) {
                    data.addAll(baseEntity.getData().getData());
                    accountRecordAdapter.setData(data,type);
                } else {
                    // On a token error pageIndex is kept, so the reload after getToken requests
                    // the same page.
                    if (msg.equals("token过期") || msg.equals("token错误")) {
                        getToken();
                    } else if (pageIndex > 0) {
                        pageIndex--;   //加载失败，下次重新加载这一页
                    }
                }
            }
        });
    }

    // Fetches a new token and reloads the records with it
    private void getToken() {
        String todayDate = DateUtils.getTodayDate();
        Retrofit.getApi().GetToken("demo_user", MD5Utils.getPwd("YOUR_TOKEN_SECRET" + todayDate), todayDate).enqueue(new ApiCallBack<BaseEntity<Token>>() {
            @Override
            public void onResult(boolean success, BaseEntity<Token> tokenBaseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                if (success) {
                    String token = tokenBaseEntity.getData().getToken();
                    SharedUtils.put(context, "token", token);
                    // Reloads with the current pageIndex and type, and now sends the newly stored
                    // token.
                    initData();
                } else {
                    showShortToast("获取token失败");
                }
            }
        });
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_account.setLayoutManager(linearLayoutManager);
        accountRecordAdapter = new AccountRecordAdapter(this);
        rv_account.setAdapter(accountRecordAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    private void initHead(){
        if (type.equals("2")) {
            tv_title.setText("充值记录");
        } else if (type.equals("4")) {
            tv_title.setText("提现记录");
        } else if (type.equals("0")) {
            tv_title.setText("账户明细");
        }
    }
    @OnClick({R.id.imag_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.imag_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound views, which is why each network callback first checks
        // isDestroyed before touching them.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        data.clear();
        pageIndex=0;
        initData();
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        initData();
    }
}
