/*
 * Wraps a response by extending BaseData, pairing a PlatformListBean payload with a single
 * BindPlatformBean. Both are plain fields that are set and read through accessors and stay null
 * until set.
 */
package com.Dornemex.Express.pojo.resp.dianshang;

import com.Dornemex.Express.pojo.resp.BaseData;

public class ParentPlatformListBean extends BaseData {

    private PlatformListBean data;
    private BindPlatformBean platform;

    public PlatformListBean getData() {
        return data;
    }

    public void setData(PlatformListBean data) {
        this.data = data;
    }

    public BindPlatformBean getPlatform() {
        return platform;
    }

    public void setPlatform(BindPlatformBean platform) {
        this.platform = platform;
    }
}
