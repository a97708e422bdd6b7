/*
 * Serializable holder of five int counters, each defaulting to zero and read or written through
 * plain accessors with no bounds checks.
 */
package com.eltara.kd100app.pojo.resp.reddot;

import java.io.Serializable;

public class RedDotBean implements Serializable {

    private int couponExpire;
    private int integral;
    private int orderImport;
    private int unpayOrder;
    private int waitForSend;
    /**
     * A fixed version id lets serialized instances be read back after compatible changes to the
     * class; changing this number makes earlier serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 8154412936533795710L;

    public int getCouponExpire() {
        return couponExpire;
    }

    public int getIntegral() {
        return integral;
    }

    public int getOrderImport() {
        return orderImport;
    }

    public int getUnpayOrder() {
        return unpayOrder;
    }

    public int getWaitForSend() {
        return waitForSend;
    }

    public void setCouponExpire(int couponExpire) {
        this.couponExpire = couponExpire;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setOrderImport(int orderImport) {
        this.orderImport = orderImport;
    }

    public void setUnpayOrder(int unpayOrder) {
        this.unpayOrder = unpayOrder;
    }

    public void setWaitForSend(int waitForSend) {
        this.waitForSend = waitForSend;
    }
}
