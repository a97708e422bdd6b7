package com.jalravex.httplib.inteceptor;

import com.jalravex.httplib.interfaces.IExtraParameter;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <为请求添加公共请求头>
 * Each extra param goes out as a header, its value URL-encoded; with no params the request is
 * sent unchanged.
 */
public class HeaderInterceptor implements Interceptor {

    private final IExtraParameter iExtraParameter;

    public HeaderInterceptor(IExtraParameter iExtraParameter) {
        this.iExtraParameter = iExtraParameter;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Map<String, Object> params = iExtraParameter == null ? null : iExtraParameter.getExtraParams();
        if (params == null || params.isEmpty()) {
            return chain.proceed(chain.request());
        }
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            builder.addHeader(entry.getKey(), URLEncoder.encode(String.valueOf(entry.getValue()), "utf-8"));
        }
        return chain.proceed(builder.build());
    }
}
