/*
 * Pairs an order_id with a remark string on top of BaseOrderImport's fields; neither value is
 * checked or trimmed here.
 */
package com.Dornemex.Express.pojo.req.orderimport;

public class RemarkOrderReq extends BaseOrderImport {

    private String order_id;
    private String remark;

    public String getOrder_id() {
        return order_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
