/*
 * Signs the user in with phone and password, and links to registration, password recovery and
 * back. The login button sends both field values as an async Retrofit call. On success, the
 * returned UseBean is saved under "user_info" with SharedUtils and the screen closes. Other
 * screens read that entry back with getMember. On failure, the server's message is shown as a
 * toast.
 */
package com.kotlin.love.shopping.action.LoginRegister;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;

/**
 * 用户登录
 */

public class LoginActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_password)
    EditText et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // bind must come after setContentView so each @Bind field finds its view. unbind in
        // onDestroy clears the fields again.
        ButterKnife.bind(this);
        tv_title.setText("登录");
    }

    @OnClick({R.id.tv_login, R.id.tv_regist, R.id.tv_forget, R.id.imag_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                httpLogin();
                break;

            case R.id.tv_regist:
                startActivity(new Intent(context, RegistActivity.class));
                break;

            case R.id.tv_forget:
                startActivity(new Intent(context, ForgetPasswordActivity.class));
                break;

            case R.id.imag_back:
                finish();
                break;
        }
    }

    /**
     * 登录
     */
    private void httpLogin() {
        // The dialog stays up until the callback closes it, on success or failure.
        showLodingDialog();
        String phonenum = et_phone.getText().toString();
        String pwd = et_password.getText().toString();

        Retrofit.getApi().HttpLogin(phonenum, pwd).enqueue(new ApiCallBack<BaseEntity<UseBean>>() {
            @Override
            public void onResult(boolean callSuccess, BaseEntity<UseBean> baseEntity, String str) {
                // Closing first means the dialog is gone on both paths, before either the toast or
                // finish.
                closeLodingDialog();
                if (callSuccess) {
                    // EvaluateActivity reads this "user_info" entry to get the user id it sends
                    // with a review.
                    SharedUtils.saveMember(context, baseEntity.getData(), "user_info");
                    showShortToast("登录成功");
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
        ButterKnife.unbind(this);
    }
}
