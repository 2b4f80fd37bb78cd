/*
 * Shows the category home screen. The layout is inflated and bound, the nested
 * ClassifyDetialFragment is looked up from the child fragment manager, and the radio group reports
 * switches back to this class. The sort_all checkbox toggles a SortAllPopWindow anchored on
 * vPopCenter, sort_filter opens a SortDialog, and the search field opens KeyWordActivity. Bindings
 * are made before initView runs and are released in onDestroyView.
 */
package com.kotlin.love.shopping.action.ProductClassify;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.base.BaseFragment;
import com.kotlin.love.shopping.view.dialog.SortAllPopWindow;
import com.kotlin.love.shopping.view.dialog.SortDialog;

/**分类主页*/

public class ClassifyFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {


    @Bind(R.id.rv_navigation)
    RecyclerView rvNavigation;
    @Bind(R.id.rg_jingdong_aiyuego)
    RadioGroup rgJingdongAiyuego;
    @Bind(R.id.rb_screen)
    LinearLayout rgScreen;
    @Bind(R.id.sort_all)
    CheckBox sortAll;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify, container, false);
        // Binding has to come before initView, which dereferences rgJingdongAiyuego and would
        // throw NullPointerException on an unbound field.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    @Bind(R.id.v_pop_center)
    View vPopCenter;
    private ClassifyDetialFragment classifyDetialFrag;

    private void initView() {
        isNeedFitWindow=true;
        // The fragment is found by id in the child fragment manager, so this is null if no child
        // fragment with that id has been added.
        classifyDetialFrag = (ClassifyDetialFragment) getChildFragmentManager().findFragmentById(R.id.fragment_classify_detial);
         rgJingdongAiyuego.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // rb_aiyuegou only shows a toast, and rb_jingdong takes no action.
        switch (checkedId){
            case R.id.rb_aiyuegou://爱约购
                showShortToast("暂未开放");
                break;
            case R.id.rb_jingdong://京东
                break;
        }

    }


    @OnCheckedChanged(R.id.sort_all)
    public void showSortAllWindow(CompoundButton view,boolean check){
        // When unchecked, the popup is shown, and when checked, it is dismissed. Picking an item
        // calls setChecked(true) on the still-unchecked box, which runs this method again with
        // true and closes the popup. A non-empty name becomes the box label, and an empty one
        // keeps the current label.
        if(!check){
            SortAllPopWindow.getInstance(context).show(vPopCenter, new SortAllPopWindow.OnItemClick() {
                @Override
                public void OnItemClick(String BNAME) {
                    if(!TextUtils.isEmpty(BNAME)){
                        sortAll.setText(BNAME);
                    }
                    sortAll.setChecked(true);
                }
            });
        }else{
            SortAllPopWindow.getInstance(context).dismiss();
        }
    }

    @OnClick(R.id.sort_filter)
    public void showSortDialog(){
        new SortDialog(context).show();
    }





    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base teardown so the fragment does not keep the
        // destroyed views.
        ButterKnife.unbind(this);
    }


    @OnClick(R.id.et_search)
    public void onViewClicked() {
        startActivity(new Intent(context, KeyWordActivity.class));
    }
}
