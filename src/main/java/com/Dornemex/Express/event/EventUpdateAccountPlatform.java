/*
 * Holds one BindPlatformBean through a getter and setter pair. It stays null until set and has the
 * same shape as EventUpdateImportList.
 */
package com.Dornemex.Express.event;

import com.Dornemex.Express.pojo.resp.dianshang.BindPlatformBean;

public class EventUpdateAccountPlatform {
    private BindPlatformBean bindPlatformBean;

    public BindPlatformBean getBindPlatformBean() {
        return bindPlatformBean;
    }

    public void setBindPlatformBean(BindPlatformBean bindPlatformBean) {
        this.bindPlatformBean = bindPlatformBean;
    }
}
