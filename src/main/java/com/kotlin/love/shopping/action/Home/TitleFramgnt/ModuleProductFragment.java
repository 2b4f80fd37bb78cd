/*
 * Shows a list of four fixed promotion modules and opens SortActivity for whichever image tile the
 * user taps. onCreateView inflates the layout, binds views, fills listData, then builds the
 * adapter over that same list. The data must therefore be filled before initView runs. Taps come
 * back through the adapter's listener as a view id and a row position. Together they select a
 * goods id string, which is passed on under the key "good_id". The view binding is released in
 * onDestroyView.
 */
package com.kotlin.love.shopping.action.Home.TitleFramgnt;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.action.ProductDetail.SortActivity;
import com.kotlin.love.shopping.adapter.ModuleProductAdapter;
import com.kotlin.love.shopping.base.BaseFragment;
import com.kotlin.love.shopping.entity.HomeModuleBean;
import com.kotlin.love.shopping.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块商品
 */

public class ModuleProductFragment extends BaseFragment {

    @Bind(R.id.nlv_module_product)
    NoScrollListView nlistView;
    /**
     * This list object is shared with the adapter. It is a field, so it outlives the fragment's
     * view, which is why initData clears it first.
     */
    private List<HomeModuleBean> listData = new ArrayList<>();
    private ModuleProductAdapter adapter;
    /**
     * This holds the id chosen by the latest tap. If a tapped view's id matches no case, the value
     * left from an earlier tap is sent, or null before any tap.
     */
    private String goodsId;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_module_product, container,false);
        ButterKnife.bind(this, view);
        // This order is required because initView hands listData to the adapter and expects it
        // already filled.
        initData();
        initView();
        return view;
    }

    private void initData() {
        listData.clear();   //视图重建时不再重复添加
        // Row order fixes the meaning of pos in the click handler, 0 to 3 in the order added here.
        // Only this first row passes a resource in the first slot; the other rows pass 0 there.
        listData.add(new HomeModuleBean(
                R.mipmap.bolangjianbian, R.mipmap.jingdongzhiying_mark, R.mipmap.jingdongzhiying_banner,
                R.mipmap.jingdong_faxianhaohuo, R.mipmap.jingdong_jiadencifang, R.mipmap.jingdong_tehuizhuanchang,
                R.mipmap.jingdong_jingdongteji, R.mipmap.jingdong_renqibang, R.mipmap.jingdong_waimaoxiehui));
        listData.add(new HomeModuleBean(
                0, R.mipmap.shuma_mark, R.mipmap.shuma_banner,
                R.mipmap.shuma_youhaohuo_yellow, R.mipmap.shuma_kejiqianyan, R.mipmap.shuma_pinzhishenghuo,
                R.mipmap.shuma_jiadiariyong, R.mipmap.diannaobangong, R.mipmap.shuma_zhinengshenghuo));
        listData.add(new HomeModuleBean(
                0, R.mipmap.fushi_mark, R.mipmap.fushi_banner,
                R.mipmap.fushi_jumingpin, R.mipmap.fushi_feichangdapai, R.mipmap.xiangshuicaizhuang,
                R.mipmap.fushi_pinpaibaobao, R.mipmap.lipinxiangbao, R.mipmap.fushi_jiajufushi));
        listData.add(new HomeModuleBean(
                0, R.mipmap.muying_mark, R.mipmap.muying_banner,
                R.mipmap.muying_mamanibiepao, R.mipmap.muying_muyingshenghuoguan, R.mipmap.muying_wanjukong,
                R.mipmap.muyingxihu, R.mipmap.muying_menggongchang, R.mipmap.muying_chaobaobuluo));
    }

    private void initView() {
        adapter = new ModuleProductAdapter(getActivity(), listData);
        nlistView.setAdapter(adapter);
        // The listener reports the tapped child view and its row index, so one handler serves all
        // six tiles in all four rows.
        adapter.AddOnItemClickListener(new ModuleProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int pos) {
                // The view id picks the tile and pos picks the row. For example, iv_product3 in
                // row 1 gives "738", and iv_product4 in row 0 gives "737".
                switch (view.getId()) {
                    case R.id.iv_product1:
                        // Any pos other than 0, 1 or 2 falls to the last branch, so rows beyond
                        // the fourth reuse the fourth row's ids.
                        if (pos == 0)
                            goodsId = "655";//京东职营
                        else if (pos == 1)
                            goodsId = "5025";//数码
                        else if (pos == 2)
                            goodsId = "2615";//服饰
                        else
                            goodsId = "1319";//母婴
                        break;

                    case R.id.iv_product2:
                        if (pos == 0)
                            goodsId = "6196";//京东职营
                        else if (pos == 1)
                            goodsId = "655";//数码
                        else if (pos == 2)
                            goodsId = "2615";//服饰
                        else
                            goodsId = "1319";//母婴
                        break;

                    case R.id.iv_product3:
                        if (pos == 0)
                            goodsId = "7191";//京东职营
                        else if (pos == 1)
                            goodsId = "738";//数码
                        else if (pos == 2)
                            goodsId = "1387";//服饰
                        else
                            goodsId = "1529";//母婴
                        break;

                    case R.id.iv_product4:
                        if (pos == 0)
                            goodsId = "737";//京东职营
                        else if (pos == 1)
                            goodsId = "737";//数码
                        else if (pos == 2)
                            goodsId = "13049";//服饰
                        else
                            goodsId = "1527";//母婴
                        break;

                    case R.id.iv_product5:
                        if (pos == 0)
                            goodsId = "794";//京东职营
                        else if (pos == 1)
                            goodsId = "716";//数码
                        else if (pos == 2)
                            goodsId = "1672";//服饰
                        else
                            goodsId = "6313";//母婴
                        break;

                    case R.id.iv_product6:
                        if (pos == 0)
                            goodsId = "1315";//京东职营
                        else if (pos == 1)
                            goodsId = "752";//数码
                        else if (pos == 2)
                            goodsId = "1315";//服饰
                        else
                            goodsId = "11842";//母婴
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
        // This sets nlistView back to null through the generated binder.
        ButterKnife.unbind(this);
    }

}
