/*
 * Public-field holder pairing a province id with its name.
 */
package com.kotlin.love.shopping.entity.address;

public class Province {

    /**
     * id : 320000
     * name : 江苏
     */

    public int id;
    public String name;
}
