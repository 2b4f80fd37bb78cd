/*
 * Shows and edits the signed-in user's account profile. onCreate binds the views and reads the
 * stored token and cached user, then either loads fresh profile data from the server or sends the
 * user to login. initData fills the views and re-saves the user; when the server reports the token
 * as expired or wrong, getToken fetches a new one and calls initData again. Edits to name, sex and
 * avatar go to the server through AlertUseIfo or uploadImage, and each success reloads through
 * initData so the labels are refreshed from the server. The id, token, mobile and type_card fields
 * are state shared between these callbacks and the click handler.
 */
package com.kotlin.love.shopping.action.Mine.Setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.DataUtil;
import com.kotlin.love.shopping.Utils.DateUtils;
import com.kotlin.love.shopping.Utils.MD5Utils;
import com.kotlin.love.shopping.Utils.ScreenTool;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.LoginRegister.LoginActivity;
import com.kotlin.love.shopping.application.MyApplacition;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;
import com.kotlin.love.shopping.view.CircleImageView;
import com.kotlin.love.shopping.view.dialog.PhotoPickerDialog;
import com.kotlin.love.shopping.view.dialog.WeelListDialog;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AccountSettingActivity extends BaseActivity {


    @Bind(R.id.tv_title)//标题
            TextView tv_title;
    @Bind(R.id.img_userPic)
    CircleImageView mine_avatar;
    @Bind(R.id.tv_userName)
    TextView tv_userName;
    @Bind(R.id.tv_userSex)
    TextView tvSex;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_realname)
    TextView tv_realname;
    @Bind(R.id.tv_cache)
    TextView tvCache;

    /**
     * Reused by the phone and account rows to carry the current mobile number as an extra.
     */
    private Intent intent;
    /**
     * Both screen sizes are read anew each time dialogShow runs.
     */
    private int screenHeight;
    private int screenWith;

    /**
     * Order matters: the sex picker's position 0 maps to the first entry and position 1 to the
     * second.
     */
    private String[] sexarr = {"男", "女"};
    private WeelListDialog weelsexDialog;
    private UseBean userBean;
    private String token;
    /**
     * Stored user id, set in onCreate and sent with every profile request.
     */
    private int id;
    /**
     * Filled by initData's callback and stays null until the first load succeeds; it is then
     * passed to the phone and account screens.
     */
    private String mobile;
    /**
     * Holds 0 until the first successful load; only the value 1 routes to the unverified branches
     * in click.
     */
    private int type_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        MyApplacition.getInstance().addActivity(this);
        // Binding must come before initData, whose callback writes into the bound views.
        ButterKnife.bind(this);

        // Falls back to the string "token" when none is stored; this field is what AlertUseIfo
        // sends and what getToken overwrites.
        token = (String) SharedUtils.get(context, "token", "token");
        userBean = (UseBean) SharedUtils.getMember(context, "user_info");
        // No stored user means no session, so login opens and this screen closes; initHead still
        // runs after either branch.
        if (userBean != null) {
            id = userBean.getId();

            initData();

        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }

        initHead();


    }

    private void initData() {
        // The loading dialog is closed only inside the callback, after the destroyed check.
        showLodingDialog();
        String token = (String) SharedUtils.get(context, "token", "");
        Retrofit.getApi().HttpUseInfo(token, id).enqueue(new ApiCallBack<BaseEntity<UseBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<UseBean> entity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                    closeLodingDialog();
                // On success the server copy replaces the stored user_info, so a later onCreate
                // reads the refreshed profile.
                if (success) {
                    UseBean useBean = entity.getData();
                    String name = useBean.getUsername();
                    String img = useBean.getImg();
                    String sex = useBean.getSex();
                    mobile = useBean.getMobile();
                    type_card = useBean.getType_card(); //1表示未认证
                    // Glide shows the default image when the avatar URL fails to load.
                    Glide.with(context).load(img).error(R.mipmap.mydefault).into(mine_avatar);
                    //保存用户信息
                    SharedUtils.saveMember(context, useBean, "user_info");

                    //初始化
                    tv_userName.setText(name);
                    tvSex.setText(sex);
                    tv_phone.setText(mobile);
                    if (type_card == 1) {
                        tv_realname.setText("未认证");
                    } else {
                        tv_realname.setText("已认证");
                    }

                } else {
                    // Only these two exact messages trigger a token refresh; any other failure
                    // leaves the old values on screen with no message.
                    if (msg.equals("token过期") || msg.equals("token错误")) {
                        getToken();
                    }

                }


            }
        });
        // Cache size is read right away, independent of the network request; an exception here is
        // only printed and leaves the previous text.
        try {
            tvCache.setText(DataUtil.getTotalCacheSize(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取token
    private void getToken() {
        // The request carries the app id, an MD5 of the secret concatenated with today's date, and
        // that same date.
        String date = DateUtils.getTodayDate();
        Retrofit.getApi().GetToken("YOUR_APP_ID", MD5Utils.getPwd("YOUR_APP_SECRET" + date), date).enqueue(new ApiCallBack<BaseEntity<Token>>() {
            @Override
            public void onResult(boolean success, BaseEntity<Token> baseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                if (success) {
                    // The new token goes into both the field and storage before the retry, because
                    // initData reads its token from SharedUtils.
                    token = baseEntity.getData().getToken();
                    SharedUtils.put(context, "token", token);
                    //重新调用方法
                    initData();
                } else {
                    showShortToast("获取token失败");
                }
            }
        });

    }

    private void initHead() {
        tv_title.setText("账户设置");

    }

    /**
     * One handler serves every clickable row; each case below picks its action by view id, so a
     * row added to the layout also needs an id here.
     */
    @OnClick({R.id.img_userPic, R.id.re_name, R.id.re_sex, R.id.re_phone, R.id.re_account,
            R.id.re_addrass, R.id.rl_card, R.id.re_realname, R.id.tv_commit, R.id.imag_back,
            R.id.re_cache, R.id.re_us})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.imag_back:
                finish();
                break;
            // Logging out clears only the stored user_info; the saved token is left in place.
            case R.id.tv_commit:
                //退出登录

                SharedUtils.saveMember(context, null, "user_info");
                startActivity(new Intent(context, LoginActivity.class));
                finish();
                break;
            case R.id.re_us:
                //关于我们
                startActivity(new Intent(context, AboutUsActivity.class));
                break;
            // The label is set to "0M" directly rather than measured again after clearing.
            case R.id.re_cache:
                //清除缓存
                DataUtil.clearAllCache(context);
                tvCache.setText("0M");
                break;
            // type_card 1 opens verification; any other value opens the screen for an already
            // verified user.
            case R.id.re_realname:
                if (type_card == 1) {
                    //未实名认证
                    startActivity(new Intent(this, AuthenticationActivity.class));
                } else {
                    //已实名认证
                    startActivity(new Intent(this, RealnameIdentifyActivity.class));

                }
                break;
            // The card screen opens only after real-name verification, judged by the same
            // type_card test.
            case R.id.rl_card:
                //银行卡认证
                if (type_card == 1) {

                    showShortToast("请先实名认证");
                } else {
                    startActivity(new Intent(this, CardIdentifyActivity.class));
                }
                break;
            case R.id.re_addrass:
                //联系地址
                startActivity(new Intent(this, ProfileActivity.class));

                break;
            case R.id.re_phone:
                intent = new Intent(this, AlertPhoneActivity.class);

                intent.putExtra("mobile", mobile);
                startActivity(intent);
                break;

            case R.id.re_account:

                intent = new Intent(this, AccountSafeActivity.class);
                intent.putExtra("mobile", mobile);
                startActivity(intent);
                break;
            // The picked image shows locally at once, before the upload finishes; a failed pick
            // leaves the avatar unchanged.
            case R.id.img_userPic:
                PhotoPickerDialog.show(getSupportFragmentManager(),
                        new PhotoPickerDialog.OnTakePhotoListener() {
                            @Override
                            public void onResult(boolean success, String resultPath) {
                                if (success) {
                                    Glide.with(context).load(resultPath).into(mine_avatar);
                                    uploadImage(resultPath);
                                }
                            }
                        });
                break;
            case R.id.re_name:
                // The current name, or an empty string when there is none, becomes the edit
                // field's hint.
                String s = tv_userName.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    dialogShow("", "修改用户名", "");
                } else {
                    dialogShow("", "修改用户名", s);
                }
                break;
            case R.id.re_sex:

                // A new picker is built on every tap, and its confirm listener is set after
                // show().
                weelsexDialog = new WeelListDialog(context, "性别");
                List<String> sexList = Arrays.asList(sexarr);

                weelsexDialog.setData(sexList);

                weelsexDialog.show();
                weelsexDialog.setConfirmListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // Positions other than 0 and 1 leave the label as it is, but the update
                        // below is still sent with the current text.
                        if (position == 0) {
                            tvSex.setText("男");
                        } else if (position == 1) {
                            tvSex.setText("女");

                        }
                        AlertUseIfo("sex");
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
        }
    }

    private void uploadImage(String path) {
        showLodingDialog();
        File file = new File(path);
        Logger.e(file.getAbsolutePath());
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", (String) SharedUtils.get(context, "token", "token"))
                .addFormDataPart("id", userBean.getId() + "")
                .addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        Retrofit.getApi().HttpAvatar(requestBody).enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                closeLodingDialog();
                // On success initData reloads the profile, so the avatar then comes from the
                // server URL instead of the local file.
                if (success) {
                    initData();
                } else {
                    showShortToast(msg);
                }
            }
        });


    }

    //弹出框


    public void dialogShow(String type, String title, String hint) {
        // Builds a single-line edit dialog on the fly; the window is sized and filled only after
        // show().
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_content, null);

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        final Window window = dialog.getWindow();
        screenWith = ScreenTool.getScreenWidth();
        screenHeight = ScreenTool.getScreenHeight();


        // The window is 5/6 of screen width and 1/4 of height; on a 1080×1920 screen that is
        // 900×480 pixels, with integer division rounding down.
        window.setLayout(screenWith * 5 / 6, screenHeight * 1 / 4);
        window.setContentView(view);

        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its own content has no text input; clearing
        // it lets the EditText bring up the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_contentTitle);
        final EditText etContent = (EditText) window.findViewById(R.id.et_content);
        etContent.setHint(hint);// 提示
        TextView tvCancer = (TextView) window.findViewById(R.id.tvCancer);
        TextView tvConfirm = (TextView) window.findViewById(R.id.tvConfirm);
        tv_title.setText(title);
        tvCancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        // Confirm writes the text into tv_userName first because AlertUseIfo reads the new name
        // from that view; an empty entry is sent as it is.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_userName.setText(etContent.getText().toString());
                AlertUseIfo("name");
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the id and token plus only the changed field, read from the label the caller has
     * already updated; any other value of s sends just id and token. Success reloads through
     * initData, and failure shows the server message.
     */
    private void AlertUseIfo(String s) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("token", token);
        if (s.equals("name")) {
            map.put("username", tv_userName.getText().toString());
        } else if (s.equals("sex")) {
            map.put("sex", tvSex.getText().toString());
        }
        Retrofit.getApi().HttpAlertUseInfo(map).enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                if (success) {
                    initData();
                } else {
                    showShortToast(msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the bind call in onCreate; after this the bound view fields are null.
        ButterKnife.unbind(this);
    }
}
