package com.Dornemex.Express.pojo.login.req;

/**
 * Request body of resetting the password by SMS code.
 */
public class ResetPwdReq {
    private String name;
    private String password;
    private String dpassword;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDpassword() {
        return dpassword;
    }

    public void setDpassword(String dpassword) {
        this.dpassword = dpassword;
    }
}
