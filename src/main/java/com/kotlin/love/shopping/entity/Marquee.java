/*
 * One scrolling message entry with a string id and a title, exposed through getters only.
 */
package com.kotlin.love.shopping.entity;

public class Marquee {

    /**
     * id : 3
     * title : 系统消息标题
     */

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
