/*
 * Collects the buyer's invoice choices on one screen and returns them to the starting activity as
 * an activity result. Three radio groups report to a single onCheckedChanged, which keeps display
 * labels (invoiceKind, invoiceContent, invoiceTitleKind) and numeric codes (type, type_name) in
 * step and shows or hides the matching input sections. click opens explanation dialogs, closes the
 * screen, or on commit packs the labels, codes and typed text into an Intent with result code 100.
 * onCreate must bind the views before initHead and initView touch them, and initView must attach
 * the listeners before it checks the first content button.
 */
package com.kotlin.love.shopping.action.ShoppingCar;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;
import com.kotlin.love.shopping.view.dialog.RulesDialog;

import java.util.HashMap;
import java.util.Map;

public class InvoiceActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.rg_invoice)
    RadioGroup rg_invoice;
    @Bind(R.id.rg_invoice_classify)
    RadioGroup rgclassify;
    @Bind(R.id.rg_book)
    RadioGroup rg_book;
    @Bind(R.id.lin_company)
    LinearLayout lin_company;
    @Bind(R.id.lin_paper)
    LinearLayout lin_paper;
    @Bind(R.id.lin_add)
    LinearLayout lin_add;
    @Bind(R.id.rb_one)
    RadioButton rb_one;
    @Bind(R.id.et_title)
    EditText eTtile;
    @Bind(R.id.et_orders)
    EditText et_orders;
    private UseBean useBean;
    /**
     * Reused for whichever explanation dialog was opened last; each click creates a new
     * RulesDialog.
     */
    private RulesDialog invoicestate;
    /**
     * Body of the dialog shown from img_invoice_state.
     */
    private String rules = "1.什么是纳税人识别号/统一社会信用代码？\n" +
            "纳税人识别号，通常简称为“税号”，就是税务登记证上的号，每个企业的识别号都是唯一的，相当于税务局颁发给企业的“身份证”号。\n" +
            "统一社会信用代码，是一组长度为18位的用于法人和其他组织身份识别的代码。统一社会信用代码由国家标准委发布。2015年10月1日起，国家启动将企业依次申请的工商营业执照、组织机构代码证和税务登记证三证合为一证，并将三证号码合并为统一社会信用代码。目前大部分企业均已完成合并，另有少部分企业其纳税人识别号仍然有效。\n" +
            "2.如何获取/知晓纳税人识别号/统一社会信用代码？\n" +
            "您可向贵单位的财务部门索取；另外也可以根据单位名称在国家企业信用信息公示系统（https://www.gsxt.gov.cn/index.html）查询统一社会信用代码。\n" +
            "3.为什么要填写纳税人识别号/统一社会信用代码？\n" +
            "根据国家税务总局2017年16号公告，从7月1日起企业（包括公司、非公司制企业发人、企业分支机构、个人独资企业、合伙企业和其他企业）索取票面带有“购买方纳税人识别号”栏目的发票时，应向销售方提供纳税人识别号或统一社会信用代码。因此，当您选择开具企业抬头增值税普通发票时，请根据提示准确填写贵单位号码，以免影响您的发票报销。\n" +
            "请注意\n" +
            "此公告并不适用于政府机构及事业单位中的非企业单位，因此，如贵单位属于这种类型，可无需填写纳税人识别号/统一社会信用代码，谨慎起见，请您与贵单位财务部门联系确认。";
    /**
     * Body of the dialog shown from the title bar's right-hand text.
     */
    private String invoicerules = "开具发票注意事项：\n" +
            "一、通过星禾商城订购商品，即享有开票权利\n" +
            "二、星禾商城的开票单位包括并不限于：第三方商家、京东、星禾电子商务（示例）有限公司、示例云帆科技网络公司、示例景川信息科技有限公司、景川酒店管理（示例）有限公司、示例星禾电子商务有限公司。\n" +
            "三、星禾商城提供的发票包括：普通发票、增值税专用发票，均可用作报销使用。其中单位采购需要开具增值税专用发票的，可在单笔订单金额达1万元时，联系星禾客服人员000—00000000申请开具，由星禾为您承担发票快递费用；\n" +
            "四、发票金额不能高于订单金额；\n" +
            "五、发票抬头:您可写个人或公司名称；\n" +
            "六、发票内容：明细、办公用品、电脑配件、耗材；\n" +
            "七、开具发票后，若有退换货发生，则需将发票随商品一起退回；\n" +
            "八、补开发票:\n " +
            "a.补开发票以当月订单为准，即只可补开当月发票；\n " +
            "b.请您提供正确的发票收件地址，我们会在补开发票后以快递的方式为您寄出，请您注意查收\n " +
            "c.若因客户个人原因导致补开发票，需由客户承担发票快递费用；\n" +
            "九、注意：\n " +
            "a.个人只能开普通发票，不需要税号。\n " +
            "b.一般纳税人才能开增值税专用发票，需提供一般纳税人证明。\n " +
            "c.一万元以下不开增值税专用发票。一万元以上可以开增值税专用发票，客户承担3-6个税点，开增值税专用发票系统自动加价。";
    /**
     * These starting labels match the starting codes below, so a commit with no changes still
     * yields a consistent paper, itemised, personal invoice.
     */
    private String invoiceKind = "纸质";
    private String invoiceTitleKind = "个人";
    private String invoiceContent = "明细";
    /**
     * Title code: 4 for a personal title, 5 for a company title, set by rb_geren and rb_company.
     */
    private int type = 4;
    /**
     * Content code sent with the invoice: 1, 3, 19 or 22 depending on which content button is
     * checked.
     */
    private int type_name = 1;
    /**
     * User id read from the stored user_info record when the screen opens.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        // Must run before initHead and initView, which dereference the bound view fields.
        ButterKnife.bind(this);
        UseBean sharebean = (UseBean) SharedUtils.getMember(context, "user_info");
        id = sharebean.getId();
        initHead();
        initView();
    }

    private void initView() {
        rg_invoice.setOnCheckedChangeListener(this);
        rgclassify.setOnCheckedChangeListener(this);
        rg_book.setOnCheckedChangeListener(this);
        // Because the listeners are already attached, checking rb_one here (when it was not
        // already checked) runs onCheckedChanged and resets invoiceContent and type_name to the
        // itemised choice with code 1.
        rb_one.setChecked(true);
    }

    private void initHead() {
        tv_title.setText("发票信息");
        tv_right.setText("发票须知");
        tv_right.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_right, R.id.tv_commit, R.id.imag_back, R.id.img_invoice_state})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.img_invoice_state:
                // Each press builds a fresh dialog rather than reusing the earlier one.
                invoicestate = new RulesDialog(context, "发票税号说明", rules);
                invoicestate.show();
                break;
            case R.id.tv_right:
                invoicestate = new RulesDialog(context, "发票须知", invoicerules);
                invoicestate.show();
                break;
            case R.id.imag_back:
                finish();
                break;
            case R.id.tv_commit:
                // Text is read at commit time, so whatever is in the fields at that moment is
                // sent, even if empty.
                String eTtileinfo = eTtile.getText().toString();
                String orders = et_orders.getText().toString();
                Intent intent = new Intent(InvoiceActivity.this, MakeSureOrderActivity.class);
                // Human-readable summary, e.g. defaults give 纸质(明细-个人); choosing VAT, consumables
                // and a company title gives 增值税(耗材-单位).
                intent.putExtra("Invoice", invoiceKind + "(" + invoiceContent + "-" + invoiceTitleKind + ")");
                // Personal invoices carry only type and content; company ones also carry title and tax number
                if ((invoiceTitleKind.equals("个人"))) {
                    // With the personal title and rb_two checked this is 4-3.
                    intent.putExtra("Invoiceid", type + "-" + type_name);
                } else
                    intent.putExtra("Invoiceid", type + "-" + eTtileinfo + "-" + orders + "-" + type_name);
                // The result must be set before finish so that it is delivered to the activity
                // that started this screen.
                setResult(100, intent);
                finish();
                break;
        }


    }

    /**
     * Sends the same choices to the server instead of returning them locally: it shows a loading
     * dialog, reads the user id from user_info again, and posts title, tax number and both codes.
     */
    private void httpUserInvoice() {
        showLodingDialog();
        Map<String, Object> params = new HashMap<>();
        String eTtileinfo = eTtile.getText().toString();
        String orders = et_orders.getText().toString();
        useBean = (UseBean) SharedUtils.getMember(context, "user_info");
        params.put("id", useBean.getId());
        params.put("title", eTtileinfo);
        params.put("orders", orders);
        params.put("type_name", type_name);
        params.put("type", type);
        // enqueue runs the request asynchronously; the callback closes the loading dialog first,
        // then closes the screen on success or shows the error text as a toast.
        Retrofit.getApi().GetUserInvoice(params).enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity baseEntity, String err) {
                closeLodingDialog();
                if (isSuccess) {
                    finish();
                } else {
                    showShortToast(err);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and clears the view references set by the binder.
        ButterKnife.unbind(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb_paper:
                // Paper and VAT sections are mutually exclusive: selecting one hides the other.
                lin_paper.setVisibility(View.VISIBLE);
                lin_add.setVisibility(View.GONE);
                invoiceKind = "纸质";
                break;
            case R.id.rb_add:
                lin_paper.setVisibility(View.GONE);
                lin_add.setVisibility(View.VISIBLE);
                invoiceKind = "增值税";
                break;
            case R.id.rb_one:
                invoiceContent = "明细";
                type_name = 1;
                break;
            case R.id.rb_two:
                invoiceContent = "电脑配件";
                type_name = 3;
                break;
            case R.id.rb_three:
                invoiceContent = "耗材";
                type_name = 19;
                break;
            case R.id.rb_four:
                invoiceContent = "办公用品";
                type_name = 22;
                break;
            case R.id.rb_geren:
                // Hiding the company section leaves any text already typed there in place; on
                // commit only the title code decides whether that text is sent.
                lin_company.setVisibility(View.GONE);
                invoiceTitleKind = "个人";
                type = 4;
                break;
            case R.id.rb_company:
                lin_company.setVisibility(View.VISIBLE);
                invoiceTitleKind = "单位";
                type = 5;
                break;
        }
    }
}
