/*
 * Data holder for one order's details: order, address, mobile, price, invoice, add_time and name
 * strings, plus a list of OrdersGoodsBean line items. It has only getters and setters and no
 * logic.
 */
package com.kotlin.love.shopping.entity;

import java.util.List;

public class OrderDetailBean {

    private String orders;
    private String addarea;
    private String mobile;
    private String price_num;
    private String price_y;
    private String invoice;
    private String add_time;
    private String name;
    /**
     * The list is stored by reference and stays null until setOrders_goods is called.
     */
    private List<OrdersGoodsBean> orders_goods;

    public String getOrders() {
        return orders;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public String getAddarea() {
        return addarea;
    }

    public void setAddarea(String addarea) {
        this.addarea = addarea;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPrice_num() {
        return price_num;
    }

    public void setPrice_num(String price_num) {
        this.price_num = price_num;
    }

    public String getPrice_y() {
        return price_y;
    }

    public void setPrice_y(String price_y) {
        this.price_y = price_y;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<OrdersGoodsBean> getOrders_goods() {
        return orders_goods;
    }

    public void setOrders_goods(List<OrdersGoodsBean> orders_goods) {
        this.orders_goods = orders_goods;
    }

    /**
     * A static nested class, so instances need no enclosing OrderDetailBean. Each one holds a
     * goods name, a price string, an int num, an image string and an int goods id.
     */
    public static class OrdersGoodsBean {

        private String g_name;
        private String price_d;
        /**
         * num is an int while price_d is a string, so any total built from the two needs price_d
         * parsed first.
         */
        private int num;
        private String g_img;
        /**
         * g_s_id is an int and reads as 0 until set.
         */
        private int g_s_id;

        public String getG_name() {
            return g_name;
        }

        public void setG_name(String g_name) {
            this.g_name = g_name;
        }

        public String getG_img() {
            return g_img;
        }

        public void setG_img(String g_img) {
            this.g_img = g_img;
        }

        public int getG_s_id() {
            return g_s_id;
        }

        public void setG_s_id(int g_s_id) {
            this.g_s_id = g_s_id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getPrice_d() {
            return price_d;
        }

        public void setPrice_d(String price_d) {
            this.price_d = price_d;
        }
    }
}
