/*
 * Stand-in for the network layer of the CSJ "vk" ad SDK (com.bykv.vk.c.adnet), which no registry serves; the app plugs its own OkHttp-based IHttpStack into it.
 * VAdError: a failed ad network request.
 */
package com.bykv.vk.c.adnet.err;

public class VAdError extends Exception {
    public VAdError(String message) {
        super(message);
    }

    public VAdError(Throwable cause) {
        super(cause);
    }
}
