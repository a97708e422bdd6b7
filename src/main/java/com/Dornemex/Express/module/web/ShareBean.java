package com.Dornemex.Express.module.web;

import com.google.gson.annotations.SerializedName;

/**
 * What a page asks the app to share through kdJsBridge.share: the platforms, the kind
 * ("content": a web link with title and text; "img": an image) and its content.
 */
public class ShareBean {

    @SerializedName("platform")
    private String platform;

    @SerializedName("type")
    private String type;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("title")
    private String title;

    @SerializedName("des")
    private String des;

    @SerializedName("url")
    private String url;

    @SerializedName("path")
    private String path;

    @SerializedName("userName")
    private String userName;

    @SerializedName("weixinImageUrl")
    private String weixinImageUrl;

    public String getPlatform() {
        return platform;
    }

    public String getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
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

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }

    public String getWeixinImageUrl() {
        return weixinImageUrl;
    }
}
