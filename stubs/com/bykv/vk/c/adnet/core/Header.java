/*
 * Stand-in for the network layer of the CSJ "vk" ad SDK (com.bykv.vk.c.adnet), which no registry serves; the app plugs its own OkHttp-based IHttpStack into it.
 * Header: one HTTP header.
 */
package com.bykv.vk.c.adnet.core;

public final class Header {
    private final String name;
    private final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() { return name; }
    public String getValue() { return value; }
}
