/*
 * Displays the real-name details passed in: onCreate reads a RealCardInfo from the "data" extra
 * and writes its name and number into the two text views, and the back image closes the screen.
 */
package com.kotlin.love.shopping.action.Mine.Setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.entity.RealCardInfo;

/**
 * 实名认证的基本信息
 */
public class BasicInfoActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_card)
    TextView tv_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_info);
        ButterKnife.bind(this);
        tv_title.setText("基本信息");
        RealCardInfo data = (RealCardInfo) getIntent().getSerializableExtra("data");
        // Without the extra, both lines keep their layout text instead of failing on a null
        // record.
        if (data != null) {
            tv_name.setText(data.getName());
            tv_card.setText(data.getNumber());
        }
    }

    @OnClick(R.id.imag_back)
    public void click(View view) {
        finish();
    }

    /**
     * ButterKnife.unbind clears the bound view fields once the activity is being torn down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
