package com.kotlin.love.shopping.action.LoginRegister;

import com.kotlin.love.shopping.base.BaseActivity;

public class LoginActivity extends BaseActivity {
}
