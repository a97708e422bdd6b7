package com.Dornemex.Express.pojo.login.req;

/**
 * Request body of the login by password.
 */
public class PswLoginReq {
    private String account;
    private String password;
    private String refer_source;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRefer_source() {
        return refer_source;
    }

    public void setRefer_source(String refer_source) {
        this.refer_source = refer_source;
    }
}
