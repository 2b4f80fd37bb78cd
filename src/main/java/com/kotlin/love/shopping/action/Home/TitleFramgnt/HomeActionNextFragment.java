/*
 * Shows a horizontal list of goods loaded from the server for the stored user, plus six category
 * icons. Each icon opens SortActivity with a fixed category ID. `onCreateView` binds the views,
 * builds the adapter, then starts the load. If the server reports a bad or expired token,
 * `getToken` fetches a new one, stores it under the same preference key and runs the load again.
 * Tapping a list item looks it up in `data` by position and opens ProductDetailActivity with that
 * item's sku.
 */
package com.kotlin.love.shopping.action.Home.TitleFramgnt;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.DateUtils;
import com.kotlin.love.shopping.Utils.MD5Utils;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.ProductDetail.ProductDetailActivity;
import com.kotlin.love.shopping.action.ProductDetail.SortActivity;
import com.kotlin.love.shopping.adapter.OverflowAdapter;
import com.kotlin.love.shopping.base.BaseFragment;
import com.kotlin.love.shopping.entity.GoodsBean;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActionNextFragment extends BaseFragment {
    @Bind(R.id.rv_overflow)
    RecyclerView rvOverflow;

    /**
     * Holds the last successfully loaded list. It stays null until a load succeeds, and item
     * clicks index into it.
     */
    private List<GoodsBean> data;
    private OverflowAdapter overFlowAdapter;
    private UseBean userBean;
    private String goodsId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_home_title2, container, false);
        ButterKnife.bind(this, rootView);
        // `initView` must come first because the request callback in `initData` writes into
        // `overFlowAdapter`, which only `initView` creates.
        initView();
        initData();
        return rootView;
    }

    private void initData() {
        userBean = (UseBean) SharedUtils.getMember(context, "user_info");
        // With no saved user no request is made, no dialog is shown and the list stays empty.
        if (userBean != null) {
            //网络访问操作
            showLodingDialog();
            Map<String, Object> map = new HashMap<>();
            // The token is read with an empty-string default. `getToken` writes the refreshed
            // value under this same "token" key before retrying.
            map.put("token", SharedUtils.get(getActivity(), "token", ""));
            map.put("userid", userBean.getId());
            Retrofit.getApi().GetListSelling(map).enqueue(new ApiCallBack<BaseEntity<List<GoodsBean>>>() {
                @Override
                public void onResult(boolean isSuccess, BaseEntity<List<GoodsBean>> baseEntity, String msg) {
                    closeLodingDialog();
                    // A success with null data leaves the list as it was.
                    if (isSuccess && baseEntity.getData() != null) {
                        data = baseEntity.getData();
                        overFlowAdapter.setData(data);
                    } else if (msg.equals("token过期") || msg.equals("token错误")) {
                        getToken();
                    }
                }
            });
        }
    }

    /**
     * Builds the request password by MD5-hashing a fixed prefix joined to today's date. The same
     * date string is also sent as a separate parameter.
     */
    private void getToken() {
        String date = DateUtils.getTodayDate();
        String token_tmp = "API_SECRET_PLACEHOLDER" + date;
        String password = MD5Utils.getPwd(token_tmp);
        Retrofit.getApi().GetToken("demo_user", password, date).enqueue(new ApiCallBack<BaseEntity<Token>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<Token> baseEntity, String msg) {
                // On success the new token is saved and `initData` runs again, repeating the whole
                // load with the fresh token.
                if (isSuccess) {
                    String token = baseEntity.getData().getToken();
                    SharedUtils.put(context, "token", token);
                    initData();
                } else {
                    showShortToast("获取token失败");
                }
            }
        });
    }

    private void initView() {
        // Horizontal and not reversed, so the first item sits at the left.
        rvOverflow.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        overFlowAdapter = new OverflowAdapter(context);
        rvOverflow.setAdapter(overFlowAdapter);
        overFlowAdapter.AddOnItemClickListener(new OverflowAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // `position` comes from the adapter, which shows exactly the list stored in
                // `data`, so the index lines up with this list.
                GoodsBean goodsBean = data.get(position);
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                intent.putExtra("sku",goodsBean.getSku());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.iv_good_discover, R.id.iv_shengxian, R.id.iv_higo, R.id.iv_biqiang, R.id.iv_smart, R.id.iv_style})
    public void onClick(View view) {
        // Each icon maps to one fixed category ID. `goodsId` is a field, so it keeps the last
        // value chosen.
        switch (view.getId()) {
            case R.id.iv_good_discover:
                goodsId="653";
                break;
            case R.id.iv_shengxian:
                goodsId="1591";
                break;
            case R.id.iv_higo:
                goodsId="2615";
                break;
            case R.id.iv_biqiang:
                goodsId="1371";
                break;
            case R.id.iv_smart:
                goodsId="737";
                break;
            case R.id.iv_style:
                goodsId="5026";
                break;
        }
        // The selected ID is passed under the extra key "good_id".
        Intent intent= new Intent(context, SortActivity.class);
        intent.putExtra("good_id", goodsId);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references once the view is gone, since the fragment object can
        // outlive its view.
        ButterKnife.unbind(this);
    }

}
