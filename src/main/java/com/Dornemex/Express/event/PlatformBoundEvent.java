package com.Dornemex.Express.event;

import com.Dornemex.Express.pojo.resp.dianshang.BindPlatformBean;

/**
 * EventBus event: an e-shop platform was bound.
 */
public class PlatformBoundEvent {
    private BindPlatformBean platformBean;

    public BindPlatformBean getPlatformBean() {
        return platformBean;
    }

    public void setPlatformBean(BindPlatformBean platformBean) {
        this.platformBean = platformBean;
    }
}
