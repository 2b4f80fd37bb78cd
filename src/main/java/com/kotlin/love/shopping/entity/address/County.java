/*
 * Public-field holder for a county, tied to its city through city_id.
 */
package com.kotlin.love.shopping.entity.address;

import android.text.TextUtils;

public class County {
    /**
     * id : 333
     * name : 昆山
     * city_id : 3
     */

    public int id;
    public String name = "";
    public int city_id;

    /**
     * Dash-prefixed name, or "" when empty; name starts as "", so a fresh object yields "".
     */
    public String getName() {
        return TextUtils.isEmpty(name) ? "" : "-" + name;
    }
}
