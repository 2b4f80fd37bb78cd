/*
 * Shows a screen of first-level categories in one list and the second-level items of the chosen
 * category in another. onCreateView binds the views, builds the adapters and requests the
 * first-level categories with the stored token. On success the first category is selected
 * automatically, which requests its second-level items and refills the list that both detail
 * adapters are built on. When the server answers that the token is expired or wrong, a new token
 * is fetched and stored, and the first-level request is retried. setClassifyType only swaps which
 * detail adapter the product list displays, and every network callback stops once the fragment's
 * view is gone.
 */
package com.kotlin.love.shopping.action.ProductClassify;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.DateUtils;
import com.kotlin.love.shopping.Utils.MD5Utils;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.adapter.ClassifyDetialAdapter;
import com.kotlin.love.shopping.adapter.ClassifyNavigeAdapter;
import com.kotlin.love.shopping.base.BaseFragment;
import com.kotlin.love.shopping.control.ClassifyItemDecoration;
import com.kotlin.love.shopping.entity.ClassifyBean;
import com.kotlin.love.shopping.entity.ClassifyDetialBean;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**分类详情*/

public class ClassifyDetialFragment extends BaseFragment {

    @Bind(R.id.rv_product_fests)
    RecyclerView rvProductFests;
    @Bind(R.id.rv_navigation)
    RecyclerView rvNavigation;

    private ClassifyNavigeAdapter naviAdapter;
    private ClassifyDetialAdapter aiYueGoAdapter;
    /**
     * Both detail adapters are constructed with this same list, and selectClassify refills it in
     * place (clear, then addAll) rather than replacing it.
     */
    private List<ClassifyDetialBean> detialData = new ArrayList<>();

    private List<ClassifyBean> naviData = new ArrayList<>();


    private ClassifyDetialAdapter jingdongAdapter;
    /**
     * JINGDONG and AIYUEGOU are the accepted setClassifyType values; ClassifyType keeps the last
     * value passed in.
     */
    public static final int JINGDONG = 0;
    public static final int AIYUEGOU = 1;
    public int ClassifyType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify_detial, container, false);
        ButterKnife.bind(this, view);
        // initView must run before getOneSort, because the response callbacks use naviAdapter and
        // jingdongAdapter.
        initView();
        getOneSort();
        return view;
    }

    private void initView() {
        rvNavigation.setLayoutManager(new LinearLayoutManager(context,LinearLayout.VERTICAL,false));
        rvNavigation.addItemDecoration(new ClassifyItemDecoration());
        naviAdapter=new ClassifyNavigeAdapter(context,naviData);
        rvNavigation.setAdapter(naviAdapter);

        rvProductFests.setLayoutManager(new LinearLayoutManager(context,LinearLayout.VERTICAL,false));
        jingdongAdapter=new ClassifyDetialAdapter(context,JINGDONG,detialData);
        aiYueGoAdapter=new ClassifyDetialAdapter(context,AIYUEGOU,detialData);
        // The JINGDONG adapter is shown until setClassifyType chooses otherwise.
        rvProductFests.setAdapter(jingdongAdapter);
    }


    /**设置为京东还是爱约购*/
    public void setClassifyType(int Type){
         ClassifyType=Type;
         // Any value other than the two constants leaves the current adapter in place;
         // rvProductFests is only bound after onCreateView, so this must be called after the view
         // exists.
         switch (ClassifyType){
             case JINGDONG:
                 rvProductFests.setAdapter(jingdongAdapter);
                 break;
             case AIYUEGOU:
                 rvProductFests.setAdapter(aiYueGoAdapter);
                 break;

         }
    }

    /**获取一级分类*/
    private void getOneSort() {
        // The token is read from shared preferences with "" as the default when none has been
        // stored.
        Retrofit.getApi().GetOneSort((String) SharedUtils.get(context,"token",""))
                .enqueue(new ApiCallBack<BaseEntity<List<ClassifyBean>>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<List<ClassifyBean>> listBaseEntity, String msg) {
                if (getView() == null) return;   //视图已销毁
                // A successful call with no data changes nothing.
                if (isSuccess && listBaseEntity.getData()!= null) {
                    naviData.clear();
                    naviData.addAll(listBaseEntity.getData());
                    naviAdapter.notifyDataSetChanged();
                    // Selecting the first category immediately loads its items; an empty list
                    // selects nothing.
                    if (!naviData.isEmpty()) {
                        selectClassify(naviData.get(0));
                    }
                } else if (msg.equals("token过期")||msg.equals("token错误")){
                    getToken();
                }
            }
        });
    }

    /**获取token*/
    private void getToken(){
        final String todayDate = DateUtils.getTodayDate();
        // The password argument is the MD5 of a fixed prefix joined with today's date, and the
        // same date is sent alongside it.
        Retrofit.getApi().GetToken("demo_user", MD5Utils.getPwd("YOUR_TOKEN_SECRET"+todayDate),todayDate)
                .enqueue(new ApiCallBack<BaseEntity<Token>>() {
                    @Override
                    public void onResult(boolean isSuccess, BaseEntity<Token> tokenBaseEntity, String msg) {
                        if (getView() == null) return;   //视图已销毁
                        if (isSuccess){
                            String token=tokenBaseEntity.getData().getToken();
                            // The new token is saved before the retry, so getOneSort reads it from
                            // preferences.
                            SharedUtils.put(context,"token",token);
                            getOneSort();
                        }else{
                            showShortToast("获取token失败");
                        }
                    }
                });
    }



    /**选择一级分类*/
    @Subscribe
    public void selectClassify(ClassifyBean checkBean) {
        // The loading dialog opened here is closed at the end of the callback, on success and on
        // failure.
        showLodingDialog();
        Retrofit.getApi().GetTwoSort((String) SharedUtils.get(context,"token",""), checkBean.getId(), checkBean.getLevel())
                .enqueue(new ApiCallBack<BaseEntity<List<ClassifyDetialBean>>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<List<ClassifyDetialBean>> listBaseEntity, String msg) {
                if (getView() == null) return;   //视图已销毁
                if (isSuccess && listBaseEntity.getData() != null) {
                    detialData.clear();
                    detialData.addAll(listBaseEntity.getData());
                    jingdongAdapter.notifyDataSetChanged();
                    // The list scrolls back to its first item so each newly chosen category is
                    // shown from the top.
                    rvProductFests.smoothScrollToPosition(0);
                } else if (msg.equals("token过期")||msg.equals("token错误")){
                    // After a refresh, getOneSort runs again and reselects the first category, not
                    // the one passed here.
                    getToken();
                }
                closeLodingDialog();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound after super.onDestroyView, once the view hierarchy has been torn down.
        ButterKnife.unbind(this);
    }
}
