package com.Dornemex.Express.pojo.login.req;

/**
 * Request body binding a phone to a third-party login.
 */
public class ThirdBindLoginReq {
    private String phone;
    private String code;
    private String app_name;
    private String expires_in;
    private String nickname;
    private String openid;
    private String unionid;
    private String user_icon;
    private String refer_source;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public void setUser_icon(String user_icon) {
        this.user_icon = user_icon;
    }

    public String getRefer_source() {
        return refer_source;
    }

    public void setRefer_source(String refer_source) {
        this.refer_source = refer_source;
    }
}
