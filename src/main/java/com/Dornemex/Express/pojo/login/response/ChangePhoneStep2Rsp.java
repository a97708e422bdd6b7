/*
 * Adds a single new_user_token string to the fields inherited from BaseData, with an unchecked
 * getter and setter.
 */
package com.Dornemex.Express.pojo.login.response;

import com.Dornemex.Express.pojo.resp.BaseData;

public class ChangePhoneStep2Rsp extends BaseData {

    private String new_user_token;

    public String getNew_user_token() {
        return new_user_token;
    }

    public void setNew_user_token(String new_user_token) {
        this.new_user_token = new_user_token;
    }
}
