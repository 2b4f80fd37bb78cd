/*
 * Shows the signed-in user's orders in a tabbed list with pull-to-refresh and load-more, and runs
 * per-order actions through the Retrofit API. Each tab sets a status code, and loadData checks the
 * stored user before calling initData. initData requests one page and appends it to the shared
 * data list that backs the adapter. Row buttons choose an action from the order's pay_status, and
 * successful changes clear the list and reload from page 0. A token error on the list call fetches
 * a new token and reloads, and only the reply to the latest list request is applied.
 */
package com.kotlin.love.shopping.action.Mine.Order;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.DateUtils;
import com.kotlin.love.shopping.Utils.MD5Utils;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.LoginRegister.LoginActivity;
import com.kotlin.love.shopping.action.LoginRegister.WebActivity;
import com.kotlin.love.shopping.adapter.AllOrdersAdapter;
import com.kotlin.love.shopping.adapter.MyPagerAdapter;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.entity.OrderListBean;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;
import com.kotlin.love.shopping.view.dialog.RulesDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.rv_order)
    RecyclerView rv_order;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private MyPagerAdapter myPagerAdapter;
    private AllOrdersAdapter allOrdersAdapter;
    private List<Fragment> mFragment = new ArrayList<>();
    /**
     * Sent as the "status" parameter of the list request. It starts from the intent's "status"
     * extra and is then replaced by the tab listener.
     */
    private int status = 100;
    private TabLayout.Tab tab;

    private UseBean useBean;
    private RulesDialog rulesDialog;
    /**
     * Index of the tab selected at start, taken from the "item" extra.
     */
    private int item;
    /**
     * User id copied from useBean in initData. The delete, cancel and confirm calls send it, so
     * they rely on a list load having run first.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        // Both extras are read before initView. The starting tab is selected there before the tab
        // listener is attached, so that selection triggers no load. The first load comes from
        // onResume, using the status from the intent.
        item = getIntent().getIntExtra("item", 0);
        status = getIntent().getIntExtra("status", 100);
        initHead();
        initView();
    }

    /**
     * The order of these titles matches the tab positions handled by the switch in onTabSelected.
     */
    String[] titles = {"全部", "待付款", "待收货", "已完成", "已取消"};

    /**
     * Rows shared with the adapter. Click positions from the adapter index straight into this
     * list.
     */
    private List<OrderListBean.DataBeanX> data = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // The list is cleared on every resume, so returning from detail, payment, login or
        // evaluation shows a fresh first page.
        data.clear();
        loadData();
    }

    private void loadData() {
        useBean = (UseBean) SharedUtils.getMember(context, "user_info");
        // Resetting here means every path through loadData restarts at page 0.
        pageIndex = 0;
        if (useBean == null) {
            // With no stored user the login screen opens. When the user comes back, onResume runs
            // loadData again.
            startActivity(new Intent(context, LoginActivity.class));
        } else {
            initData();
        }
    }

    private void initView() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
        }
        tabLayout.getTabAt(item).select();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv_order.setLayoutManager(linearLayoutManager);
        allOrdersAdapter = new AllOrdersAdapter(context);
        rv_order.setAdapter(allOrdersAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Each position sets its status code, clears the rows and reloads. For example,
                // tab 2 sets status 6 and requests page 0 with status 6.
                switch (position) {
                    case 0:
                        status = 100;
                        data.clear();
                        loadData();
                        break;
                    case 1:
                        status = 0;
                        data.clear();
                        loadData();
                        break;
                    case 2:
                        status = 6;
                        data.clear();
                        loadData();
                        break;
                    case 3:
                        status = 7;
                        data.clear();
                        loadData();
                        break;
                    case 4:
                        status = 4;
                        data.clear();
                        loadData();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        allOrdersAdapter.AddOnItemClickListener(new AllOrdersAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, final int position) {
                Intent intent = new Intent(OrderActivity.this, OrderDetailActivity.class);
                // Both extras are turned into strings by concatenating with "".
                intent.putExtra("oid", data.get(position).getOid() + "");
                intent.putExtra("pay_status", data.get(position).getPay_status() + "");
                startActivity(intent);
            }
        });
        allOrdersAdapter.setOnButtonClick(new AllOrdersAdapter.OnButtonClickListensr() {

            @Override
            public void onButtonClickListener(View v, final int position) {
                // The order's pay_status decides what each button view does, so one view id can
                // lead to different actions by state.
                int pay_status = data.get(position).getPay_status();
                switch (v.getId()) {
                    //查看物流
                    case R.id.tv_cancle:
                        // Only pay_status 6, 1 or 2 opens the logistics screen. Any other state
                        // makes this button do nothing.
                        if (pay_status == 6 || pay_status == 1 || pay_status == 2) {
                            Intent intent = new Intent(context, LogistActivity.class);
                            intent.putExtra("id", data.get(position).getOid()+"");
                            startActivity(intent);
                        }
                        break;
                    case R.id.tv_pay:
                        //支付
                        if (pay_status == 0) {
                            Intent intent = new Intent(context, WebActivity.class);
                            intent.putExtra("type", "order");
                            intent.putExtra("id", "" + data.get(position).getOid());
                            context.startActivity(intent);

                        } else if (pay_status == 7) {
                            //tv_pay作为评论
                            Intent intent = new Intent(context, EvaluateActivity.class);
                            intent.putExtra("id", "" + data.get(position).getOid());
                            context.startActivity(intent);
                        } else if (pay_status == 6) {
                            makesureOrder("" + data.get(position).getOid());
                        } else if (pay_status == 1 || pay_status == 2) {
                            // Cancellation is sent only after the user confirms in the dialog. The
                            // final position is captured for that later callback.
                            rulesDialog = new RulesDialog(OrderActivity.this, "提示", "确定取消订单");
                            rulesDialog.show();
                            rulesDialog.setOnDialogButtonClick(new RulesDialog.OnDialogButtonClick() {
                                @Override
                                public void onButtonClickListener() {
                                   qxOrder(""+data.get(position).getOid());
                                }
                            });
                        }
                        break;
                    case R.id.tv_state:
                        if (pay_status == 7) {
                            // Deletion is offered only for pay_status 7 and is sent without a
                            // confirmation dialog.
                            deleOrder("" + data.get(position).getOid());
                        }
                        break;
                }
            }
        });

    }


    private void deleOrder(String oid) {
        showLodingDialog();
        Retrofit.getApi().DeleOrderGoods(id, (String) SharedUtils.get(context, "token", ""), oid).enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String msg) {
                // This check runs before touching any view or dialog, because the reply can arrive
                // after the activity is gone.
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                closeLodingDialog();
                if (success) {
                    // The reload is deferred until the user taps the dialog's button, which then
                    // also dismisses the dialog.
                    final RulesDialog rulesDialog = new RulesDialog(context, "提示", "订单删除成功");
                    rulesDialog.show();
                    rulesDialog.setOnDialogButtonClick(new RulesDialog.OnDialogButtonClick() {
                        @Override
                        public void onButtonClickListener() {
                            data.clear();
                            loadData();
                            rulesDialog.dismiss();
                        }
                    });

                } else {
                    showShortToast(msg);
                }
            }
        });
    }

    private void qxOrder(String oid) {
        showLodingDialog();
        Retrofit.getApi().QxOrderGoods(id, (String) SharedUtils.get(context, "token", ""), oid).enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                closeLodingDialog();
                // The server message is shown whether the cancellation succeeded or failed. The
                // list reloads only on success.
                showShortToast(msg);
                if (success) {
                    data.clear();
                    loadData();
                }
            }
        });
    }

    private void makesureOrder(String oid) {
        // Unlike delete and cancel, no loading dialog is shown for this request.
        Retrofit.getApi().QROrders(id, (String) SharedUtils.get(context, "token", ""), oid).enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                if (success) {
                    final RulesDialog rulesDialog = new RulesDialog(context, "提示", "确定收货成功");
                    rulesDialog.show();
                    rulesDialog.setOnDialogButtonClick(new RulesDialog.OnDialogButtonClick() {
                        @Override
                        public void onButtonClickListener() {
                            data.clear();
                            loadData();
                            rulesDialog.dismiss();
                        }
                    });
                } else {
                    showShortToast(msg);
                }
            }
        });
    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        showLodingDialog();
        id = useBean.getId();
        params.put("id", id);
        params.put("status", status);
        params.put("token", SharedUtils.get(context, "token", ""));
        params.put("page", pageIndex);
        // Each call takes a new number. A reply whose number is no longer the latest is dropped.
        // For example, if a tab switch sends request 3 while request 2 is pending, reply 2 sees
        // askedLists equal to 3 and returns.
        final int asked = ++askedLists;
        Retrofit.getApi().GetOrderList(params).enqueue(new ApiCallBack<BaseEntity<OrderListBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<OrderListBean> listBaseEntity, String msg) {
                if (isDestroyed() || asked != askedLists) return;   //页面已关闭，或已换了标签、重新请求：旧的答复不再加入列表
                // Ends any refresh or load-more animation the swipe layout is showing.
                swipeToLoadLayout.reset();
                closeLodingDialog();
                if (success) {
                    // Replies are always appended. Page-0 loads clear data first, so they replace
                    // the list, while load-more pages extend it.
                    data.addAll(listBaseEntity.getData().getData());
                    allOrdersAdapter.setData(data);
                } else {
                    // A token refresh is triggered only when the message exactly matches one of
                    // these two strings.
                    if (msg.equals("token过期") || msg.equals("token错误")) {
                        getToken();
                    } else if (pageIndex > 0) {
                        // Stepping back lets the next load-more ask for the same page again. For
                        // example, a failed page 2 leaves pageIndex at 1, and the next onLoadMore
                        // asks for 2 again.
                        pageIndex--;   //加载失败，下次重新加载这一页
                    }
                }
            }
        });
    }

    private void getToken() {
        // The same date string is hashed together with the secret and is also sent on its own.
        final String todayDate = DateUtils.getTodayDate();
        Retrofit.getApi().GetToken("YOUR_APP_USER", MD5Utils.getPwd("YOUR_APP_SECRET" + todayDate), todayDate).enqueue(new ApiCallBack<BaseEntity<Token>>() {
            @Override
            public void onResult(boolean success, BaseEntity<Token> tokenBaseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                if (success) {
                    String token = tokenBaseEntity.getData().getToken();
                    // Every API call in this activity reads the token from this stored key. The
                    // list is then reloaded from page 0 with the new token.
                    SharedUtils.put(context, "token", token);
                    data.clear();
                    loadData();
                } else {
                    showShortToast("获取token失败");
                }
            }
        });
    }


    private void initHead() {
        tv_title.setText("我的订单");
    }

    @OnClick({R.id.imag_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.imag_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings made in onCreate.
        ButterKnife.unbind(this);
    }

    /**
     * Zero-based page number sent with the list request. loadData and onRefresh reset it, and
     * onLoadMore advances it.
     */
    private int pageIndex = 0;
    private int askedLists = 0;   //已发出的订单列表请求数，只用最新一次的答复

    @Override
    public void onRefresh() {
        // This goes straight to initData without the user check in loadData. It uses the useBean
        // stored by the last loadData.
        data.clear();
        pageIndex = 0;
        initData();
    }

    @Override
    public void onLoadMore() {
        // The page number advances before the request. If the request fails, initData steps it
        // back.
        pageIndex++;
        initData();
    }
}
