/*
 * Keeps one shared OkHttpClient.Builder: getInstance returns the instance held by a nested holder
 * class, which is created when that class is first initialized.
 */
package com.jalravex.httplib;

import okhttp3.OkHttpClient;

public class OkClientBuilder {

    private OkHttpClient.Builder mBuilder;

    public OkHttpClient.Builder getBuilder() {
        return mBuilder;
    }

    OkClientBuilder() {
        mBuilder = new OkHttpClient.Builder();
    }

    public static OkClientBuilder getInstance() {
        return OkClientBuilderHolder.httpClient;
    }

    public static class OkClientBuilderHolder {
        static OkClientBuilder httpClient = new OkClientBuilder();
    }

}
