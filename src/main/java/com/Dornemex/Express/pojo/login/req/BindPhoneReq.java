package com.Dornemex.Express.pojo.login.req;

/**
 * Request body binding a new phone (name) with its dynamic password.
 */
public class BindPhoneReq {
    private String name;
    private String dpassword;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDpassword() {
        return dpassword;
    }

    public void setDpassword(String dpassword) {
        this.dpassword = dpassword;
    }
}
