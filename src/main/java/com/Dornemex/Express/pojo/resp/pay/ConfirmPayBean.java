/*
 * Carries a payment confirmation result; payResult is a Boolean, so it can be null when unset.
 */
package com.Dornemex.Express.pojo.resp.pay;

public class ConfirmPayBean {
    private Boolean payResult;

    public Boolean getPayResult() {
        return payResult;
    }

    public void setPayResult(Boolean payResult) {
        this.payResult = payResult;
    }
}
