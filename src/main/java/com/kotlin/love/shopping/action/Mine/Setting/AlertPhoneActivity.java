/*
 * Changes the account's phone number in two server steps: it first requests a verification code
 * for the newly typed number, then sends the old number, new number and code together. Both calls
 * carry the token saved under "token". On a token-expired or token-error reply, getToken saves a
 * fresh token and repeats the step that failed, picked by its flag.
 */
package com.kotlin.love.shopping.action.Mine.Setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.DateUtils;
import com.kotlin.love.shopping.Utils.MD5Utils;
import com.kotlin.love.shopping.Utils.MobleUtils;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;
import com.kotlin.love.shopping.view.TimerTextView;

/**
 * 更换手机号：给新手机号发验证码，凭验证码更换
 */
public class AlertPhoneActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.et_mobile)
    EditText et_mobile;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.tv_code)
    TimerTextView tv_code;

    /**
     * Current number from the "mobile" extra. It is shown on screen and sent as the old number,
     * and it is null if the extra is absent.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_phone);
        ButterKnife.bind(this);
        mobile = getIntent().getStringExtra("mobile");
        tv_title.setText("更换手机号");
        tv_phone.setText("当前手机号：" + mobile);
    }

    @OnClick({R.id.imag_back, R.id.tv_code, R.id.tv_commit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.imag_back:
                finish();
                break;
            case R.id.tv_code:
                // A code is requested only for a number that MobleUtils accepts.
                if (MobleUtils.isMobilePhone(et_mobile.getText().toString())) {
                    getCode();
                } else {
                    showShortToast("手机号错误");
                }
                break;
            case R.id.tv_commit:
                // Only emptiness is checked here; whether the code is right is left to the server.
                if (TextUtils.isEmpty(et_code.getText())) {
                    showShortToast("请输入验证码");
                } else {
                    changeMobile();
                }
                break;
        }
    }

    //给新手机号发验证码
    private void getCode() {
        Retrofit.getApi().HttpPhoneCode(et_mobile.getText().toString(), (String) SharedUtils.get(context, "token", ""))
                .enqueue(new ApiCallBack<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity baseEntity, String msg) {
                        // On success the countdown starts and the server message is still toasted.
                        // A token error returns early, so no toast shows while getToken retries
                        // getCode.
                        if (success) {
                            tv_code.startTimer();
                        } else if (msg.equals("token过期") || msg.equals("token错误")) {
                            getToken(false);
                            return;
                        }
                        showShortToast(msg);
                    }
                });
    }

    private void changeMobile() {
        // The callback closes this dialog first, whatever the outcome, before any token retry.
        showLodingDialog();
        Retrofit.getApi().ChangeMoble(mobile, et_mobile.getText().toString(), et_code.getText().toString(),
                (String) SharedUtils.get(context, "token", "")).enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String msg) {
                closeLodingDialog();
                if (success) {
                    showShortToast(msg);
                    finish();
                } else if (msg.equals("token过期") || msg.equals("token错误")) {
                    // No toast here; the user sees the outcome of the repeated change request
                    // instead.
                    getToken(true);
                } else {
                    showShortToast(msg);
                }
            }
        });
    }

    //获取token，再重试发验证码或更换
    private void getToken(final boolean change) {
        String today = DateUtils.getTodayDate();
        // The password is MD5Utils.getPwd over a fixed prefix joined to today's date, and that
        // same date is sent with it.
        Retrofit.getApi().GetToken("demo_user", MD5Utils.getPwd("YOUR_TOKEN_SALT" + today), today)
                .enqueue(new ApiCallBack<BaseEntity<Token>>() {
                    @Override
                    public void onResult(boolean success, BaseEntity<Token> tokenBaseEntity, String msg) {
                        if (!success) {
                            showShortToast("获取token失败");
                            return;
                        }
                        SharedUtils.put(context, "token", tokenBaseEntity.getData().getToken());
                        // change is true only when called from changeMobile, so the retry repeats
                        // whichever request reported the bad token.
                        if (change) {
                            changeMobile();
                        } else {
                            getCode();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
