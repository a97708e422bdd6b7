/*
 * Stand-in for the network layer of the CSJ "vk" ad SDK (com.bykv.vk.c.adnet), which no registry serves; the app plugs its own OkHttp-based IHttpStack into it.
 * HttpResponse: status, headers, length and body stream of an answer.
 */
package com.bykv.vk.c.adnet.core;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class HttpResponse {
    private final int statusCode;
    private final List<Header> headers;
    private final int contentLength;
    private final InputStream content;

    public HttpResponse(int statusCode, List<Header> headers, int contentLength, InputStream content) {
        this.statusCode = statusCode;
        this.headers = headers == null ? Collections.emptyList() : headers;
        this.contentLength = contentLength;
        this.content = content;
    }

    public int getStatusCode() { return statusCode; }
    public List<Header> getHeaders() { return headers; }
    public int getContentLength() { return contentLength; }
    public InputStream getContent() { return content; }
}
