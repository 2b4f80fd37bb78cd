/*
 * Holds one saved delivery address: a numeric id, recipient name, mobile number and a single title
 * string holding the address text. ProfileAdapter sends the id in its delete request; the class is
 * Serializable so it can travel in an Intent or Bundle.
 */
package com.kotlin.love.shopping.entity;

import java.io.Serializable;

public class AddrassListBean implements Serializable {

    /**
     * id : 1
     * name : 收货人
     * mobile : 13800000000
     * title : 江苏-苏州-昆山-周庄镇 详细地址
     */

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
