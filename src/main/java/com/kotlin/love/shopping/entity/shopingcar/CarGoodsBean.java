/*
 * Describes one shopping-cart row: cart id, sku, name, image, price text and quantity, plus a
 * title flag and a public isSelect flag that other code can change directly. Only title, name and
 * num have setters, so these and isSelect are the values that change after the object is filled;
 * Serializable allows it to be written with Java serialization.
 */
package com.kotlin.love.shopping.entity.shopingcar;

import java.io.Serializable;

public class CarGoodsBean implements Serializable {

    private String cid;
    private int sku;
    private String name;
    private String img;
    private String price;
    private int num;
    private boolean title;
    public boolean isSelect;

    public String getCid() {
        return cid;
    }

    public int getSku() {
        return sku;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }

    public boolean isTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
