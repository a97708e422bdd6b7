/*
 * Holds the share details a page passes, mapped by Gson to the JSON names in @SerializedName.
 * There are getters but no setters, so code outside the class cannot change the values after
 * construction.
 */
package com.Dornemex.Express.module.web;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WebShareBean {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("des")
    private String des;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("miniId")
    private String miniId;
    @Expose
    @SerializedName("path")
    private String path;
    @Expose
    @SerializedName("shareImg")
    private String shareImg;
    @Expose
    @SerializedName("shareType")
    private String shareType;
    /**
     * The Java field is spelled platorm, but its JSON key is "platform"; getPlatorm returns it.
     */
    @Expose
    @SerializedName("platform")
    private String platorm;
    @Expose
    @SerializedName("thumbImg")
    private String thumbImg;

    public WebShareBean(String title, String des, String url, String miniId, String path, String shareImg, String shareType, String platorm, String thumbImg) {
        this.title = title;
        this.des = des;
        this.url = url;
        this.miniId = miniId;
        this.path = path;
        this.shareImg = shareImg;
        this.shareType = shareType;
        this.platorm = platorm;
        this.thumbImg = thumbImg;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getUrl() {
        return url;
    }

    public String getMiniId() {
        return miniId;
    }

    public String getPath() {
        return path;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareType() {
        return shareType;
    }

    public String getPlatorm() {
        return platorm;
    }

    public String getThumbImg() {
        return thumbImg;
    }
}
