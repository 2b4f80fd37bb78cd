/*
 * Plain data holder for price and aizhu strings, an addtime string, and the int values id and fid,
 * with a getter and a setter for each field and no other logic.
 */
package com.kotlin.love.shopping.entity;

public class AiZhuBean {

    /**
     * Prices are stored as strings, so code that does arithmetic with them must parse them first.
     */
    private String price_d;
    private String aizhu_ds;
    private String price_ds;
    private String price_y;
    private String aizhu_y;
    private String price_zc;
    /**
     * id and fid are int, so they read as 0 until set.
     */
    private int id;
    /**
     * addtime is kept as a raw string; nothing here parses or formats it as a date.
     */
    private String addtime;
    private int fid;
    private String aizhu_d;
    private String aizhu_k;

    public String getPrice_d() {
        return price_d;
    }

    public void setPrice_d(String price_d) {
        this.price_d = price_d;
    }

    public String getPrice_ds() {
        return price_ds;
    }

    public void setPrice_ds(String price_ds) {
        this.price_ds = price_ds;
    }

    public String getPrice_y() {
        return price_y;
    }

    public void setPrice_y(String price_y) {
        this.price_y = price_y;
    }

    public String getPrice_zc() {
        return price_zc;
    }

    public void setPrice_zc(String price_zc) {
        this.price_zc = price_zc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getAizhu_d() {
        return aizhu_d;
    }

    public void setAizhu_d(String aizhu_d) {
        this.aizhu_d = aizhu_d;
    }

    public String getAizhu_ds() {
        return aizhu_ds;
    }

    public void setAizhu_ds(String aizhu_ds) {
        this.aizhu_ds = aizhu_ds;
    }

    public String getAizhu_k() {
        return aizhu_k;
    }

    public void setAizhu_k(String aizhu_k) {
        this.aizhu_k = aizhu_k;
    }

    public String getAizhu_y() {
        return aizhu_y;
    }

    public void setAizhu_y(String aizhu_y) {
        this.aizhu_y = aizhu_y;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
