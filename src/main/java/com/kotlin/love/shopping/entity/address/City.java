/*
 * Public-field holder for a city, linked to its province through province_id.
 */
package com.kotlin.love.shopping.entity.address;

import android.text.TextUtils;

public class City {

    /**
     * id : 320000
     * name : 江苏
     * province_id : 84
     */

    public int id;
    public String name;
    public int province_id;

    /**
     * Returns "-" plus the name, so "A" gives "-A"; a null or empty name gives "".
     */
    public String getName() {

        return TextUtils.isEmpty(name) ? "" : "-" + name;
    }
}
