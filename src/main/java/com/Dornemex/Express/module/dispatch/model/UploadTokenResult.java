/*
 * Gson model of an upload-token response, holding a message, a status and the token itself. The
 * token's Java field name is cased differently from its JSON key, so the SerializedName annotation
 * is what binds them. Status is kept as a String, so callers compare it as text.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class UploadTokenResult {
    @SerializedName("message")
    private String message;
    @SerializedName("qiNiuToken")
    private String qiniuToken;
    @SerializedName("status")
    private String status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getQiniuToken() {
        return qiniuToken;
    }

    public void setQiniuToken(String qiniuToken) {
        this.qiniuToken = qiniuToken;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
