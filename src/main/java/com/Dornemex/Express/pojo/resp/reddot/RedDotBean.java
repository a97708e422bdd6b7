/*
 * Holds five int values returned to the client: counts of items waiting to be sent, unpaid orders
 * and soon-expiring coupons, plus points and a sync status. Each value reads 0 until its setter is
 * called.
 */
package com.Dornemex.Express.pojo.resp.reddot;

import java.io.Serializable;

public class RedDotBean implements Serializable {
    /**
     * Kept fixed so that serialized instances still deserialize after compatible class changes;
     * changing the value makes earlier serialized data unreadable.
     */
    private static final long serialVersionUID = 8154412936533795710L;
    /**
     * 外参:待收件数量
     */
    private int waitForSend;

    /**
     * 外参：待支付订单数量
     */
    private int unpayOrder;

    /**
     * 外参：即将过期的优惠券数量
     */
    private int couponExpire;

    /**
     * 外参:积分
     */
    private int integral;

    /**
     * 外参：记录同步状态
     */
    private int orderImport;

    public int getWaitForSend() {
        return waitForSend;
    }

    public void setWaitForSend(int waitForSend) {
        this.waitForSend = waitForSend;
    }

    public int getUnpayOrder() {
        return unpayOrder;
    }

    public void setUnpayOrder(int unpayOrder) {
        this.unpayOrder = unpayOrder;
    }

    public int getCouponExpire() {
        return couponExpire;
    }

    public void setCouponExpire(int couponExpire) {
        this.couponExpire = couponExpire;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getOrderImport() {
        return orderImport;
    }

    public void setOrderImport(int orderImport) {
        this.orderImport = orderImport;
    }
}
