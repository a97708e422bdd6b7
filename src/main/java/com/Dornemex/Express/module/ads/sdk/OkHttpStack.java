/*
 * Network stack for the ad SDK that sends its requests through OkHttp. performRequest derives a
 * client with the request's timeout, copies the headers, sets the method and body through
 * applyMethod and createRequestBody, and runs the call synchronously on the calling thread.
 * toHttpResponse then converts the reply into the SDK's HttpResponse. The client passed in, or a
 * default one, serves only as a template, since each call builds its own client from it.
 */
package com.Dornemex.Express.module.ads.sdk;

import android.text.TextUtils;

import com.bykv.vk.c.adnet.core.Header;
import com.bykv.vk.c.adnet.core.HttpResponse;
import com.bykv.vk.c.adnet.err.VAdError;
import com.bykv.vk.c.adnet.face.IHttpStack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpStack implements IHttpStack {

    private final OkHttpClient httpClient;

    public OkHttpStack(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public OkHttpStack() {
        this(new OkHttpClient());
    }

    // maps the ad SDK's method codes to okhttp methods
    private static void applyMethod(Request.Builder builder, com.bykv.vk.c.adnet.core.Request<?> request) throws IOException {
        int method = request.getMethod();
        switch (method) {
            case -1:
            case 0:
                builder.get();
                break;

            case 1:
                builder.post(createRequestBody(request));
                break;
            case 3:
                builder.delete();
                break;
            case 2:
                builder.put(createRequestBody(request));
                break;
            case 7:
                builder.patch(createRequestBody(request));
                break;
            case 4:
                builder.head();
                break;
            case 5:
                builder.method("OPTIONS", null);
                break;
            case 6:
                builder.method("TRACE", null);
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }

    private static RequestBody createRequestBody(com.bykv.vk.c.adnet.core.Request<?> request) {
        byte[] body;
        try {
            body = request.getBody();
        } catch (Exception e) {
            e.printStackTrace();
            body = null;
        }
        // A missing or unreadable body is sent as an empty body, since OkHttp needs one for POST, PUT and PATCH.
        if (body == null) {
            body = new byte[0];
        }
        // If the content type cannot be parsed, MediaType.parse returns null and OkHttp sends the
        // body without a Content-Type header.
        return RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
    }

    @Override
    public HttpResponse performRequest(com.bykv.vk.c.adnet.core.Request<?> request, Map<String, String> additionalHeaders) throws IOException, VAdError {
        int timeoutMs = request.getTimeoutMs();
        // newBuilder shares the base client's connection pool and dispatcher, so only the timeouts
        // differ; for example, a 2500 ms request timeout becomes the read, connect and write
        // timeout alike.
        OkHttpClient client = httpClient.newBuilder().readTimeout(timeoutMs, TimeUnit.MILLISECONDS).
                connectTimeout(timeoutMs, TimeUnit.MILLISECONDS).writeTimeout(timeoutMs, TimeUnit.MILLISECONDS).build();
        Request.Builder okHttpRequestBuilder = new Request.Builder();
        okHttpRequestBuilder.url(request.getUrl());

        // Headers with an empty name or value are dropped, and addHeader appends rather than
        // replaces, so a name present in both maps is sent twice.
        if (request.getHeaders() != null) {
            for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
                String k = entry.getKey();
                String v = entry.getValue();
                if (!TextUtils.isEmpty(k) && !TextUtils.isEmpty(v)) {
                    okHttpRequestBuilder.addHeader(k, v);
                }
            }
        }

        if (additionalHeaders != null) {
            for (Map.Entry<String, String> entry : additionalHeaders.entrySet()) {
                String k = entry.getKey();
                String v = entry.getValue();
                if (!TextUtils.isEmpty(k) && !TextUtils.isEmpty(v)) {
                    okHttpRequestBuilder.addHeader(k, v);
                }
            }
        }

        applyMethod(okHttpRequestBuilder, request);
        // execute blocks the calling thread until the response headers arrive, and network
        // failures surface as IOException.
        Response okHttpResponse = client.newCall(okHttpRequestBuilder.build()).execute();
        return toHttpResponse(okHttpResponse);
    }

    private HttpResponse toHttpResponse(Response okHttpResponse) throws IOException {
        int code = okHttpResponse.code();
        // A code of -1 is rejected as an IOException before any header or body is read.
        if (code == -1) {
            throw new IOException("response code error from okhttp.");
        }

        // max response -> (0 ~ 2G)
        int contentLength = Long.valueOf(okHttpResponse.body().contentLength()).intValue();
        Headers responseHeaders = okHttpResponse.headers();

        List<Header> header = new ArrayList<>();
        if (responseHeaders != null) {
            for (int i = 0, size = responseHeaders.size(); i < size; i++) {
                String name = responseHeaders.name(i);
                String value = responseHeaders.value(i);
                if (name != null) {
                    header.add(new Header(name, value));
                }
            }
        }

        // The response is left open, so its byte stream stays readable through the returned
        // HttpResponse.
        return new HttpResponse(code, header, contentLength, okHttpResponse.body().byteStream());
    }
}
