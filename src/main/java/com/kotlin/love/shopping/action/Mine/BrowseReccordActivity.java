/*
 * Lists browsing records stored under Marco.Goods_Reccord and lets the user open them, delete
 * selected ones or clear them all. onResume reloads the BrowseReccordBean from SharedUtils each
 * time the screen returns and hands its list to the adapter. The tv_right toggle flips the
 * adapter's flage, which shows the checkboxes and the select-all row. Delete removes checked
 * records from data and saves reccordBean; clear removes the stored entry. Tapping an item passes
 * that record's sku to ProductDetailActivity.
 */
package com.kotlin.love.shopping.action.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.ProductDetail.ProductDetailActivity;
import com.kotlin.love.shopping.adapter.BrowseReccordAdapter;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.control.Marco;
import com.kotlin.love.shopping.entity.BrowseReccord;
import com.kotlin.love.shopping.entity.BrowseReccordBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 浏览记录：商品详情页记下的商品（最新的在前），可打开、选中删除、清空
 */
public class BrowseReccordActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rv_browse)
    RecyclerView rv_browse;
    @Bind(R.id.re_check_all)
    RelativeLayout re_check_all;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.check_all)
    CheckBox check_all;
    private BrowseReccordAdapter browseReccordAdapter;
    /**
     * Bean loaded in onResume; the delete branch saves it back under the same key.
     */
    private BrowseReccordBean reccordBean;
    /**
     * Starts as an empty list so select-all works before onResume; it is replaced on every resume.
     */
    List<BrowseReccord> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_reccord);
        ButterKnife.bind(this);
        tv_title.setText("浏览记录");
        rv_browse.setLayoutManager(new LinearLayoutManager(this));
        browseReccordAdapter = new BrowseReccordAdapter(this);
        rv_browse.setAdapter(browseReccordAdapter);
        browseReccordAdapter.AddOnItemClickListener(new BrowseReccordAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                // position indexes data, which is the list last passed to the adapter through
                // setData.
                intent.putExtra("sku", data.get(position).getSku());
                startActivity(intent);
            }
        });
    }

    //看过商品回来时，它已排到最前
    @Override
    protected void onResume() {
        super.onResume();
        // A missing or unreadable entry comes back as null and is replaced by an empty bean, so
        // data is never null after this point.
        reccordBean = (BrowseReccordBean) SharedUtils.getMember(context, Marco.Goods_Reccord);
        if (reccordBean == null) {
            reccordBean = new BrowseReccordBean();
            reccordBean.setBrowseReccords(new ArrayList<BrowseReccord>());
        }
        data = reccordBean.getBrowseReccords();
        browseReccordAdapter.setData(data);
    }

    /**
     * Sets isCheck on every record and redraws. When delete unchecks a checked box, this runs with
     * false and clears the marks on the records that remain.
     */
    @OnCheckedChanged(R.id.check_all)
    public void selectAllList(CompoundButton view, boolean check) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).isCheck = check;
        }
        browseReccordAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.imag_back, R.id.tv_right, R.id.tv_detele, R.id.tv_clear})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.imag_back:
                finish();
                break;
            case R.id.tv_right:
                // flage is the adapter's edit-mode switch; the button label and the select-all row
                // follow its new value.
                browseReccordAdapter.flage = !browseReccordAdapter.flage;
                if (browseReccordAdapter.flage) {
                    tv_right.setText("完成");
                    re_check_all.setVisibility(View.VISIBLE);
                } else {
                    tv_right.setText("编辑");
                    re_check_all.setVisibility(View.GONE);
                }
                browseReccordAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_detele:
                // Removing through the iterator avoids the ConcurrentModificationException that
                // removing inside a for-each loop would throw.
                for (Iterator<BrowseReccord> iterator = data.iterator(); iterator.hasNext(); ) {
                    if (iterator.next().isCheck) {
                        iterator.remove();
                    }
                }
                // This runs after the removals, so any selectAllList call it triggers touches only
                // the remaining records.
                check_all.setChecked(false);
                SharedUtils.saveMember(context, reccordBean, Marco.Goods_Reccord);
                browseReccordAdapter.setData(data);
                break;
            case R.id.tv_clear:
                data.clear();
                // Saving null removes the key, so the next onResume starts from a new empty bean.
                SharedUtils.saveMember(context, null, Marco.Goods_Reccord);
                browseReccordAdapter.setData(data);
                showShortToast("浏览记录已清空");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
