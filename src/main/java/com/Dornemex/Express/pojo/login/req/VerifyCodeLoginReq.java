package com.Dornemex.Express.pojo.login.req;

/**
 * Request body of the login by SMS code.
 */
public class VerifyCodeLoginReq {
    private String phone;
    private String code;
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

    public String getRefer_source() {
        return refer_source;
    }

    public void setRefer_source(String refer_source) {
        this.refer_source = refer_source;
    }
}
