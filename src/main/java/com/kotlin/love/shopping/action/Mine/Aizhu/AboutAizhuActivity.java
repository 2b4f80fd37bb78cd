/*
 * Shows a paged list of Aizhu records for the stored member, filtered by the status code passed in
 * the "type" intent extra and optionally by a date range. onCreate reads the type, sets the title,
 * wires the list and the swipe layout, then loads page 0 if a member is stored. Refresh, search
 * and load-more all go through initData, which appends each server page to the shared data list
 * and hands the whole list to the adapter. When the server reports an expired or wrong token,
 * getToken fetches a new one, stores it and restarts from page 0.
 */
package com.kotlin.love.shopping.action.Mine.Aizhu;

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
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.DateUtils;
import com.kotlin.love.shopping.Utils.MD5Utils;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.adapter.AboutAizhuAdapter;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.entity.AiZhuStatusBean;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AboutAizhuActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {


    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rv_aizhu)
    RecyclerView rv_aizhu;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.tv_start)
    TextView tvStart;
    @Bind(R.id.tv_end)
    TextView tvEnd;
    @Bind(R.id.tv_search)
    TextView tvSearch;

    /**
     * Status code from the intent extra; it is sent as the request's type and chooses the title,
     * and it must be present because initHeader calls equals on it.
     */
    private String type;
    /**
     * Zero-based page sent to the server; onLoadMore raises it, and onRefresh and a renewed token
     * set it back to 0.
     */
    private int pageIndex = 0;
    private AboutAizhuAdapter aboutAizhuAdapter;
    private UseBean useBean;
    private String id;
    private TimePickerDialog dialogYearMonthDay;
    /**
     * Stays empty until a date is picked, so an unset bound is sent as an empty string.
     */
    private String mintime = "";
    private String maxtime = "";
    /**
     * Holds every page loaded since the last clear; the adapter always receives this full list,
     * not just the newest page.
     */
    private List<AiZhuStatusBean.DataBean> data=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_aizhu);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        initHeader();
        initView();
        // With no member stored under user_info, no request is made and the list stays empty.
        useBean = (UseBean) SharedUtils.getMember(context, "user_info");
        if (useBean!=null){
            // Turns the numeric member id into a string by concatenation.
            id=""+useBean.getId();
            if (id!=null){
                data.clear();
                initData();
            }
        }
    }

    private void initData() {
        // The token is read on every call, so the retry after getToken uses the newly saved token.
        String token = (String) SharedUtils.get(AboutAizhuActivity.this, "token", "");
        showLodingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);  //用户id
        params.put("token", token);   //动态token验证
        params.put("type", type);  //1   冻结  2  待释放  3可释放  4已释放
        params.put("min_time", mintime);  //mintime   maxtime  查询时间
        params.put("max_time", maxtime); //mintime   maxtime  查询时间
        params.put("page", pageIndex);
        Retrofit.getApi().AiZhuStatus(params).enqueue(new ApiCallBack<BaseEntity<AiZhuStatusBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<AiZhuStatusBean> baseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                closeLodingDialog();
                // Ends the refresh or load-more animation whether or not the request succeeded.
                swipeToLoadLayout.reset();
                if (success) {
                    // Appends rather than replaces, so a caller that wants a fresh list must clear
                    // data first, as onRefresh and getToken do.
                    data.addAll(baseEntity.getData().getData());
                    aboutAizhuAdapter.setData(data, type);
                } else {
                    // Only these two exact messages start a token renewal; any other failure
                    // leaves the list as it is.
                    if(msg.equals("token过期")||msg.equals("token错误")){
                        getToken();
                    }
                }
            }
        });
    }

    private void getToken() {
        String todayDate = DateUtils.getTodayDate();  //获取当时时间
        // The signature is the MD5 of a fixed prefix joined to today's date, and that same date is
        // sent alongside it.
        Retrofit.getApi().GetToken("demo_user", MD5Utils.getPwd("YOUR_TOKEN_SALT" + todayDate), todayDate).enqueue(new ApiCallBack<BaseEntity<Token>>() {
            @Override
            public void onResult(boolean success, BaseEntity<Token> tokenBaseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                if (success) {
                    String token = tokenBaseEntity.getData().getToken();
                    SharedUtils.put(context, "token", token);
                    pageIndex = 0;   //清空后从第一页重新加载
                    data.clear();
                    initData();
                } else {
                    showShortToast("获取token失败");
                }
            }
        });
    }


    private void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_aizhu.setLayoutManager(linearLayoutManager);
        aboutAizhuAdapter = new AboutAizhuAdapter(this);
        rv_aizhu.setAdapter(aboutAizhuAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    private void initHeader() {
        // A type outside 1 to 4 leaves the title as the layout set it.
        if (type.equals("1")) {
            tv_title.setText("冻结的爱珠");
        } else if (type.equals("2")) {
            tv_title.setText("待释放的爱珠");
        } else if (type.equals("3")) {
            tv_title.setText("可释放的爱珠");
        } else if (type.equals("4")) {
            tv_title.setText("已释放的爱珠");
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; callbacks still in flight check isDestroyed before
        // touching them.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_start, R.id.tv_end, R.id.tv_search, R.id.imag_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                // Each tap builds a new picker; the chosen day only updates mintime and its label,
                // and takes effect on the next search or refresh.
                dialogYearMonthDay = new TimePickerDialog.Builder()
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                mintime = DateUtils.formatDate(millseconds);
                                tvStart.setText(mintime);
                            }
                        })
                        .build();
                dialogYearMonthDay.show(getSupportFragmentManager(), "YEAR_MONTH_DAY");
                break;
            case R.id.tv_end:
                dialogYearMonthDay = new TimePickerDialog.Builder()
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                maxtime = DateUtils.formatDate(millseconds);
                                tvEnd.setText(maxtime);
                            }
                        })
                        .build();
                dialogYearMonthDay.show(getSupportFragmentManager(), "YEAR_MONTH_DAY");
                break;
            case R.id.tv_search:
                // onRefresh clears again and also resets the page to 0, so a new date range is
                // always fetched from page 0.
                data.clear();
                onRefresh();
                break;
            case R.id.imag_back:
                data.clear();
                finish();
                break;
        }
    }


    @Override
    public void onRefresh() {
        data.clear();
        pageIndex=0;
        initData();
    }

    @Override
    public void onLoadMore() {
        // The next page's results are appended to data by initData.
        pageIndex = pageIndex + 1;
        initData();
    }
}
