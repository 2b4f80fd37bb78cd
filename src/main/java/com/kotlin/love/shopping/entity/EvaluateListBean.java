/*
 * Wraps a data list of goods entries, each carrying g_name, g_s_id and g_img, exposed only through
 * getters.
 */
package com.kotlin.love.shopping.entity;

import java.util.List;

public class EvaluateListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String g_name;
        private int g_s_id;
        private String g_img;

        public String getG_name() {
            return g_name;
        }

        public int getG_s_id() {
            return g_s_id;
        }

        public String getG_img() {
            return g_img;
        }
    }
}
