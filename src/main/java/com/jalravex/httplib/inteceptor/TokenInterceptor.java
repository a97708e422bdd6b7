package com.jalravex.httplib.inteceptor;

import com.jalravex.httplib.interfaces.IExtraParameter;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <为请求设置token请求头>
 * The params (e.g. token) are read for every request and replace headers of the same name.
 */
public class TokenInterceptor implements Interceptor {

    private final IExtraParameter iExtraParameter;

    public TokenInterceptor(IExtraParameter iExtraParameter) {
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
            builder.header(entry.getKey(), URLEncoder.encode(String.valueOf(entry.getValue()), "utf-8"));
        }
        return chain.proceed(builder.build());
    }
}
