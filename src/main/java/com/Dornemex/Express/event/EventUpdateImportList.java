/*
 * Holds one BindPlatformBean set through setBindPlatformBean, and the getter returns null until
 * then. Receivers therefore need to handle an instance that carries no platform.
 */
package com.Dornemex.Express.event;

import com.Dornemex.Express.pojo.resp.dianshang.BindPlatformBean;

/**
 *
 * [绑定第三方电商平台后，刷新导入列表]
 *
 */
public class EventUpdateImportList {
    private BindPlatformBean bindPlatformBean;

    public BindPlatformBean getBindPlatformBean() {
        return bindPlatformBean;
    }

    public void setBindPlatformBean(BindPlatformBean bindPlatformBean) {
        this.bindPlatformBean = bindPlatformBean;
    }
}
