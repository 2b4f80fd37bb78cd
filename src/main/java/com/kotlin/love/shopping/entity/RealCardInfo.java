/*
 * Serializable pair of text values, a name and a number, read through getters only.
 */
package com.kotlin.love.shopping.entity;

import java.io.Serializable;

public class RealCardInfo implements Serializable {

    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
