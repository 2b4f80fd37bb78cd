/*
 * Screen for submitting either an aizhu exchange or an earnings withdrawal, chosen by the "type"
 * intent extra ("aizhu", or "earn"/"profit"). onCreate reads the extra and the saved member, then
 * initHead sets labels and reads the available amount from the intent, after which initView shows
 * that amount. Tapping commit sends the typed amount through exchangeAizhu or earn. A success
 * finishes the screen, while either token error message triggers getToken, which stores a fresh
 * token in SharedUtils and resubmits the amount held in the num field.
 */
package com.kotlin.love.shopping.action.Mine.Aizhu;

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
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;

public class ExchangeAizhuActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    /**
     * Mode from the intent extra: "aizhu" selects the exchange path, and "earn" or "profit" the
     * withdrawal path; any other value leaves the labels at their layout defaults and makes commit
     * do nothing.
     */
    private String type;
    @Bind(R.id.tv_keduhuan)
    TextView tv_keduhuan;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.et_num)
    EditText et_num;
    @Bind(R.id.tv_commit)
    TextView tv_commit;
    @Bind(R.id.tv_ke)
    TextView tvKe;
    /**
     * Logged-in member, read once in onCreate; when it is null, commit sends nothing.
     */
    private UseBean useBean;
    /**
     * Available amount for the aizhu mode, filled by initHead from the "aizhu_k" extra.
     */
    private String aizhu_k;
    /**
     * Amount from the last commit tap, kept so getToken can resubmit it after renewing the token.
     */
    private String num;
    /**
     * Available amount for the withdrawal modes, filled by initHead from the "price_y" extra.
     */
    private String price_y;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_aizhu);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        useBean= (UseBean) SharedUtils.getMember(context,"user_info");
        // initHead must run before initView, because it is what reads aizhu_k and price_y from the
        // intent, and initView puts them into tvKe.
        initHead();
        initView();
    }

    /**
     * Repeats the labels initHead already set and adds the available amount. The aizhu hint text
     * here differs slightly from initHead's, and this one is what shows because it runs last.
     */
    private void initView() {
        if(type.equals("aizhu")){
            tv_keduhuan.setText("可兑换数量：");
            tvKe.setText(aizhu_k);
            tv_num.setText("兑换数量");
            et_num.setHint("请输入兑换的数量");
            tv_commit.setText("申请兑换");
        }else if(type.equals("earn")||type.equals("profit")){
            tv_keduhuan.setText("可提取金额：");
            tvKe.setText(price_y);
            tv_num.setText("提取金额");
            et_num.setHint("请输入提取金额");
            tv_commit.setText("申请提取");
        }
    }

    /**
     * Sets the title and form labels for the mode and reads the matching available-amount extra; a
     * missing extra leaves that field null.
     */
    private void initHead() {
        if(type.equals("earn")||type.equals("profit")){
            tv_title.setText("提取收益");
            tv_keduhuan.setText("可提取金额：");
            tv_num.setText("提取金额");
            et_num.setHint("请输入提取金额");
            tv_commit.setText("申请提取");
            price_y= getIntent().getStringExtra("price_y");
        }else  if(type.equals("aizhu")){
            tv_title.setText("兑换爱珠");
            tv_keduhuan.setText("可兑换数量：");
            tv_num.setText("兑换数量");
            et_num.setHint("请输入兑换数量");
            tv_commit.setText("申请兑换");
            aizhu_k= getIntent().getStringExtra("aizhu_k");
        }
    }

    @OnClick({R.id.tv_commit, R.id.imag_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imag_back:
                finish();
                break;
            case R.id.tv_commit:
                // Empty input is ignored without a message, and the text is sent as typed with no
                // numeric check here.
                num= et_num.getText().toString();
                if(type.equals("aizhu")) {
                    if (useBean != null && !TextUtils.isEmpty(num)) {
                        exchangeAizhu(num);
                    }
                }else if(type.equals("earn")||type.equals("profit")){
                    if (useBean != null && !TextUtils.isEmpty(num)) {
                        earn(num);
                    }
                }
                break;
        }
    }

    /**
     * Submits a withdrawal of num for the member, using the saved token (empty string if none is
     * saved). On success the screen finishes; on either token error message the token is renewed
     * and the request retried; any other failure shows the returned message.
     */
    private void earn(String num) {
        showLodingDialog();
        // The id is sent as text; concatenating with an empty string converts whatever getId
        // returns.
        String id=useBean.getId()+"";
        Retrofit.getApi().PriceAdd(id, (String) SharedUtils.get(this,"token",""),num).enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                closeLodingDialog();
                if(success){
                    finish();
                }else {
                    if(msg.equals("token过期")||msg.equals("token错误")){
                        getToken();
                    }else {
                        showShortToast(msg);
                    }
                }
            }
        });

    }

    // Fetches a fresh token, then retries the pending request
    private void getToken() {
        // The same date string goes into both the MD5 input and the request, so both come from
        // this single getTodayDate call.
        String todayDate = DateUtils.getTodayDate();
        Retrofit.getApi().GetToken("api_user", MD5Utils.getPwd("YOUR_TOKEN_SECRET"+todayDate), todayDate).enqueue(new ApiCallBack<BaseEntity<Token>>() {
            @Override
            public void onResult(boolean success, BaseEntity<Token> tokenBaseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                if(success){
                    // The token is saved before resubmitting, because earn and exchangeAizhu read
                    // it from SharedUtils rather than taking it as an argument.
                    String token = tokenBaseEntity.getData().getToken();
                    SharedUtils.put(context,"token",token);
                    // Resubmits with the num captured at the last commit tap, on the same path the
                    // mode chose.
                    if(type.equals("aizhu")){
                        exchangeAizhu(num);
                    }else if(type.equals("earn")||type.equals("profit")){
                        earn(num);
                    }
                }else {
                    showShortToast("获取token失败");
                }
            }
        });
    }


    /**
     * Same flow as earn, but posting to the aizhu exchange call. The loading dialog is shown again
     * on a token retry, after the first callback has closed it.
     */
    private void exchangeAizhu(String num) {
        showLodingDialog();
        String id=useBean.getId()+"";
        Retrofit.getApi().AiZhuAdd(id, (String) SharedUtils.get(this,"token",""),num).enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                closeLodingDialog();
                if(success){
                    finish();
                }else {
                    if(msg.equals("token过期")||msg.equals("token错误")){
                        getToken();
                    }else {
                        showShortToast(msg);
                    }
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
