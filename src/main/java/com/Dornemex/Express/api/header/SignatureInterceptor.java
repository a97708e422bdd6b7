/*
 * Adds signed headers to an OkHttp request. Every supplied extra parameter is attached as a
 * URL-encoded header, and those whose key starts with x-acs-signature- are also collected, with
 * the prefix stripped, into a sorted map. For GET the non-empty query parameters join that map,
 * and for POST the body text joins it under the key body. computeSignature joins the map into
 * key=value pairs, MD5-hashes and upper-cases the result, and it is sent as the signature header.
 */
package com.Dornemex.Express.api.header;

import com.Dornemex.Express.module.security.MD5;
import com.eltara.text.StringUtils;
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

public class SignatureInterceptor implements Interceptor {

    private static final String TAG = "HeaderWithSignIntercept";

    IExtraParameter extraParams;

    public SignatureInterceptor(IExtraParameter extraParams) {
        this.extraParams = extraParams;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // With no extra parameters the request passes through untouched, FilterTag header
        // included; getExtraParams is called again for each check and for the loop below.
        if (this.extraParams == null || this.extraParams.getExtraParams() == null || this.extraParams.getExtraParams().isEmpty()) {
            return chain.proceed(chain.request());
        }

        Request.Builder builder = chain.request().newBuilder();
        //移除请求头标记，不带上请求头部分字段
        builder.removeHeader(CommonHeaderInterceptor.FILTER_TAG);

        //签名参数字段排序
        Iterator<Map.Entry<String, Object>> iterator = this.extraParams.getExtraParams().entrySet().iterator();
        SortedMap<Object, Object> headerParams = new TreeMap<>();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            String key = String.valueOf(entry.getKey());
            // String.valueOf turns a null value into the text null, which is non-empty and so is
            // both sent and signed.
            String value = String.valueOf(entry.getValue());
            builder.addHeader(key, URLEncoder.encode(value,"utf-8"));
            if (key.startsWith("x-acs-signature-")) {
                if (StringUtils.isNotEmpty(value)) {
                    // Example: x-acs-signature-nonce=abc is sent under its full name but signed as
                    // nonce=abc.
                    headerParams.put(key.replace("x-acs-signature-", ""), value);
                }
            }
        }

        Request request = chain.request();
        String method = request.method();
        String signature = null;
        // Methods other than GET and POST leave signature null, so they get the extra headers but
        // no signature header.
        if ("GET".equalsIgnoreCase(method)) {
            //获取query请求参数
            HttpUrl httpUrl = request.url();
            if (httpUrl != null && httpUrl.querySize() > 0) {
                SortedMap<Object, Object> queryParams = new TreeMap<>();
                Set<String> queryNameSet = httpUrl.queryParameterNames();
                for (String key : queryNameSet) {
                    if (key != null && StringUtils.isNotEmpty(key)) {

                        // Only the first value of a repeated query name is signed, and empty
                        // values are dropped.
                        String value = httpUrl.queryParameter(key);
                        if (StringUtils.isNotEmpty(value)) {
                            queryParams.put(key, value);
                        }
                    }
                }
                // Added after the header entries, so a query name equal to a stripped header key
                // replaces that header's value in the signature.
                headerParams.putAll(queryParams);
            }

            signature = computeSignature(headerParams);
        } else if ("POST".equalsIgnoreCase(method)) {

            //获取请求body参数
            try {
                // signature briefly holds the raw body text; if reading fails it stays null and
                // the body is left out of the signature.
                signature = readBody(request);
            }catch (Exception e){
                e.printStackTrace();
            }
            if (StringUtils.isNotEmpty(signature)) {
                headerParams.put("body", signature);
            }
            signature = computeSignature(headerParams);
        }

        //添加签名
        if (StringUtils.isNotEmpty(signature)) {
            builder.addHeader("signature", URLEncoder.encode(signature,"utf-8"));
        }

        return chain.proceed(builder.build());
    }

    private String computeSignature(SortedMap<Object, Object> params) {
        //签名

        StringBuffer stringBuffer = buildSignString(params);
        int length = stringBuffer.length();
        String signature = null;
        if (length > 0) {

            String unSign = stringBuffer.toString();
            try {
                //签名请求头
                signature = MD5.getParamsSign(unSign);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (signature != null) {
                signature = signature.toUpperCase();
            } else {
                signature = "";
            }
        }

        return signature;
    }

    /**
     * Copies the whole body into an okio Buffer and decodes it with the content type's charset, or
     * with Utf8Charsets.getUtf8() when none is declared; a request without a body throws
     * NullPointerException here, which intercept catches.
     */
    private String readBody(Request request) throws Exception {

        String bodyStr = "";
        RequestBody requestBody = request.body();
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        Charset charset = Utf8Charsets.getUtf8();
        MediaType contentType = requestBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(Utf8Charsets.getUtf8());
        }

        if (charset != null) {
            bodyStr = buffer.readString(charset);
        }
        return bodyStr;
    }

    /**
     * Joins entries in the TreeMap's key order as k=v pairs separated by &, skipping null and
     * empty values and trimming the trailing &; for example {b=2, a=1, c=} gives a=1&b=2.
     */
    private StringBuffer buildSignString(SortedMap<Object, Object> map) {

        if (map == null || map.isEmpty()) {
            return new StringBuffer();
        }
        StringBuffer sb = new StringBuffer();
        Set es = map.entrySet();
        Iterator it = es.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String k = (String) entry.getKey();
            Object v = entry.getValue();
            if (v != null && !"".equals(v)) {
                sb.append(k).append("=").append(v).append("&");
            }
        }

        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb;
    }
}
