package com.Dornemex.Express.pojo.login.req;

/**
 * Request body of the second step of changing the phone: new phone and code, old phone and code.
 */
public class ChangePhoneStep2Req {
    private String name;
    private String dpassword;
    private String pre_name;
    private String pre_dpassword;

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

    public String getPre_name() {
        return pre_name;
    }

    public void setPre_name(String pre_name) {
        this.pre_name = pre_name;
    }

    public String getPre_dpassword() {
        return pre_dpassword;
    }

    public void setPre_dpassword(String pre_dpassword) {
        this.pre_dpassword = pre_dpassword;
    }
}
