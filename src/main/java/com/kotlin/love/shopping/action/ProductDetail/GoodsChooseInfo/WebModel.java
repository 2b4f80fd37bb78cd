/*
 * Supplies the second page of a pull-to-next layout as a WebView. onBindView keeps the bound view
 * and sets a plain WebViewClient so links load inside it, and upData then loads the detail page
 * for a goods SKU.
 */
package com.kotlin.love.shopping.action.ProductDetail.GoodsChooseInfo;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.entity.GoodsBean;
import com.kotlin.love.shopping.net.Retrofit;
import com.kotlin.love.shopping.net.RetrofitApi;
import com.mingle.pulltonextlayout.PullToNextView;
import com.mingle.pulltonextlayout.model.PullToNextModel;

//上拉后的第二页：商品图文详情网页
public class WebModel extends PullToNextModel {

    private WebView webView;

    @Override
    public int getLayoutViewId() {
        return R.layout.model_web;
    }

    @Override
    public void onBindView(int position, View view, PullToNextView pullToNextView) {
        webView = (WebView) view;
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * upData reads webView, so it only works after onBindView has run.
     */
    public void upData(GoodsBean goods) {
        webView.loadUrl(Retrofit.getBaseUrl() + RetrofitApi.GraphicDetail + goods.getSku());
    }
}
