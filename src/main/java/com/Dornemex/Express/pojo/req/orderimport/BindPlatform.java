/*
 * Request body for binding a platform account during order import. On top of the fields inherited
 * from BaseOrderImport it carries the orders string, the platform id, the user name on that
 * platform and the platform cookie, each with a plain getter and setter.
 */
package com.Dornemex.Express.pojo.req.orderimport;

public class BindPlatform extends BaseOrderImport {
    private String orders;
    private String platform_id;
    private String platform_user_name;
    private String platform_cookie;

    public String getOrders() {
        return orders;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    public String getPlatform_user_name() {
        return platform_user_name;
    }

    public void setPlatform_user_name(String platform_user_name) {
        this.platform_user_name = platform_user_name;
    }

    public String getPlatform_cookie() {
        return platform_cookie;
    }

    public void setPlatform_cookie(String platform_cookie) {
        this.platform_cookie = platform_cookie;
    }
}
