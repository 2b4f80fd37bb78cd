/*
 * One review entry whose add time, nickname, star, content and pic are all kept as the strings
 * received, so any number or date parsing is left to callers.
 */
package com.kotlin.love.shopping.entity;

public class EvalueListBean {

    private String add_time;
    private String nickname;
    private String star;
    private String content;
    private String pic;

    public String getAdd_time() {
        return add_time;
    }

    public String getNickname() {
        return nickname;
    }

    public String getStar() {
        return star;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }
}
