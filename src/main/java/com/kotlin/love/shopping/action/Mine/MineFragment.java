/*
 * Shows the personal-center screen. On each resume it reads the cached member from shared storage
 * and, if one exists, fetches fresh profile data from the server to fill the avatar, name, balance
 * and aizhu fields; otherwise it blanks them. A grid of five tool shortcuts is built once when the
 * view is created. Clicks on header views and order-status tabs open the matching activities, and
 * the balance and wallet entries go to login when no member is cached. Tapping the avatar picks a
 * photo, previews it at once and uploads it as multipart form data, with network callbacks
 * checking getView() before touching unbound views.
 */
package com.kotlin.love.shopping.action.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.LoginRegister.LoginActivity;
import com.kotlin.love.shopping.action.Mine.Aizhu.AizhuActivity;
import com.kotlin.love.shopping.action.Mine.Earn.EarnActivity;
import com.kotlin.love.shopping.action.Mine.Message.MessageActivity;
import com.kotlin.love.shopping.action.Mine.Order.NoEvaluateActivity;
import com.kotlin.love.shopping.action.Mine.Order.OrderActivity;
import com.kotlin.love.shopping.action.Mine.Setting.AccountSettingActivity;
import com.kotlin.love.shopping.action.Mine.Wallet.WalletActivity;
import com.kotlin.love.shopping.adapter.MineToolsAdapter;
import com.kotlin.love.shopping.base.BaseFragment;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;
import com.kotlin.love.shopping.view.CircleImageView;
import com.kotlin.love.shopping.view.dialog.PhotoPickerDialog;
import com.kotlin.love.shopping.view.dialog.RulesDialog;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 我的
 */

public class MineFragment extends BaseFragment {

    @Bind(R.id.rv_content)
    RecyclerView recyclerView;

    /**
     * Shared by several click branches, but each branch assigns a fresh Intent before starting it,
     * so extras never carry over from an earlier launch.
     */
    private Intent intent;


    @Bind(R.id.mine_avatar)
    CircleImageView mine_avatar;

    @Bind(R.id.tv_name)
    TextView tv_name;

    /**
     * Null means no member is cached. It is set in onResume, replaced by the server copy in
     * initData, and then read by the click handlers and the avatar upload.
     */
    UseBean userBean;
    /**
     * Balance string from the last successful profile load, passed on to WalletActivity. It stays
     * null until a load succeeds and keeps its last value when a later load fails.
     */
    private String price_y;

    @Bind(R.id.tv_money)
    TextView tvMoney;

