/*
 * Password-reset screen: the user enters a phone number, requests a verification code, then
 * submits that code with the new password typed twice. Both actions go through the shared Retrofit
 * API with the stored token. On success the login screen opens; on failure the message from the
 * callback is shown. The views must be bound in onCreate before any click handler runs.
 */
package com.kotlin.love.shopping.action.LoginRegister;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.MobleUtils;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;
import com.kotlin.love.shopping.view.TimerTextView;

/**
 * 忘记密码
 */

public class ForgetPasswordActivity extends BaseActivity {

    @Bind({R.id.tv_title})
    TextView tv_title;
    @Bind({R.id.et_name})
    EditText et_name;
    @Bind({R.id.et_phone})
    EditText et_phone;
    @Bind({R.id.et_code})
    EditText et_code;
    @Bind({R.id.et_password})
    EditText et_password;
    @Bind({R.id.et_identify})
    EditText et_identify;
    /**
     * Countdown view that also acts as the "get code" button, so its click is handled in click().
     */
    @Bind(R.id.tv_code)
    TimerTextView tvCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Binding needs the layout inflated first, and initHead reads tv_title, so this order
        // matters.
        ButterKnife.bind(this);
        initHead();
    }

    private void initHead() {
        tv_title.setText("忘记密码");
    }

    /**
     * One handler serves all three views, dispatched by view id.
     */
    @OnClick({R.id.tv_commit, R.id.imag_back, R.id.tv_code})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                httpRepass();
                break;

            case R.id.tv_code:
                getAuthCode();
                break;

            case R.id.imag_back:
                finish();
                break;
        }
    }

    /**
     * 请求数据
     */
    private void httpRepass() {
        // The dialog is closed in onResult for both outcomes, so every request path must reach
        // that callback.
        showLodingDialog();
        String pwd1 = et_password.getText().toString();
        String pwd2 = et_identify.getText().toString();
        String phonenum = et_phone.getText().toString();
        String code = et_code.getText().toString();

        // Both password fields go to the server unchecked; the server decides whether they match.
        Retrofit.getApi().HttpRepass(phonenum, pwd1, pwd2, code, (String) SharedUtils.get(context, "token", ""))
                .enqueue(new ApiCallBack<BaseEntity>() {
                    @Override
                    public void onResult(boolean callSuccess, BaseEntity baseEntity, String str) {
                        closeLodingDialog();
                        if (callSuccess) {
                            // This activity stays on the back stack after the login screen opens.
                            startActivity(new Intent(context, LoginActivity.class));
                        } else {
                            showShortToast(str);
                        }
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getAuthCode() {
        String phonenum = et_phone.getText().toString();
        if (MobleUtils.isMobilePhone(phonenum)) {
            // The countdown starts before the request, so it runs whatever the server replies.
            tvCode.startTimer();
            Retrofit.getApi().HttpPhoneCode(phonenum, (String) SharedUtils.get(context, "token", ""))
                    .enqueue(new ApiCallBack<BaseEntity>() {
                        @Override
                        public void onResult(boolean callSuccess, BaseEntity baseEntity, String str) {
                            // The callback message is shown for success and failure alike.
                            Toast.makeText(context, str, Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            showShortToast("手机号错误");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding releases the view references held by the bound fields.
        ButterKnife.unbind(this);
    }
}
