package com.jalravex.httplib;

import com.jalravex.httplib.utils.ApiBaseOverride;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * <把 OkHttpInitParams 的配置写进共享的 OkHttpClient.Builder>
 * Timeouts are in seconds. When the system property express.api.base is set, a last interceptor
 * sends every request to that scheme, host and port, after any per-tag base url was applied.
 */
public class OkHttpConfig {

    private static final OkHttpConfig INSTANCE = new OkHttpConfig();

    private String baseUrl;

    private OkHttpConfig() {
    }

    public static OkHttpConfig getInstance() {
        return INSTANCE;
    }

    public void build(OkHttpInitParams params) {
        OkHttpClient.Builder builder = OkClientBuilder.getInstance().getBuilder();
        builder.connectTimeout(params.getConnectTimeOut(), TimeUnit.SECONDS)
                .readTimeout(params.getReadTimeout(), TimeUnit.SECONDS)
                .writeTimeout(params.getWriteTimeout(), TimeUnit.SECONDS);
        for (Interceptor interceptor : params.getmInterceptorList()) {
            builder.addInterceptor(interceptor);
        }
        if (params.getHttpLoger() != null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(params.getHttpLoger());
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        if (params.getSslParams() != null) {
            builder.sslSocketFactory(params.getSslParams().sSLSocketFactory, params.getSslParams().trustManager);
        }
        if (params.getConnectionPool() != null) {
            builder.connectionPool(params.getConnectionPool());
        }
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl url = ApiBaseOverride.apply(request.url());
            if (url != request.url()) {
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        });
        baseUrl = params.getBaseUrl();
    }

    /**
     * The base url set in OkHttpInitParams, on the host of express.api.base when that is set.
     */
    public String getBaseUrl() {
        HttpUrl override = ApiBaseOverride.get();
        if (baseUrl == null) {
            if (override == null) {
                throw new IllegalStateException("OkHttpInitParams.setBaseUrl must be called before the first request");
            }
            return override.newBuilder().encodedPath("/").build().toString();
        }
        return ApiBaseOverride.apply(baseUrl);
    }
}
