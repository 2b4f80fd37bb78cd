/*
 * Builds one page of a pull-to-next product detail view: a square image banner, name, price,
 * freight, delivery address, a spec summary and a horizontal row of recommended goods. The pager
 * calls onBindView, which binds the views and sets up the banner and list, and then upData fills
 * them from a GoodsBean and requests recommendations for its sku. Tapping the address row opens a
 * region picker whose result is shown and posted on the default EventBus as an AddressIDBean.
 * Tapping the spec row opens a dialog with the current goods, and each resume scrolls the page
 * back to the top.
 */
package com.kotlin.love.shopping.action.ProductDetail.GoodsChooseInfo;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.ScreenTool;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.adapter.BannerAdapter;
import com.kotlin.love.shopping.adapter.RecommandAdapter;
import com.kotlin.love.shopping.entity.GoodsBean;
import com.kotlin.love.shopping.entity.address.AddressIDBean;
import com.kotlin.love.shopping.entity.address.City;
import com.kotlin.love.shopping.entity.address.County;
import com.kotlin.love.shopping.entity.address.Province;
import com.kotlin.love.shopping.entity.address.Street;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;
import com.kotlin.love.shopping.view.city_picker.BottomDialog;
import com.kotlin.love.shopping.view.city_picker.OnAddressSelectedListener;
import com.mingle.pulltonextlayout.PullToNextView;
import com.mingle.pulltonextlayout.model.PullToNextModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsChooseModel extends PullToNextModel{

    @Bind(R.id.ct_banner)
    ConvenientBanner ctBanner;
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_proice)
    TextView tvProice;
    @Bind(R.id.tv_addres)
    TextView tvAddres;
    @Bind(R.id.lin_city)
    LinearLayout linCity;
    @Bind(R.id.tv_norms)
    TextView tvNorms;
    @Bind(R.id.lin_norms)
    LinearLayout linNorms;
    @Bind(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.tv_favorable_num)
    TextView tvFavorableNum;
    @Bind(R.id.tv_freight_price)
    TextView tvFreightPrice;

    /**
     * Created in initView and filled later by the recommendation request, so initView must run
     * before that request's callback.
     */
    private RecommandAdapter recommandAdapter;
    /**
     * Replaced with a fresh bean on every address pick.
     */
    private AddressIDBean addressIDBean;
    /**
     * Set only by upData, and handed to the spec dialog.
     */
    private GoodsBean goods;
    private Context context;

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_product_choose_info;
    }

    @Override
    public void onBindView(int position, View view, PullToNextView pullToNextView) {
        // Binding must come first: until then every @Bind field is null and initView would fail.
        ButterKnife.bind(this,view);
        initView();
    }

    private void initView(){
        // Making the height equal to the screen width makes the banner square on a full-width
        // layout.
        ctBanner.getLayoutParams().height = ScreenTool.getScreenWidth();
        // Keeps up to 10 banner pages on each side of the current one alive instead of recreating
        // them while swiping.
        ctBanner.getViewPager().setOffscreenPageLimit(10);
        rvRecommend.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        recommandAdapter = new RecommandAdapter(context);
        rvRecommend.setAdapter(recommandAdapter);
    }

    @OnClick({R.id.lin_city, R.id.lin_norms})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_city:
                selectAddrass();
                break;
            case R.id.lin_norms:
                selectGoodInfo();
                break;
            default:
                break;
        }
    }

    public void upData(GoodsBean goods) {
        this.goods = goods;
        ctBanner.setPages(new BannerAdapter(0), goods.getImg_list());
        ctBanner.setPointViewVisible(true);
        tvGoodsName.setText(goods.getName());
        tvProice.setText(goods.getPrice_x());
        tvFavorableNum.setText(goods.getGood());
        // Appending "" sends a CharSequence to setText; a bare int would select the overload that
        // treats it as a resource id.
        tvFreightPrice.setText(goods.getFreight() + "");
        tvAddres.setText(goods.getAddr());
        // For size "L", color "red" and num 2 the row shows "L red 2件".
        tvNorms.setText(goods.getSize() + " " + goods.getColor() + " " + goods.getNum() + "件"+ "");
        getGoodsRecommend(goods.getSku());
    }
    private void getGoodsRecommend(int sku) {
        // Sends the saved "token" preference, or an empty string if none is stored, along with the
        // sku.
        Retrofit.getApi().HttpRecommend((String)SharedUtils.get(mContext,"token",""),sku)
                .enqueue(new ApiCallBack<BaseEntity<List<GoodsBean>>>() {
                    @Override
                    public void onResult(boolean success, BaseEntity<List<GoodsBean>> listBaseEntity, String msg) {
                        // On failure nothing changes, so the list keeps whatever it showed before.
                        if (success){
                            recommandAdapter.setData(listBaseEntity.getData());
                        }
                    }
                });
    }

    private void selectAddrass(){
        BottomDialog bottomDialog = new BottomDialog(context);
        bottomDialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province province, City city, County county, Street street) {
                // A new bean each time means IDs from an earlier, deeper pick never carry over to
                // a shallower one.
                addressIDBean = new AddressIDBean();
                if (province != null){
                    addressIDBean.provinceID = province.id;
                    tvAddres.setText(addressIDBean.addr = province.name);
                }
                // Each deeper level rewrites the higher IDs and reads province, city and county,
                // so it relies on the picker filling every level above any level it sets.
                if (city != null){
                    addressIDBean.provinceID = province.id;
                    addressIDBean.cityID = city.id;
                    // Names are joined with no separator: province "A" and city "B" show and store
                    // "AB".
                    tvAddres.setText(addressIDBean.addr = province.name + city.getName());
                }
                if (county != null){
                    addressIDBean.provinceID = province.id;
                    addressIDBean.cityID = city.id;
                    addressIDBean.countyID = county.id;
                    tvAddres.setText(addressIDBean.addr = province.name + city.getName() + county.getName());
                }
                if (street != null){
                    addressIDBean.provinceID = province.id;
                    addressIDBean.cityID = city.id;
                    addressIDBean.countyID = county.id;
                    addressIDBean.streetID = street.id;
                    tvAddres.setText(addressIDBean.addr = province.name + city.getName() + county.getName() + street.getName());
                }
                // Posted after every pick, even one that sets no level.
                EventBus.getDefault().post(addressIDBean);
            }
        });
        bottomDialog.show();
    }

    private void selectGoodInfo(){
        // Uses the goods from the last upData call.
        PrefeDialogFragment dialog = new PrefeDialogFragment(context);
        dialog.setGoods(goods);
        dialog.show();
    }

    @Override
    public void onResumeView(int position, View view, PullToNextView pullToNextView) {
        super.onResumeView(position, view, pullToNextView);
        // The view may not be bound yet when resume runs, so the field can still be null.
        if (scrollView != null){
            scrollView.pageScroll(ScrollView.FOCUS_UP);
        }
    }

    /**
     * The stored context feeds the layout manager, the adapter and both dialogs.
     */
    public GoodsChooseModel(Context context) {
        this.context = context;
    }
}
