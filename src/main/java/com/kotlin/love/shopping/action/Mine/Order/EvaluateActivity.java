/*
 * Collects a star rating and a text review for one product and sends them to the server. The sku
 * and the image path come from the starting intent. addReview checks the input, then builds a
 * parameter map from the user saved under "user_info", the stored token and the form. On a token
 * error, getToken saves a fresh token and calls addReview again, which rereads the form and the
 * token. A successful send closes the screen.
 */
package com.kotlin.love.shopping.action.Mine.Order;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.DateUtils;
import com.kotlin.love.shopping.Utils.MD5Utils;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;
import com.kotlin.love.shopping.view.StarLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 评价商品
 */
public class EvaluateActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.img_kinds)
    ImageView img_kinds;
    @Bind(R.id.star)
    StarLayout star;
    @Bind(R.id.et_content)
    EditText et_content;
    /**
     * Taken from the "sku" extra and sent with the review; it is null if the extra is missing.
     */
    private String sku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        sku = getIntent().getStringExtra("sku");
        tv_title.setText("评价");
        star.setStarModel(2);
        // The "img" extra is a path that is appended to a fixed image host prefix.
        Glide.with(this).load("http://img14.360buyimg.com/n1/" + getIntent().getStringExtra("img")).into(img_kinds);
    }

    private void addReview() {
        String content = et_content.getText().toString().trim();
        // The star check comes before the text check, so with nothing filled in, the star prompt
        // is shown first.
        if (star.getStarNumber() == 0) {
            showShortToast("请选择星级");
            return;
        }
        // content is already trimmed, so text made only of spaces counts as empty.
        if (content.equals("")) {
            showShortToast("请输入评价内容");
            return;
        }
        showLodingDialog();
        Map<String, Object> params = new HashMap<>();
        // The id comes from the UseBean that login saved with saveMember.
        params.put("id", ((UseBean) SharedUtils.getMember(context, "user_info")).getId());
        params.put("token", SharedUtils.get(context, "token", ""));
        params.put("sku", sku);
        params.put("star", star.getStarNumber());
        params.put("content", content);
        // A raw BaseEntity is enough here because only the success flag and the message are used.
        Retrofit.getApi().AddGoodReview(params).enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String msg) {
                closeLodingDialog();
                if (success) {
                    showShortToast("评价成功");
                    finish();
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
                    SharedUtils.put(context, "token", tokenBaseEntity.getData().getToken());
                    // The failed review's callback already closed its dialog, and addReview opens
                    // a new one for the retry. A token failure produces no retry.
                    addReview();
                } else {
                    showShortToast("获取token失败");
                }
            }
        });
    }

    @OnClick({R.id.imag_back, R.id.tv_commit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.imag_back:
                finish();
                break;
            case R.id.tv_commit:
                addReview();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
