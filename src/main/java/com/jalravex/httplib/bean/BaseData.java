package com.jalravex.httplib.bean;

import java.io.Serializable;

/**
 * <服务器返回的基础结构>
 * Envelope without a data field; subclasses carry their payload as own fields.
 */
public class BaseData implements Serializable {

    private static final String SUCCESS = "200";
    private static final String TOKEN_INVALIDE = "403";
    private static final String SERVER_ERROR = "500";

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return SUCCESS.equals(status);
    }

    public boolean isTokenInvalide() {
        return TOKEN_INVALIDE.equals(status);
    }

    public boolean isServerError() {
        return SERVER_ERROR.equals(status);
    }
}
