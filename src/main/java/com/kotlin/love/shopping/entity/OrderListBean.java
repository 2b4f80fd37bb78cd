/*
 * Read-only data for a list of orders, with two levels that both use the field name data. The
 * outer list holds one DataBeanX per order, with its id, an int pay status, a price total kept as
 * text and a count; each of those holds its own list of DataBean goods lines, with name, image,
 * price text and quantity.
 */
package com.kotlin.love.shopping.entity;

import java.util.List;

public class OrderListBean {

    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX {

        private String oid;
        private int pay_status;
        private String price_num;
        private int count;
        private List<DataBean> data;

        public String getOid() {
            return oid;
        }

        public int getPay_status() {
            return pay_status;
        }

        public String getPrice_num() {
            return price_num;
        }

        public int getCount() {
            return count;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String g_name;
            private String g_img;
            private String price_d;
            private int num;

            public String getG_name() {
                return g_name;
            }

            public String getG_img() {
                return g_img;
            }

            public String getPrice_d() {
                return price_d;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
