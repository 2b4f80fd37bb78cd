/*
 * Wraps one token string, read through its getter; no setter is shown.
 */
package com.kotlin.love.shopping.entity;

public class Token {

    private String token;

    public String getToken() {
        return token;
    }
}
