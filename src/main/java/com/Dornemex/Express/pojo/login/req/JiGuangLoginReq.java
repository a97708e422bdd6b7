/*
 * Mutable holder for three request strings, mobile_token, mobile_appid and refer_source, each
 * stored and returned unchanged by its accessor pair and null until set.
 */
package com.Dornemex.Express.pojo.login.req;

public class JiGuangLoginReq {

    private String mobile_token;
    private String mobile_appid;
    private String refer_source;

    public String getMobile_token() {
        return mobile_token;
    }

    public void setMobile_token(String mobile_token) {
        this.mobile_token = mobile_token;
    }

    public String getMobile_appid() {
        return mobile_appid;
    }

    public void setMobile_appid(String mobile_appid) {
        this.mobile_appid = mobile_appid;
    }

    public String getRefer_source() {
        return refer_source;
    }

    public void setRefer_source(String refer_source) {
        this.refer_source = refer_source;
    }
}
