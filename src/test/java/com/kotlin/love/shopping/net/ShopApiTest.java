/*
 * Runs the app's Retrofit API against the server TestShop sets up, under Robolectric so a real
 * Context and shared preferences are available. One test signs up a user and fetches a sorted
 * category page. One checks that the progress listener follows a download to its end. One checks
 * that the logging interceptor leaves a download body unread.
 */
package com.kotlin.love.shopping.net;

import android.content.Context;

import com.kotlin.love.shopping.TestShop;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.entity.GoodsBean;
import com.kotlin.love.shopping.entity.GoodsListBean;
import com.kotlin.love.shopping.entity.UseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class ShopApiTest {

    @Test
    public void theAppsOwnCallsGetRealAnswersFromTheStandIn() {
        Context ctx = RuntimeEnvironment.getApplication();
        UseBean user = TestShop.newUser(ctx);   // token, SMS code from the log, registration, log-in
        assertTrue(user.getMobile().startsWith("139"));
        assertEquals("100.00", user.getPrice_y());   // the new user's welcome gift (Money.welcome)
        // newUser must leave the same user saved under user_info in SharedUtils.
        assertEquals(user.getId(), ((UseBean) SharedUtils.getMember(ctx, "user_info")).getId());

        // a category page as SortActivity asks for it: phones, dearest first
        Map<String, Object> params = new HashMap<>();
        params.put("id", "111");
        params.put("keywords", 0);
        // The token that newUser saved is sent with the request.
        params.put("token", SharedUtils.get(ctx, "token", ""));
        params.put("page", 0);
        params.put("order", "jiage2");
        List<GoodsBean> goods = TestShop.answer("category page", Retrofit.getApi().GetCategory(params)).getData();
        // Page 0 of category 111 holds three goods, and the prices fall from the first to the
        // last.
        assertEquals(3, goods.size());
        assertEquals("2299.00", goods.get(0).getPrice_x());
        assertEquals("1999.00", goods.get(2).getPrice_x());
    }

    @Test
    public void theProgressListenerHearsTheWholeDownload() {
        TestShop.server();
        // One-element arrays let the lambda store values that the test thread reads later, since
        // captured locals can't be reassigned.
        final long[] seen = new long[2];
        final boolean[] done = new boolean[1];
        Retrofit.setProgressListener((progress, total, end) -> {
            seen[0] = progress;
            seen[1] = total;
            // OR-ing keeps done true once any call has reported the end.
            done[0] |= end;
        });
        assertEquals("1.1", TestShop.answer("version", Retrofit.getApi().VersionUpdate("3")).getModel());
        // Progress can still arrive after the answer is returned, so the test polls instead of
        // asserting at once.
        TestShop.waitFor("the end of the download", () -> done[0]);
        assertTrue(seen[1] > 0);
        // At the end, bytes seen equal the total, so no part of the body was missed.
        assertEquals(seen[1], seen[0]);
    }

    @Test
    public void theLogDoesNotReadADownloadIntoMemory() throws Exception {
        TestShop.server();
        // The url in the version answer is the file to download.
        String apk = TestShop.answer("version", Retrofit.getApi().VersionUpdate("3")).getUrl();
        // getLogInterceptor is private, so it is reached by reflection; invoke(null) works only
        // because it is static.
        Method log = Retrofit.class.getDeclaredMethod("getLogInterceptor");
        log.setAccessible(true);
        // A client holding only this interceptor shows its effect apart from the app's other
        // client settings.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor((Interceptor) log.invoke(null)).build();
        // try-with-resources closes the response and its body.
        try (Response download = client.newCall(new Request.Builder().url(apk).build()).execute()) {
            assertEquals(0, download.body().source().buffer().size());   // the caller reads it as it comes
            // Reading afterwards still gives all 65536 bytes, so the interceptor consumed none of
            // them.
            assertEquals(65536, download.body().bytes().length);
        }
    }
}
