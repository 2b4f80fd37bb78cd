/*
 * Shows the shipping history for one order, whose id comes from the "id" extra. initData requests
 * the history with the stored token and turns each LogistBean into a two-line row in list, which
 * backs the adapter. A token error calls getToken, which stores a fresh token and runs initData
 * again. Any other error is shown as a toast.
 */
package com.kotlin.love.shopping.action.Mine.Order;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.DateUtils;
import com.kotlin.love.shopping.Utils.MD5Utils;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.entity.LogistBean;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看物流
 */
public class LogistActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.lv_logist)
    ListView lv_logist;
    private String id;
    /**
     * This is the adapter's backing list, so it is changed in place and never reassigned.
     */
    private List<String> list = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logist);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        tv_title.setText("物流信息");
        // The adapter keeps this list, so rows show whatever list holds after
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list);
        lv_logist.setAdapter(adapter);
        initData();
    }

    private void initData() {
        showLodingDialog();
        Retrofit.getApi().WuliuInfo(id, (String) SharedUtils.get(context, "token", "")).enqueue(new ApiCallBack<BaseEntity<List<LogistBean>>>() {
            @Override
            public void onResult(boolean success, BaseEntity<List<LogistBean>> baseEntity, String msg) {
                closeLodingDialog();
                if (success) {
                    // Clearing first keeps a retry after a token refresh from duplicating rows.
                    list.clear();
                    for (LogistBean logistBean : baseEntity.getData()) {
                        // A time of "10:00" and content "Shipped" give the row "10:00" above
                        // "Shipped".
                        list.add(logistBean.getTime() + "\n" + logistBean.getContent());
                    }
                    adapter.notifyDataSetChanged();
                    // An empty result still counts as success, so the notice is shown after the
                    // list is refreshed.
                    if (list.size() == 0) {
                        showShortToast("暂无物流信息");
                    }
                } else if (msg.equals("token过期") || msg.equals("token错误")) {
                    getToken();
                } else {
                    showShortToast(msg);
                }
            }
        });
    }

    private void getToken() {
        String todayDate = DateUtils.getTodayDate();
        Retrofit.getApi().GetToken("demo_user", MD5Utils.getPwd("YOUR_APP_SECRET" + todayDate), todayDate).enqueue(new ApiCallBack<BaseEntity<Token>>() {
            @Override
            public void onResult(boolean success, BaseEntity<Token> tokenBaseEntity, String msg) {
                if (success) {
                    // The token is saved before initData so the retry sends it. A failed token
                    // request shows a toast and is not retried.
                    SharedUtils.put(context, "token", tokenBaseEntity.getData().getToken());
                    initData();
                } else {
                    showShortToast("获取token失败");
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
}
