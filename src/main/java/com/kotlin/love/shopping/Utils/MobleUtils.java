/*
 * Accepts only a whole string of 11 digits that starts with 1 and then 3 to 9; null gives false.
 */
package com.kotlin.love.shopping.Utils;

public class MobleUtils {

    //中国大陆 11 位手机号
    public static boolean isMobilePhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
