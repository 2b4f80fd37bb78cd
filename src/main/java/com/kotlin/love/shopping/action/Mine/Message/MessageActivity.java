package com.kotlin.love.shopping.action.Mine.Message;

import com.kotlin.love.shopping.base.BaseActivity;

public class MessageActivity extends BaseActivity {
}
