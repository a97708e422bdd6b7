/*
 * Result codes with readable descriptions: 1 means data fetched, -1 permission denied, -2 denied
 * with no further prompt, -3 failure.
 */
package com.Dornemex.Express.module.web.pluosi.bean;

public enum JSResponseCode {

    SUCCESS(1, "获取数据成功"),
    PERMISSION_DENIED(-1, "权限被拒绝"),
    PERMISSION_DENIED_NEVER_HINT(-2, "权限被拒绝且不再提示"),
    FAIL(-3, "失败");

    private int code;
    private String desc;

    JSResponseCode(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
