/*
 * Read-only data for an order's confirmation: a freight amount kept as text, a list of area
 * entries (id, name, mobile, title), a list of cart lines (name, price, quantity, image) and an
 * invoice list of untyped items. Only getters are shown, so every field stays null, or 0 for ints,
 * unless something outside fills it.
 */
package com.kotlin.love.shopping.entity;

import java.util.List;

public class OrderInfobean {

    private String freight;
    private List<ReAreaBean> re_area;
    private List<ReCartBean> re_cart;
    private List<Object> re_invoice;

    public String getFreight() {
        return freight;
    }

    public List<ReAreaBean> getRe_area() {
        return re_area;
    }

    public List<ReCartBean> getRe_cart() {
        return re_cart;
    }

    public List<Object> getRe_invoice() {
        return re_invoice;
    }

    public static class ReAreaBean {

        private int id;
        private String name;
        private String mobile;
        private String title;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class ReCartBean {

        private String name;
        /**
         * Price is text, not a number, so a total built from price and num needs parsing first.
         */
        private String price;
        private int num;
        private String img;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }

        public String getImg() {
            return img;
        }
    }
}
