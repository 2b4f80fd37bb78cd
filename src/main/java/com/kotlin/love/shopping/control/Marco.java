/*
 * Holds app-wide constants: the storage and camera permission list, string keys such as the file
 * name, token, user info and browse-record keys, and one mutable flag.
 */
package com.kotlin.love.shopping.control;

import android.Manifest;

public class Marco {
    //相关权限
    public static String[] permission={Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
    public static final String SearchName = "search_name";
    public static final String FILE_NAME = "aiyuego";
    public static final String KeyWordList = "keyword";
    public static final String TOKEN = "token";
    public static final String GOOD_ID = "good_id";
    public static final String USERINFO = "user_info";
    public static final String Goods_Reccord = "browsereccord";
    public static final String UPDATE="update";
    public static final String isFirst="isfirst";
    /**
     * Not final, so any class can change it; it starts as false.
     */
    public static boolean UP_LOADING=false;
}
