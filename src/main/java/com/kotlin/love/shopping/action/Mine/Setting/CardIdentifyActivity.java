/*
 * Bank-card screen: shows the card number already on file and lets the user bind a new card by
 * name, bank and card number. The user id is read once in onCreate and reused by both the lookup
 * in initData and the bind request in addCard. On a token-expired or token-error reply, either
 * request calls getToken, whose flag picks which of the two to rerun after the fresh token is
 * saved. A successful bind reloads the shown card.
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
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.entity.BankInfo;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;

import java.util.HashMap;
import java.util.Map;

/**
 * 银行卡：显示已绑定的卡，绑定新卡
 */
public class CardIdentifyActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_card)
    TextView tv_card;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_bank)
    EditText et_bank;
    @Bind(R.id.et_card_num)
    EditText et_card_num;

    /**
     * User id taken from the stored user in onCreate and sent with both the lookup and the bind
     * request.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_identify);
        ButterKnife.bind(this);
        tv_title.setText("银行卡");
        // The stored user is read only here; later requests reuse this id instead of reading it
        // again.
        id = ((UseBean) SharedUtils.getMember(context, "user_info")).getId();
        initData();
    }

    //已绑定的银行卡
    private void initData() {
        Retrofit.getApi().BankInfo(id, (String) SharedUtils.get(context, "token", ""))
                .enqueue(new ApiCallBack<BaseEntity<BankInfo>>() {
                    @Override
                    public void onResult(boolean success, BaseEntity<BankInfo> baseEntity, String msg) {
                        if (isDestroyed()) return;   //页面已关闭，视图已解绑
                        if (success) {
                            tv_card.setText(baseEntity.getData().getCardNum());
                        } else if (msg.equals("token过期") || msg.equals("token错误")) {
                            // false makes getToken rerun this lookup rather than the bind.
                            getToken(false);
                        } else {
                            // Any other failure message is written into the card text instead of
                            // shown as a toast.
                            tv_card.setText(msg);
                        }
                    }
                });
    }

    @OnClick({R.id.imag_back, R.id.tv_commit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.imag_back:
                finish();
                break;
            case R.id.tv_commit:
                // All three inputs must be non-empty before a bind request is sent.
                if (TextUtils.isEmpty(et_name.getText()) || TextUtils.isEmpty(et_bank.getText())
                        || TextUtils.isEmpty(et_card_num.getText())) {
                    showShortToast("请填写完整的银行卡信息");
                } else {
                    addCard();
                }
                break;
        }
    }

    private void addCard() {
        showLodingDialog();
        // The token is read from storage on each call, so a retry after getToken sends the new
        // one; id is the value captured in onCreate.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("token", SharedUtils.get(context, "token", ""));
        params.put("name", et_name.getText().toString());
        params.put("bank", et_bank.getText().toString());
        params.put("cardNum", et_card_num.getText().toString());
        Retrofit.getApi().Sbankadd(params).enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                closeLodingDialog();
                // Checked before success and returns early, so no message is shown while the retry
                // is pending.
                if (msg.equals("token过期") || msg.equals("token错误")) {
                    getToken(true);
                    return;
                }
                // Any other reply, successful or not, shows the server's message.
                showShortToast(msg);
                if (success) {
                    // Reloads so the number of the newly bound card is shown.
                    initData();
                }
            }
        });
    }

    //获取token，再重试查询或绑定
    private void getToken(final boolean add) {
        // add is true when called from addCard and false from initData, so only the request that
        // failed is retried.
        String today = DateUtils.getTodayDate();
        Retrofit.getApi().GetToken("demo_user", MD5Utils.getPwd("YOUR_TOKEN_SALT" + today), today)
                .enqueue(new ApiCallBack<BaseEntity<Token>>() {
                    @Override
                    public void onResult(boolean success, BaseEntity<Token> tokenBaseEntity, String msg) {
                        if (isDestroyed()) return;   //页面已关闭，视图已解绑
                        if (!success) {
                            showShortToast("获取token失败");
                            return;
                        }
                        // Saved before the retry, since both retried methods read the token back
                        // from SharedUtils.
                        SharedUtils.put(context, "token", tokenBaseEntity.getData().getToken());
                        if (add) {
                            addCard();
                        } else {
                            initData();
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
