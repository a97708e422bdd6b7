/*
 * Client platforms; each constant carries the string getPlatformType returns, matching its own
 * name.
 */
package com.eltara.kd100app.pojo.req.msg;

public enum PlatformType {
    PC("PC"),
    H5("H5"),
    Wechat("Wechat"),
    Android("Android"),
    IOS("IOS");

    private String platformType;
    PlatformType(String _str){
        platformType = _str;
    }

    public String getPlatformType(){
        return platformType;
    }
}