    @Bind(R.id.tv_aizhu)
    TextView tvAizhu;

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so the header always reflects whatever member is cached at
        // that moment rather than the one seen at creation.
        userBean = (UseBean) SharedUtils.getMember(context, "user_info");
        if (userBean == null) {
            tv_name.setText("");
            tvMoney.setText("");
            tvAizhu.setText("");
            Glide.with(getActivity()).load("").error(R.mipmap.mydefault).into(mine_avatar);
        } else {
            initData();
        }
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_center, container, false);
        // Binding has to happen before initView, which uses the bound recyclerView.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Requires a non-null userBean because its id is read; onResume only calls this after
     * checking. It sends the id and cached token, and on success swaps in the server's member so
     * later clicks use current values such as price_d.
     */
    private void initData() {

        showLodingDialog();

        // Falls back to an empty token when none is stored.
        String token = (String) SharedUtils.get(context, "token", "");
        int id = userBean.getId();

        Retrofit.getApi().GetMineInfo("" + id, token).enqueue(new ApiCallBack<BaseEntity<UseBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<UseBean> entity, String msg) {
                // Views are unbound after onDestroyView, so a late response stops here before any
                // view or dialog is touched.
                if (getView() == null) return;   //视图已销毁

                closeLodingDialog();

                if (success) {
                    userBean = entity.getData();

                    String name = userBean.getUsername();
                    String img = userBean.getImg();

                    Glide.with(getActivity()).load(img).error(R.mipmap.mydefault).into(mine_avatar);

                    tv_name.setText(name);

                    price_y = userBean.getPrice_y();
                    tvMoney.setText(price_y);
                    tvAizhu.setText(userBean.getAizhu_y());
                } else {

                    // On failure only the text fields are cleared; userBean keeps the cached
                    // member, so the click handlers still treat the user as present.
                    showShortToast(msg);

                    tv_name.setText("");
                    tvMoney.setText("");
                    tvAizhu.setText("");
                }
            }
        });

    }

    /**
     * Parallel to imgs: entry i of each array forms one grid cell, and the grid position equals
     * that index, which the switch in initView relies on. Adding a tool means keeping both arrays
     * the same length and adding a matching case.
     */
    String[] tools = {"我的爱珠", "我的分享", "我的收益", "浏览记录", "我的关注"};

    Integer[] imgs = {R.mipmap.wode_03, R.mipmap.fenxiang_03, R.mipmap.shouyi_03, R.mipmap.zuji_03, R.mipmap.guanzhu_03};

    /**
     * 初始化
     */
    private void initView() {

        // Four columns, so the five tools fill one row and wrap a single cell onto a second row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(layoutManager);

        List<Map<String, Object>> mList = new ArrayList<>();
        for (int i = 0; i < tools.length; i++) {
            // Each cell is a map with keys name and img, handed to MineToolsAdapter as its data
            // list.
            HashMap<String, Object> map = new HashMap<>();
            map.put("name", tools[i]);
            map.put("img", imgs[i]);
            mList.add(map);
        }

        MineToolsAdapter mineToolsAdapter = new MineToolsAdapter(getContext());
        mineToolsAdapter.setData(mList);

        recyclerView.setAdapter(mineToolsAdapter);


        mineToolsAdapter.AddOnItemClickListener(new MineToolsAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                // Positions follow the order of tools, so position 0 is the aizhu entry and
                // position 4 the follow entry.
                switch (position) {
                    case 0:
                        startActivity(new Intent(getActivity(), AizhuActivity.class));
                        break;

                    case 1:
                        //我的分享
                        showShare();
                        break;

                    case 2:
                        //我的收益
                        intent = new Intent(getActivity(), EarnActivity.class);
                        intent.putExtra("type","earn");
                        startActivity(intent);
                        break;

                    case 3:
                        //浏览记录
                        intent = new Intent(getActivity(), BrowseReccordActivity.class);
                        intent.putExtra("type","browse");
                        startActivity(intent);
                        break;

                    case 4:
                        //我的关注
                        intent = new Intent(getActivity(), MyCollectActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.tv_name, R.id.lin_yue, R.id.lin_aizhu, R.id.tv_wallet,
            R.id.img_setting, R.id.img_message, R.id.tv_all, R.id.tv_daifu,
            R.id.tv_daishou, R.id.tv_daiping, R.id.tv_tuihuo})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_name:
                //设置
                startActivity(new Intent(getActivity(), AccountSettingActivity.class));
                break;

            case R.id.lin_yue:
                //余额
                if (userBean == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                }
                intent = new Intent(getActivity(), WalletActivity.class);
                intent.putExtra("price_y",price_y);
                // Concatenating with an empty string sends price_d as text, whatever its declared
                // type.
                intent.putExtra("price_d",""+userBean.getPrice_d());
                startActivity(intent);
                break;

            case R.id.lin_aizhu:
                //爱珠
                startActivity(new Intent(getActivity(), AizhuActivity.class));
                break;

            case R.id.tv_wallet:
                //钱包
                if (userBean == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                }
                intent = new Intent(getActivity(), WalletActivity.class);
                intent.putExtra("price_y",price_y);
                intent.putExtra("price_d",""+userBean.getPrice_d());
                startActivity(intent);
                break;

            case R.id.img_setting:
                //设置
                startActivity(new Intent(getActivity(), AccountSettingActivity.class));
                break;

            case R.id.img_message:
                //消息
                startActivity(new Intent(getActivity(),MessageActivity.class));
                break;

            case R.id.tv_all:
                //全部订单
                intent = new Intent(getActivity(), OrderActivity.class);
                intent.putExtra("item",0);
                intent.putExtra("status",100);
                startActivity(intent);
                break;

            case R.id.tv_daifu:
                //待付款
                intent = new Intent(getActivity(), OrderActivity.class);
                intent.putExtra("item",1);
                intent.putExtra("status",0);
                startActivity(intent);
                break;

            case R.id.tv_daishou:
                //待收货
                intent = new Intent(getActivity(), OrderActivity.class);
                intent.putExtra("item",2);
                intent.putExtra("status",6);
                startActivity(intent);
                break;

            case R.id.tv_daiping:
                //待评价
                intent = new Intent(getActivity(), NoEvaluateActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_tuihuo:
                //退换货
                RulesDialog rulesDialog = new RulesDialog(getActivity(), "提示", "当前版本不支持退换货");
                rulesDialog.show();
                break;
        }
    }


    /**
     * 更换头像
     */
    @OnClick(R.id.mine_avatar)
    public void getHeader() {
        // Nothing happens without a cached member, because the upload needs the member id.
        if (userBean != null) {
            PhotoPickerDialog.show(getChildFragmentManager(), new PhotoPickerDialog.OnTakePhotoListener() {
                @Override
                public void onResult(boolean success, String resultPath) {
                    if (success) {
                        // The preview appears before the upload finishes; a failed upload only
                        // shows a toast and leaves the preview in place.
                        Glide.with(context).load(resultPath).into(mine_avatar);
                        uploadImage(resultPath);
                    }
                }
            });
        }
    }

    /**
     * 上传头像
     */
    private void uploadImage(String resultPath) {
        showLodingDialog();
        File file = new File(resultPath);
        Logger.e(file.getAbsolutePath());
        // The form carries three parts: token, member id, and the picked file sent under its own
        // file name with a generic image media type.
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", (String) SharedUtils.get(context, "token", "token"))
                .addFormDataPart("id", "" + userBean.getId())
                .addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();

        Retrofit.getApi().HttpAvatar(requestBody).enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity entity, String msg) {
                // Same guard as in initData, so a response arriving after the view is gone is
                // ignored.
                if (getView() == null) return;   //视图已销毁
                closeLodingDialog();
                if (!success) {
                    showShortToast(msg);
                }
            }
        });
    }


    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references; the network callbacks rely on the getView() check
        // because of this.
        ButterKnife.unbind(this);
    }

    /**
     * 分享
     */
    private void showShare() {
        // Builds the share panel with a fixed title, text, image and links, then shows it over the
        // hosting activity.
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 标题
        oks.setTitle("示例商城");
        // 标题链接
        oks.setTitleUrl("https://www.shop.example");
        // 分享文本
        oks.setText("爱我所爱，悦购全球");
        // 网络图片地址
        oks.setImageUrl("https://www.shop.example/uploads/apiword/logo.png");

        // 链接
        oks.setUrl("https://www.shop.example");
        // 网站名称
        oks.setSite("示例商城");
        // 网站地址
        oks.setSiteUrl("https://www.shop.example");

        // 启动分享GUI
        oks.show(getActivity());
    }

}
