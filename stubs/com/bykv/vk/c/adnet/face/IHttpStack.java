/*
 * Stand-in for the network layer of the CSJ "vk" ad SDK (com.bykv.vk.c.adnet), which no registry serves; the app plugs its own OkHttp-based IHttpStack into it.
 * IHttpStack: performs a request; the app gives its own.
 */
package com.bykv.vk.c.adnet.face;

import com.bykv.vk.c.adnet.core.HttpResponse;
import com.bykv.vk.c.adnet.core.Request;
import com.bykv.vk.c.adnet.err.VAdError;

import java.io.IOException;
import java.util.Map;

public interface IHttpStack {
    HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, VAdError;
}
