/*
 * Screen that shows a fixed title and a list filled by QueryLevelAdapter; the back view is the
 * only click it handles, and tapping it closes the screen.
 */
package com.kotlin.love.shopping.action.Mine.Earn;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.adapter.QueryLevelAdapter;
import com.kotlin.love.shopping.base.BaseActivity;

public class QueryLevelActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.list_query_level)
    ListView list_query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_level);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        tv_title.setText("我的下级-市级");
        list_query.setAdapter(new QueryLevelAdapter(this));
    }

    @OnClick({R.id.imag_back})
    public void click(View view)
    {
        switch (view.getId())
        {
            case R.id.imag_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view references once the activity is being destroyed.
        ButterKnife.unbind(this);
    }
}
