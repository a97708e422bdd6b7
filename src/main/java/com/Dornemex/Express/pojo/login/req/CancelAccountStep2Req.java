package com.Dornemex.Express.pojo.login.req;

/**
 * Request body of the second step of deleting the account: name, dynamic password and code.
 */
public class CancelAccountStep2Req {
    private String name;
    private String dpassword;
    private String code;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
