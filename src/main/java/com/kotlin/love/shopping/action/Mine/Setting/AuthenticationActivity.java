/*
 * Real-name verification form. The user enters a name and ID number and picks front and back ID
 * photos, which are submitted together as one multipart request. Each photo view opens
 * PhotoPickerDialog and, on success, records the returned path in front or reverse and shows the
 * picture. Submitting first checks both text fields and both paths, then commit builds the request
 * from the stored token and user id. A token-expired or token-error reply fetches a new token,
 * saves it and calls commit again; success shows the server message and closes the screen.
 */
package com.kotlin.love.shopping.action.Mine.Setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.kotlin.love.shopping.view.dialog.PhotoPickerDialog;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 实名认证：姓名、身份证号和证件正反面照片，提交审核
 */
public class AuthenticationActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_number)
    EditText et_number;
    @Bind(R.id.img_front)
    ImageView img_front;
    @Bind(R.id.img_reverse)
    ImageView img_reverse;

    //证件正面、反面照片
    private String front;
    /**
     * Both paths stay null until the picker reports success for that view; the submit check
     * requires both to be set.
     */
    private String reverse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        ButterKnife.bind(this);
        tv_title.setText("实名认证");
    }

    @OnClick({R.id.imag_back, R.id.img_front, R.id.img_reverse, R.id.tv_commit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.imag_back:
                finish();
                break;
            case R.id.img_front:
            case R.id.img_reverse:
                // Held in a final local so the picker callback knows which of the two views was
                // tapped.
                final ImageView image = (ImageView) view;
                PhotoPickerDialog.show(getSupportFragmentManager(), new PhotoPickerDialog.OnTakePhotoListener() {
                    @Override
                    public void onResult(boolean success, String resultPath) {
                        // A cancelled or failed pick leaves the earlier path and preview
                        // unchanged.
                        if (success) {
                            // The view reference decides the slot; any view other than img_front
                            // is stored as the back photo.
                            if (image == img_front) {
                                front = resultPath;
                            } else {
                                reverse = resultPath;
                            }
                            // Loads the picked file into the tapped view as a preview.
                            Glide.with(context).load(resultPath).into(image);
                        }
                    }
                });
                break;
            case R.id.tv_commit:
                // TextUtils.isEmpty rejects only empty text, so whitespace-only input still
                // passes.
                if (TextUtils.isEmpty(et_name.getText()) || TextUtils.isEmpty(et_number.getText())) {
                    showShortToast("请输入姓名和身份证号");
                } else if (front == null || reverse == null) {
                    showShortToast("请上传证件正反面照片");
                } else {
                    commit();
                }
                break;
        }
    }

    /**
     * Reads the user and token afresh on each call, so a retry after getToken sends the newly
     * saved token.
     */
    private void commit() {
        showLodingDialog();
        UseBean userBean = (UseBean) SharedUtils.getMember(context, "user_info");
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", (String) SharedUtils.get(context, "token", ""))
                .addFormDataPart("id", userBean.getId() + "")
                .addFormDataPart("name", et_name.getText().toString())
                .addFormDataPart("number", et_number.getText().toString())
                .addFormDataPart("front", new File(front).getName(), RequestBody.create(MediaType.parse("image/*"), new File(front)))
                .addFormDataPart("reverse", new File(reverse).getName(), RequestBody.create(MediaType.parse("image/*"), new File(reverse)))
                .build();
        Retrofit.getApi().HttpValidate(requestBody).enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String msg) {
                // The loading dialog closes on every outcome; a token retry calls commit, which
                // opens it again.
                closeLodingDialog();
                if (success) {
                    // The server's message is shown before the screen closes.
                    showShortToast(msg);
                    finish();
                } else if (msg.equals("token过期") || msg.equals("token错误")) {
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
        // The request passes today's date together with the MD5 of a fixed string joined with that
        // date.
        Retrofit.getApi().GetToken("demo_user", MD5Utils.getPwd("YOUR_TOKEN_SALT" + today), today)
                .enqueue(new ApiCallBack<BaseEntity<Token>>() {
                    @Override
                    public void onResult(boolean success, BaseEntity<Token> tokenBaseEntity, String msg) {
                        if (success) {
                            // Saved before commit so the rebuilt request reads the new token.
                            SharedUtils.put(context, "token", tokenBaseEntity.getData().getToken());
                            commit();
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
