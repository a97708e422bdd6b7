/*
 * Extends NativeAds with extra fields: a click flag, full and click-area codes, a skip time, a
 * Wi-Fi download flag, a video URL, a button name and five monitor URLs. It adds no behavior
 * beyond getters and setters. The type checks, the open-mode rules and the description fallback
 * all come from NativeAds.
 */
package com.Dornemex.Express.pojo;

import com.google.gson.annotations.SerializedName;

public class SplashNativeAds extends NativeAds {
    /**
     * Separate serialization version from NativeAds. Serializing also writes the NativeAds fields,
     * since that superclass is itself Serializable.
     */
    private static final long serialVersionUID = 4124778041900533818L;

    private boolean isAdsClicked;
    private int full;
    /**
     * Gson reads this from the JSON key time. Every other field here uses its own name as the key,
     * so isAdsClicked maps to isAdsClicked, not adsClicked.
     */
    @SerializedName("time")
    private long skipTime;
    private boolean wifiDownload;
    private String videoUrl;
    private String clickMonitorUrl;
    private String showMonitorUrl;
    private String endVideoMonitorUrl;
    private String centerVideoMonitorUrl;
    private String startVideoMonitorUrl;
    private int clickAreaType;
    private String clickBtnName;

    /**
     * Passes the five link-related fields to NativeAds; the fields added here start at null, 0 or
     * false.
     */
    public SplashNativeAds(String bgimage, String url, String id, String appConfigType, String customProtocol) {
        super(bgimage, url, id, appConfigType, customProtocol);
    }

    public boolean isAdsClicked() {
        return isAdsClicked;
    }

    public void setAdsClicked(boolean adsClicked) {
        isAdsClicked = adsClicked;
    }

    public int getFull() {
        return full;
    }

    public void setFull(int full) {
        this.full = full;
    }

    public long getSkipTime() {
        return skipTime;
    }

    public void setSkipTime(long skipTime) {
        this.skipTime = skipTime;
    }

    public boolean isWifiDownload() {
        return wifiDownload;
    }

    public void setWifiDownload(boolean wifiDownload) {
        this.wifiDownload = wifiDownload;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getClickMonitorUrl() {
        return clickMonitorUrl;
    }

    public void setClickMonitorUrl(String clickMonitorUrl) {
        this.clickMonitorUrl = clickMonitorUrl;
    }

    public String getShowMonitorUrl() {
        return showMonitorUrl;
    }

    public void setShowMonitorUrl(String showMonitorUrl) {
        this.showMonitorUrl = showMonitorUrl;
    }

    public void setEndVideoMonitorUrl(String endVideoMonitorUrl) {
        this.endVideoMonitorUrl = endVideoMonitorUrl;
    }

    public void setCenterVideoMonitorUrl(String centerVideoMonitorUrl) {
        this.centerVideoMonitorUrl = centerVideoMonitorUrl;
    }

    public void setStartVideoMonitorUrl(String startVideoMonitorUrl) {
        this.startVideoMonitorUrl = startVideoMonitorUrl;
    }

    public String getEndVideoMonitorUrl() {
        return endVideoMonitorUrl;
    }

    public String getCenterVideoMonitorUrl() {
        return centerVideoMonitorUrl;
    }

    public String getStartVideoMonitorUrl() {
        return startVideoMonitorUrl;
    }

    public int getClickAreaType() {
        return clickAreaType;
    }

    public void setClickAreaType(int clickAreaType) {
        this.clickAreaType = clickAreaType;
    }

    public String getClickBtnName() {
        return clickBtnName;
    }

    public void setClickBtnName(String clickBtnName) {
        this.clickBtnName = clickBtnName;
    }
}
