package com.jalravex.httplib.inteceptor;

import com.jalravex.httplib.interfaces.IMoreBaseUrl;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <多baseUrl>
 * A request with the header "urlName" (e.g. @Headers("urlName:SSO")) is sent to the base url
 * IMoreBaseUrl gives for that tag: scheme, host and port are replaced, the path stays. The header
 * itself is removed.
 */
public class MoreBaseUrlInterceptor implements Interceptor {

    public static final String URL_NAME = "urlName";

    private final IMoreBaseUrl iMoreBaseUrl;

    public MoreBaseUrlInterceptor(IMoreBaseUrl iMoreBaseUrl) {
        this.iMoreBaseUrl = iMoreBaseUrl;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String urlName = request.header(URL_NAME);
        if (urlName == null || iMoreBaseUrl == null) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder().removeHeader(URL_NAME);
        HttpUrl baseUrl = HttpUrl.parse(String.valueOf(iMoreBaseUrl.getBaseUrlByTag(urlName.trim())));
        if (baseUrl != null) {
            HttpUrl newUrl = request.url().newBuilder()
                    .scheme(baseUrl.scheme())
                    .host(baseUrl.host())
                    .port(baseUrl.port())
                    .build();
            builder.url(newUrl);
        }
        return chain.proceed(builder.build());
    }
}
