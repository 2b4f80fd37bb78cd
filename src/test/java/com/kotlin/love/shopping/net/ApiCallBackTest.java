/*
 * Feeds ApiCallBack each kind of Retrofit outcome by hand, with a null Call, and checks the single
 * onResult call it makes. The anonymous callback only copies its three arguments into fields for
 * the assertions.
 */
package com.kotlin.love.shopping.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kotlin.love.shopping.entity.Token;

import org.junit.Test;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ApiCallBackTest {
    /**
     * Each onResult call overwrites all three, so a later step in a test sees only its own
     * outcome.
     */
    private boolean success;
    private BaseEntity<Token> entity;
    private String msg;

    private final ApiCallBack<BaseEntity<Token>> callBack = new ApiCallBack<BaseEntity<Token>>() {
        @Override
        public void onResult(boolean ok, BaseEntity<Token> response, String errorMsg) {
            success = ok;
            entity = response;
            msg = errorMsg;
        }
    };

    private static BaseEntity<Token> parse(String json) {
        // The anonymous TypeToken keeps Token as the generic argument at runtime, so data is
        // parsed into a Token rather than a map.
        return new Gson().fromJson(json, new TypeToken<BaseEntity<Token>>() {}.getType());
    }

    @Test
    public void answersBecomeSuccessOrTheServersMessage() {
        // status 1 counts as success, and the parsed entity is handed through with its token
        // intact.
        callBack.onResponse(null, Response.success(parse("{\"status\":1,\"msg\":\"ok\",\"data\":{\"token\":\"t1\"}}")));
        assertTrue(success);
        assertEquals("t1", entity.getData().getToken());

        // status 0 is a failure, and the body's msg is passed on unchanged as the error text.
        callBack.onResponse(null, Response.success(parse("{\"status\":0,\"msg\":\"token过期\"}")));
        assertFalse(success);
        assertEquals("token过期", msg);
    }

    @Test
    public void noBodyIsAParseErrorAndAFailureNamesTheNetwork() {
        // Response.error leaves body() null, so the callback fails with no entity and its
        // parse-error text.
        callBack.onResponse(null, Response.<BaseEntity<Token>>error(500,
                ResponseBody.create(MediaType.parse("text/html"), "oops")));
        assertFalse(success);
        assertNull(entity);
        assertEquals("解析错误", msg);

        // The failure text is a fixed prefix followed directly by the exception's own message.
        callBack.onFailure(null, new IOException("timeout"));
        assertFalse(success);
        assertEquals("请求网络失败timeout", msg);
    }
}
