/*
 * Wraps a data list of saved-item entries, each with s_id, name, price and an image path. On each
 * entry the public isCheck field is local mutable state with no getter or setter.
 */
package com.kotlin.love.shopping.entity;

import java.util.List;

public class CollectBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int s_id;
        private String name;
        private String price;
        private String img;
        public boolean isCheck;

        public int getS_id() {
            return s_id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getImg() {
            return img;
        }
    }
}
