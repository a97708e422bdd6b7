/*
 * Describes one ad placement source as a serializable bean. It records which ad and app ids to
 * request, from which source type, and with what priority and timeout. It also carries the click,
 * download and no-return display flags and a nested ConfigBean. Fields are only set and read
 * through plain accessors, and no value is validated or range-checked.
 */
package com.Dornemex.Express.pojo.resp.ads;

import java.io.Serializable;

public class AdsConfigPositionBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = -81692490861539040L;

    /**
     * adId : AD_ID_PLACEHOLDER
     * appId : APP_ID_PLACEHOLDER
     * priority : 100
     * timeout : 3500
     * sourceType : BYTEDANCE
     */

    private String adId;
    private String appId;
    /**
     * Stored as a long although the sample shows a small value such as 100.
     */
    private long priority;//优先级
    private String sourceType;
    /**
     * The sample above gives 3500; no unit or bound is enforced here.
     */
    private int timeout;//超时时间
    /**
     * 点击区域：0：默认，点击整个卡片区域   1：点击部分区域（图片与title以外的区域才可以点击）
     */
    private int clickArea = 0;
    /**
     * 是否不支持应用内下载，0：默认支持   1：不支持下载弹窗
     */
    private int downloadPopup = 0;
    /**
     * 当源头没有返回广告时不返回广告界面（显示广告与一段时间内不再显示广告）
     */
    private int noRetShowAd = 0;
    /**
     * config : {"page":"detail","id":"1111"}
     */
    private ConfigBean config;

    public String getAdId() {
        return adId;
    }

    public String getAppId() {
        return appId;
    }

    public int getClickArea() {
        return clickArea;
    }

    /**
     * Returns null unless setConfig was called, since the field has no initializer.
     */
    public ConfigBean getConfig() {
        return config;
    }

    public int getDownloadPopup() {
        return downloadPopup;
    }

    public int getNoRetShowAd() {
        return noRetShowAd;
    }

    /**
     * The bean only stores priority; any ordering between placements happens elsewhere.
     */
    public long getPriority() {
        return priority;
    }

    public String getSourceType() {
        return sourceType;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public void setDownloadPopup(int downloadPopup) {
        this.downloadPopup = downloadPopup;
    }

    public void setNoRetShowAd(int noRetShowAd) {
        this.noRetShowAd = noRetShowAd;
    }

    public void setPriority(long priority) {
        this.priority = priority;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
