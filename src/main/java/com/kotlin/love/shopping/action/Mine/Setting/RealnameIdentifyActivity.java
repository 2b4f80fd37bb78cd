/*
 * Displays the logged-in user's real-name details: the avatar, the name and the ID number fetched
 * from the server. onCreate loads the stored user and either requests the details or opens the
 * login screen when no user is stored. A token error triggers getToken, which saves a fresh token
 * to shared storage and calls initData again. Tapping the basic-info row passes the last fetched
 * record to BasicInfoActivity.
 */
package com.kotlin.love.shopping.action.Mine.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.DateUtils;
import com.kotlin.love.shopping.Utils.MD5Utils;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.LoginRegister.LoginActivity;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.entity.RealCardInfo;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;
import com.kotlin.love.shopping.view.CircleImageView;

public class RealnameIdentifyActivity extends BaseActivity {

    @Bind(R.id.tv_bg)
    TextView tvBg;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.re_basic_info)
    RelativeLayout reBasicInfo;
    @Bind(R.id.imag_back)
    ImageView imagBack;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_card)
    TextView tvCard;
    @Bind(R.id.mine_avatar)
    CircleImageView mineAvatar;
    private UseBean userBean;
    /**
     * Stays null until a request succeeds. Until then, null is what the basic-info row passes on.
     */
    private RealCardInfo data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_identify);
        ButterKnife.bind(this);
        userBean = (UseBean) SharedUtils.getMember(context,"user_info");
        if(userBean!=null){
            //获取用户实名信息
            initData();
        }else{
            // The fetch happens only in onCreate, so the details are not requested when the user
            // comes back from login.
            startActivity(new Intent(context,LoginActivity.class));
        }

    }

    private void initData() {
        int id = userBean.getId();
        showLodingDialog();
        Retrofit.getApi()
                .RealCardInfo(id,(String)SharedUtils.get(context,"token","token"))
                .enqueue(new ApiCallBack<BaseEntity<RealCardInfo>>() {
                    @Override
                    public void onResult(boolean success, BaseEntity<RealCardInfo> baseEntity, String msg) {
                        closeLodingDialog();
                        if(success){
                            data = baseEntity.getData();
                            // The avatar comes from the stored user record, not from this
                            // response.
                            Glide.with(context).load(userBean.getImg()).into(mineAvatar);
                            tvName.setText(data.getName());
                            tvCard.setText(data.getNumber());
                        }else{
                            // Only these two messages lead to a new token. Other failures just
                            // close the dialog.
                            if(msg.equals("token过期")||msg.equals("token错误")){
                                //获取token
                                getToken();
                            }
                        }
                    }
                });

    }

    //获取token
    private void getToken() {
        //获取时间
        String today = DateUtils.getTodayDate();
        Retrofit.getApi()
                .GetToken("demo_user", MD5Utils.getPwd("YOUR_TOKEN_SALT" + today),today)
                .enqueue(new ApiCallBack<BaseEntity<Token>>() {
                    @Override
                    public void onResult(boolean success, BaseEntity<Token> tokenBaseEntity, String msg) {
                        if(success){
                            String token = tokenBaseEntity.getData().getToken();
                            //存储token
                            SharedUtils.put(context,"token",token);
                            // No field is updated before the retry, because initData re-reads the
                            // token from storage.
                            initData();
                        }else{
                            showShortToast("获取token失败");
                        }
                    }
                });
    }

    @OnClick({R.id.re_basic_info,R.id.imag_back})
    public void click(View view){
        switch (view.getId()){
            case R.id.re_basic_info:
                Intent intent = new Intent(this,BasicInfoActivity.class);
                // Sends the record as last fetched, or null if no fetch has succeeded.
                intent.putExtra("data",data);
                startActivity(intent);
                break;
            case R.id.imag_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references bound in onCreate.
        ButterKnife.unbind(this);
    }
}
