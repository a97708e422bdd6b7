/*
 * Mutable holder naming a third-party binding by app_uid and app_name; both are Strings, null
 * until set.
 */
package com.Dornemex.Express.pojo.login.req;

public class UnbindThirdReq {

    private String app_uid;
    private String app_name;

    public String getApp_uid() {
        return app_uid;
    }

    public void setApp_uid(String app_uid) {
        this.app_uid = app_uid;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }
}
