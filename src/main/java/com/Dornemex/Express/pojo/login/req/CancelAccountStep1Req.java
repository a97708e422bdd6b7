package com.Dornemex.Express.pojo.login.req;

/**
 * Request body of the first step of deleting the account.
 */
public class CancelAccountStep1Req {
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
