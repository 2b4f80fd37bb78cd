/*
 * Holds a list of entries, each with an add time, a price and an orders value kept as text, plus
 * an int type_status, all read through getters only.
 */
package com.kotlin.love.shopping.entity;

import java.util.List;

public class UserPriceBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String addtime;
        private String price;
        private String orders;
        private int type_status;

        public String getAddtime() {
            return addtime;
        }

        public String getPrice() {
            return price;
        }

        public String getOrders() {
            return orders;
        }

        public int getType_status() {
            return type_status;
        }
    }
}
