/*
 * Wraps a data list of records. Each record holds server-supplied strings (aizhu, price, price_x,
 * addtime, title, orders, username) and two int flags, type_status and type_del. Only getters are
 * provided, so values are filled when the response is read and are not interpreted here.
 */
package com.kotlin.love.shopping.entity;

import java.util.List;

public class AiZhuStatusBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String aizhu;
        private String price;
        private String price_x;
        private String addtime;
        private String title;
        private String orders;
        private String username;
        private int type_status;
        private int type_del;

        public String getAizhu() {
            return aizhu;
        }

        public String getPrice() {
            return price;
        }

        public String getPrice_x() {
            return price_x;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getTitle() {
            return title;
        }

        public String getOrders() {
            return orders;
        }

        public String getUsername() {
            return username;
        }

        public int getType_status() {
            return type_status;
        }

        public int getType_del() {
            return type_del;
        }
    }
}
