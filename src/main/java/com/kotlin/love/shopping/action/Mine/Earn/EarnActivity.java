/*
 * Shows a member's commission or profit-share totals and links to record, withdrawal and
 * level-query screens. The mode comes from the "type" extra ("earn" or "profit"), which picks the
 * labels and is passed to every record and withdrawal screen. On create, the labels are set, then
 * the cached user is read; if there is one, the totals are loaded with the stored token. A
 * rejected token triggers a token fetch, which saves the new token and runs the load again. The
 * settled amount from that load is kept in a field and passed to the withdrawal screen.
 */
package com.kotlin.love.shopping.action.Mine.Earn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.DateUtils;
import com.kotlin.love.shopping.Utils.MD5Utils;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.Mine.Aizhu.ExchangeAizhuActivity;
import com.kotlin.love.shopping.action.Mine.Aizhu.ExchangeRecordActivity;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.entity.AiZhuBean;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;

public class EarnActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_pre_earn)
    TextView tv_pre_earn;
    @Bind(R.id.tv_all_earn)
    TextView tv_all_earn;
    @Bind(R.id.tv_get_earn)
    TextView tv_get_earn;
    @Bind(R.id.tv_daifenyong)
    TextView tv_daifenyong;
    @Bind(R.id.tv_yifenyong)
    TextView tv_yifenyong;
    @Bind(R.id.tv_extract_earn)
    TextView tv_extract_earn;
    @Bind(R.id.tv_extract_reccord)
    TextView tv_extract_reccord;
    @Bind(R.id.lin_query)
    LinearLayout lin_query;
    @Bind(R.id.tv_pre_earn_text)
    TextView tvPreEarnText;
    @Bind(R.id.tv_all_earn_text)
    TextView tvAllEarnText;
    @Bind(R.id.tv_all_dong_text)
    TextView tvAllDongText;
    @Bind(R.id.re_extract_earn)
    RelativeLayout reExtractEarn;
    @Bind(R.id.tv_dongjie)
    TextView tvDongjie;
    @Bind(R.id.tv_query)
    TextView tvQuery;

    /**
     * Reused for every navigation; it holds only the last intent built.
     */
    private Intent intent;
    private UseBean useBean;
    private String type;
    /**
     * Settled amount from the last successful load; it stays null until then and is forwarded as
     * the "price_y" extra.
     */
    private String price_y;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn);
        ButterKnife.bind(this);
        // Read before initHeader and initData because both call equals on it, so the "type" extra
        // must be present.
        type = getIntent().getStringExtra("type");
        initHeader();
        // A null result means no saved member, so no request is made and the amounts keep their
        // layout values.
        useBean = (UseBean) SharedUtils.getMember(context,"user_info");
        if (useBean != null)
        {
            initData();
        }
    }

    private void initData()
    {
        // Both modes call the same endpoint; they differ only in labels and in the type forwarded
        // on clicks. Any other type loads nothing.
        if (type.equals("earn")||type.equals("profit"))
        {
            loadData();
        }
    }

    private void loadData() {
        int id = useBean.getId();
        // The callback closes this dialog, except when the activity is already destroyed, where it
        // returns first.
        showLodingDialog();
        Retrofit.getApi()
                .MyPrice(id, (String) SharedUtils.get(this,"token",""))
                .enqueue(new ApiCallBack<BaseEntity<AiZhuBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<AiZhuBean> baseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                closeLodingDialog();
                if (success)
                {
                    AiZhuBean aiZhuBean = baseEntity.getData();
                    // The three amounts map to pending, settled and the third total; only the
                    // settled amount is also stored.
                    tvPreEarnText.setText(aiZhuBean.getPrice_ds());
                    price_y = aiZhuBean.getPrice_y();
                    tvAllEarnText.setText(price_y);
                    tvAllDongText.setText(aiZhuBean.getPrice_d());
                }else
                {
                    // Only these two exact server messages start a token refresh; other failures
                    // just close the dialog with no message.
                    if (msg.equals("token过期")||msg.equals("token错误"))
                    {
                        getToken();
                    }
                }
            }
        });
    }

    // Fetches a fresh token, stores it and reloads the data
    private void getToken()
    {
        // The hash covers a fixed prefix plus today's date, and the same date string is sent with
        // it.
        String date = DateUtils.getTodayDate();
        String pwd = MD5Utils.getPwd("YOUR_TOKEN_SALT" + date);
        Retrofit.getApi().GetToken("demo_user",pwd,date).enqueue(new ApiCallBack<BaseEntity<Token>>() {
            @Override
            public void onResult(boolean success, BaseEntity<Token> tokenBaseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                if (success)
                {
                    Token token = tokenBaseEntity.getData();
                    String tokens = token.getToken();
                    // Saved under the "token" key that loadData reads, so the retried request uses
                    // it.
                    SharedUtils.put(context,"token",tokens);
                    // Goes through initData, so the type check runs again before reloading.
                    initData();
                }else
                {
                    showShortToast("获取token失败");
                }
            }
        });
    }

    /**
     * Sets the wording for the chosen mode; any other type leaves the layout's own text.
     */
    private void initHeader()
    {
        if (type.equals("earn"))
        {
            tv_title.setText("我的收益");
            tv_pre_earn.setText("待分佣");
            tv_all_earn.setText("已分佣");
            tv_get_earn.setText("提取收益");
            tv_daifenyong.setText("待分佣");
            tv_yifenyong.setText("已分佣");
            tv_extract_earn.setText("提取收益");
            tv_extract_reccord.setText("提取记录");
            // The level-query row is hidden in earn mode and shown in profit mode.
            lin_query.setVisibility(View.GONE);
        }else if(type.equals("profit"))
        {
            tv_title.setText("我的分润");
            tv_pre_earn.setText("待分润");
            tv_all_earn.setText("已分润");
            tv_get_earn.setText("提取分润");
            tv_daifenyong.setText("待分润");
            tv_yifenyong.setText("已分润");
            tv_extract_earn.setText("提取分润");
            tv_extract_reccord.setText("提取记录");
            lin_query.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each action is bound to both a row and its text view, so tapping either one has the same
     * effect.
     */
    @OnClick({R.id.imag_back,R.id.lin_daifenyong,R.id.lin_yifenyong,R.id.re_extract_reccord,R.id.re_extract_earn,
            R.id.tv_daifenyong,R.id.tv_yifenyong,R.id.tv_extract_earn,R.id.tv_extract_reccord,R.id.lin_query,
            R.id.lin_dongjie,R.id.tv_dongjie})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // The "types" extra picks the record list: "1" for the dongjie row, "2" for pending
            // and "3" for settled.
            case R.id.lin_dongjie:
                intent = new Intent(this,EarnRecordActivity.class);
                intent.putExtra("types","1");
                intent.putExtra("type",type);
                startActivity(intent);
                break;
            case R.id.tv_dongjie:
                intent = new Intent(this,EarnRecordActivity.class);
                intent.putExtra("types","1");
                intent.putExtra("type",type);
                startActivity(intent);
                break;
            case R.id.imag_back:
                finish();
                break;
            case R.id.lin_daifenyong:
                intent = new Intent(this,EarnRecordActivity.class);
                intent.putExtra("types","2");
                intent.putExtra("type",type);
                startActivity(intent);
                break;
            case R.id.lin_yifenyong:
                intent = new Intent(this,EarnRecordActivity.class);
                intent.putExtra("types","3");
                intent.putExtra("type",type);
                startActivity(intent);
                break;
            case R.id.re_extract_reccord:
                intent = new Intent(this,ExchangeRecordActivity.class);
                intent.putExtra("type",type);
                startActivity(intent);
                break;
            // Passes price_y as loaded; before the load succeeds it is null.
            case R.id.re_extract_earn:
                intent = new Intent(this,ExchangeAizhuActivity.class);
                intent.putExtra("type",type);
                intent.putExtra("price_y",price_y);
                startActivity(intent);
                break;
            case R.id.tv_daifenyong:
                intent = new Intent(this,EarnRecordActivity.class);
                intent.putExtra("types","2");
                intent.putExtra("type",type);
                startActivity(intent);
                break;
            case R.id.tv_yifenyong:
                intent = new Intent(this,EarnRecordActivity.class);
                intent.putExtra("types","3");
                intent.putExtra("type",type);
                startActivity(intent);
                break;
            case R.id.tv_extract_earn:
                intent = new Intent(this,ExchangeAizhuActivity.class);
                intent.putExtra("type",type);
                intent.putExtra("price_y",price_y);
                startActivity(intent);
                break;
            case R.id.tv_extract_reccord:
                intent = new Intent(this,ExchangeRecordActivity.class);
                intent.putExtra("type",type);
                startActivity(intent);
                break;
            // Unlike the other screens, the query screen gets no type extra.
            case R.id.lin_query:
                intent = new Intent(this,QueryLevelActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views; the network callbacks check isDestroyed so they do not touch
        // them afterwards.
        ButterKnife.unbind(this);
    }
}
