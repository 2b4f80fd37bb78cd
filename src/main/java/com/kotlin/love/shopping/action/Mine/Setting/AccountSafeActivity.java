/*
 * Account-security screen showing the phone number passed in the starting intent and whether a pay
 * password exists. On every onResume it reloads the stored user, or opens login if there is none,
 * then queries pay-password status with the saved token. A token-expired or token-error reply
 * fetches a new token, saves it and repeats the query. The result sets payType, which the
 * pay-password row passes to SetPayPasswordActivity.
 */
package com.kotlin.love.shopping.action.Mine.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.DateUtils;
import com.kotlin.love.shopping.Utils.MD5Utils;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.LoginRegister.LoginActivity;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;

/**
 * 账户安全：绑定手机、登录密码、支付密码（未设置则设置，已设置则修改）
 */
public class AccountSafeActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_pay_state)
    TextView tv_pay_state;

    /**
     * Reloaded from shared storage on every onResume; null means no user is logged in.
     */
    private UseBean userBean;
    //0 设置支付密码，1 修改支付密码，-1 未知
    private int payType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        ButterKnife.bind(this);
        tv_title.setText("账户安全");
        // The phone text comes only from the intent extra, not from the stored user.
        tv_phone.setText(getIntent().getStringExtra("mobile"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume so that a login finished on the login screen is picked up on
        // return.
        userBean = (UseBean) SharedUtils.getMember(context, "user_info");
        if (userBean != null) {
            initData();
        } else {
            startActivity(new Intent(context, LoginActivity.class));
        }
    }

    //查询是否设置过支付密码
    private void initData() {
        showLodingDialog();
        // The token defaults to an empty string when none has been saved yet.
        Retrofit.getApi().HttpPayStatus((String) SharedUtils.get(context, "token", ""), userBean.getId())
                .enqueue(new ApiCallBack<BaseEntity<UseBean>>() {
                    @Override
                    public void onResult(boolean success, BaseEntity<UseBean> entity, String msg) {
                        if (isDestroyed()) return;   //页面已关闭，视图已解绑
                        closeLodingDialog();
                        if (success) {
                            // A null or empty pay password counts as not set: that gives payType 0
                            // and the not-set label; any other value gives 1 and the change label.
                            payType = TextUtils.isEmpty(entity.getData().getPassword_pay()) ? 0 : 1;
                            tv_pay_state.setText(payType == 0 ? "未设置" : "修改");
                        } else if (msg.equals("token过期") || msg.equals("token错误")) {
                            // Token failures are recognised only by exact message text; every
                            // other failure just shows its message.
                            getToken();
                        } else {
                            showShortToast(msg);
                        }
                    }
                });
    }

    //获取token
    private void getToken() {
        // The request passes today's date together with the MD5 of a fixed string joined with that
        // same date.
        String today = DateUtils.getTodayDate();
        Retrofit.getApi().GetToken("demo_user", MD5Utils.getPwd("YOUR_TOKEN_SALT" + today), today)
                .enqueue(new ApiCallBack<BaseEntity<Token>>() {
                    @Override
                    public void onResult(boolean success, BaseEntity<Token> tokenBaseEntity, String msg) {
                        if (isDestroyed()) return;   //页面已关闭，视图已解绑
                        if (success) {
                            // Saved before initData runs, because initData reads the token back
                            // from SharedUtils.
                            SharedUtils.put(context, "token", tokenBaseEntity.getData().getToken());
                            initData();
                        } else {
                            showShortToast("获取token失败");
                        }
                    }
                });
    }

    @OnClick({R.id.imag_back, R.id.re_login_password, R.id.re_pay_password})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.imag_back:
                finish();
                break;
            case R.id.re_login_password:
                startActivity(new Intent(context, AlertPasswordActivity.class));
                break;
            case R.id.re_pay_password:
                // payType stays -1 until a status query succeeds, so taps before then do nothing;
                // 0 or 1 is passed as the type extra.
                if (payType >= 0) {
                    Intent intent = new Intent(context, SetPayPasswordActivity.class);
                    intent.putExtra("type", payType);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
