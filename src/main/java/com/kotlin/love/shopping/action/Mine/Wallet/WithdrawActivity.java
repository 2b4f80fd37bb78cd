/*
 * Withdrawal screen that shows the withdrawable amount passed in the "price_y" extra, fetches the
 * user's bank card number for display, and submits the entered amount. onCreate reads the stored
 * user and requests bank info only when one exists. A token error on that request triggers
 * getToken, which stores a new token and calls initData again. The commit click sends the user id,
 * the stored token and the raw text of the amount field; it closes the screen on success and shows
 * the server message otherwise.
 */
package com.kotlin.love.shopping.action.Mine.Wallet;

import android.os.Bundle;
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

public class WithdrawActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_can_withdraw)
    TextView tvCanWithdraw;
    @Bind(R.id.et_tixian)
    EditText etTixian;
    @Bind(R.id.tv_card)
    TextView tvCard;

    /**
     * Display text for the withdrawable amount, taken as given from the launching intent and only
     * shown in initHead.
     */
    private String price_y;
    private UseBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        price_y = getIntent().getStringExtra("price_y");
        userBean = (UseBean) SharedUtils.getMember(context, "user_info");
        initHead();
        if (userBean != null) {
            initData();
        } else {
            // Without a stored user the card number is never requested, and the commit click shows
            // the same message.
            showShortToast("请先登录");
        }
    }

    private void initData() {
        int id = userBean.getId();
        showLodingDialog();
        // The stored token falls back to the literal string "token" when none has been saved.
        Retrofit.getApi().BankInfo(id, (String) SharedUtils.get(context, "token", "token")).enqueue(new ApiCallBack<BaseEntity<BankInfo>>() {
            @Override
            public void onResult(boolean success, BaseEntity<BankInfo> baseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                closeLodingDialog();
                if (success) {
                    BankInfo data = baseEntity.getData();
                    // A successful reply may carry no bank info; the card field then keeps its
                    // layout text.
                    if (data != null) {
                        tvCard.setText(data.getCardNum());
                    }

                } else {
                    // Other failures leave the card field unchanged and show no message.
                    if (msg.equals("token过期") || msg.equals("token错误")) {
                        getToken();
                    }

                }
            }
        });
    }
    // Fetches a new token and reloads the bank info with it
    private void getToken() {
        String todayDate = DateUtils.getTodayDate();
        Retrofit.getApi().GetToken("demo_user", MD5Utils.getPwd("YOUR_TOKEN_SECRET" + todayDate), todayDate).enqueue(new ApiCallBack<BaseEntity<Token>>() {
            @Override
            public void onResult(boolean success, BaseEntity<Token> tokenBaseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                if (success) {
                    String token = tokenBaseEntity.getData().getToken();
                    SharedUtils.put(context, "token", token);
                    // Repeats the bank info request, which now reads the newly stored token.
                    initData();
                } else {
                    showShortToast("获取token失败");
                }
            }
        });
    }

    private void initHead() {
        tv_title.setText("提现");
        tvCanWithdraw.setText(price_y);
    }

    @OnClick({R.id.imag_back})
    public void click(View view) {
        switch (view.getId()) {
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

    @OnClick(R.id.tv_commit)
    public void onClick() {
        // The amount is sent exactly as typed, without parsing, so the server reply decides
        // whether it is accepted.
        String money = etTixian.getText().toString();
        if (userBean != null) {
            showLodingDialog();
            Retrofit.getApi().UserPriceDel(userBean.getId(), (String) SharedUtils.get(context, "token", "token"), money).enqueue(new ApiCallBack<BaseEntity>() {
                @Override
                public void onResult(boolean success, BaseEntity baseEntity, String msg) {
                    if (isDestroyed()) return;   //页面已关闭，视图已解绑
                    closeLodingDialog();
                    if (success) {
                        // The screen closes only after the server accepts the withdrawal; a
                        // failure keeps it open with the server message so the amount can be
                        // changed and sent again.
                        finish();
                    } else {
                        showShortToast(msg);
                    }
                }
            });
        } else {
            showShortToast("请先登录");
        }

    }
}
