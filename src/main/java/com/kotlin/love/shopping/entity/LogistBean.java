/*
 * One tracking step whose time and content are kept as the text received.
 */
package com.kotlin.love.shopping.entity;

public class LogistBean {

    /**
     * time : 2017-06-01 12:00:00
     * content : 快件已签收
     */

    private String time;
    private String content;

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
