package com.jalravex.httplib.bean;

import java.io.Serializable;

/**
 * <服务器返回的统一数据结构>
 * status is sent as text: "200" success, "403" token invalid, "500" server error.
 */
public class BaseDataResult<T> implements Serializable {

    private static final String SUCCESS = "200";
    private static final String TOKEN_INVALIDE = "403";
    private static final String SERVER_ERROR = "500";

    private String status;
    private String message;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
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
