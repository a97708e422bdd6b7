package com.Dornemex.Express.pojo;

/**
 * Open-screen ad of the old splash page: image, link, full-screen flag (1) and monitor urls.
 */
public class AdInfo {
    private String id;
    private String bgImageUrl;
    private String clickedUrl;
    private int full;
    private String clickMonitorUrl;
    private String showMonitorUrl;
    private String startVideoMonitorUrl;
    private String centerVideoMonitorUrl;
    private String endVideoMonitorUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public String getClickedUrl() {
        return clickedUrl;
    }

    public void setClickedUrl(String clickedUrl) {
        this.clickedUrl = clickedUrl;
    }

    public int getFull() {
        return full;
    }

    public void setFull(int full) {
        this.full = full;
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

    public String getStartVideoMonitorUrl() {
        return startVideoMonitorUrl;
    }

    public void setStartVideoMonitorUrl(String startVideoMonitorUrl) {
        this.startVideoMonitorUrl = startVideoMonitorUrl;
    }

    public String getCenterVideoMonitorUrl() {
        return centerVideoMonitorUrl;
    }

    public void setCenterVideoMonitorUrl(String centerVideoMonitorUrl) {
        this.centerVideoMonitorUrl = centerVideoMonitorUrl;
    }

    public String getEndVideoMonitorUrl() {
        return endVideoMonitorUrl;
    }

    public void setEndVideoMonitorUrl(String endVideoMonitorUrl) {
        this.endVideoMonitorUrl = endVideoMonitorUrl;
    }
}
