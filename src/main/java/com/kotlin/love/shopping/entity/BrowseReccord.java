/*
 * One browsing-history entry. sku, name, price and image path are fixed at construction, and the
 * public isCheck field is its only mutable state. It is Serializable so it can be stored or passed
 * as a whole.
 */
package com.kotlin.love.shopping.entity;

import java.io.Serializable;

public class BrowseReccord implements Serializable {

    private int sku;
    private String name;
    private String price;
    private String img;
    public boolean isCheck;

    public BrowseReccord(int sku, String name, String price, String img) {
        this.sku = sku;
        this.name = name;
        this.price = price;
        this.img = img;
    }

    public int getSku() {
        return sku;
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
