/*
 * Stand-in for the Umeng share/sign-in SDK (com.umeng.socialize), which no registry serves; the social apps and their SDKs are absent here, so sharing and third-party sign-in report the platform unavailable.
 * UMWeb: a web page to share.
 */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() { return url; }
}
