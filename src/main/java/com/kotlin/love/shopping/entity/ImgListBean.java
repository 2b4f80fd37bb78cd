/*
 * Holds one image path string; it is the element type of GoodsBean's img_list.
 */
package com.kotlin.love.shopping.entity;

public class ImgListBean {

    private String path;

    public String getPath() {
        return path;
    }
}
