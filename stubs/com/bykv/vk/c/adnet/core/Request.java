/*
 * Stand-in for the network layer of the CSJ "vk" ad SDK (com.bykv.vk.c.adnet), which no registry serves; the app plugs its own OkHttp-based IHttpStack into it.
 * Request: an HTTP request of the SDK (method codes: 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS, 6 TRACE,
 * 7 PATCH, -1 GET-or-POST by body).
 */
package com.bykv.vk.c.adnet.core;

import java.util.Collections;
import java.util.Map;

public abstract class Request<T> {
    private final int method;
    private final String url;
    private int timeoutMs = 10000;

    protected Request(int method, String url) {
        this.method = method;
        this.url = url;
    }

    public int getMethod() { return method; }
    public String getUrl() { return url; }
    public int getTimeoutMs() { return timeoutMs; }
    public void setTimeoutMs(int timeoutMs) { this.timeoutMs = timeoutMs; }

    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    public byte[] getBody() {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
