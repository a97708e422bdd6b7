/*
 * Carries six properties as a mutable bean whose getters and setters read and assign the fields
 * directly, without validation.
 */
package com.Dornemex.Express.pojo.resp;

public class FlowLayerBean {

    private String loc;
    /**
     * Starts at 0 by default until setShowTimes is called.
     */
    private int showTimes;
    private String source;
    /**
     * The explicit 0 equals the int default, so getAvailable returns 0 until setAvailable assigns
     * another value.
     */
    private int available = 0;
    private String appType;
    private String platform;

    public String getLoc() {
        return loc;
    }

    public int getShowTimes() {
        return showTimes;
    }


    public String getSource() {
        return source;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
