/*
 * Shows the signed-in member's aizhu balances in four buckets and routes taps to detail, exchange
 * and record screens. onCreate binds the views and sets the header. It then loads the stored
 * member and calls initData only if one exists; initData requests balances with the saved token
 * and fills the four text views. When that request fails with an expired or wrong token message,
 * getToken fetches a new token, saves it under "token" and calls initData again. The aizhu_k field
 * carries a value from the last successful load to the exchange screen.
 */
package com.kotlin.love.shopping.action.Mine.Aizhu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.DateUtils;
import com.kotlin.love.shopping.Utils.MD5Utils;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.entity.AiZhuBean;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;
import com.kotlin.love.shopping.view.dialog.RulesDialog;

public class AizhuActivity extends BaseActivity {

    @Bind(R.id.imag_back)
    ImageView imag_back;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_dj)
    TextView tvDj;
    @Bind(R.id.tv_ksf)
    TextView tvKsf;
    @Bind(R.id.tv_ysf)
    TextView tvYsf;
    @Bind(R.id.tv_dsf)
    TextView tvDsf;
    @Bind(R.id.lin_daishifang)
    LinearLayout linDaishifang;
    /**
     * Shared by every click branch; it only ever holds the intent most recently started.
     */
    Intent intent;
    /**
     * Static text handed to RulesDialog when the right header item is tapped; nothing else reads
     * it.
     */
    private String rules = "1、每天凌晨，结算上一天所有订单应该冻结的爱珠。\n" +
            "2、每天凌晨，释放爱珠。\n" +
            "3、爱珠兑换每次最低100个或以上，已释放爱珠将冻结100个，手续费8%。\n" +
            "4、如果感觉爱珠不匹配，请刷新尝试 以防缓存造成的错误\n" +
            "以上方式尽可能保证了订单修改而造成的数据错误！\n" +
            "冻结爱珠：在示例商城购买商品后确认收货前，得到的赠与爱珠；" +
            "待释放：会员确认收货后，爱珠状态为待释放；" +
            "可释放爱珠：7天确认收货期后的第八天，爱珠状态为可释放；" +
            "  已释放：提出爱珠释放申请，示例商城审核通过后，爱珠状态为已释放爱珠；" +
            " 爱珠兑换：已释放爱珠的提现申请，示例商城审核通过，提现到账。";
    private UseBean useBean;
    /**
     * Stays null until a load succeeds with non-null data, so tapping exchange before then
     * forwards a null extra.
     */
    private String aizhu_k;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aizhu);
        ButterKnife.bind(this);

        initHeader();
        initView();
        // The stored member gates loading: with no "user_info" entry no request is made and the
        // counts keep their layout defaults.
        useBean = (UseBean) SharedUtils.getMember(context, "user_info");
        if (useBean != null) {
            initData();
        }
    }

    private void initData() {
        // Concatenating with "" turns the id into a String whatever its declared type.
        String userId = "" + useBean.getId();
        showLodingDialog();
        // The token read here defaults to an empty string when none has been stored yet.
        Retrofit.getApi().GetAiZhu(userId, (String) SharedUtils.get(AizhuActivity.this, "token", ""))
                .enqueue(new ApiCallBack<BaseEntity<AiZhuBean>>() {
                    @Override
                    public void onResult(boolean success, BaseEntity<AiZhuBean> baseEntity, String msg) {
                        if (isDestroyed()) return;   //页面已关闭，视图已解绑
                        // Closed before checking success so the loading dialog goes away on both
                        // outcomes.
                        closeLodingDialog();
                        if (success) {
                            AiZhuBean data = baseEntity.getData();
                            if (data != null) {
                                // Appending "" makes the value a CharSequence, so a numeric getter
                                // result is not taken by setText as a string resource id.
                                tvDj.setText(data.getAizhu_d() + "");
                                aizhu_k = data.getAizhu_y();
                                tvKsf.setText(data.getAizhu_k() + "");
                                tvYsf.setText(data.getAizhu_y() + "");
                                tvDsf.setText(data.getAizhu_ds());
                            }
                        } else {
                            // Only these two exact messages trigger a token refresh; any other
                            // failure leaves the views showing their previous values.
                            if (msg.equals("token过期")||msg.equals("token错误")) {
                                getToken();
                            }
                        }
                    }
                });
    }

    // Fetches a fresh token, stores it and reloads the data
    private void getToken() {
        // The same date string goes into the MD5 input and into the request, so the two always
        // match.
        String time = DateUtils.getTodayDate();
        Retrofit.getApi().GetToken("sample_user",
                MD5Utils.getPwd("YOUR_TOKEN_SECRET" + time), time)
                .enqueue(new ApiCallBack<BaseEntity<Token>>() {
                    @Override
                    public void onResult(boolean success, BaseEntity<Token> tokenBaseEntity, String msg) {
                        if (isDestroyed()) return;   //页面已关闭，视图已解绑
                        if (success) {
                            // The token is saved before initData runs, so the retried request
                            // reads the new value from SharedUtils.
                            String token = tokenBaseEntity.getData().getToken();
                            SharedUtils.put(context, "token", token);
                            initData();
                        } else {
                            showShortToast("获取token失败");
                        }
                    }
                });
    }

    private void initHeader() {
        // Made visible here because it is the entry point to the rules dialog handled in onClick.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("爱珠规则");
        tv_title.setText("我的爱珠");
    }

    private void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding happens after super; the isDestroyed checks in both callbacks keep late
        // responses from touching unbound views.
        ButterKnife.unbind(this);
    }

    /**
     * Both the label and the row of each bucket are bound, so tapping either one opens the same
     * screen with the same extras.
     */
    @OnClick({R.id.tv_dongjie, R.id.tv_keshifang, R.id.tv_daishifang, R.id.tv_yishifang, R.id.tv_exchange, R.id.tv_record, R.id.lin_keshifang, R.id.re_exchange, R.id.re_record, R.id.lin_daishifang, R.id.lin_dongjie, R.id.lin_yishifang, R.id.imag_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            // The "type" extra picks the bucket shown by AboutAizhuActivity: dongjie is "1",
            // daishifang "2", keshifang "3", yishifang "4", matching the tv_ cases below.
            case R.id.lin_keshifang:
                intent = new Intent(AizhuActivity.this, AboutAizhuActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
            case R.id.lin_dongjie:
                intent = new Intent(AizhuActivity.this, AboutAizhuActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.lin_daishifang:
                intent = new Intent(AizhuActivity.this, AboutAizhuActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.lin_yishifang:
                intent = new Intent(AizhuActivity.this, AboutAizhuActivity.class);
                intent.putExtra("type", "4");
                startActivity(intent);
                break;
            // Exchange sends type "aizhu" plus the aizhu_k value from the last load; the record
            // screen gets the same type but no count.
            case R.id.re_exchange:
                intent = new Intent(AizhuActivity.this, ExchangeAizhuActivity.class);
                intent.putExtra("type", "aizhu");
                intent.putExtra("aizhu_k", aizhu_k);
                startActivity(intent);
                break;
            case R.id.re_record:
                intent = new Intent(AizhuActivity.this, ExchangeRecordActivity.class);
                intent.putExtra("type", "aizhu");
                startActivity(intent);
                break;
            case R.id.tv_dongjie:
                intent = new Intent(AizhuActivity.this, AboutAizhuActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.tv_keshifang:
                intent = new Intent(AizhuActivity.this, AboutAizhuActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
            case R.id.tv_daishifang:
                intent = new Intent(AizhuActivity.this, AboutAizhuActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.tv_yishifang:
                intent = new Intent(AizhuActivity.this, AboutAizhuActivity.class);
                intent.putExtra("type", "4");
                startActivity(intent);
                break;
            case R.id.tv_record:
                intent = new Intent(AizhuActivity.this, ExchangeRecordActivity.class);
                intent.putExtra("type", "aizhu");
                startActivity(intent);
                break;
            case R.id.tv_exchange:
                intent = new Intent(AizhuActivity.this, ExchangeAizhuActivity.class);
                intent.putExtra("type", "aizhu");
                intent.putExtra("aizhu_k", aizhu_k);
                startActivity(intent);
                break;
            // Closes only this screen; no result is returned to the caller.
            case R.id.imag_back:
                this.finish();
                break;
            case R.id.tv_right:
                // The dialog receives the header label as its title and the rules field as its
                // body.
                RulesDialog rulesDialog = new RulesDialog(AizhuActivity.this, "爱珠规则", rules);
                rulesDialog.show();
                break;
        }
    }
}
