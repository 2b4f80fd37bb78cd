/*
 * Shows one order's details and lets the user pay, cancel or delete it, depending on the
 * "pay_status" string passed in with the order id "oid". onCreate reads both extras and the stored
 * user, then initView sets the button labels for that status and initData loads the order from the
 * server into the views and the product list adapter. If the server reports the token expired or
 * wrong, getToken fetches a new one, stores it and calls initData again. The cancel and delete
 * requests each confirm in a RulesDialog first, then close the screen on success.
 */
package com.kotlin.love.shopping.action.Mine.Order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.DateUtils;
import com.kotlin.love.shopping.Utils.MD5Utils;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.LoginRegister.WebActivity;
import com.kotlin.love.shopping.action.ProductDetail.ProductDetailActivity;
import com.kotlin.love.shopping.adapter.OrderDetailAdapter;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.entity.OrderDetailBean;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;
import com.kotlin.love.shopping.view.dialog.RulesDialog;

import java.util.List;

public class OrderDetailActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_nick)
    TextView tvNick;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.tv_addrass)
    TextView tvAddrass;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.rv_order)
    RecyclerView rvOrder;
    @Bind(R.id.tv_order)
    TextView tvOrder;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_pay_type)
    TextView tvPayType;
    @Bind(R.id.tv_invoice)
    TextView tvInvoice;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_express_price)
    TextView tvExpressPrice;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.tv_cancle)
    TextView tvCancle;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.tv_dele)
    TextView tv_dele;

    /**
     * Stored user record, read in onCreate; only its id is kept in use after that.
     */
    private UseBean useBean;
    /**
     * User id sent as the first argument of every order request below.
     */
    private int id;
    /**
     * Goods of the loaded order; stays null until initData succeeds, and the item click listener
     * indexes it by adapter position.
     */
    private List<OrderDetailBean.OrdersGoodsBean> orders_goods;
    private OrderDetailAdapter orderDetailAdapter;
    private RulesDialog rulesDialog;
    /**
     * Both come from the launching intent; pay_status decides the button labels in initView and
     * the action taken in onViewClicked.
     */
    private String oid,pay_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // The extras must be read before initView, which compares pay_status right away.
        oid = intent.getStringExtra("oid");
        pay_status = intent.getStringExtra("pay_status");
        //获取用户信息
        useBean = (UseBean) SharedUtils.getMember(context,"user_info");
        id = useBean.getId();
        // initView must run before initData, because the response callback fills the adapter that
        // initView creates.
        initTitle();
        initView();
        initData();
    }

    /**
     * 初始化view
     */
    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvOrder.setLayoutManager(linearLayoutManager);
        orderDetailAdapter = new OrderDetailAdapter(this);
        rvOrder.setAdapter(orderDetailAdapter);

        // Status mapping as coded: "4" is cancelled and offers delete, "1"/"2" turn tvPay into
        // cancel and tvCancle into logistics, "7" is complete and offers delete. Any other status
        // keeps the layout's texts and shows tvPay.
        if(pay_status.equals("4")){
            tv_dele.setVisibility(View.VISIBLE);
            tv_dele.setText("删除订单");
            tvPay.setVisibility(View.GONE);
            tvCancle.setText("已取消订单");
        }else if(pay_status.equals("1")||pay_status.equals("2")){
            tvPay.setText("取消订单");
            tvCancle.setText("查看物流");
        }else if(pay_status.equals("7")){
            tvPay.setVisibility(View.GONE);
            tvCancle.setText("订单完成");
            tv_dele.setVisibility(View.VISIBLE);
            tv_dele.setText("删除订单");
        }else {
            // INVISIBLE, not GONE, so the hidden delete button still takes up its space in the
            // layout.
            tv_dele.setVisibility(View.INVISIBLE);
            tvPay.setVisibility(View.VISIBLE);
        }
        orderDetailAdapter.AddOnItemClickListener(new OrderDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                // The clicked position indexes the same list handed to the adapter, so both must
                // stay in step.
                OrderDetailBean.OrdersGoodsBean ordersGoodsBean = orders_goods.get(position);
                int g_s_id = ordersGoodsBean.getG_s_id();
                Intent intent = new Intent(context, ProductDetailActivity.class);
                // Opens the product page with the goods' g_s_id as the int extra "sku".
                intent.putExtra("sku",g_s_id);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取订单详情
     */
    private void initData() {
        // The loading dialog is closed in the callback on both success and failure.
        showLodingDialog();
        Retrofit.getApi()
                .GetOrgerInfo(id, (String) SharedUtils.get(context,"token",""),oid)
                .enqueue(new ApiCallBack<BaseEntity<OrderDetailBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<OrderDetailBean> baseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                // Runs only after the destroyed check, so a closed screen never touches its
                // dialog.
                closeLodingDialog();
                if(success){
                    OrderDetailBean data = baseEntity.getData();
                    tvNick.setText(data.getName());
                    tvTel.setText(data.getMobile());
                    tvAddrass.setText(data.getAddarea());
                    tvOrder.setText(data.getOrders());
                    tvTime.setText(data.getAdd_time());
                    tvPayType.setText("线上支付");
                    tvInvoice.setText(data.getInvoice());
                    tvPrice.setText("￥"+data.getPrice_num());
                    // Set here first, then overwritten with "￥0" below when price_y is empty.
                    tvExpressPrice.setText("￥"+data.getPrice_y());
                    orders_goods = data.getOrders_goods();
                    orderDetailAdapter.setData(orders_goods);

                    // With a shipping fee the total is the sum of both parsed amounts to two
                    // decimals, e.g. "12.5" and "8" give "￥20.50". Without one the total is
                    // price_num as sent.
                    if(data.getPrice_y()!=null&&!data.getPrice_y().isEmpty()){
                        tvTotalPrice.setText(String.format("￥%.2f", Double.parseDouble(data.getPrice_num())+
                                Double.parseDouble(data.getPrice_y())));
                    }else {
                        tvExpressPrice.setText("￥0");
                        tvTotalPrice.setText("￥"+data.getPrice_num());
                    }
                }else{
                    // Only these two messages trigger a token refresh and retry; other failures
                    // just close the dialog and show nothing.
                    if(msg.equals("token过期")||msg.equals("token错误")){
                        getToken();
                    }
                }
            }
        });
    }

    /**
     * 获取token
     */
    private void getToken() {
        // Today's date goes both into the hashed value and into the request as its own argument.
        String todayDate = DateUtils.getTodayDate();
        Retrofit.getApi()
                .GetToken("demo_user", MD5Utils.getPwd("YOUR_APP_SECRET" + todayDate), todayDate)
                .enqueue(new ApiCallBack<BaseEntity<Token>>() {
            @Override
            public void onResult(boolean success, BaseEntity<Token> tokenBaseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                if (success) {
                    Token data = tokenBaseEntity.getData();
                    String token = data.getToken();
                    // The new token is saved before initData runs again, because initData reads it
                    // from storage.
                    SharedUtils.put(context,"token",token);
                    initData();
                }else{
                    // No retry after a failed refresh, so the order stays unloaded.
                    showShortToast("获取token失败");
                }
            }
        });
    }

    /**
     * 初始化title
     */
    private void initTitle() {
        tvTitle.setText("订单详情");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the network callbacks check isDestroyed first so they never
        // reach the unbound views.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.imag_back, R.id.tv_cancle, R.id.tv_pay,R.id.tv_dele})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imag_back:
                finish();
                break;
            case R.id.tv_cancle:
                // Only a pending-payment ("0") order gets a cancel dialog from this button; "1",
                // "2" and "6" do nothing here.
                if(pay_status.equals("0")){//待付款
                    rulesDialog = new RulesDialog(this, "提示", "确定取消订单");
                    rulesDialog.show();
                    rulesDialog.setOnDialogButtonClick(new RulesDialog.OnDialogButtonClick() {
                        @Override
                        public void onButtonClickListener() {
                            qxOrder();
                        }
                    });
                }else if(pay_status.equals("1")||pay_status.equals("2")){
                    //查看物流

                }else if(pay_status.equals("6")){
                }
                break;
            case R.id.tv_pay:
                // A "0" order pays through WebActivity, which gets type "order" and the order id.
                if(pay_status.equals("0")){
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("type","order");
                    intent.putExtra("id",oid);
                    startActivity(intent);
                }else if(pay_status.equals("1")||pay_status.equals("2")){
                    // For "1"/"2", initView relabelled this button as cancel, so it confirms and
                    // cancels instead of paying.
                    rulesDialog = new RulesDialog(this, "提示", "确定取消订单");
                    rulesDialog.show();
                    rulesDialog.setOnDialogButtonClick(new RulesDialog.OnDialogButtonClick() {
                        @Override
                        public void onButtonClickListener() {
                            qxOrder();
                        }
                    });
                }
                break;
            case R.id.tv_dele:
                // Delete is offered only for the same "7" and "4" states in which initView shows
                // this button.
                if(pay_status.equals("7")||pay_status.equals("4")){
                    rulesDialog = new RulesDialog(this, "提示", "确定删除订单");
                    rulesDialog.show();
                    rulesDialog.setOnDialogButtonClick(new RulesDialog.OnDialogButtonClick() {
                        @Override
                        public void onButtonClickListener() {
                            deleOrder();
                        }
                    });
                }
                break;
        }
    }

    /**
     * 删除订单
     */
    private void deleOrder() {
        // On success the screen closes without reloading; on failure the server message is shown
        // and the screen stays.
        showLodingDialog();
        Retrofit.getApi().DeleOrderGoods(id, (String) SharedUtils.get(context,"token",""), oid)
                .enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                closeLodingDialog();
                if(success){
                    finish();
                }else {
                    showShortToast(msg);
                }
            }
        });
    }

    /**
     * 取消订单
     */
    private void qxOrder() {
        showLodingDialog();
        // Same request and result handling as deleOrder, but this cancels the order on the server.
        Retrofit.getApi().QxOrderGoods(id, (String) SharedUtils.get(context,"token",""), oid)
                .enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                closeLodingDialog();
                if(success){
                    finish();
                }else {
                    showShortToast(msg);
                }
            }
        });
    }
}
