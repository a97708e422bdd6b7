/*
 * Stand-in for the Umeng share/sign-in SDK (com.umeng.socialize), which no registry serves; the social apps and their SDKs are absent here, so sharing and third-party sign-in report the platform unavailable.
 * UMMin: a WeChat mini-program to share (fallback web URL, page path, program user name).
 */
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    private final String url;
    private String path = "";
    private String userName = "";

    public UMMin(String url) {
        this.url = url;
    }

    public String toUrl() { return url; }
    public void setPath(String path) { this.path = path; }
    public String getPath() { return path; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getUserName() { return userName; }
}
