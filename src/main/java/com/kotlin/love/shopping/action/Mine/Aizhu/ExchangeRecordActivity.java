/*
 * Lists past aizhu exchanges or earnings withdrawals, picked by the "type" extra, as a paged list
 * filtered by an optional start and end date. initData is the single entry point for every load.
 * It sends the user to login when no member is saved; otherwise it calls loadData or loadEarn,
 * which post the member id, token, date bounds and pageIndex, then append the returned rows to the
 * shared data list before handing it to the adapter. Pull-to-refresh and the search button clear
 * the list and restart at page 0, while load-more raises the page.
 */
package com.kotlin.love.shopping.action.Mine.Aizhu;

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
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.DateUtils;
import com.kotlin.love.shopping.Utils.MD5Utils;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.LoginRegister.LoginActivity;
import com.kotlin.love.shopping.adapter.ExchangeRecordAdapter;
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

public class ExchangeRecordActivity extends BaseActivity implements OnRefreshListener,OnLoadMoreListener {

    @Bind(R.id.rv_aizhu)
    RecyclerView rv_aizhu;
    @Bind(R.id.tv_title)
    TextView tv_title;
    private String type;
    private UseBean useBean;
    private ExchangeRecordAdapter exchangeRecordAdapter;
    /**
     * Page number sent with each request, starting at 0; onRefresh resets it to 0 and onLoadMore
     * increments it before loading.
     */
    private int pageIndex=0;
    @Bind(R.id.tv_start)
    TextView tvStart;
    @Bind(R.id.tv_end)
    TextView tvEnd;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private TimePickerDialog dialogYearMonthDay;
    /**
     * Date bounds sent as min_time and max_time. They stay empty until picked in the dialogs and
     * are never cleared by a refresh, so a chosen filter applies to later loads.
     */
    private String mintime="";
    private String maxtime="";
    /**
     * Collects rows across pages. Loads only append to it, so onRefresh clears it first; otherwise
     * page 0 would be added again.
     */
    List<AiZhuStatusBean.DataBean> data =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_aizhu);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        useBean= (UseBean) SharedUtils.getMember(context,"user_info");
        initHeader();
        initView();
        initData();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_aizhu.setLayoutManager(linearLayoutManager);
        exchangeRecordAdapter = new ExchangeRecordAdapter(context);
        rv_aizhu.setAdapter(exchangeRecordAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    private void initData() {
        // Without a saved member the login screen opens and the swipe layout is reset so its
        // refresh or load-more state ends; no request is sent.
        if(useBean==null){
            startActivity(new Intent(context, LoginActivity.class));
            swipeToLoadLayout.reset();
            return;
        }
        if(type.equals("aizhu")){
            loadData();
        }else if(type.equals("earn")||type.equals("profit")){
            loadEarn();
        }
    }

    /**
     * Requests one page of withdrawal records with a fixed type value of 5 alongside the filters.
     * On a token error message, getToken renews the token and repeats the same page through
     * initData.
     */
    private void loadEarn() {
        showLodingDialog();
        Map<String,Object> params=new HashMap<>();
        params.put("id",useBean.getId());
        params.put("token",SharedUtils.get(this,"token",""));
        params.put("type",5);
        params.put("min_time",mintime);
        params.put("max_time",maxtime);
        params.put("page",pageIndex);
        Retrofit.getApi().PriceStatus(params).enqueue(new ApiCallBack<BaseEntity<AiZhuStatusBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<AiZhuStatusBean> baseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                // Reset comes before the success check, so the refresh or load-more indicator
                // stops on both outcomes.
                swipeToLoadLayout.reset();
                closeLodingDialog();
                if(success){
                    // The new page is appended and the whole list is passed on; for example, after
                    // pages 0 and 1 of 10 rows each, setData receives 20 rows.
                    data.addAll(baseEntity.getData().getData());
                    exchangeRecordAdapter.setData(data,type);
                }else {
                    if(msg.equals("token过期")||msg.equals("token错误")){
                        getToken();
                    }
                }
            }
        });
    }

    // Fetches a fresh token, then reloads the records
    private void getToken() {
        // The same date string feeds both the hashed value and the request.
        String todayDate = DateUtils.getTodayDate();
        Retrofit.getApi().GetToken("api_user", MD5Utils.getPwd("YOUR_TOKEN_SECRET"+todayDate), todayDate).enqueue(new ApiCallBack<BaseEntity<Token>>() {
        @Override
        public void onResult(boolean success, BaseEntity<Token> tokenBaseEntity, String msg) {
            if (isDestroyed()) return;   //页面已关闭，视图已解绑
            if(success){
                String token = tokenBaseEntity.getData().getToken();
                SharedUtils.put(context,"token",token);
                // initData reloads with the current pageIndex and filters, so a retried load-more
                // fetches the same page it was on.
                initData();
            }else {
                showShortToast("获取token失败");
            }
        }
    });
    }

    /**
     * Same request as loadEarn, but against the aizhu status call; here every failure, token
     * errors included, is shown as a toast instead of renewing the token.
     */
    private void loadData() {
        showLodingDialog();
        Map<String,Object> params=new HashMap<>();
        params.put("id",useBean.getId());
        params.put("token",SharedUtils.get(this,"token",""));
        params.put("type",5);
        params.put("min_time",mintime);
        params.put("max_time",maxtime);
        params.put("page",pageIndex);
        Retrofit.getApi().AiZhuStatus(params).enqueue(new ApiCallBack<BaseEntity<AiZhuStatusBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<AiZhuStatusBean> baseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                swipeToLoadLayout.reset();
                closeLodingDialog();
                if(success){
                    data.addAll(baseEntity.getData().getData());
                    exchangeRecordAdapter.setData(data,type);
                }else {
                    showShortToast(msg);
                }
            }
        });
    }

    /**
     * Only the title differs between modes; an unrecognised type keeps the layout's title.
     */
    private void initHeader() {

        if(type.equals("aizhu")){
            tv_title.setText("兑换记录");
        }else if(type.equals("earn")||type.equals("profit")){
            tv_title.setText("提取记录");
        }
    }

    @OnClick({R.id.tv_start, R.id.tv_end, R.id.tv_search,R.id.imag_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imag_back:
                finish();
                break;
            case R.id.tv_start:
                // Each tap builds a new year-month-day picker. The chosen date is formatted by
                // DateUtils, stored as mintime and shown in tvStart, and it takes effect only on
                // the next load, for example through the search button.
                dialogYearMonthDay = new TimePickerDialog.Builder()
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                mintime= DateUtils.formatDate(millseconds);

                                tvStart.setText(mintime);
                            }
                        })
                        .build();

                dialogYearMonthDay.show(getSupportFragmentManager(), "YEAR_MONTH_DAY");
                break;
            case R.id.tv_end:
                // Same as the start picker, but fills maxtime and tvEnd.
                dialogYearMonthDay = new TimePickerDialog.Builder()
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                maxtime=DateUtils.formatDate(millseconds);

                                tvEnd.setText(maxtime);
                            }
                        })
                        .build();

                dialogYearMonthDay.show(getSupportFragmentManager(), "YEAR_MONTH_DAY");
                break;
            case R.id.tv_search:
                // Search reuses onRefresh, so it clears the list and starts from page 0 with the
                // current date bounds.
                onRefresh();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
        // The page is raised before loading, and the rows of the new page are appended after those
        // already in data.
        pageIndex++;
        initData();
    }
}
