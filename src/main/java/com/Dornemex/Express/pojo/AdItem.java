package com.Dornemex.Express.pojo;

/**
 * One ad of the old screens: image, link, ad id, how the link opens (appConfigType "browser" = outside the app) and the custom protocol.
 */
public class AdItem {
    private String imageUrl;
    private String linkUrl;
    private String adId;
    private String appConfigType;
    private String customProtocol;
    private String title;

    public AdItem(String imageUrl, String linkUrl, String adId, String appConfigType, String customProtocol) {
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.adId = adId;
        this.appConfigType = appConfigType;
        this.customProtocol = customProtocol;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getAdId() {
        return adId;
    }

    public String getAppConfigType() {
        return appConfigType;
    }

    public String getCustomProtocol() {
        return customProtocol;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOpenInBrowser() {
        return "browser".equals(appConfigType);
    }
}
