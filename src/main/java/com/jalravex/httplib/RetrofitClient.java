/*
 * Lazily builds one shared Retrofit instance over an OkHttp client from OkClientBuilder, with
 * retries on connection failure turned off, a Gson converter and an RxJava2 call adapter. Callers
 * reach it through getInstance; get then creates service proxies, and getBuild returns the same
 * OkHttpClient.
 */
package com.jalravex.httplib;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;

public class RetrofitClient {
    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully constructed
     * client.
     */
    private static volatile RetrofitClient instance;
    private final Retrofit mRetrofit;

    private OkHttpClient build = null;

    private RetrofitClient() {
        build = OkClientBuilder.getInstance()
                .getBuilder()
                .retryOnConnectionFailure(false)
                .build();
        // The base URL is read once here and stays fixed for this instance.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(OkHttpConfig.getInstance().getBaseUrl())
                .client(build)
                .addConverterFactory(GsonConverterFactory.createDefault())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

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

    public <T> T get(Class<T> tClass) {
        return mRetrofit.create(tClass);
    }

    /**
     * 获取网络客户端
     */
    public OkHttpClient getBuild() {
        return build;
    }
}
