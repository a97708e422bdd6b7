/*
 * Adds the extra parameters from an IExtraParameter source to each OkHttp request as URL-encoded
 * headers, drops the FilterHeaderInterceptor tag header, and adds a signature header. Entries
 * keyed with the x-acs-signature- prefix go into a TreeMap, so they are sorted by key, together
 * with the non-blank query parameters for GET or the body text under the key body for POST.
 * buildQueryString joins the entries as key=value pairs with &, and buildSignature hashes that
 * text with MD5.getParamsSign and upper-cases it. intercept then adds the result and passes on the
 * rebuilt request.
 */
package com.Dornemex.Express.api.header;

import androidx.annotation.NonNull;

import com.Dornemex.Express.module.security.MD5;
import com.jalravex.httplib.interfaces.IExtraParameter;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import app.util.StringUtils;

/**
 * 带签名的header拦截器
 */
public class SignHeaderInterceptor implements Interceptor {
    private static final String LOG_TAG = "HeaderWithSignIntercept";
    /**
     * Read again on every request. When it is null or its map is empty, intercept forwards the
     * request untouched.
     */
    IExtraParameter extraParams;

    public SignHeaderInterceptor(IExtraParameter params) {
        this.extraParams = params;
    }

    /**
     * Returns the body as text, or an empty string when there is no body. Decoding uses the
     * content type's charset, or UTF-8 when none is named, so a plain application/json body is
     * read as UTF-8.
     */
    private String readRequestBody(Request request) throws Exception {
        RequestBody requestBody = request.body();
        Buffer buffer = new Buffer();
        if (null == requestBody) return "";
        requestBody.writeTo(buffer);
        Charset charset = Utf8Charsets.getUtf8();
        MediaType contentType = requestBody.contentType();
        if (null != contentType) {
            charset = contentType.charset(Utf8Charsets.getUtf8());
        }
        if (null != charset) {
            return buffer.readString(charset);
        }
        return "";
    }

    /***
     * 构建sort map中的参数
     */
    @NonNull
    private StringBuffer buildQueryString(SortedMap<Object, Object> sortedParams) {
        if (null == sortedParams || sortedParams.isEmpty()) return new StringBuffer();
        // 签名步骤一：按字典序排序参数,sort invoked
        StringBuffer buffer = new StringBuffer();
        Set<Map.Entry<Object, Object>> set = sortedParams.entrySet();
        for (Map.Entry<Object, Object> en : set) {
            // Every key that intercept puts in is a String; a key of any other type would throw
            // ClassCastException here.
            String key = (String) en.getKey();
            Object value = en.getValue();
            if (value == null || "".equals(value)) {
                continue;
            }
            // Values are appended without encoding. For example, {appId=7, body={"a":1}} gives
            // appId=7&body={"a":1}& before the trailing ampersand is cut below.
            buffer.append(key).append("=").append(value).append("&");
        }
        int len = buffer.length();
        if (len > 0) {
            buffer.deleteCharAt(len - 1);
        }
        return buffer;
    }

    /***
     * 构建签名
     */
    private String buildSignature(SortedMap<Object, Object> sortedParams) {
        StringBuffer buffer = buildQueryString(sortedParams);
        // With no parameters this returns null, and intercept then adds no signature header. A
        // failing or null MD5 result gives an empty string, which intercept skips the same way.
        if (!(buffer.length() > 0)) return null;
        String uniqueKey = null;
        try {
            uniqueKey = MD5.getParamsSign(buffer.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //转为大写
        return uniqueKey != null ? uniqueKey.toUpperCase() : "";
    }

    /**
     * 添加透传header，并对x-acs-signature-前缀参数与请求参数签名后写入signature header
     */
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        if (extraParams == null || null == extraParams.getExtraParams() || extraParams.getExtraParams().isEmpty()) {
            return chain.proceed(chain.request());
        }
        //拿到builder
        Request.Builder builder = chain.request().newBuilder();
        //去除无用的Header标签
        builder.removeHeader(FilterHeaderInterceptor.FILTER_TAG_HEADER);
        String key;
        String value;
        //获取透传header+公参
        Set<Map.Entry<String, Object>> entrySet = extraParams.getExtraParams().entrySet();
        Iterator<Map.Entry<String, Object>> iterator = entrySet.iterator();
        Map.Entry<String, Object> item;
        // addHeader appends rather than replaces, so a name already on the request ends up with
        // two values. A null value is sent as the text null, and URL encoding turns spaces into +.
        while (iterator.hasNext()) {
            item = iterator.next();
            key = String.valueOf(item.getKey());
            value = String.valueOf(item.getValue());
            //addHeader时对value进行转码
            builder.addHeader(key, URLEncoder.encode(value, "utf-8"));
        }
        //sort排序
        SortedMap<Object, Object> sortedMap = new TreeMap();
        iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            item = iterator.next();
            key = String.valueOf(item.getKey());
            value = String.valueOf(item.getValue());
            // Only prefixed, non-blank entries are signed, keyed without the prefix:
            // x-acs-signature-appId becomes appId.
            if (key.startsWith("x-acs-signature-") && StringUtils.notBlank(value)) {
                sortedMap.put(key.replace("x-acs-signature-", ""), value);
            }
        }
        Request request = chain.request();
        String method = request.method();
        String signValue = null;
        if (HttpMethods.GET_METHOD.equalsIgnoreCase(method)) {
            HttpUrl httpUrl = request.url();
            if (null != httpUrl && httpUrl.querySize() > 0) {
                //do sign GET with query parameters
                Map<String, String> urlParams = new TreeMap<>();
                Set<String> urlParamsKeys = httpUrl.queryParameterNames();
                for (String urlKey : urlParamsKeys) {
                    if (null != urlKey && StringUtils.notBlank(urlKey)) {
                        // queryParameter gives only the first value of a repeated name, so later
                        // duplicates are not signed. The putAll below lets a query parameter
                        // replace a prefixed entry that has the same name.
                        String urlValue = httpUrl.queryParameter(urlKey);
                        if (StringUtils.notBlank(urlValue)) {
                            urlParams.put(urlKey, urlValue);
                        }
                    }
                }
                sortedMap.putAll(urlParams);
            }
            signValue = buildSignature(sortedMap);
        } else if (HttpMethods.POST_METHOD.equalsIgnoreCase(method)) {
            //do sign POST and add Body
            try {
                // signValue holds the body text for a moment. If reading fails, the error is only
                // printed and the body is left out of the signature.
                signValue = readRequestBody(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (StringUtils.notBlank(signValue)) {
                sortedMap.put("body", signValue);
            }
            signValue = buildSignature(sortedMap);
        }

        // For methods other than GET and POST, signValue stays null, so those requests get the
        // copied headers but no signature.
        if (StringUtils.notBlank(signValue)) {
            builder.addHeader("signature",
                    URLEncoder.encode(signValue, "utf-8"));
        }

        //实现Builder拦截
        Request requestBuilder = builder
                .build();
        return chain.proceed(requestBuilder);
    }
}
