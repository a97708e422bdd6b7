/*
 * Holds the result of submitting an order as three strings, expId, orderType and sign, with plain
 * accessors. All three stay null until set.
 */
package com.Dornemex.Express.pojo.resp.freshorder;

public class SubmitOrderRsp {

    private String expId;
    private String orderType;
    private String sign;

    public String getExpId() {
        return expId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getSign() {
        return sign;
    }

    public void setExpId(String expId) {
        this.expId = expId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
