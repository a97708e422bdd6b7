/*
 * Holds one header link entry as six string fields whose JSON keys are fixed by the Gson
 * @SerializedName annotations, so the Java fields can be renamed without changing parsing; values
 * arrive through the constructor or through Gson deserialization and are read back through plain
 * getters.
 */
package com.Dornemex.Express.module.home.header;

import com.google.gson.annotations.SerializedName;

public class HomeHeaderLink {

    @SerializedName("url")
    private String url;

    @SerializedName("appLink")
    private String appLink;

    @SerializedName("tips")
    private String tips;

    @SerializedName("title")
    private String title;

    @SerializedName("show")
    private String show;

    @SerializedName("click")
    private String click;

    /**
     * All six arguments are strings taken by position, so callers must keep the order url,
     * appLink, tips, title, show, click, because a swap still compiles.
     */
    public HomeHeaderLink(String url,String appLink ,String tips, String title, String show, String click) {
        this.url = url;
        this.appLink = appLink;
        this.tips = tips;
        this.title = title;
        this.show = show;
        this.click = click;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getClick() {
        return click;
    }

    public String getShow() {
        return show;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
