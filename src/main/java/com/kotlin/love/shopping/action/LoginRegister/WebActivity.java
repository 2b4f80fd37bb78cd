/*
 * Shows one server page in a WebView, chosen by the "type" extra. The URL is the Retrofit base URL
 * plus a path, and order and message pages also append the "id" extra. Any type other than
 * "regist" or "order", including none, opens a message page. The back button steps back through
 * WebView history before it closes the screen.
 */
package com.kotlin.love.shopping.action.LoginRegister;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.net.Retrofit;

/**
 * 网页：注册协议(type "regist")、订单支付(type "order"，id 订单号)、消息详情(type "marquee"，id 消息 id)
 */

public class WebActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        String type = getIntent().getStringExtra("type");
        String id = getIntent().getStringExtra("id");
        String url = Retrofit.getBaseUrl();
        if ("regist".equals(type)) {
            tv_title.setText("注册协议");
            url += "page/agreement";
        } else if ("order".equals(type)) {
            tv_title.setText("订单支付");
            // An id of "42" gives base URL + "page/pay/42"; a missing extra is concatenated as
            // "null".
            url += "page/pay/" + id;
        } else {
            tv_title.setText("消息详情");
            url += "page/news/" + id;
        }
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to an outside app.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(url);
    }

    @OnClick(R.id.imag_back)
    public void back() {
        // Pages opened from links are popped one at a time; the activity finishes only when no
        // history is left.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
