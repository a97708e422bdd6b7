/*
 * Chooses a header interceptor for each request. A non-empty FilterTag header sends the request
 * through HeaderWithSignInterceptor, fed by ReqParamsHelper.getCommonParamsMaps. Any other request
 * goes through the library HeaderInterceptor, fed by getCommonMaps. Services mark a request by
 * adding the line NewSignTag, "FilterTag: tag".
 */
package com.Dornemex.Express.api.header;

import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.eltara.utils.string.StringUtils;
import com.jalravex.httplib.inteceptor.HeaderInterceptor;
import com.jalravex.httplib.interfaces.IExtraParameter;

import java.io.IOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 根据过滤Tag，区分HeaderWithSignInterceptor（有签名）和HeaderInterceptor（默认拦截）
 *
 */

public class FilterHeaderInterceptor implements Interceptor {

    /**
     * 过滤tag
     */
    public static final String FilterTag = "FilterTag";

    /**
     * 使用新签名的tag
     */
    public static final String NewSignTag = FilterTag + ": tag";

    /**
     * The same header line and header name under the names the services and SignHeaderInterceptor
     * use.
     */
    public static final String FILTER_TAG_HEADER_VALUE = NewSignTag;
    public static final String FILTER_TAG_HEADER = FilterTag;


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request NewRequest = chain.request()
                .newBuilder()
                .addHeader("Connection", "close")
                .build();
        Headers headers = NewRequest.headers();
        // Only the header's presence matters, so any non-empty value selects signing.
        String filterTag = headers.get(FilterTag);
        final boolean isNewSign = StringUtils.isNotEmpty(filterTag);
        if (isNewSign) {
            // A new delegate is built for each request, and it reads the parameter map afresh on
            // every access.
            return new HeaderWithSignInterceptor(new IExtraParameter() {
                @Override
                public Map<String, Object> getExtraParams() {
                    return ReqParamsHelper.getCommonParamsMaps();
                }
            }).intercept(chain);
        } else {
            return new HeaderInterceptor(new IExtraParameter() {
                @Override
                public Map<String, Object> getExtraParams() {
                    return ReqParamsHelper.getCommonMaps();
                }
            }).intercept(chain);
        }
    }
}
