package com.kotlin.love.shopping.action.ProductDetail;

import com.kotlin.love.shopping.base.BaseActivity;

public class ProductDetailActivity extends BaseActivity {
}
