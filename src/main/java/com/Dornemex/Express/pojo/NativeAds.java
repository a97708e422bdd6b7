/*
 * Holds one advertisement's data: images, link URL, id, display type, title, description and size.
 * The type checks compare the type string against literals that equal the Type constants, and the
 * open-mode checks compare appConfigType. The constructor fills the five link-related fields, and
 * everything else is set later through setters. The width and height setters return this for
 * chaining.
 */
package com.Dornemex.Express.pojo;

import com.eltara.text.StringUtils;

import java.io.Serializable;

public class NativeAds implements Serializable {
    /**
     * Fixed version for Java serialization; SplashNativeAds declares its own.
     */
    private static final long serialVersionUID = 839793114911429140L;


    private String pos;
    /**
     * 小程序id
     */
    private String miniId;
    /**
     * 小程序路径
     */
    private String miniPath;
    private String showType;
    private String url;
    private String bgimage;
    private String id;
    private String appConfigType;
    private String customProtocol;
    private String shrinkimage;

    private String type;

    public String getType() {
        return type;
    }

    /**
     * The comparison starts from the literal, so a null type yields false instead of throwing;
     * isGameAds and isMeishu work the same way.
     */
    public boolean isImgAds() {
        return "img".equals(type);
    }

    public boolean isGameAds() {
        return "game".equals(type);

    }

    public boolean isMeishu() {
        return "meishu".equals(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    /**
     * Returns this so width and height can be set in one chained expression.
     */
    public NativeAds setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public NativeAds setHeight(int height) {
        this.height = height;
        return this;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    private String title;
    private String description;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        // Falls back to a fixed prompt text when the description is null or empty, so callers
        // never get an empty description; toString still shows the raw field.
        if (StringUtils.isNullOrEmpty(description)) {
            return "点击查看详情";
        }
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCustomProtocol() {
        return customProtocol;
    }


    /**
     * True only for the exact value systembrow; null or any other value gives false.
     */
    public boolean isUseSystemBrowser() {
        return "systembrow".equals(appConfigType);
    }


    /**
     * True only when appConfigType is custom and customProtocol is non-empty, so a custom type
     * with no protocol gives false.
     */
    public boolean shouldOpenNativeApp() {
        return "custom".equals(appConfigType) && StringUtils.isNotEmpty(customProtocol);
    }



    /**
     * Fields not passed here stay null or 0 until their setters run.
     */
    public NativeAds(String bgimage, String url, String id, String appConfigType, String customProtocol) {
        this.bgimage = bgimage;
        this.url = url;
        this.id = id;
        this.appConfigType = appConfigType;
        this.customProtocol = customProtocol;
    }


    public String getUrl() {
        return url;
    }

    public String getBgimage() {
        return bgimage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShrinkimage() {
        return shrinkimage;
    }

    public void setShrinkimage(String shrinkimage) {
        this.shrinkimage = shrinkimage;
    }

    public String getAppConfigType() {
        return appConfigType;
    }

    public void setAppConfigType(String appConfigType) {
        this.appConfigType = appConfigType;
    }

    @Override
    public String toString() {
        // Shows only six fields; type, size and the open-mode fields are left out.
        return "NativeAds{" +
                "bgimage='" + bgimage + '\'' +
                ", url='" + url + '\'' +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", pos='" + pos + '\'' +
                '}';
    }

    /**
     * An annotation type used only as a holder for the type strings. Its values equal the literals
     * in isImgAds, isGameAds and isMeishu, so changing one side breaks the match.
     */
    public @interface Type {
        String TYPE_IMG = "img";
        String TYPE_GAME = "game";
        String TYPE_GAME_MEISHU = "meishu";
    }

    public String getMiniId() {
        return miniId;
    }

    public void setMiniId(String miniId) {
        this.miniId = miniId;
    }

    public String getMiniPath() {
        return miniPath;
    }

    public void setMiniPath(String miniPath) {
        this.miniPath = miniPath;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }
}
