/*
 * Holds one header item read by Gson, where each serialized name matches its field name. Each
 * value is exposed through a getter, and there are no setters, so values are set only by the
 * constructor or by Gson.
 */
package com.Dornemex.Express.module.home.header;

import com.google.gson.annotations.SerializedName;

public class ItemBean {

    /**
     * The arguments come in a different order from the field declarations (url first, click last),
     * so positional callers must follow this signature.
     */
    public ItemBean(String url, String appLink, String tips, String title, String show, String click) {
        this.url = url;
        this.appLink = appLink;
        this.tips = tips;
        this.title = title;
        this.show = show;
        this.click = click;
    }

    /**
     * App 跳转链接
     */
    @SerializedName("appLink")
    private String appLink;
    @SerializedName("tips")
    private String tips;
    /**
     * 标题，为文字时候使用。
     */
    @SerializedName("title")
    private String title;
    /**
     * 曝光地址
     */
    @SerializedName("show")
    private String show;
    /**
     * 点击地址
     */
    @SerializedName("click")
    private String click;
    /**
     * 图片地址
     */
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public String getShow() {
        return show;
    }

    public String getClick() {
        return click;
    }

}
