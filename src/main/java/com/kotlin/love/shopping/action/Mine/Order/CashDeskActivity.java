/*
 * Lets the user pick one of four payment methods on a checkout screen and acts on the choice when
 * the commit button is pressed. onCreate binds the views, sets the title and wires the checkboxes.
 * When its box becomes checked, each checkbox listener unchecks the other three, records a code in
 * payCode and relabels the commit button, so the boxes behave as a single-choice group. click then
 * reads payCode, and only the account code leads to building a TradersPasswordtKeyDialog, with a
 * fixed amount string.
 */
package com.kotlin.love.shopping.action.Mine.Order;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.view.dialog.TradersPasswordtKeyDialog;

public class CashDeskActivity extends BaseActivity {
    @Bind(R.id.check_accout)
    CheckBox check_accout;
    @Bind(R.id.check_alipay)
    CheckBox check_alipay;
    @Bind(R.id.check_wechat)
    CheckBox check_wechat;
    @Bind(R.id.check_lushang)
    CheckBox check_lushang;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_commit)
    TextView tv_commit;
    /**
     * Holds the code of the selected method. It starts as "accout" to match check_accout being
     * checked in initView, and only a listener whose box turns checked replaces it.
     */
    private String payCode = "accout";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_desk);
        ButterKnife.bind(this);
        initHead();
        initView();
    }

    private void initView() {
        // Checked before any listener is attached, so this default does not run the unchecking
        // logic; payCode already holds the matching value.
        check_accout.setChecked(true);
        check_accout.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the check event acts. The unchecks issued by sibling listeners call this
                // with false and are ignored, which keeps the listeners from recursing into each
                // other. Example: tapping Alipay unchecks this box, this callback gets false, and
                // payCode stays "alipay".
                if (isChecked){
                    check_alipay.setChecked(false);
                    check_wechat.setChecked(false);
                    check_lushang.setChecked(false);
                    payCode = "accout";
                    tv_commit.setText("余额支付0.0元");
                }
            }
        });
        check_alipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    check_accout.setChecked(false);
                    check_wechat.setChecked(false);
                    check_lushang.setChecked(false);
                    payCode = "alipay";
                    tv_commit.setText("支付宝支付0.0元");
                }
            }
        });
        check_wechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    check_accout.setChecked(false);
                    check_alipay.setChecked(false);
                    check_lushang.setChecked(false);
                    payCode = "wechat";
                    tv_commit.setText("微信支付0.0元");
                }
            }
        });
        check_lushang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    check_accout.setChecked(false);
                    check_alipay.setChecked(false);
                    check_wechat.setChecked(false);
                    payCode = "lushang";
                    tv_commit.setText("鲁商支付0.0元");
                }
            }
        });
    }

    private void initHead() {
        tv_title.setText("收银台");
    }

    /**
     * One handler serves both the back arrow and the commit button, dispatched by the clicked
     * view's id.
     */
    @OnClick({R.id.imag_back, R.id.tv_commit})
    public void click(View view){
        switch (view.getId()){
            case R.id.imag_back:
                finish();
                break;
            case R.id.tv_commit:
                // Compares against the codes written by the checkbox listeners; "wechat" and
                // "lushang" match neither branch here.
                if (payCode.equals("accout")){
                    new TradersPasswordtKeyDialog(CashDeskActivity.this, "支付", "¥120", new TradersPasswordtKeyDialog.OnCustomDialogListener() {

                        @Override
                        public void getPayPassWord(TradersPasswordtKeyDialog paymentKeyDialog, String payPassWord) {

                        }
                    });
                }else if (payCode.equals("alipay")){

                }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        ButterKnife.unbind(this);
    }
}
