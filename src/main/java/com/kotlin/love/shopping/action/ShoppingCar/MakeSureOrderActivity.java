/*
 * Shows an order-confirmation screen for the cart items passed in the intent, and submits the
 * order. initData joins the ids of the selected items into cid, then getOrderInfo fetches the
 * address, cart lines, freight and invoice data, fills the views and computes the total. A token
 * error runs getToken, which stores a new token and retries the fetch. Picking an address or
 * invoice in a child screen comes back through onActivityResult, which updates aid or invoiceid; a
 * new address triggers a refetch. Confirm calls addOrder, which posts these values and opens
 * WebActivity with the returned id.
 */
package com.kotlin.love.shopping.action.ShoppingCar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.DateUtils;
import com.kotlin.love.shopping.Utils.MD5Utils;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.LoginRegister.WebActivity;
import com.kotlin.love.shopping.action.Mine.Setting.ProfileActivity;
import com.kotlin.love.shopping.adapter.MakeSureOrderAdapter;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.entity.AddrassListBean;
import com.kotlin.love.shopping.entity.OrderInfobean;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.entity.shopingcar.CarGoodsBean;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;
import com.kotlin.love.shopping.view.CompoundRadioGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提交订单页
 */

public class MakeSureOrderActivity extends BaseActivity implements CompoundRadioGroup.OnCheckedChangeListener {

    @Bind(R.id.rv_order)
    RecyclerView rv_order;

