/*
 * Declares a single operation that associates a page identifier with a URL.
 */
package com.eltara.pushsdk.push;

public interface RouteSetter {
    void setRoute(String pageId, String url);
}
