package com.Dornemex.Express.pojo.req.orderimport;

/**
 * Request body shared by the order-import calls; every call carries the user id.
 */
public class BaseOrderImport {
    private String user_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
