/*
 * Builds a home tab with an ad banner, a scrolling news marquee and a five-column category grid,
 * and routes taps on them to other screens. When the view is created, the news list is requested
 * with the token stored in shared preferences. If the server rejects that token, a new one is
 * fetched, saved, and the whole load runs again. The category list is static and is filled only
 * once per fragment instance, before the grid adapter is built. Marquee taps open a web page for
 * the tapped item, and grid taps open a sort screen with a fixed id for that position.
 */
package com.kotlin.love.shopping.action.Home.TitleFramgnt;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.DateUtils;
import com.kotlin.love.shopping.Utils.MD5Utils;
import com.kotlin.love.shopping.Utils.ScreenTool;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.LoginRegister.WebActivity;
import com.kotlin.love.shopping.action.ProductDetail.SortActivity;
import com.kotlin.love.shopping.adapter.ActionAdapter;
import com.kotlin.love.shopping.adapter.BannerAdapter;
import com.kotlin.love.shopping.base.BaseFragment;
import com.kotlin.love.shopping.entity.ActionBean;
import com.kotlin.love.shopping.entity.ImgListBean;
import com.kotlin.love.shopping.entity.Marquee;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;
import com.kotlin.love.shopping.view.MarqueeView;

import java.util.ArrayList;
import java.util.List;

public class HomeActionFragment extends BaseFragment {
    @Bind(R.id.ct_banner)
    ConvenientBanner ctBanner;
    @Bind(R.id.rl_ad)
    RelativeLayout rlAd;
    @Bind(R.id.rv_home_action)
    RecyclerView rvHomeAction;
    @Bind(R.id.marqueeView)
    MarqueeView marqueeView;
    /**
     * Holds one empty ImgListBean added in initData; the banner's pages come from BannerAdapter(0)
     * rather than from a server list.
     */
    private List<ImgListBean> bannerData = new ArrayList<>();
    private List<ActionBean> actionData = new ArrayList<>();
    private ActionAdapter actionAdapter;
    /**
     * Set only by a successful news response; the marquee click handler indexes into it, so it
     * matches the list handed to startWithList.
     */
    private List<Marquee> data;
    private String goodsId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_home_title, container, false);
        ButterKnife.bind(this, rootView);
        // initData must run before initView, because it fills actionData synchronously and the
        // ActionAdapter built in initView shows that same list; the news result arrives later
        // through the callback.
        initData();
        initView();
        return rootView;
    }

    private void initData() {
        Retrofit.getApi().SystemNews((String) SharedUtils.get(context, "token", "")).enqueue(new ApiCallBack<BaseEntity<List<Marquee>>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<List<Marquee>> data, String msg) {
                // The response can arrive after onDestroyView has unbound the views; a null root
                // view means the marquee must not be touched.
                if (getView() == null) return;   //视图已销毁
                if (isSuccess) {
                    HomeActionFragment.this.data = data.getData();
                    marqueeView.setImage(false);
                    marqueeView.startWithList(HomeActionFragment.this.data);

                } else if (msg.equals("token过期") || msg.equals("token错误")) {
                    getToken();
                }
            }
        });
        // The fragment's fields outlive its view, so a second onCreateView would append ten more
        // categories without this guard; the news request above still runs every time.
        if (!actionData.isEmpty()) return;
        bannerData.add(new ImgListBean());

        actionData.add(new ActionBean(R.mipmap.jiajuchuju, "家居厨具"));
        actionData.add(new ActionBean(R.mipmap.test_shuma_keji, "电子数码"));
        actionData.add(new ActionBean(R.mipmap.test_nvshen, "女神控"));
        actionData.add(new ActionBean(R.mipmap.test_chaonan, "潮男范"));
        actionData.add(new ActionBean(R.mipmap.test_guoyao, "国药健康"));
        actionData.add(new ActionBean(R.mipmap.test_dajiadian, "大家电"));
        actionData.add(new ActionBean(R.mipmap.qicheyongpin, "汽车用品"));
        actionData.add(new ActionBean(R.mipmap.yundonghuwai, "运动户外"));
        actionData.add(new ActionBean(R.mipmap.test_liangyou, "粮油副食"));
        actionData.add(new ActionBean(R.mipmap.test_xiuxian_shipin, "休闲食品"));
    }

    private void getToken() {
        // The request carries an MD5 of a fixed prefix joined with today's date, plus the date
        // itself, so the server can rebuild the same hash.
        String date = DateUtils.getTodayDate();
        String token_tmp = "API_SECRET_PLACEHOLDER" + date;
        String password = MD5Utils.getPwd(token_tmp);
        Retrofit.getApi().GetToken("demo_user", password, date).enqueue(new ApiCallBack<BaseEntity<Token>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<Token> baseEntity, String msg) {
                if (getView() == null) return;   //视图已销毁
                if (isSuccess) {
                    String token = baseEntity.getData().getToken();
                    SharedUtils.put(context, "token", token);
                    // Reruns the news request with the freshly saved token; the emptiness guard in
                    // initData keeps the category list from growing.
                    initData();
                } else {
                    showShortToast("获取token失败");
                }
            }
        });
    }

    private void initView() {
        /*  显示banner广告*/
        rlAd.getLayoutParams().height = (int) (ScreenTool.getScreenWidth() / 2.14);
        ctBanner.setPages(new BannerAdapter(0), bannerData);
        // Five columns lay the ten categories out as two rows of five.
        rvHomeAction.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        actionAdapter = new ActionAdapter(context, actionData);
        rvHomeAction.setAdapter(actionAdapter);
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View textView) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("type", "marquee");
                // The position indexes into data, the same list the marquee is displaying, so the
                // tapped line's id is the one sent.
                intent.putExtra("id", data.get(position).getId());
                startActivity(intent);
            }
        });

        actionAdapter.AddOnItemClickListener(new ActionAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Positions follow the order of the actionData entries added in initData, so each
                // case pairs a category with a fixed id string passed on as "good_id".
                switch (position) {
                    case 0:
                        goodsId = "6196";
                        break;
                    case 1:
                        goodsId = "670";
                        break;
                    case 2:
                        goodsId = "1387";
                        break;
                    case 3:
                        goodsId = "1342";
                        break;
                    case 4:
                        goodsId = "13720";
                        break;
                    case 5:
                        goodsId = "749";
                        break;
                    case 6:
                        goodsId = "6728";
                        break;
                    case 7:
                        goodsId = "1318";
                        break;
                    case 8:
                        goodsId = "1584";
                        break;
                    case 9:
                        goodsId = "1583";
                        break;
                }
                Intent intent = new Intent(context, SortActivity.class);
                intent.putExtra("good_id", goodsId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references; callbacks still in flight then rely on their getView
        // checks.
        ButterKnife.unbind(this);
    }

}
