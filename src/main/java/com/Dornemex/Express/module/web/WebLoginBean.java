/*
 * Carries one token that Gson writes or reads under the JSON key "token"; only the constructor
 * sets it.
 */
package com.Dornemex.Express.module.web;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WebLoginBean {

    @Expose
    @SerializedName("token")
    private String token;

    public WebLoginBean(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
