/*
 * Screen for changing the logged-in user's login password. onCreate binds the views and loads the
 * saved token and user record. The commit button sends the old, new and confirm passwords with the
 * user id and token, and closes the screen on success. If the server reports the token as expired
 * or wrong, a new token is fetched and saved, and the same request is sent again. With no saved
 * user, commit opens the login screen instead.
 */
package com.kotlin.love.shopping.action.Mine.Setting;

import android.content.Intent;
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
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.LoginRegister.LoginActivity;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;

import java.util.HashMap;
import java.util.Map;

public class AlertPasswordActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.et_old_pass)
    EditText et_old_pass;
    @Bind(R.id.et_new_pass)
    EditText et_new_pass;
    @Bind(R.id.et_new_pass_sure)
    EditText et_new_pass_sure;

    /**
     * User record read from shared storage in onCreate; null means no user is logged in, so commit
     * opens login instead of sending a request.
     */
    private UseBean userBean;

    /**
     * Copied from userBean on each commit, just before AlertPass puts it in the request.
     */
    private int id;
    /**
     * Sent with every request; getToken replaces it after a refresh so the resent request carries
     * the new value.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_password);
        ButterKnife.bind(this);
        // The third argument is the value returned when no token has been saved yet.
        token = (String) SharedUtils.get(context, "token", "token");
        userBean = (UseBean) SharedUtils.getMember(context, "user_info");
        initHead();
    }

    private void initHead() {
        tv_title.setText("修改登录密码");
    }

    @OnClick({R.id.imag_back, R.id.tv_commit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.imag_back:
                finish();
                break;
            case R.id.tv_commit:
                if (userBean != null) {
                    id = userBean.getId();
                    AlertPass();
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }


                break;

        }
    }

    private void AlertPass() {
        String oldpass = et_old_pass.getText().toString();
        String newpass = et_new_pass.getText().toString();
        String newpasssure = et_new_pass_sure.getText().toString();
        // All three fields must be non-empty, or only a toast is shown. Whether the new and
        // confirm values match is not checked here; both go to the server.
        if (!TextUtils.isEmpty(oldpass) && !TextUtils.isEmpty(newpass) && !TextUtils.isEmpty(newpasssure)) {
                Map<String,Object> map = new HashMap<>();
                map.put("old_password",oldpass);
                map.put("password",newpass);
                map.put("new_password",newpasssure);
                map.put("id",this.id);
                map.put("token",token);
            Retrofit.getApi().HttpAlertUseInfo(map).enqueue(new ApiCallBack<BaseEntity>() {
                @Override
                public void onResult(boolean success, BaseEntity baseEntity, String msg) {
                    if (success){
                        finish();

                    }else {
                        // Only these two server messages start a token refresh; any other failure
                        // leaves the screen open with nothing more done.
                        if (msg.equals("token过期") || msg.equals("token错误")) {
                            getToken();
                        }

                    }
                }
            });
        } else {
            showShortToast("请输入正确的信息");
        }

    }

    //获取token
    private void getToken() {
        String date = DateUtils.getTodayDate();
        // Today's date is hashed with the secret and also sent as plain text, so the server can
        // rebuild the same hash.
        Retrofit.getApi().GetToken("YOUR_APP_ID", MD5Utils.getPwd("YOUR_APP_SECRET" + date), date).enqueue(new ApiCallBack<BaseEntity<Token>>() {
            @Override
            public void onResult(boolean success, BaseEntity<Token> baseEntity, String msg) {
                if (success) {
                    String token = baseEntity.getData().getToken();
                    SharedUtils.put(context, "token", token);
                    // Qualified with the class name because the local token variable hides the
                    // field.
                    AlertPasswordActivity.this.token = token;
                    //重新调用方法
                    AlertPass();
                } else {
                    showShortToast("获取token失败");
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreate.
        ButterKnife.unbind(this);
    }
}
