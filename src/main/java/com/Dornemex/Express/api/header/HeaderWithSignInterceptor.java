/*
 * Adds extra parameters as URL-encoded headers, plus a signature header built from sorted
 * key=value pairs. Extra entries whose key starts with x-acs-signature- feed the signature with
 * that prefix removed. GET adds the non-empty query parameters, and POST adds the whole body under
 * the key body. The TreeMap keeps the keys sorted, getHeaderStrAppend joins the pairs with &, and
 * getSign runs MD5.getParamsSign on the result and upper-cases it.
 */
package com.Dornemex.Express.api.header;

import com.Dornemex.Express.module.security.MD5;
import com.eltara.utils.string.StringUtils;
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

/**
 * 为所有请求动态设置额外header参数的拦截器
 *
 */
public class HeaderWithSignInterceptor implements Interceptor {

    private static final String TAG = "HeaderWithSignIntercept";

    IExtraParameter iExtraParameter;

    public HeaderWithSignInterceptor(IExtraParameter iExtraParameter) {
        this.iExtraParameter = iExtraParameter;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // When there are no parameters, the request passes unchanged, FilterTag header included.
        if (iExtraParameter == null
                || iExtraParameter.getExtraParams() == null
                || iExtraParameter.getExtraParams().isEmpty()) {
            return chain.proceed(chain.request());
        }
        Request.Builder build = chain.request().newBuilder();
        // The marker header is only for FilterHeaderInterceptor's choice, so it is dropped before
        // sending.
        build.removeHeader(FilterHeaderInterceptor.FilterTag);

        Iterator<Map.Entry<String, Object>> headerParams = iExtraParameter.getExtraParams().entrySet().iterator();

        SortedMap<Object, Object> map = new TreeMap<>();
        while (headerParams.hasNext()) {
            Map.Entry<String, Object> next = headerParams.next();
            String key = String.valueOf(next.getKey());
            String value = String.valueOf(next.getValue());
            // String.valueOf turns a null value into the text null. Header values are URL-encoded,
            // but the signature uses them raw.
            build.addHeader(key, URLEncoder.encode(value, "utf-8"));
            //获取添加签名的部分
            if (key.startsWith("x-acs-signature-")
                    && StringUtils.isNotEmpty(value)) {
                // For example, x-acs-signature-ts=123 enters the signature map as ts=123.
                map.put(key.replace("x-acs-signature-", ""), value);
            }

        }
        // The original request is used for reading the query and the body. The added headers are
        // only on the builder.
        Request request = chain.request();
        String sign = null;
        String method = request.method();
        // Methods other than GET and POST leave sign null, so they get no signature header.
        if ("GET".equalsIgnoreCase(method)) {
            //解析地址栏上的参数
            HttpUrl requestUrl = request.url();
            if (requestUrl != null && requestUrl.querySize() > 0) {
                SortedMap<Object, Object> urlMap = new TreeMap<>();
                Set<String> parameterNames = requestUrl.queryParameterNames();
                // Empty names and empty values are skipped. For a repeated name, queryParameter
                // gives only the first value.
                for (String qName : parameterNames) {
                    if (qName == null || StringUtils.isEmpty(qName)) {
                        continue;
                    }
                    String qValue = requestUrl.queryParameter(qName);
                    if (StringUtils.isEmpty(qValue)) {
                        continue;
                    }
                    urlMap.put(qName, qValue);
                }
                // A query key replaces a header-derived key of the same name.
                map.putAll(urlMap);
            }
            sign = getSign(map);
        } else if ("POST".equalsIgnoreCase(method)) {
            String bodyStr = "";
            try {
                // A failed read is logged and counts as an empty body. The signature then covers
                // only the header pairs.
                bodyStr = getBodyStr(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (StringUtils.isNotEmpty(bodyStr)) {
                map.put("body", bodyStr);
            }
            sign = getSign(map);
        }

        // An empty map makes getSign return null, so no header is added. A failed hash gives an
        // empty string, which is also skipped.
        if (StringUtils.isNotEmpty(sign)) {
            build.addHeader("signature", URLEncoder.encode(sign, "utf-8"));
        }

        return chain.proceed(build.build());
    }

    private String getSign(SortedMap<Object, Object> map) {
        String sign = null;
        StringBuffer buffer = getHeaderStrAppend(map);

        if (buffer.length() > 0) {
            try {
                sign = MD5.getParamsSign(buffer.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            sign = (sign != null ? sign.toUpperCase() : "");
            return sign;
        }
        return null;
    }

    /**
     * 获取请求Req的参数
     */
    private String getBodyStr(Request request) throws Exception {
        RequestBody requestBody = request.body();
        Buffer buffer = new Buffer();
        if (requestBody == null) {
            return "";
        }
        requestBody.writeTo(buffer);
        String body = null;

        // Falls back to Utf8Charsets.getUtf8() when the body has no content type or the content
        // type names no charset.
        Charset charset = Utf8Charsets.getUtf8();
        MediaType contentType = requestBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(Utf8Charsets.getUtf8());
        }
        if (charset != null) {
            body = buffer.readString(charset);
        }
        return body == null ? "" : body;
    }

    /**
     * 把Param参数拼接成一个String
     */
    private StringBuffer getHeaderStrAppend(SortedMap<Object, Object> parameters) {

        if (parameters == null || parameters.isEmpty()) {
            return new StringBuffer();
        }

        StringBuffer buffer = new StringBuffer();
        for (Map.Entry<Object, Object> item : parameters.entrySet()) {
            // The cast holds because every key put into the map is a String.
            String key = (String) item.getKey();
            Object object = item.getValue();
            // Pairs with null or empty values are left out, so {a=1, b=, c=3} joins to a=1&c=3&.
            if (object != null && !"".equals(object)) {
                buffer.append(key).append("=").append(object).append("&");
            }

        }
        if (buffer.length() > 0) {
            // Drops the trailing &, so a=1&c=3& becomes a=1&c=3.
            buffer.deleteCharAt(buffer.length() - 1);
        }
        return buffer;
    }
}
