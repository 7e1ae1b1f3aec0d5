/*
 * Gives one shared Retrofit that turns API interfaces into RxJava2 calls. The constructor builds
 * an OkHttp client with a cache, 20-second timeouts and three interceptors. It also builds a Gson
 * that writes nulls and uses an ISO-like date format. It stores the result in the static
 * mRetrofit, whose base URL comes from the system property sol.api.base or the built-in default.
 * Callers reach the single instance through getInstance and then ask create for a service proxy.
 */
package com.garvinex.net;

import com.garvinex.BaseApplication;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import logging.Logger;

public class RetrofitClient {
    /**
     * Volatile so that the double-checked lock in getInstance never hands out a half-built
     * instance.
     */
    private static volatile RetrofitClient instance;
    /**
     * Static and rewritten by every constructor call, so a direct new RetrofitClient() replaces
     * the Retrofit that all later create calls use.
     */
    public static Retrofit mRetrofit;
    private String type="";

     /**
      * Counted in seconds, and used for the read, write and connect timeouts alike.
      */
     public static final long TIMEOUT = 20;// 超时20 s;

    /**
     * 加入拦截器之后所有的请求响应头都会有 操作
     *
     */
    public RetrofitClient() {

        File cacheFile = new File(BaseApplication.getContext().getCacheDir(), "cache");
        // 1024 * 1024 * 10 = 10,485,760 bytes, kept in a "cache" folder under the app's cache
        // directory.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 10); //10Mb
        // Application interceptors run in the order they were added. SecretInterceptor rewrites
        // the host first, so LoggingInterceptor sees the rewritten request, but not what
        // HeaderInterceptor adds after it.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .addInterceptor(new SecretInterceptor())//根据请求头切换baseUrl
                .addInterceptor(new LoggingInterceptor())//打印出服务器返回的b数据
                .addInterceptor(new HeaderInterceptor())//添加请求头
                .cache(cache)//用来在无网的时候显示的一些界面
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .build();

        Gson gson = new GsonBuilder()
                //配置你的Gson
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .serializeNulls()
                .create();

       mRetrofit = new Retrofit.Builder()
                //设置OKHttpClient,如果不设置会提供一个默认的
                .client(client)
                //设置baseUrl
                .baseUrl(System.getProperty("sol.api.base", "https://api.app.example/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
    /**
     * Maps "secret" to SecretInterceptor and "log" to LoggingInterceptor, and any other string,
     * null included, to HeaderInterceptor.
     */
    private Interceptor getInterceptor(String s) {
        return "secret".equals(s) ? new SecretInterceptor() :
                "log".equals(s) ? new LoggingInterceptor() :
                        new HeaderInterceptor();
    }

    /**
     * The first check skips the lock once the instance exists. The second, under the lock, stops
     * two threads from each building a client.
     */
    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }
    /**
     * Logs before the null check, so a null service is logged as "service == null" and then
     * throws.
     */
    public <T> T create(Class<T> service) {
        Logger.log("service == " + service);
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }

        return mRetrofit.create(service);
    }

    /**
     * Stores type in the shared field, but the proxy still comes from the same mRetrofit as the
     * one-argument create.
     */
    public <T> T create(Class<T> service,String type) {
        Logger.log("service == " + service);
        this.type = type;
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }

        return mRetrofit.create(service);
    }

}
