/*
 * Holds constants that name a database and set its version number.
 */
package com.kotlin.love.shopping.view.city_picker.global;

public class Database {
    public static final String NAME = "area";
    public static final int VERSION = 1;

}
