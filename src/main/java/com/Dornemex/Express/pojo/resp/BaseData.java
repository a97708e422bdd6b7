package com.Dornemex.Express.pojo.resp;

import java.io.Serializable;

/**
 * Envelope every reply of the api carries: a status code sent as a string and a message.
 * Subclasses add their own payload fields next to these two.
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

    public boolean isServerError() {
        return SERVER_ERROR.equals(status);
    }

    public boolean isTokenInvalide() {
        return TOKEN_INVALIDE.equals(status);
    }
}
