package com.jalravex.httplib.inteceptor;

import com.jalravex.httplib.interfaces.IExtraParameter;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * <为请求添加公共参数>
 * A form POST gets the params appended to its fields; every other request gets them in the
 * query string.
 */
public class CommonParameterInterceptor implements Interceptor {

    private final IExtraParameter iExtraParameter;

    public CommonParameterInterceptor(IExtraParameter iExtraParameter) {
        this.iExtraParameter = iExtraParameter;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, Object> params = iExtraParameter == null ? null : iExtraParameter.getExtraParams();
        if (params == null || params.isEmpty()) {
            return chain.proceed(request);
        }
        RequestBody body = request.body();
        if ("POST".equalsIgnoreCase(request.method()) && body instanceof FormBody) {
            FormBody oldBody = (FormBody) body;
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (int i = 0; i < oldBody.size(); i++) {
                formBuilder.addEncoded(oldBody.encodedName(i), oldBody.encodedValue(i));
            }
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    formBuilder.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            return chain.proceed(request.newBuilder().post(formBuilder.build()).build());
        }
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return chain.proceed(request.newBuilder().url(urlBuilder.build()).build());
    }
}
