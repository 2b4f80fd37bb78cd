/*
 * Shows orders in a vertically scrolling RecyclerView. onCreateView inflates the layout, binds the
 * view fields with ButterKnife and then builds the list through initView, and onDestroy releases
 * those bindings.
 */
package com.kotlin.love.shopping.action.Mine.Order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.adapter.AllOrdersAdapter;
import com.kotlin.love.shopping.base.BaseFragment;
import com.kotlin.love.shopping.entity.UseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有的订单状态
 */

public class AllOrdersFragment extends BaseFragment{
    @Bind(R.id.rv_order)
    RecyclerView rv_order;
    private AllOrdersAdapter allOrdersAdapter;
    private List<String> list = new ArrayList<>();
    private UseBean useBean;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_orders, container, false);
        // Binding has to run before initView, because rv_order is only assigned by this call and
        // initView uses it straight away.
        ButterKnife.bind(this, view);
        initView();
        if (useBean!=null){

        }
        return view;
    }

    private void initView() {
        // A LinearLayoutManager lays the rows out as a single vertical list; the adapter receives
        // the hosting activity as its context.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_order.setLayoutManager(linearLayoutManager);
        allOrdersAdapter = new AllOrdersAdapter(getActivity());
        rv_order.setAdapter(allOrdersAdapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreateView once the fragment itself is
        // destroyed.
        ButterKnife.unbind(this);
    }
}
