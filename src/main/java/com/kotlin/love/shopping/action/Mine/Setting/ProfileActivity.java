/*
 * Shows the logged-in user's saved delivery addresses in a list. Tapping an address returns it to
 * the calling screen as the "address" extra, with result code 200. onCreate reads the cached token
 * and user from shared storage and sets up the list. onResume then fetches the addresses each time
 * the screen becomes visible, so an address added in the edit screen appears on return. When the
 * server rejects the token, getToken requests a new one, stores it and calls initData again.
 */
package com.kotlin.love.shopping.action.Mine.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.DateUtils;
import com.kotlin.love.shopping.Utils.MD5Utils;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.ShoppingCar.MakeSureOrderActivity;
import com.kotlin.love.shopping.adapter.ProfileAdapter;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.entity.AddrassListBean;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;

import java.util.List;

public class ProfileActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rv_profile)
    RecyclerView rv_profile;
    /**
     * Kept in memory after onCreate; getToken replaces it so that the retried request sends the
     * new value rather than the rejected one.
     */
    private String token;
    private UseBean userBean;
    private int id;
    /**
     * Holds the last list from the server. Item clicks index into it by adapter position, so it is
     * only filled once a request has succeeded.
     */
    private List<AddrassListBean> data;
    private ProfileAdapter profileAdapter;

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, so userBean has already been loaded here. With no stored
        // user, the address request is never made.
        if(userBean!=null){
            //获取收货地址列表
            initData();
        }else{
            showShortToast("请先登录");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        // The third argument is the value returned when no token has been stored yet.
        token = (String) SharedUtils.get(context,"token","token");
        userBean = (UseBean) SharedUtils.getMember(context,"user_info");
        initHead();
        initView();
    }

    private void initData() {
        id = userBean.getId();
        showLodingDialog();
        Retrofit.getApi()
                .HttpAddrassList(token,id)
                .enqueue(new ApiCallBack<BaseEntity<List<AddrassListBean>>>() {
                    @Override
                    public void onResult(boolean success, BaseEntity<List<AddrassListBean>> stringBaseEntity, String msg) {
                        closeLodingDialog();
                        if(success){
                            data = stringBaseEntity.getData();
                            profileAdapter.setData(data);
                            rv_profile.setAdapter(profileAdapter);
                        }else{
                            // Only these two messages start a token refresh. Any other failure
                            // leaves the list as it was, with no message shown.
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
                            // The local variable shadows the field, so the field is set explicitly
                            // here. Without this, the retry would reuse the stale token.
                            ProfileActivity.this.token = token;
                            initData();
                        }else{
                            showShortToast("获取token失败");
                        }
                    }
                });
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_profile.setLayoutManager(layoutManager);
        profileAdapter = new ProfileAdapter(this);
        profileAdapter.AddOnItemClickListener(new ProfileAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                Intent intent = new Intent(ProfileActivity.this,MakeSureOrderActivity.class);
                //传递地址
                intent.putExtra("address",data.get(position));
                // Code 200 and the "address" extra are what the calling screen reads from the
                // result.
                setResult(200,intent);
                finish();
            }
        });
    }

    private void initHead() {
        tv_title.setText("收货地址");
    }

    @OnClick({R.id.tv_commit,R.id.imag_back})
    public void click(View view){
        switch (view.getId()){
            case R.id.imag_back:
                finish();
                break;
            case R.id.tv_commit:
                Intent intent = new Intent(ProfileActivity.this,EditAddrassActivity.class);
                // Opens the edit screen with type "new". The list reloads in onResume when the
                // user comes back.
                intent.putExtra("type","new");
                startActivity(intent);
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
