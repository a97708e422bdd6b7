package com.jalravex.httplib.utils;

import okhttp3.HttpUrl;

/**
 * Reads the system property express.api.base (e.g. http://127.0.0.1:8080). When it is set, every
 * api host is replaced by it: scheme, host and port are taken from the property, the path and
 * query of the request stay as they are. When it is not set, urls pass unchanged.
 */
public final class ApiBaseOverride {

    public static final String PROPERTY = "express.api.base";

    private ApiBaseOverride() {
    }

    /**
     * The property as an url, or null when it is unset or not a valid http(s) url.
     */
    public static HttpUrl get() {
        String value = System.getProperty(PROPERTY);
        if (value == null || value.trim().length() == 0) {
            return null;
        }
        return HttpUrl.parse(value.trim());
    }

    public static boolean isSet() {
        return get() != null;
    }

    public static HttpUrl apply(HttpUrl url) {
        HttpUrl base = get();
        if (base == null || url == null) {
            return url;
        }
        return url.newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build();
    }

    /**
     * Same as {@link #apply(HttpUrl)} for an url given as text; text that is no http(s) url is
     * returned unchanged.
     */
    public static String apply(String url) {
        if (url == null || get() == null) {
            return url;
        }
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            return url;
        }
        return apply(parsed).toString();
    }
}
