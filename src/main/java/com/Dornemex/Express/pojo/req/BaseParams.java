package com.Dornemex.Express.pojo.req;

/**
 * Base of the JSON request bodies: the api method to call, the device track id (tra) and the
 * user token; the subclasses add their fields.
 */
public class BaseParams {
    private String method;
    private String tra;
    private String token;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getTra() {
        return tra;
    }

    public void setTra(String tra) {
        this.tra = tra;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
