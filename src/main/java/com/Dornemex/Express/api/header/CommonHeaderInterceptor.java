/*
 * Routes each OkHttp request to one of two header-adding interceptors. A request carrying a
 * non-empty FilterTag header goes through SignatureInterceptor with MessageParams.buildHeaders().
 * Any other request goes through the library HeaderInterceptor with
 * MessageParams.buildCommonParams().
 */
package com.Dornemex.Express.api.header;

import com.Dornemex.Express.module.message.MessageParams;
import com.eltara.text.StringUtils;
import com.jalravex.httplib.inteceptor.HeaderInterceptor;
import com.jalravex.httplib.interfaces.IExtraParameter;

import java.io.IOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Response;

public class CommonHeaderInterceptor implements Interceptor {

    //标记，用于标记请求是否需要签名请求头
    public static final String FILTER_TAG = "FilterTag";
    /**
     * The same tag written as a single "Name: value" header line; any non-empty value selects
     * signing, because only emptiness is checked.
     */
    public static final String FILTER_TAG_HEADER = FILTER_TAG+": tag";

    @Override
    public Response intercept(Chain chain) throws IOException {

        Headers headers = chain.request().headers();
        if (headers != null && StringUtils.isNotEmpty(headers.get(FILTER_TAG))){
            // A new delegate is built for each request, so the header map is rebuilt on every
            // call.
            return new SignatureInterceptor(new IExtraParameter() {
                @Override
                public Map<String, Object> getExtraParams() {
                    return MessageParams.buildHeaders();
                }
            }).intercept(chain);
        }else {
            return new HeaderInterceptor(new IExtraParameter() {
                @Override
                public Map<String, Object> getExtraParams() {
                    return MessageParams.buildCommonParams();
                }
            }).intercept(chain);
        }
    }
}
