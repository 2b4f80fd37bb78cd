/*
 * Wraps a response's status, message and typed payload; isSuccess is true only for status 1, so
 * any other code, not just 0, counts as failure.
 */
package com.kotlin.love.shopping.net;

public class BaseEntity<T> {

    /**
     * status : 1 成功, 0 失败
     * msg : 提示信息
     * data : 数据
     */

    private int status;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return status == 1;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
