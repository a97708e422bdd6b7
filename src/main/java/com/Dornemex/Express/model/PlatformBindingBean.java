/*
 * Holds one BindPlatformBean behind a getter and setter; the field is null until a caller sets it.
 */
package com.Dornemex.Express.model;

import com.Dornemex.Express.pojo.resp.dianshang.BindPlatformBean;

/**
 * @desription 用于传递的平台绑定信息
 */
public class PlatformBindingBean {

    private BindPlatformBean platform;

    public BindPlatformBean getPlatform() {
        return platform;
    }

    public void setPlatform(BindPlatformBean platform) {
        this.platform = platform;
    }
}
