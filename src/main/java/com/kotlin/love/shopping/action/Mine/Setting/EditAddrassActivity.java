/*
 * Collects a new delivery address and posts it to the server. A BottomDialog region pick fills
 * area with province, city, county and street ids through onAddressSelected. Commit checks the
 * fields in order, then addAddrass sends them with the saved user id and token. On a token-expired
 * or token-error reply, getToken saves a fresh token and calls addAddrass again.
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
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.entity.address.City;
import com.kotlin.love.shopping.entity.address.County;
import com.kotlin.love.shopping.entity.address.Province;
import com.kotlin.love.shopping.entity.address.Street;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;
import com.kotlin.love.shopping.view.city_picker.BottomDialog;
import com.kotlin.love.shopping.view.city_picker.OnAddressSelectedListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增收货地址
 */
public class EditAddrassActivity extends BaseActivity implements OnAddressSelectedListener {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_mobile)
    EditText et_mobile;
    @Bind(R.id.tv_area)
    TextView tv_area;
    @Bind(R.id.et_addr)
    EditText et_addr;
    //省、市、区县、街道的id
    private int[] area;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_addrass);
        ButterKnife.bind(this);
        tv_title.setText("新增收货地址");
    }

    @OnClick({R.id.imag_back, R.id.tv_area, R.id.tv_commit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.imag_back:
                finish();
                break;
            case R.id.tv_area:
                // A new picker dialog is made on each tap, with this activity as its listener, so
                // the selection lands in onAddressSelected.
                BottomDialog dialog = new BottomDialog(context);
                dialog.setOnAddressSelectedListener(this);
                dialog.show();
                break;
            case R.id.tv_commit:
                // Checks run in order and stop at the first gap, so only one toast shows. The
                // phone is only checked for emptiness, and area stays null until a region has been
                // picked.
                if (TextUtils.isEmpty(et_name.getText())) {
                    showShortToast("请输入收货人姓名");
                } else if (TextUtils.isEmpty(et_mobile.getText())) {
                    showShortToast("请输入手机号");
                } else if (area == null) {
                    showShortToast("请选择所在地区");
                } else if (TextUtils.isEmpty(et_addr.getText())) {
                    showShortToast("请输入详细地址");
                } else {
                    addAddrass();
                }
                break;
        }
    }

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // Only the province is required; a missing city, county or street becomes id 0 and an
        // empty name. For example, a pick of province 5 with no lower level gives {5, 0, 0, 0},
        // and the text shows just the province name, since the names are joined with no separator.
        area = new int[]{province.id, city == null ? 0 : city.id, county == null ? 0 : county.id, street == null ? 0 : street.id};
        tv_area.setText(province.name + (city == null ? "" : city.getName()) + (county == null ? "" : county.getName())
                + (street == null ? "" : street.getName()));
    }

    private void addAddrass() {
        showLodingDialog();
        // The user record saved under "user_info" supplies the id, and the token comes from the
        // same SharedUtils store that getToken refreshes.
        UseBean useBean = (UseBean) SharedUtils.getMember(context, "user_info");
        Map<String, Object> params = new HashMap<>();
        params.put("id", useBean.getId());
        params.put("token", SharedUtils.get(context, "token", ""));
        params.put("name", et_name.getText().toString());
        params.put("mobile", et_mobile.getText().toString());
        // The four area slots map to province, city, county and town in the order that
        // onAddressSelected writes them.
        params.put("province", area[0]);
        params.put("city", area[1]);
        params.put("county", area[2]);
        params.put("town", area[3]);
        params.put("addr", et_addr.getText().toString());
        Retrofit.getApi().HttpAddAddrass(params).enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String msg) {
                closeLodingDialog();
                if (success) {
                    showShortToast("添加成功");
                    finish();
                } else if (msg.equals("token过期") || msg.equals("token错误")) {
                    // The loading dialog is already closed; the retry in getToken reopens it by
                    // calling addAddrass again with the same inputs.
                    getToken();
                } else {
                    showShortToast(msg);
                }
            }
        });
    }

    //获取token
    private void getToken() {
        String today = DateUtils.getTodayDate();
        // The date is both hashed, after a fixed prefix, by MD5Utils.getPwd and sent alongside as
        // its own parameter.
        Retrofit.getApi().GetToken("demo_user", MD5Utils.getPwd("YOUR_TOKEN_SALT" + today), today)
                .enqueue(new ApiCallBack<BaseEntity<Token>>() {
                    @Override
                    public void onResult(boolean success, BaseEntity<Token> tokenBaseEntity, String msg) {
                        if (success) {
                            SharedUtils.put(context, "token", tokenBaseEntity.getData().getToken());
                            addAddrass();
                        } else {
                            showShortToast("获取token失败");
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
