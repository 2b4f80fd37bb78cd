/*
 * Builds one cached Retrofit implementation of RetrofitApi on an OkHttp client whose application
 * interceptors run in the order added: logging, a pass-through copy, then download progress.
 * Replies travel back in reverse order, so the logger sees the body after the progress step has
 * wrapped it. Progress callbacks are posted as messages to a static Handler that
 * setProgressListener installs, so the listener runs on the thread that installed it.
 */
package com.kotlin.love.shopping.net;

import android.os.Handler;
import android.os.Message;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.converter.gson.GsonConverterFactory;

public class Retrofit {

    private static RetrofitApi retrofitInterface;
    //获取日志拦截器
    private static Interceptor getLogInterceptor() {
        // The request body is logged by length only; OkHttp reports -1 when that length is not
        // known in advance.
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Charset UTF8 = Charset.forName("UTF-8");
                Request request = chain.request();
                RequestBody requestBody = request.body();
                if (requestBody != null) {
                    // 参数里可能含有密码和token，只记录长度
                    Logger.e(String.format("请求地址 %s %n参数长度 %s", request.url(), requestBody.contentLength()));
                } else {
                    Logger.e(String.format("请求地址 %s", request.url()));
                }


                Response response = chain.proceed(request);

                ResponseBody responseBody = response.body();
                BufferedSource source = responseBody.source();
                if (source == null) {
                    Logger.d(String.format("访问错误码 %s", response.code()));
                } else if (String.valueOf(responseBody.contentType()).matches("text/.*|.*json.*")) { //只记录文本和JSON答复，下载的文件不整个读入内存
                    // Asking for Long.MAX_VALUE bytes makes okio read to the end of the stream, so
                    // the whole text reply sits in the buffer. A missing content type becomes the
                    // string "null", which the pattern rejects, so untyped replies are not logged.
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                    Buffer buffer = source.buffer();
                    MediaType contentType = responseBody.contentType();
                    // Reading from a clone leaves the original buffer unconsumed, so Gson still
                    // gets the full body. The charset falls back to UTF-8 when the content type
                    // names none.
                    String string = buffer.clone().readString(contentType != null ? contentType.charset(UTF8) : UTF8);
                    Logger.json(string);
                }

                return response;
            }
        };
    }

    //原样转发请求的拦截器
    private static Interceptor getHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // newBuilder().build() copies the request unchanged, so this step forwards exactly
                // what it received.
                Request request = chain.request().newBuilder().build();
                return chain.proceed(request);
            }
        };
    }

    //下载进度拦截器
    private static Interceptor getProgressInterceptor() {
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                //拦截
                Response orginalResponse = chain.proceed(chain.request());
                //包装响应体并返回
                return orginalResponse.newBuilder()
                        .body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                            @Override
                            public void onProgress(long progress, long total, boolean done) {
                                // The static handler is read at every callback, so a listener set
                                // after getApi still receives updates. When no listener is set,
                                // updates are dropped.
                                if (mProgressHandler != null) {
                                    Message message= Message.obtain();
                                    ProgressBean progressBean=new ProgressBean();   //每次进度一个对象，主线程读时不被下载线程改写
                                    progressBean.setBytesRead(progress);
                                    progressBean.setContentLength(total);
                                    progressBean.setDone(done);
                                    message.what=ProgressBean.PROGRESS;
                                    message.obj=progressBean;
                                    mProgressHandler.sendMessage(message);
                                }

                            }
                        }))
                        .build();
            }
        };
    }


    private static Handler mProgressHandler;

    //设置下载进度监听
    public static void setProgressListener(final ProgressListener listener) {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, normally the main thread. Each call replaces the previous handler, so only the
        // latest listener is notified.
        mProgressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case ProgressBean.PROGRESS:
                         ProgressBean progressBean= (ProgressBean) msg.obj;
                        listener.onProgress(progressBean.getBytesRead(),progressBean.getContentLength(),progressBean.isDone());
                        break;
                    default:
                        break;
                }
            }
        };
    }

    //接口地址，系统属性 shop.baseUrl 可指向本机的替身服务
    public static String getBaseUrl() {
        // Read only when getApi first builds the client; changing the property later does not
        // affect the cached instance.
        return System.getProperty("shop.baseUrl", RetrofitApi.BaseUrl);
    }

    public static RetrofitApi getApi() {
        if (retrofitInterface == null) {
            // Read and write timeouts of 1000 minutes let one slow transfer run for about 16.7
            // hours before failing.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(getLogInterceptor())//日志拦截器
                    .addInterceptor(getHeaderInterceptor())//拦截器
                    .addInterceptor(getProgressInterceptor())//拦截器  下载进度拦截
                    .connectTimeout(60, TimeUnit.SECONDS)//连接超时
                    .readTimeout(1000, TimeUnit.MINUTES)//读取超时
                    .writeTimeout(1000, TimeUnit.MINUTES)//写入超时
                    .build();
            retrofit2.Retrofit retrofit = new retrofit2.Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create()) //设置返回转换器
                    .client(okHttpClient)
                    .build();
            retrofitInterface = retrofit.create(RetrofitApi.class);
        } 
        return retrofitInterface;
    }


}
