package com.Dornemex.Express.api.config;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One switch for every API host the app names: when the system property express.api.base is
 * set (e.g. http://127.0.0.1:8080), resolve() replaces scheme, host and port of an API URL by it
 * and keeps path and query. Without the property every URL is used as written.
 */
public final class ApiBase {

    public static final String PROPERTY = "express.api.base";

    private ApiBase() {
    }

    /**
     * The configured base (scheme://host[:port], no trailing '/'), or null when none is set.
     */
    public static String base() {
        String base = System.getProperty(PROPERTY);
        if (TextUtils.isEmpty(base)) {
            return null;
        }
        base = base.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base.isEmpty() ? null : base;
    }

    /**
     * "https://p.eltara.com/mobile/mobileapi.do?x=1" becomes "http://127.0.0.1:8080/mobile/mobileapi.do?x=1"
     * with the property set. URLs without scheme and host are returned unchanged.
     */
    public static String resolve(String url) {
        String base = base();
        if (base == null || url == null) {
            return url;
        }
        Matcher m = ABSOLUTE.matcher(url);
        if (!m.matches()) {
            return url;
        }
        String rest = m.group(1);
        return base + (rest.startsWith("/") ? rest : "/" + rest);
    }

    private static final Pattern ABSOLUTE = Pattern.compile("^[A-Za-z][A-Za-z0-9+.-]*://[^/?#]*(.*)$", Pattern.DOTALL);
}
