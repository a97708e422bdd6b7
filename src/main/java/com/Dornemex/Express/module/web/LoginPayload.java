/*
 * Holds the token that the page sends as JSON to the login bridge call. Gson fills it from the
 * "token" key.
 */
package com.Dornemex.Express.module.web;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginPayload {
    @SerializedName("token")
    @Expose
    private String token;

    public LoginPayload(String token){
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
