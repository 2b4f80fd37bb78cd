/*
 * Holds two strings, Model and Url, each with a getter and setter; the field names keep their
 * capital first letters.
 */
package com.kotlin.love.shopping.entity;

public class VersionBean {

    private String Model;
    private String Url;

    public String getModel() {
        return Model;
    }

    public void setModel(String Model) {
        this.Model = Model;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
