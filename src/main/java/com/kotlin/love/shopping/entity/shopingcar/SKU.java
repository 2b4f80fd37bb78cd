/*
 * Public-field holder for a sku number, a conunt that starts at 1, and an addCar flag.
 */
package com.kotlin.love.shopping.entity.shopingcar;

public class SKU {
    public int sku;
    public int conunt = 1;
    public boolean addCar;
}
