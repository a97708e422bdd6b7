package com.Dornemex.Express.pojo.req;

/**
 * Base of the JSON request bodies: the api method to call; the subclasses add their fields.
 */
public class BaseParams {
    private String method;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
