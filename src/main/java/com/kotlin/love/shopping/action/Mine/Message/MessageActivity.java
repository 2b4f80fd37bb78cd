/*
 * Loads the system message list and shows each message title as a row. Tapping a row opens
 * WebActivity with type "marquee" and that message's id. The request sends the token stored under
 * "token", or an empty string if none is saved. When the server answers "token过期" or "token错误",
 * getToken fetches a new token, stores it and runs initData again. Rows are added in data's order,
 * so a row position indexes data.
 */
package com.kotlin.love.shopping.action.Mine.Message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.kotlin.love.shopping.action.LoginRegister.WebActivity;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.entity.Marquee;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息：系统消息列表，点开看详情
 */
public class MessageActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.lv_message)
    ListView lv_message;
    /**
     * Holds the messages in row order. It is replaced as a whole on each successful load.
     */
    private List<Marquee> data = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        tv_title.setText("消息");
        // No list is passed in, so the adapter manages its own list through clear and add.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        lv_message.setAdapter(adapter);
        lv_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("type", "marquee");
                // position is valid for data because the rows were added in data's order.
                intent.putExtra("id", data.get(position).getId());
                startActivity(intent);
            }
        });
        initData();
    }

    private void initData() {
        showLodingDialog();
        // The default "" makes get use getString, so the cast to String holds.
        Retrofit.getApi().SystemNews((String) SharedUtils.get(context, "token", "")).enqueue(new ApiCallBack<BaseEntity<List<Marquee>>>() {
            @Override
            public void onResult(boolean success, BaseEntity<List<Marquee>> entity, String msg) {
                closeLodingDialog();
                if (success) {
                    data = entity.getData();
                    // Clearing first keeps a reload after a token refresh from duplicating rows.
                    adapter.clear();
                    for (Marquee marquee : data) {
                        adapter.add(marquee.getTitle());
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
        // The same date string goes into the hash and into the time parameter, so both refer to
        // the same day.
        String todayDate = DateUtils.getTodayDate();
        Retrofit.getApi().GetToken("demo_user", MD5Utils.getPwd("YOUR_TOKEN_SECRET" + todayDate), todayDate).enqueue(new ApiCallBack<BaseEntity<Token>>() {
            @Override
            public void onResult(boolean success, BaseEntity<Token> entity, String msg) {
                if (success) {
                    // The token is stored before initData so the retry reads the new value. When
                    // the request fails, there is no retry.
                    SharedUtils.put(context, "token", entity.getData().getToken());
                    initData();
                } else {
                    showShortToast("获取token失败");
                }
            }
        });
    }

    @OnClick(R.id.imag_back)
    public void click(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
