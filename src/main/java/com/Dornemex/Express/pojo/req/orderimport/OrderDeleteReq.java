/*
 * Names one imported order by order_id and platform_id, added to whatever BaseOrderImport carries;
 * both are strings with no checks here.
 */
package com.Dornemex.Express.pojo.req.orderimport;

public class OrderDeleteReq extends BaseOrderImport {

    private  String order_id;
    private String platform_id;


    public String getOrder_id() {
        return order_id;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }
}
