/*
 * Gson model of a response holding a status, a message and the qiNiuToken value, each bound to the
 * key in its @SerializedName. status is a String, so it is compared as text; there is no logic.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class QiNiuBean {

    @SerializedName("message")
    private String message;
    @SerializedName("qiNiuToken")
    private String qiNiuToken;
    @SerializedName("status")
    private String status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getQiNiuToken() {
        return qiNiuToken;
    }

    public void setQiNiuToken(String qiNiuToken) {
        this.qiNiuToken = qiNiuToken;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
