/*
 * Holds a single card-number string, read only through getCardNum.
 */
package com.kotlin.love.shopping.entity;

public class BankInfo {

    private String cardNum;

    public String getCardNum() {
        return cardNum;
    }
}
