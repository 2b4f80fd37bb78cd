/*
 * Shows a paged list of earning or profit-share records for the stored user, filtered by a status
 * code and an optional start and end date. onCreate reads two intent extras and the saved user,
 * sets the title, wires the RecyclerView and the pull-to-refresh and load-more callbacks, then
 * fetches the first page. Each fetch appends the server's records to the shared data list and
 * hands the whole list to the adapter. Refresh and search clear the list and return to page 0,
 * while load-more advances the page. A token error triggers a new token request, after which the
 * list reloads from page 0.
 */
package com.kotlin.love.shopping.action.Mine.Earn;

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
import com.kotlin.love.shopping.adapter.EarnRecordAdapter;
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

public class EarnRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener{
    @Bind(R.id.rv_aizhu)
    RecyclerView rv_aizhu;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_start)
    TextView tvStart;
    @Bind(R.id.tv_end)
    TextView tvEnd;
    private Intent intent;
    /**
     * types is the status code sent to the server and used to choose the title. type picks the
     * record category (earn, profit or agent) and decides whether anything loads.
     */
    private String types;
    private String type;
    private UseBean useBean;
    /**
     * Holds every page loaded since the last reset, and the adapter is given this whole list
     * rather than only the newest page.
     */
    List<AiZhuStatusBean.DataBean> data = new ArrayList<>();
    private EarnRecordAdapter earnRecordAdapter;
    /**
     * Zero-based page number sent as "page". Refresh and a successful token renewal reset it to 0,
     * and load-more increments it.
     */
    private int pageIndex = 0;
    private TimePickerDialog dialogYearMonthDay;
    /**
     * Date bounds come from the picker dialogs as formatted by DateUtils.formatDate, and stay
     * empty strings when no date has been chosen.
     */
    private String mintime = "";
    private String maxtime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_aizhu);
        ButterKnife.bind(this);
        intent = getIntent();
        types = intent.getStringExtra("types");//类型
        type = intent.getStringExtra("type");//分成状态
        // This value can be null when no user is stored, and initData then skips loading.
        useBean = (UseBean) SharedUtils.getMember(context,"user_info");
        // initHeader needs the views bound above and the two extras. initView must run before
        // initData so the adapter exists when results arrive.
        initHeader();
        initView();
        initData();
    }

    private void initData() {
        // Data is requested only for these three categories and only when a user is stored. Any
        // other type leaves the list empty.
        if (type.equals("earn")||type.equals("profit")||type.equals("agent")){
            if (useBean!=null){
                loadData();
            }
        }

    }

    private void loadData() {
        showLodingDialog();
        Map<String,Object> params = new HashMap<>();
        params.put("id",useBean.getId());
        params.put("token", SharedUtils.get(this,"token",""));
        params.put("type",types);
        params.put("min_time",mintime);
        params.put("max_time",maxtime);
        params.put("page",pageIndex);
        Retrofit.getApi().PriceStatus(params).enqueue(new ApiCallBack<BaseEntity<AiZhuStatusBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<AiZhuStatusBean> baseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                // reset stops whichever refresh or load-more animation started this request, on
                // both success and failure.
                swipeToLoadLayout.reset();
                closeLodingDialog();
                if (success){
                    // Results are appended, not replaced, so pages stack up. For example, page 0
                    // with 10 records followed by page 1 with 10 leaves 20 in the adapter.
                    data.addAll(baseEntity.getData().getData());
                    earnRecordAdapter.setData(data,type,types);
                }else {
                    // On a token error, a renewal is requested that reloads from page 0 if it
                    // succeeds. Other failures only close the dialog.
                    if (msg.equals("token过期") || msg.equals("token错误"))//重新获取token
                        getToken();
                }
            }
        });
    }

    private void getToken() {
        // The request sends the MD5 of a fixed string joined with today's date, and also sends
        // that date.
        String todayDate = DateUtils.getTodayDate();
        Retrofit.getApi().GetToken("demo_user", MD5Utils.getPwd("YOUR_TOKEN_SECRET" + todayDate),todayDate)
                .enqueue(new ApiCallBack<BaseEntity<Token>>() {
                    @Override
                    public void onResult(boolean success, BaseEntity<Token> tokenBaseEntity, String msg) {
                        if (isDestroyed()) return;   //页面已关闭，视图已解绑
                        if (success){
                            String token = tokenBaseEntity.getData().getToken();
                            SharedUtils.put(context, "token", token);
                            pageIndex = 0;   //清空后从第一页重新加载
                            data.clear();
                            loadData();
                        }else {
                            showShortToast("获取token失败");
                        }
                    }
                });
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_aizhu.setLayoutManager(linearLayoutManager);
        earnRecordAdapter = new EarnRecordAdapter(this);
        rv_aizhu.setAdapter(earnRecordAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * The title is chosen from the pair of types and type. For example, types "2" with type "earn"
     * gives the first label. A pair that matches no branch keeps the layout's own text.
     */
    private void initHeader() {
        if (types.equals("2")){
            if (type.equals("earn")){
                tv_title.setText("待分佣");
            }else if (type.equals("profit")){
                tv_title.setText("待分润");
            }
        }else if (types.equals("3")){
            if (type.equals("earn")){
                tv_title.setText("已分佣");
            }else if (type.equals("profit")){
                tv_title.setText("已分润");
            }
        }else if (types.equals("6")){
            if (type.equals("agent")){
                tv_title.setText("(0)已分润");
            }
        }else if (types.equals("4")){
            if (type.equals("agent")){
                tv_title.setText("(2)已分润");
            }
        }else if (types.equals("1")){
            if (type.equals("earn")){
                tv_title.setText("冻结");
            }
        }
    }


    @OnClick({R.id.imag_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imag_back:
                finish();
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
    /**
     * The list is cleared first so that reloaded page 0 records are not added a second time.
     */
    @Override
    public void onRefresh()
    {
        data.clear();
        pageIndex = 0;
        initData();
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        initData();
    }

    @OnClick({R.id.tv_start, R.id.tv_end,R.id.tv_search})
    public void onViewClicked(View view) {
        // Each tap on start or end builds a new year-month-day picker. The chosen date is only
        // stored and shown, and it takes effect when search calls onRefresh.
        switch (view.getId()) {
            case R.id.tv_start:
                //显示日期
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
                //显示日期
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
                // Search reuses refresh, so the current date range is applied to an empty list
                // starting from page 0.
                onRefresh();
                break;
        }
    }
}
