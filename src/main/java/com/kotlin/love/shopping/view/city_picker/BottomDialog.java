/*
 * Bottom-anchored dialog that walks four address levels. onCreate asks for the first level; a tap
 * on a Province, City or County stores it and asks for the next level with the saved token and the
 * tapped id, and every reply goes through the shared Level callback, which replaces the list and
 * the path header. A tapped Street, or an empty reply once a province is chosen, passes the stored
 * levels to the listener and closes the dialog.
 */
package com.kotlin.love.shopping.view.city_picker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.entity.address.City;
import com.kotlin.love.shopping.entity.address.County;
import com.kotlin.love.shopping.entity.address.Province;
import com.kotlin.love.shopping.entity.address.Street;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;

import java.util.ArrayList;
import java.util.List;

//底部地址选择：省、市、区县、街道四级，选完最后一级（或下一级为空）后回调并关闭
public class BottomDialog extends Dialog implements AdapterView.OnItemClickListener {
    private OnAddressSelectedListener listener;
    private TextView tvSelected;
    private ArrayAdapter<String> adapter;
    /**
     * Holds what the last successful reply returned, so a list position indexes straight into it;
     * its element type depends on the level on screen.
     */
    private List<?> items = new ArrayList<>();
    /**
     * Choices made so far; a level skipped because its reply was empty stays null, e.g. a province
     * with no cities reaches the listener with city, county and street all null.
     */
    private Province province;
    private City city;
    private County county;

    public BottomDialog(Context context) {
        super(context, R.style.MyADDialogStyle);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_address);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvSelected = (TextView) findViewById(R.id.tv_area_selected);
        ListView lvArea = (ListView) findViewById(R.id.lv_area);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvArea.setAdapter(adapter);
        lvArea.setOnItemClickListener(this);
        Retrofit.getApi().HttpOneLevelAddrass().enqueue(new Level<Province>());
    }

    private String token() {
        // Reads the stored token, with an empty string as the default; the cast expects a String
        // to be stored under that key.
        return (String) SharedUtils.get(getContext(), "token", "");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped element's runtime type tells which level is shown, so no level counter is
        // kept.
        Object item = items.get(position);
        if (item instanceof Province) {
            province = (Province) item;
            Retrofit.getApi().HttpTwoLevelAddrass(token(), province.id).enqueue(new Level<City>());
        } else if (item instanceof City) {
            city = (City) item;
            Retrofit.getApi().HttpThreeLevelAddrass(token(), city.id).enqueue(new Level<County>());
        } else if (item instanceof County) {
            county = (County) item;
            Retrofit.getApi().HttpFourLevelAddrass(token(), county.id).enqueue(new Level<Street>());
        } else {
            // Anything that is not one of the first three levels is taken to be a Street.
            finish((Street) item);
        }
    }

    private void finish(Street street) {
        if (listener != null) {
            listener.onAddressSelected(province, city, county, street);
        }
        // The listener runs before the dialog is dismissed.
        dismiss();
    }

    /**
     * Mirrors the type checks in onItemClick to pick the name shown for each list row.
     */
    private String nameOf(Object item) {
        if (item instanceof Province) {
            return ((Province) item).name;
        } else if (item instanceof City) {
            return ((City) item).name;
        } else if (item instanceof County) {
            return ((County) item).name;
        }
        return ((Street) item).name;
    }

    private class Level<T> extends ApiCallBack<BaseEntity<List<T>>> {
        @Override
        public void onResult(boolean success, BaseEntity<List<T>> response, String errorMsg) {
            if (!success) {
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            } else if (response.getData() == null || response.getData().isEmpty()) {
                // An empty first-level reply leaves the dialog open with an empty list; only after
                // a province is chosen does an empty reply end the selection, e.g. a county with
                // no streets finishes with street null.
                if (province != null) {
                    finish(null);
                }
            } else {
                // items is replaced before the adapter is refilled in the same order, so adapter
                // positions and items stay aligned.
                items = response.getData();
                adapter.clear();
                for (Object item : items) {
                    adapter.add(nameOf(item));
                }
                // Joins the names chosen so far, e.g. after a province and a city both names
                // appear; with nothing chosen the header shows 请选择.
                String path = province == null ? "" : province.name + (city == null ? "" : city.getName())
                        + (county == null ? "" : county.getName());
                tvSelected.setText(path.isEmpty() ? "请选择" : path);
            }
        }
    }
}
