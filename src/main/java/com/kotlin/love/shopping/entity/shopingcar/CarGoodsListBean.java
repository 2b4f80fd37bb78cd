package com.kotlin.love.shopping.entity.shopingcar;

import java.util.List;

public class CarGoodsListBean {


    /**
     * s_catid : 2
     * name : 小家电
     * products : [{"goods_id":1218206,"sku":"3067033","name":"米家（MI）延长线插座 插线板/插排 全长居多 全长居线...","cover":"<img height=\"155\" width=\"206\" onerror=\"this.src=&quot;img14.360buyi","price":0,"orgprice":0,"status":0,"num":7,"store_type":false,"selected":true},{"goods_id":1218206,"sku":"3067033","name":"米家（MI）延长线插座 插线板/插排 全长居多 全长居线...","cover":"<img height=\"155\" width=\"206\" onerror=\"this.src=&quot;img14.360buyi","price":0,"orgprice":0,"status":0,"num":6,"store_type":false,"selected":true},{"goods_id":1218206,"sku":"3067033","name":"米家（MI）延长线插座 插线板/插排 全长居多 全长居线...","cover":"<img height=\"155\" width=\"206\" onerror=\"this.src=&quot;img14.360buyi","price":0,"orgprice":0,"status":0,"num":4,"store_type":false,"selected":true},{"goods_id":1218206,"sku":"3067033","name":"米家（MI）延长线插座 插线板/插排 全长居多 全长居线...","cover":"<img height=\"155\" width=\"206\" onerror=\"this.src=&quot;img14.360buyi","price":0,"orgprice":0,"status":0,"num":3,"store_type":false,"selected":false},{"goods_id":1218206,"sku":"3067033","name":"米家（MI）延长线插座 插线板/插排 全长居多 全长居线...","cover":"<img height=\"155\" width=\"206\" onerror=\"this.src=&quot;img14.360buyi","price":0,"orgprice":0,"status":0,"num":3,"store_type":false,"selected":false}]
     */

    private int s_catid;
    private String name;
    private List<CarGoodsBean> products;

    public int getS_catid() {
        return s_catid;
    }

    public void setS_catid(int s_catid) {
        this.s_catid = s_catid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CarGoodsBean> getProducts() {
        return products;
    }

    public void setProducts(List<CarGoodsBean> products) {
        this.products = products;
    }

}
