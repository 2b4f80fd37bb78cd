/*
 * Runs the registration screen. On creation it shows a hint dialog and fetches an API token, which
 * it stores under "token" in shared preferences. The verification-code request and the register
 * request both read that stored token back, falling back to "" if it is not there yet. Taps arrive
 * through click, which switches on the view id. Registration only proceeds while the agreement box
 * is checked, and a successful register closes the screen.
 */
package com.kotlin.love.shopping.action.LoginRegister;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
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
import com.kotlin.love.shopping.view.dialog.OnekeyHintDialog;

/**
 * 用户注册
 */

public class RegistActivity extends BaseActivity {

    @Bind({R.id.tv_title})
    TextView tv_title;
    @Bind({R.id.et_name})
    EditText et_name;
    @Bind({R.id.et_password})
    EditText et_password;
    @Bind({R.id.et_identify})
    EditText et_identify;
    @Bind({R.id.et_phone})
    EditText et_phone;
    @Bind({R.id.et_code})
    EditText et_code;
    @Bind({R.id.et_tuijian})
    EditText et_tuijian;
    @Bind(R.id.tv_code)
    TimerTextView tvCode;
    @Bind(R.id.check)
    CheckBox check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
        // The dialog is shown on every creation, including recreation after a rotation, before the
        // token request starts.
        OnekeyHintDialog dialog = new OnekeyHintDialog(context);
        dialog.show();

        initView();
    }

    private void initView() {
        tv_title.setText("快速注册");
        // The token comes back asynchronously. A tap on the code or register button before it
        // arrives sends "" or an older stored token.
        getToken();
    }

    @OnClick({R.id.tv_regist, R.id.imag_back, R.id.tv_code, R.id.tv_agreement})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_regist:
                // While the box is unchecked, no request is made and only a toast is shown.
                if (check.isChecked()) {
                    httpRegist();
                } else {
                    showShortToast("请您仔细阅读注册协议");
                }
                break;

            case R.id.tv_agreement:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("type", "regist");
                startActivity(intent);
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
     * 获取验证码
     */
    private void getAuthCode() {
        String phonenum = et_phone.getText().toString();
        // The number is checked first, so an invalid number neither starts the countdown nor sends
        // a request.
        if (MobleUtils.isMobilePhone(phonenum)) {
            // The countdown starts before the request and runs whatever the request's result.
            tvCode.startTimer();
            Retrofit.getApi().HttpPhoneCode(phonenum, (String) SharedUtils.get(context, "token", ""))
                    .enqueue(new ApiCallBack<BaseEntity>() {
                        @Override
                        public void onResult(boolean callSuccess, BaseEntity baseEntity, String str) {
                            // The server's message is shown for success and failure alike.
                            showShortToast(str);
                        }
                    });
        } else {
            showShortToast("手机号错误");
        }
    }

    /**
     * 获取token
     */
    private void getToken() {
        showLodingDialog();

        // Today's date is used twice: appended to the secret before hashing, and sent as its own
        // argument next to the hash.
        String date = DateUtils.getTodayDate();
        Retrofit.getApi().GetToken("YOUR_API_USER", MD5Utils.getPwd("YOUR_API_SECRET" + date), date)
                .enqueue(new ApiCallBack<BaseEntity<Token>>() {
                    @Override
                    public void onResult(boolean callSuccess, BaseEntity<Token> tokenBaseEntity, String str) {
                        closeLodingDialog();
                        if (callSuccess) {
                            // This assumes a successful response always carries a non-null data
                            // object.
                            String token = tokenBaseEntity.getData().getToken();
                            SharedUtils.put(context, "token", token);
                        } else {
                            showShortToast("获取token失败");
                        }
                    }
                });
    }

    /**
     * 请求数据
     */
    private void httpRegist() {
        showLodingDialog();
        String username = et_name.getText().toString();
        String pwd1 = et_password.getText().toString();
        String pwd2 = et_identify.getText().toString();
        String phonenum = et_phone.getText().toString();
        String code = et_code.getText().toString();
        // Every field is read as typed and sent without trimming. The two password entries go as
        // separate arguments.
        String tuijian = et_tuijian.getText().toString();

        Retrofit.getApi().HttpRegist(username, (String) SharedUtils.get(context, "token", ""),
                pwd1, pwd2, code, phonenum, tuijian)
                .enqueue(new ApiCallBack<BaseEntity>() {
                    @Override
                    public void onResult(boolean callSuccess, BaseEntity baseEntity, String str) {
                        closeLodingDialog();
                        if (callSuccess) {
                            // On success the activity closes without any message. On failure the
                            // server's message is shown and the form keeps its input.
                            finish();
                        } else {
                            showShortToast(str);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This clears the bound view fields through the generated binder, after the superclass's
        // own teardown.
        ButterKnife.unbind(this);
    }
}
