/*
 * Shows the member's followed products as a paged, pull-to-refresh list with an edit mode for
 * selecting and removing items. The list is set up and a refresh is started at once. Each load
 * appends one server page to the data list that the adapter and the click handlers index into. In
 * edit mode the delete button sends one request per checked item and reloads the list after every
 * request has answered.
 */
package com.kotlin.love.shopping.action.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.LoginRegister.LoginActivity;
import com.kotlin.love.shopping.action.ProductDetail.ProductDetailActivity;
import com.kotlin.love.shopping.adapter.MyCollectAdapter;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.entity.CollectBean;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rv_browse)
    RecyclerView rv_browse;
    @Bind(R.id.tv_clear)
    TextView tv_clear;
    @Bind(R.id.re_check_all)
    RelativeLayout re_check_all;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.check_all)
    CheckBox check_all;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Set on each load; the delete handler reads its id, so deleting relies on an earlier load
     * having found a stored member.
     */
    private UseBean userBean;
    private MyCollectAdapter myCollectAdapter;
    private int pageIndex = 0;
    /**
     * Shared by position with the adapter: item click, select-all and delete all index into it, so
     * it must match what the adapter shows.
     */
    List<CollectBean.DataBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_reccord);
        ButterKnife.bind(this);
        initHead();
        initView();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_browse.setLayoutManager(linearLayoutManager);
        myCollectAdapter = new MyCollectAdapter(this);
        rv_browse.setAdapter(myCollectAdapter);
        myCollectAdapter.AddOnItemClickListener(new MyCollectAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                // position is used directly as an index into data, so the adapter must list items
                // in the same order.
                CollectBean.DataBean dataBean = data.get(position);
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("sku", dataBean.getS_id());
                context.startActivity(intent);
            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // No other call here loads the first page, so the first load depends on this starting a
        // refresh.
        swipeToLoadLayout.setRefreshing(true);
    }

    private void initHead() {
        tv_title.setText("我的关注");
        // INVISIBLE hides the view but keeps its space in the header.
        tv_clear.setVisibility(View.INVISIBLE);
    }

    private void getCollectionData() {
        showLodingDialog();
        Map<String, Object> params = new HashMap<>();
        userBean = (UseBean) SharedUtils.getMember(context, "user_info");
        // Without a stored member the user is sent to login, and the spinner and refresh state are
        // cleared here because no request will end them.
        if (userBean == null) {
            startActivity(new Intent(this, LoginActivity.class));
            closeLodingDialog();
            swipeToLoadLayout.reset();
        } else {
            params.put("id", userBean.getId());
            params.put("token", SharedUtils.get(this, "token", ""));
            params.put("page", pageIndex);
            Retrofit.getApi().GetCollection(params).enqueue(new ApiCallBack<BaseEntity<CollectBean>>() {
                @Override
                public void onResult(boolean success, BaseEntity<CollectBean> listBaseEntity, String msg) {
                    if (isDestroyed()) return;   //页面已关闭，视图已解绑
                    closeLodingDialog();
                    swipeToLoadLayout.reset();
                    // A success with no data body is handled like a failure and shows the server
                    // message.
                    if (success && listBaseEntity.getData() != null) {
                        data.addAll(listBaseEntity.getData().getData());
                        myCollectAdapter.setData(data);
                    } else {
                        // Example: a failed load of page 2 sets pageIndex back to 1, so the next
                        // load-more asks for page 2 again; page 0 is never lowered.
                        if (pageIndex > 0) pageIndex--;   //加载失败，下次重新加载这一页
                        showShortToast(msg);
                    }
                }
            });
        }
    }

    @OnCheckedChanged(R.id.check_all)
    public void selectAllList(CompoundButton view, boolean check) {
        // Sets the flag on every loaded item and redraws; the adapter reads isCheck to show each
        // box.
        if (check) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).isCheck = true;
            }
            myCollectAdapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).isCheck = false;
            }
            myCollectAdapter.notifyDataSetChanged();
        }


    }

    @OnClick({R.id.imag_back, R.id.tv_right, R.id.tv_detele, R.id.tv_clear})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.imag_back:
                finish();
                break;
            case R.id.tv_right:
                // flage switches edit mode; the adapter reads it on the redraw below, and the
                // select-all bar is visible only while it is on.
                myCollectAdapter.flage = !myCollectAdapter.flage;
                if (myCollectAdapter.flage) {
                    tv_right.setText("完成");
                    re_check_all.setVisibility(View.VISIBLE);
                } else {
                    tv_right.setText("编辑");
                    re_check_all.setVisibility(View.GONE);
                }
                myCollectAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_detele:
                // Holds the sku of each checked item whose request has not yet answered.
                List<Integer> ids = new ArrayList<>();
                // Outside edit mode the delete button does nothing.
                if (myCollectAdapter.flage) {
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isCheck) {
                            ids.add(data.get(i).getS_id());
                            Map<String, Object> params = new HashMap<>();
                            params.put("id", userBean.getId());
                            params.put("token", SharedUtils.get(context, "token", ""));
                            params.put("sku", data.get(i).getS_id());
                            // One request per checked item, identified by its sku and sent through
                            // the AddCollection call.
                            Retrofit.getApi().AddCollection(params).enqueue(new ApiCallBack<BaseEntity>() {
                                @Override
                                public void onResult(boolean success, BaseEntity entity, String msg) {
                                    if (isDestroyed()) return;   //页面已关闭，视图已解绑
                                    if (!success) showShortToast(msg);
                                    // Each reply removes its own sku, and the reply that empties
                                    // ids reloads from page 0 whether or not it succeeded; with
                                    // two checked items, only the second reply calls onRefresh.
                                    ids.remove(params.get("sku"));
                                    if (ids.isEmpty()) onRefresh();
                                }
                            });
                        }
                    }
                    Log.i("删除选中的选项", ids.toString());
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Clears first because getCollectionData appends to data.
        data.clear();
        pageIndex = 0;
        getCollectionData();
    }

    @Override
    public void onLoadMore() {
        // The next page is appended; on failure getCollectionData steps pageIndex back.
        pageIndex++;
        getCollectionData();
    }
}
