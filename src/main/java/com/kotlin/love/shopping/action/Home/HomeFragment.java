/*
 * Shows the home screen and connects its search bar to the page's nested scroll view. Clicks that
 * the search bar reports are routed by view id: the message button opens the message screen and
 * the search field opens the keyword search screen. The views are bound when the view is created
 * and unbound when it is destroyed.
 */
package com.kotlin.love.shopping.action.Home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.action.Mine.Message.MessageActivity;
import com.kotlin.love.shopping.action.ProductClassify.KeyWordActivity;
import com.kotlin.love.shopping.base.BaseFragment;
import com.kotlin.love.shopping.view.home.HomeSearchBar;

public class HomeFragment extends BaseFragment {

    @Bind(R.id.scrollView)
    NestedScrollView scrollView;
    @Bind(R.id.search_bar)
    HomeSearchBar searchBar;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // This must run before initView, because initView reads searchBar and scrollView and both
        // are null until bound.
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {


        // The search bar is given the scroll view it should react to, so this call needs
        // scrollView to be bound already.
        searchBar.setControlView(scrollView);
        searchBar.AddOnViewClickListener(new HomeSearchBar.OnViewClickListener() {
            @Override
            public void onViewClickListener(View view) {
                // Any id other than these two falls through the switch and does nothing.
                switch (view.getId()){
                    case R.id.tv_message:
                        startActivity(new Intent(getActivity(), MessageActivity.class));
                        break;
                    case R.id.edit_search:
                        startActivity(new Intent(getActivity(), KeyWordActivity.class));
                        break;

                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this both bound fields are null again, so nothing may touch them until
        // onCreateView binds them anew.
        ButterKnife.unbind(this);
    }
}
