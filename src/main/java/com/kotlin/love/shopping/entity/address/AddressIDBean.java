/*
 * Serializable holder for four numeric address-level IDs plus a free-text address that defaults to
 * empty.
 */
package com.kotlin.love.shopping.entity.address;

import java.io.Serializable;

public class AddressIDBean implements Serializable{
    public int provinceID;
    public int cityID;
    public int countyID;
    public int streetID;
    public String addr="";
}
