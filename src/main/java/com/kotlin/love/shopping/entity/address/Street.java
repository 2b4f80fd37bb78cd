/*
 * Public-field holder for a street, tied to its county through county_id.
 */
package com.kotlin.love.shopping.entity.address;

import android.text.TextUtils;

public class Street {
    /**
     * id : 1
     * name : 周庄镇
     * county_id : 1
     */

    public int id;
    public String name = "";
    public int county_id;

    /**
     * Returns "-" plus the name, so "x" gives "-x"; a null or empty name gives "".
     */
    public String getName() {
        return TextUtils.isEmpty(name) ? "" : "-" + name;
    }
}
