/*
 * Gson body holding one token, serialized as the JSON field "token" and set only through the
 * constructor.
 */
package com.Dornemex.Express.module.web;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenBody {
    @SerializedName("token") @Expose
    private String token;

    public TokenBody(String token){
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
