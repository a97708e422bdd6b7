package com.Dornemex.Express.event;

/**
 * EventBus event asking the order importer to load a platform: its id, cookie, account name, user agent and the import page url (empty when the cookie is enough).
 */
public class PlatformLoadEvent {
    private String platformId;
    private String cookie;
    private String platformUserName;
    private String userAgent;
    private String url;

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getPlatformUserName() {
        return platformUserName;
    }

    public void setPlatformUserName(String platformUserName) {
        this.platformUserName = platformUserName;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
