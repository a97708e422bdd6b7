package com.Dornemex.Express.pojo.resp;

/**
 * One ad under the query result: logo, web link or mini program (appId, pagePath), and the logo's width/height ratio.
 */
public class QueryFooterAdsBean {
    private String logo;
    private String url;
    private String appId;
    private String pagePath;
    private float aspectRatio;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPagePath() {
        return pagePath;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }
}
