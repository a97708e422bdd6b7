package com.Dornemex.Express.pojo.login;

import com.Dornemex.Express.pojo.resp.BaseData;

/**
 * Reply of resetting the password and phone: the new user token on success.
 */
public class ResetPasswordBean extends BaseData {
    private String newUserToken;

    public String getNewUserToken() {
        return newUserToken;
    }

    public void setNewUserToken(String newUserToken) {
        this.newUserToken = newUserToken;
    }
}
