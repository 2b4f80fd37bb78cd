/*
 * Shows the signed-in user's cart as one flat list: a title row for each group, followed by that
 * group's products. It also keeps a total of the selected products. loadData fetches the cart with
 * the saved user and token and rebuilds the list that the adapter shares. The adapter's delete,
 * quantity and selection callbacks either reload the cart or recount the total. A failure whose
 * message is one of the two token errors makes getToken store a fresh token and reload the cart.
 * The checkout button sends the whole list to MakeSureOrderActivity.
 */
package com.kotlin.love.shopping.action.ShoppingCar;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.DateUtils;
import com.kotlin.love.shopping.Utils.MD5Utils;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.adapter.MyCarAdapter;
import com.kotlin.love.shopping.base.BaseFragment;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.entity.shopingcar.CarGoodsBean;
import com.kotlin.love.shopping.entity.shopingcar.CarGoodsListBean;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 购物车
 */

public class ShoppingCarFragment extends BaseFragment implements MyCarAdapter.ItemActionListener {

    @Bind(R.id.rv_car)
    RecyclerView rv_car;
    @Bind(R.id.tv_total_price)
    TextView tv_total_price;
    /**
     * This is the same list the adapter received in onCreateView, so it is cleared and refilled in
     * place and then notified, never replaced. Title rows and product rows live side by side in
     * it.
     */
    private ArrayList<CarGoodsBean> data = new ArrayList<>();
    private MyCarAdapter myCarAdapter;
    /**
     * Set by every loadData; deleteItem and changeItemNum build their requests from the id of the
     * user loaded most recently.
     */
    private UseBean useBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_car, container, false);
        ButterKnife.bind(this, view);
        rv_car.setLayoutManager(new LinearLayoutManager(context));
        myCarAdapter = new MyCarAdapter(context, data, this);
        rv_car.setAdapter(myCarAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs for a fragment hidden behind another tab, so only the visible one
        // loads; onHiddenChanged covers it being shown later.
        if (!isHidden()) {
            loadData();
        }
    }

    //主页切换回购物车时刷新
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    /**
     * Empty string when no token has been stored yet.
     */
    private String token() {
        return (String) SharedUtils.get(context, "token", "");
    }

    private void loadData() {
        useBean = (UseBean) SharedUtils.getMember(context, "user_info");
        // With no saved user, nothing is requested: the list empties and the total shows 0.00.
        if (useBean == null) {
            data.clear();
            myCarAdapter.notifyDataSetChanged();
            countTotal();
            return;
        }
        showLodingDialog();
        Retrofit.getApi().GetCarList(useBean.getId() + "", token()).enqueue(new ApiCallBack<BaseEntity<List<CarGoodsListBean>>>() {
            @Override
            public void onResult(boolean success, BaseEntity<List<CarGoodsListBean>> baseEntity, String msg) {
                // The answer can arrive after onDestroyView; with no view, the bound widgets are
                // gone, so the answer is dropped.
                if (getView() == null) return;   //视图已销毁
                closeLodingDialog();
                if (success) {
                    //保留刷新前的选中状态
                    Set<String> selected = new HashSet<>();
                    // Selected cids are gathered before the clear so ticked products stay ticked
                    // after a reload. Products missing from the new answer simply lose their
                    // selection.
                    for (CarGoodsBean bean : data) {
                        if (bean.isSelect) {
                            selected.add(bean.getCid());
                        }
                    }
                    data.clear();
                    for (CarGoodsListBean group : baseEntity.getData()) {
                        // A synthetic row that has only the title flag and the group name set; its
                        // products follow it in the list.
                        CarGoodsBean title = new CarGoodsBean();
                        title.setTitle(true);
                        title.setName(group.getName());
                        data.add(title);
                        for (CarGoodsBean bean : group.getProducts()) {
                            bean.isSelect = selected.contains(bean.getCid());
                            data.add(bean);
                        }
                    }
                    myCarAdapter.notifyDataSetChanged();
                    countTotal();
                } else {
                    onFail(msg);
                }
            }
        });
    }

    private void onFail(String msg) {
        // Exact string matches; every other message is only shown as a toast.
        if (msg.equals("token过期") || msg.equals("token错误")) {
            getToken();
        } else {
            showShortToast(msg);
        }
    }

    //获取token
    private void getToken() {
        // The same date string is hashed together with the salt and also sent as its own
        // parameter.
        String date = DateUtils.getTodayDate();
        Retrofit.getApi().GetToken("demo_user", MD5Utils.getPwd("YOUR_TOKEN_SALT" + date), date)
                .enqueue(new ApiCallBack<BaseEntity<Token>>() {
                    @Override
                    public void onResult(boolean success, BaseEntity<Token> tokenBaseEntity, String msg) {
                        if (getView() == null) return;   //视图已销毁
                        if (success) {
                            SharedUtils.put(context, "token", tokenBaseEntity.getData().getToken());
                            // Whatever call had failed, the retry after a new token is always a
                            // full cart reload.
                            loadData();
                        } else {
                            showShortToast("获取token失败");
                        }
                    }
                });
    }

    //合计选中商品
    private void countTotal() {
        double total = 0;
        for (CarGoodsBean bean : data) {
            if (bean.isSelect) {
                // Price arrives as a string and is parsed on each count; for example, num 2 at
                // price "19.90" adds 39.8, shown as "合计: ￥39.80".
                total += bean.getNum() * Double.parseDouble(bean.getPrice());
            }
        }
        tv_total_price.setText("合计: ￥" + String.format("%.2f", total));
    }

    @Override
    public void deleteItem(CarGoodsBean carGoodsBean) {
        showLodingDialog();
        // On success the whole cart is fetched again, and loadData carries selections over by cid.
        Retrofit.getApi().GetDelCarItem(useBean.getId() + "", carGoodsBean.getCid(), token()).enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String msg) {
                if (getView() == null) return;   //视图已销毁
                closeLodingDialog();
                if (success) {
                    loadData();
                } else {
                    onFail(msg);
                }
            }
        });
    }

    @Override
    public void changeItemNum(final CarGoodsBean carGoodsBean, final int count) {
        // No loading dialog here. The bean's num changes only once the server accepts the new
        // count.
        Retrofit.getApi().ChangeCartNum(useBean.getId() + "", carGoodsBean.getCid(), token(), count).enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String msg) {
                if (getView() == null) return;   //视图已销毁
                if (success) {
                    carGoodsBean.setNum(count);
                    countTotal();
                } else {
                    // On failure the list is rebound from the beans, whose num was left untouched,
                    // so the row shows the old count again.
                    myCarAdapter.notifyDataSetChanged();
                    onFail(msg);
                }
            }
        });
    }

    @Override
    public void selectItem(CarGoodsBean carGoodsBean) {
        // Only the total is recomputed here, from isSelect across every row of data.
        countTotal();
    }

    @OnClick(R.id.tv_account)
    public void click(View view) {
        // OR of every row's isSelect; a single selected product is enough to proceed.
        boolean chosen = false;
        for (CarGoodsBean bean : data) {
            chosen |= bean.isSelect;
        }
        if (!chosen) {
            showShortToast("请选择商品");
            return;
        }
        Intent intent = new Intent(context, MakeSureOrderActivity.class);
        // The full list goes out, title rows and unselected products included.
        intent.putExtra("CarGoodsBeans", data);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is gone is why every network callback checks getView() before
        // touching widgets.
        ButterKnife.unbind(this);
    }
}
