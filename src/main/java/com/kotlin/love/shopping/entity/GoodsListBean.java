/*
 * Wraps a data list of GoodsBean items as received, exposed through a getter only.
 */
package com.kotlin.love.shopping.entity;

import java.util.List;

public class GoodsListBean {

    private List<GoodsBean> data;

    public List<GoodsBean> getData() {
        return data;
    }
}
