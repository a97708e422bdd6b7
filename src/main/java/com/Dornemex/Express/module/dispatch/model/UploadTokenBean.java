/*
 * Gson model for an upload token reply that holds status, message and token as plain strings, with
 * no check or conversion.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class UploadTokenBean {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * The annotation's key differs in letter case from the field name, so Gson needs the
     * annotation to fill this field.
     */
    @SerializedName("qiNiuToken")
    private String qiniuToken;

    public String getMessage() {
        return message;
    }


    public String getQiniuToken() {
        return qiniuToken;
    }


    public String getStatus() {
        return status;
    }


    public void setMessage(String message) {
        this.message = message;
    }


    public void setQiniuToken(String qiniuToken) {
        this.qiniuToken = qiniuToken;
    }


    public void setStatus(String status) {
        this.status = status;
    }

}
