/*
 * Shows a grid of recommended goods for the saved user and opens the product detail screen for a
 * tapped item. onCreateView binds the grid, reads the saved user, and fetches that user's list
 * only when a user exists. The adapter is built over the same list that responses refill in place,
 * so notifying it is enough to refresh the grid. If the fetch fails with one of two token
 * messages, getToken requests a new token, stores it, and fetches again.
 */
package com.kotlin.love.shopping.action.Home.TitleFramgnt;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.DateUtils;
import com.kotlin.love.shopping.Utils.MD5Utils;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.ProductDetail.ProductDetailActivity;
import com.kotlin.love.shopping.adapter.CommendAdapter;
import com.kotlin.love.shopping.base.BaseFragment;
import com.kotlin.love.shopping.entity.GoodsBean;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;
import com.kotlin.love.shopping.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class CommendFragment extends BaseFragment {


    @Bind(R.id.ngv_commend_product)
    NoScrollGridView ngvCommendProduct;

    private CommendAdapter adapter;
    /**
     * The adapter and the click handler share this single list instance. It is never reassigned,
     * only cleared and refilled, so both always see the same items in the same order.
     */
    private List<GoodsBean>data=new ArrayList<>();
    /**
     * Holds the saved user's id and stays 0 when no user is stored. In that case no fetch is made.
     */
    private int id ;
    private UseBean userBean;
    public CommendFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_commed, container, false);
        ButterKnife.bind(this,view);
        // When no user is saved this is null, no request is sent, and the grid stays empty.
        userBean = (UseBean) SharedUtils.getMember(context, "user_info");
        if (userBean!=null){
            id = userBean.getId();
            initData();
        }
        initView();
        return  view;
    }

    private void initView() {
        adapter = new CommendAdapter(context,data);
        ngvCommendProduct.setAdapter(adapter);
        ngvCommendProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position i indexes data directly. This matches the grid because the adapter
                // was built over the same list.
                GoodsBean productBean = data.get(i);
                Intent intent=new Intent(context,ProductDetailActivity.class);
                // Only the sku is handed to the detail screen, under the extra key "sku".
                intent.putExtra("sku",productBean.getSku());
                context.startActivity(intent);
            }
        });
    }

    private void initData() {
        // The stored token is read with "" as the default, so the request still goes out when no
        // token has been saved yet.
        Retrofit.getApi().GetInterst((String) SharedUtils.get(context,"token",""),id)
                .enqueue(new ApiCallBack<BaseEntity<List<GoodsBean>>>() {
                    @Override
                    public void onResult(boolean success, BaseEntity<List<GoodsBean>> listBaseEntity, String msg) {
                        if (success){
                            // The list is cleared before adding, so each successful response
                            // replaces the old results instead of appending to them.
                            data.clear();
                            data.addAll(listBaseEntity.getData());
                            adapter.notifyDataSetChanged();
                        }else{
                            // Only these two messages trigger a token refresh. Any other failure
                            // leaves the grid as it is.
                            if (msg.equals("token过期")||msg.equals("token错误")){
                                getToken();
                            }
                        }
                    }
                });
    }
    //获取token
    private void getToken() {
        // Today's date is appended to the salt before hashing and is also sent as its own
        // parameter.
        String date=DateUtils.getTodayDate();
        Retrofit.getApi().GetToken("demo_user", MD5Utils.getPwd("YOUR_TOKEN_SALT"+date),date)
                .enqueue(new ApiCallBack<BaseEntity<Token>>() {
                    @Override
                    public void onResult(boolean success, BaseEntity<Token> tokenBaseEntity, String msg) {
                        if (success){
                            String token=tokenBaseEntity.getData().getToken();
                            SharedUtils.put(context,"token",token);
                            // initData reads the token again from shared preferences, so the retry
                            // uses the token that was just stored.
                            initData();
                        }else {
                            // A failed refresh ends the retry chain and only shows a toast.
                            showShortToast("获取token失败");
                        }

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
