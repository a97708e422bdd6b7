package com.Dornemex.Express.event;

import com.Dornemex.Express.pojo.resp.dianshang.BindPlatformBean;

/**
 * EventBus event posted when the imported order count of a platform changed.
 */
public class OrderCountChangedEvent {
    private String platform;
    private BindPlatformBean platformBean;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * The platform with its new counts; its id is kept as the platform.
     */
    public void setPlatform(BindPlatformBean platformBean) {
        this.platformBean = platformBean;
        this.platform = platformBean == null ? null : platformBean.getPlatform_id();
    }

    public BindPlatformBean getPlatformBean() {
        return platformBean;
    }
}
