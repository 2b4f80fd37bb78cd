/*
 * Shows a list backed by CountryLevelAdapter with a fixed title, and opens EarnRecordActivity
 * whenever a row is tapped. onCreate sets the layout, binds the annotated views through
 * ButterKnife, and only then runs initHeader and initView, because both use the bound fields.
 * onDestroy unbinds the views again.
 */
package com.kotlin.love.shopping.action.Mine.Earn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.adapter.CountryLevelAdapter;
import com.kotlin.love.shopping.base.BaseActivity;

public class CountryLevelActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.list_country_level)
    ListView list_country;

    /**
     * Held as a field only so the click listener can assign it; each tap replaces the previous
     * Intent.
     */
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_level);
        // Must come after setContentView so the ids can be found, and before initHeader/initView,
        // which would otherwise dereference null fields.
        ButterKnife.bind(this);

        initHeader();
        initView();
    }

    /**
     * Only the back image is wired here, so the switch has a single case and any other id does
     * nothing.
     */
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

    private void initHeader()
    {
        tv_title.setText("我的下级-县级");
    }

    private void initView()
    {
        CountryLevelAdapter countryLevelAdapter = new CountryLevelAdapter(this);
        list_country.setAdapter(countryLevelAdapter);
        // Position and id are ignored, so every row starts the same screen with identical extras.
        list_country.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(CountryLevelActivity.this.context,EarnRecordActivity.class);
                // EarnRecordActivity reads these two string keys; the values here are fixed rather
                // than taken from the tapped row.
                intent.putExtra("types","4");
                intent.putExtra("type","agent");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the fields that bind filled, so no code may touch tv_title or list_country after
        // this point.
        ButterKnife.unbind(this);
    }
}
