/*
 * Folds Retrofit's two callbacks into one onResult that subclasses implement, giving a success
 * flag, the parsed body and a message.
 */
package com.kotlin.love.shopping.net;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallBack<T extends BaseEntity> implements Callback<T> {
    /**
     * Success needs a successful HTTP status, a non-null body and isSuccess() true; otherwise the
     * body is still passed, with a parse-error message if it is null.
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
            onResult(true,  response.body(), response.body().getMsg());
        } else {
            onResult(false, response.body(), (response.body() == null) ? "解析错误" : response.body().getMsg());
        }
    }

    /**
     * Transport failures pass a null response and prepend a network-failure text to the
     * throwable's message.
     */
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onResult(false, null, "请求网络失败" + t.getMessage());
    }

    //请求完成
    public abstract void onResult(boolean success, T response, String errorMsg);
}
