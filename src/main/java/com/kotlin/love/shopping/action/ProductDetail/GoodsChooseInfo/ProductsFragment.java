/*
 * Product-detail fragment that shows two pull-to-next pages. It inflates its layout, binds the
 * PullToNextLayout and builds both page models in initView. upData then pushes the same GoodsBean
 * to both models. Because the models are only created during onCreateView, upData depends on the
 * view having been created first.
 */
package com.kotlin.love.shopping.action.ProductDetail.GoodsChooseInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.base.BaseFragment;
import com.kotlin.love.shopping.entity.GoodsBean;
import com.mingle.pulltonextlayout.PullToNextLayout;
import com.mingle.pulltonextlayout.adapter.PullToNextModelAdapter;
import com.mingle.pulltonextlayout.model.PullToNextModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class ProductsFragment extends BaseFragment {

    private GoodsChooseModel chooseModel;//控制选栏中每种属性的对象
    private WebModel webModel;//显示图文商品图的对象


    @Bind(R.id.pullToNextLayout)
    PullToNextLayout pullToNextLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_products, container, false);
        // Binding has to happen before initView, because initView sets the adapter on
        // pullToNextLayout.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        List<PullToNextModel> list = new ArrayList<>();
        chooseModel = new GoodsChooseModel(getActivity());

        // The list order sets the page order: the attribute-choice page comes first, and pulling
        // moves on to the picture-and-text web page.
        list.add(chooseModel);
        webModel = new WebModel();
        list.add(webModel);
        PullToNextModelAdapter adapter = new PullToNextModelAdapter(context, list);
        pullToNextLayout.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding resets pullToNextLayout to null through the generated binder.
        ButterKnife.unbind(this);
    }

    /**
     * Forwards the goods to both pages, choice page first.
     */
    public void upData(GoodsBean goods) {
        chooseModel.upData(goods);
        webModel.upData(goods);
    }

}
