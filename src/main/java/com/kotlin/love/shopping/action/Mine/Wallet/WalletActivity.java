/*
 * Shows the wallet screen: onCreate inflates the layout, binds the views, reads the balance and
 * frozen amount from the launching intent and writes them into the header. Taps on the bound views
 * all arrive in click, which closes the screen, shows a RulesDialog, or starts WithdrawActivity or
 * AccountRecordActivity with extras. ButterKnife.bind must run before initHead because the view
 * fields are null until then, and onDestroy unbinds them.
 */
package com.kotlin.love.shopping.action.Mine.Wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.view.dialog.RulesDialog;

public class WalletActivity extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_yue)
    TextView tvYue;
    @Bind(R.id.tv_dongjie)
    TextView tvDongjie;

    private RulesDialog rulesDialog;
    /**
     * Body text of the dialog opened from tv_right; the percentages are fixed display text and
     * take part in no calculation here.
     */
    private String rules="余额提现手续费为1%\n" +
            "余额消费手续费1%\n" +
            "分润转余额提现或继续消费：第三方资金托管为3%，提现或继续消费适用余额提现手续费1%\n";
    private Intent intent;
    private String price_y;
    private String price_d;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        // Both amounts stay strings and are shown as given; if an extra is missing the field is
        // null, and the frozen label then ends in the text null through string concatenation.
        price_y = getIntent().getStringExtra("price_y");
        price_d = getIntent().getStringExtra("price_d");
        initHead();
    }

    private void initHead(){
        tv_title.setText("我的钱包");
        tvRight.setText("提现规则");
        tvRight.setVisibility(View.VISIBLE);
        tvYue.setText(price_y);
        tvDongjie.setText("冻结余额："+price_d);
    }



    @OnClick({R.id.imag_back,R.id.tv_right,R.id.re_chongzhi,R.id.re_tixian,
            R.id.tv_zhanghu,R.id.tv_chongzhi,R.id.tv_tixian})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.imag_back:
                finish();
                break;
            case R.id.tv_right:

                // A new dialog is built on every tap, and the field keeps only the latest one.
                rulesDialog = new RulesDialog(context,"提现规则",rules);
                rulesDialog.show();

                break;
            case R.id.re_chongzhi:
                rulesDialog = new RulesDialog(context,"提示","本版本暂不支持充值");
                rulesDialog.show();
                break;
            case R.id.re_tixian:
                intent = new Intent(this,WithdrawActivity.class);
                // The balance read in onCreate is passed on unchanged under the same key.
                intent.putExtra("price_y",price_y);
                startActivity(intent);
                break;
            case R.id.tv_zhanghu:
                intent = new Intent(this,AccountRecordActivity.class);
                // The three record links open the same AccountRecordActivity and differ only in
                // the type string passed, 0, 2 or 4.
                intent.putExtra("type","0");
                startActivity(intent);
                break;
            case R.id.tv_chongzhi:
                intent = new Intent(this,AccountRecordActivity.class);
                intent.putExtra("type","2");
                startActivity(intent);
                break;
            case R.id.tv_tixian:
                intent = new Intent(this,AccountRecordActivity.class);
                intent.putExtra("type","4");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


}
