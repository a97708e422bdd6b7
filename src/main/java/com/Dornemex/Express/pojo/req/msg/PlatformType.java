/*
 * Lists five client platforms, each carrying a string label that getPlatformType returns
 * unchanged.
 */
package com.Dornemex.Express.pojo.req.msg;

public enum PlatformType {

    PC("PC"),
    H5("H5"),
    Wechat("Wechat"),
    Android("Android"),
    IOS("IOS");

    /**
     * Each label is spelled exactly like its constant's name.
     */
    private String platformType;

    PlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getPlatformType() {
        return platformType;
    }
}
