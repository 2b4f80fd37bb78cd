/*
 * Collects a payment password through chained key-entry views and submits it, either setting it
 * for the first time or changing an existing one. onCreate reads the mode from the type extra and
 * loads the stored token and user. initView then gives each entry view a finish listener: every
 * entry but the last hides its own view, reveals the next and stores the typed value in a field.
 * The last entry calls setPass or updatepass, which send an asynchronous request built from those
 * fields and the user id.
 */
package com.kotlin.love.shopping.action.Mine.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.LoginRegister.LoginActivity;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;
import com.kotlin.love.shopping.view.dialog.EnterPaymentKeyDialog;

import java.util.HashMap;
import java.util.Map;

public class SetPayPasswordActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    /**
     * 0 selects first-time setup with two entries; any other value selects changing the password
     * with three.
     */
    private int type;
    private UseBean userBean;
    private String token;
    private int id;
    /**
     * Second entry: the confirmation in setup mode, but the new password in change mode.
     */
    private String passAgin;
    @Bind(R.id.new_password)
    EnterPaymentKeyDialog newDialog;
    @Bind(R.id.new_reset_password)
    EnterPaymentKeyDialog newReDialog;
    @Bind(R.id.new_two_password)
    EnterPaymentKeyDialog newtwoDialog;
    /**
     * First entry: the new password in setup mode, but the old password in change mode, where it
     * is sent as old_password; twopass below is the third entry, filled only in change mode.
     */
    private String newPass;
    private String twopass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypassword_set);
        ButterKnife.bind(this);
        // A missing extra gives 0, so the activity opens in setup mode by default.
        type = getIntent().getIntExtra("type",0);
        token = ((String) SharedUtils.get(context,"token","token"));
        // May be null when no user is stored; that case is handled only when the last entry
        // finishes.
        userBean = (UseBean) SharedUtils.getMember(context,"user_info");
        initHead();
        initView();
    }

    private void initView() {
        if(type==0){
            //设置支付密码
            tv_title.setText("设置支付密码");
            //输入新密码
            newDialog.setKeyTitle(R.string.new_pass_string);
            newDialog.setInputFinishListener(new EnterPaymentKeyDialog.InputFinishListener() {
                @Override
                public void onInputFinish(String pwd) {
                    //第一次弹窗输入完毕
                    newDialog.setVisibility(View.GONE);
                    newReDialog.setVisibility(View.VISIBLE);
                    newPass = pwd;
                }
            });
            //再次输入密码
            newReDialog.setKeyTitle(R.string.new_reset_pass_string);
            newReDialog.setInputFinishListener(new EnterPaymentKeyDialog.InputFinishListener() {
                @Override
                public void onInputFinish(String pwd) {
                    //确认密码
                    passAgin = pwd;
                    // Without a stored user no request is sent; LoginActivity is started while
                    // this activity stays open with its entered values kept.
                    if(userBean!=null){
                        id = userBean.getId();
                        //设置支付密码
                        setPass();
                    }else{
                        startActivity(new Intent(context,LoginActivity.class));
                    }
                }
            });
        }else{
            //修改支付密码
            tv_title.setText("修改支付密码");
            //输入原始密码
            newDialog.setKeyTitle(R.string.old_pass_string);
            newDialog.setInputFinishListener(new EnterPaymentKeyDialog.InputFinishListener() {
                @Override
                public void onInputFinish(String pwd) {
                    //第一次弹窗输入完毕
                    newDialog.setVisibility(View.GONE);
                    newReDialog.setVisibility(View.VISIBLE);
                    newPass = pwd;
                }
            });
            //输入新密码
            newReDialog.setKeyTitle(R.string.alert_pass_string);
            newReDialog.setInputFinishListener(new EnterPaymentKeyDialog.InputFinishListener() {
                @Override
                public void onInputFinish(String pwd) {
                    newReDialog.setVisibility(View.GONE);
                    newtwoDialog.setVisibility(View.VISIBLE);
                    passAgin = pwd;
                }
            });
            //确认新密码
            newtwoDialog.setKeyTitle(R.string.new_reset_pass_string);
            newtwoDialog.setInputFinishListener(new EnterPaymentKeyDialog.InputFinishListener() {
                @Override
                public void onInputFinish(String pwd) {
                    //修改密码
                    twopass = pwd;
                    if(userBean!=null){
                        id = userBean.getId();
                        //修改支付密码
                        updatepass();
                    }else{
                        startActivity(new Intent(context,LoginActivity.class));
                    }
                }
            });
        }

    }

    /**
     * No local check compares passAgin with twopass here, and token is not sent; the server's
     * success flag decides, finishing on success or showing msg via showShortToast.
     */
    private void updatepass() {
        //需要传入原始密码  新密码（两遍）
        HashMap<String, Object> params = new HashMap<>();
        params.put("id",id);
        params.put("old_password",newPass);
        params.put("password",passAgin);
        params.put("new_password",twopass);
        Retrofit.getApi()
                .HttpUpdatePassword(params)
                .enqueue(new ApiCallBack<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity baseEntity, String msg) {
                        if(success){
                            finish();
                        }else{
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     * Compares the two entries before any network call. Entering 123456 then 123465 makes equals
     * false, so only the toast appears, nothing is sent and both fields keep their values.
     */
    private void setPass() {
        //判断密码是否相同
        if (!newPass.equals(passAgin)){
            showShortToast("两次密码不一致");
        }else{
            // Matching entries send id, token and the confirmed password as password_pay through
            // HttpAlertUseInfo; success finishes the activity, and failure shows the server's msg.
            Map<String,Object> params = new HashMap<>();
            params.put("id",id);
            params.put("token",token);
            //需要传入密码
            params.put("password_pay",passAgin);
            Retrofit.getApi()
                    .HttpAlertUseInfo(params)
                    .enqueue(new ApiCallBack<BaseEntity>() {
                        @Override
                        public void onResult(boolean success, BaseEntity baseEntity, String msg) {
                            if(success){
                                finish();
                            }else{
                                showShortToast(msg);
                            }
                        }
                    });
        }
    }

    private void initHead() {
    }

    /**
     * Only imag_back is handled; the binder routes its debounced tap here and the activity simply
     * closes.
     */
    @OnClick({R.id.imag_back})
    public void click(View view){
        switch (view.getId()){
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
}