    @Bind(R.id.imag_back)
    ImageView imagBack;
    @Bind(R.id.tv_nick)
    TextView tvNick;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.tv_addrass)
    TextView tvAddrass;
    @Bind(R.id.tv_invoice)
    TextView tvInvoice;
    @Bind(R.id.tv_express)
    TextView tvExpress;
    @Bind(R.id.tv_express_price)
    TextView tvExpressPrice;
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.et_remark)
    EditText et_remark;
    @Bind(R.id.crg_pay)
    CompoundRadioGroup crg_pay;
    private MakeSureOrderAdapter makeSureOrderAdapter;
    /**
     * Comma-separated ids of the selected cart items, with a trailing comma, e.g. "3,7,"; it stays
     * empty if none is selected.
     */
    private String cid = "";
    /**
     * Null until the first successful fetch; the confirm handlers check it to require an address.
     */
    private List<OrderInfobean.ReAreaBean> re_area;
    /**
     * Freight from the server as text; an empty string means no freight. It is sent back as
     * price_y.
     */
    private String freight;

    private List<?> re_invoice;
    private AddrassListBean address;
    /**
     * The same list instance is cleared and refilled on each fetch.
     */
    private List<OrderInfobean.ReCartBean> re_cart = new ArrayList<>();
    private UseBean useBean;
    /**
     * Empty on the first fetch. It then holds the first returned address id, or the id picked in
     * ProfileActivity.
     */
    private String aid = "";
    /**
     * Empty until an invoice is chosen; it is sent as the invoice parameter.
     */
    private String invoiceid = "";
    /**
     * 5 for the deposit card and 6 for the credit card, set by onCheckedChanged; it stays 5 until
     * the group reports another choice.
     */
    private int pay_type = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_sure_order);
        // Binding must come before initView, which uses rv_order and crg_pay.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // The caller must put a list under "CarGoodsBeans"; the loop reads its size with no null
        // check.
        List<CarGoodsBean> CarGoodsBeans = (List<CarGoodsBean>) getIntent().getSerializableExtra("CarGoodsBeans");
        useBean = (UseBean) SharedUtils.getMember(context, "user_info");
        for (int i = 0; i < CarGoodsBeans.size(); i++) {
            CarGoodsBean carGoodsBean = CarGoodsBeans.get(i);
            // Only selected items count: with ids 3 and 7 selected and 5 not, cid becomes "3,7,".
            if (carGoodsBean.isSelect) {
                cid += carGoodsBean.getCid() + ",";
            }
        }
        getOrderInfo();
    }

    private void getOrderInfo() {
        showLodingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("id", useBean.getId());
        params.put("cid", cid);
        // The token is read on every call, so the retry from getToken sends the new one.
        params.put("token", SharedUtils.get(this, "token", ""));
        params.put("aid", aid);
        Retrofit.getApi().GetOrderInfo(params).enqueue(new ApiCallBack<BaseEntity<OrderInfobean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<OrderInfobean> baseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                closeLodingDialog();
                if (success) {
                    OrderInfobean data = baseEntity.getData();
                    re_area = data.getRe_area();
                    // With no address returned, the name, phone and address views and aid keep
                    // their earlier values.
                    if (re_area.size() != 0) {
                        tvNick.setText("姓名: " + re_area.get(0).getName());
                        tvTel.setText("手机号: " + re_area.get(0).getMobile());
                        tvAddrass.setText(re_area.get(0).getTitle());
                        // The first returned address is treated as the current one, so addOrder
                        // sends its id.
                        aid = re_area.get(0).getId() + "";
                    }
                    re_cart.clear();
                    re_cart.addAll(data.getRe_cart());
                    makeSureOrderAdapter = new MakeSureOrderAdapter(MakeSureOrderActivity.this, re_cart);
                    rv_order.setAdapter(makeSureOrderAdapter);

                    freight = data.getFreight();
                    re_invoice = data.getRe_invoice();
                    tvInvoice.setText("添加发票信息");
                    // The subtotal is the sum of num times the parsed price. Lines of 2 × "10.5"
                    // and 1 × "3" give 24.0, and freight "6" then shows "30.00元". A price that is
                    // not a number makes parseDouble throw.
                    double price = 0;
                    for (int i = 0; i < re_cart.size(); i++) {
                        double v = Double.parseDouble(re_cart.get(i).getPrice());
                        price += re_cart.get(i).getNum() * v;
                    }
                    // Empty freight is shown as zero and adds nothing to the total.
                    if (freight.equals("")) {
                        tvExpressPrice.setText("0元");
                        tvTotalMoney.setText(String.format("%.2f元", price));
                    } else {
                        tvTotalMoney.setText(String.format("%.2f元", Double.parseDouble(freight) + price));
                        tvExpressPrice.setText(freight + "元");
                    }

                } else {
                    // Only these two messages start a token refresh; any other failure just shows
                    // its message.
                    if ("token过期".equals(msg) || "token错误".equals(msg)) {
                        getToken();
                    } else {
                        showShortToast(msg);
                    }
                }

            }
        });
    }


    private void getToken() {
        String todayDate = DateUtils.getTodayDate();
        // The MD5 digest covers a fixed string plus today's date, and that same date is also sent
        // as its own parameter.
        Retrofit.getApi().GetToken("demo_user", MD5Utils.getPwd("YOUR_TOKEN_SECRET" + todayDate), todayDate).enqueue(new ApiCallBack<BaseEntity<Token>>() {
            @Override
            public void onResult(boolean success, BaseEntity<Token> tokenBaseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                if (success) {
                    String token = tokenBaseEntity.getData().getToken();
                    SharedUtils.put(context, "token", token);
                    // The fetch is retried with the token just stored.
                    getOrderInfo();

                } else {
                    showShortToast("获取token失败");
                }
            }
        });
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_order.setLayoutManager(linearLayoutManager);
        crg_pay.setOnCheckedChangeListener(this);

    }

    @OnClick({R.id.imag_back, R.id.tv_confirm, R.id.tv_invoice, R.id.rl_address})
    public void click(View v) {
        // For tv_confirm, accout runs right after this method.
        switch (v.getId()) {
            case R.id.rl_address:
                // Request code 200 is matched in onActivityResult to read the chosen address.
                startActivityForResult(new Intent(this, ProfileActivity.class), 200);
                break;
            case R.id.imag_back:
                finish();
                break;
            case R.id.tv_invoice:
                Intent intent = new Intent(this, InvoiceActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_confirm:
                // Confirm needs at least one loaded address; both a null and an empty list stop it
                // here.
                if (re_area == null || re_area.size() == 0) {
                    showShortToast("添加地址信息");
                } else {
                    addOrder();
                }

                break;
        }

    }

    private void addOrder() {
        showLodingDialog();
        Map<String, Object> params = new HashMap<>();
        // The remark is read at submit time, so edits made up to the tap are included.
        String remarks = et_remark.getText().toString();
        params.put("id", useBean.getId());
        params.put("cid", cid);
        params.put("remarks", remarks);
        params.put("token", SharedUtils.get(this, "token", ""));
        params.put("aid", aid);
        params.put("pay_type", pay_type);
        params.put("invoice", invoiceid);
        // re_area is set only by a successful fetch, and the same success path assigns freight, so
        // freight has a value once confirm gets past its address check.
        params.put("price_y", freight);
        Retrofit.getApi().AddOrder(params).enqueue(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onResult(boolean success, BaseEntity<String> baseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                closeLodingDialog();
                if (success) {
                    Intent intent = new Intent(MakeSureOrderActivity.this, WebActivity.class);
                    intent.putExtra("type","order");
                    // The response data is the order id, which is passed to WebActivity along with
                    // type "order".
                    intent.putExtra("id",baseEntity.getData());
                    startActivity(intent);

                } else {
                    showShortToast(msg);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any return that carries data is applied.
        if (requestCode == 100 && data != null) {
            tvInvoice.setText(data.getStringExtra("Invoice"));
            invoiceid = data.getStringExtra("Invoiceid");
        }
        if (requestCode == 200 && data != null) {
            address = (AddrassListBean) data.getSerializableExtra("address");
            // A new aid followed by a refetch recomputes the address, cart lines and totals for
            // the picked address.
            aid = address.getId() + "";
            getOrderInfo();
        }
    }

    @OnClick(R.id.tv_confirm)
    public void accout() {
        // This shows a message only when no fetch has succeeded; click also shows one when the
        // address list is empty.
        if (re_area == null) {
            showShortToast("请选择送货地址");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The fields are cleared after super.onDestroy; the request callbacks check isDestroyed
        // before they touch any views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onCheckedChanged(CompoundRadioGroup group, int checkedId) {
        // Ids other than these two leave pay_type unchanged.
        switch (checkedId) {
            case R.id.cb_deposit_card:
                pay_type = 5;
                break;
            case R.id.cb_credit_card:
                pay_type = 6;
                break;
        }
    }
}
