/*
 * Carries five string-valued request fields on top of whatever BaseParams adds, each read and
 * written through a plain getter and setter. Every value, orderAmount, weight and useCoupon
 * included, is kept as a String, so nothing here parses or range-checks it, and callers must
 * format numbers and flags themselves.
 */
package com.Dornemex.Express.pojo.req;

public class AvailableComReqBean extends BaseParams{
    private String recxzq;
    private String sendxzq;
    private String orderAmount;
    private String useCoupon;
    private String weight;

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getRecxzq() {
        return recxzq;
    }

    public String getSendxzq() {
        return sendxzq;
    }

    public String getUseCoupon() {
        return useCoupon;
    }

    public String getWeight() {
        return weight;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setRecxzq(String recxzq) {
        this.recxzq = recxzq;
    }

    public void setSendxzq(String sendxzq) {
        this.sendxzq = sendxzq;
    }

    public void setUseCoupon(String useCoupon) {
        this.useCoupon = useCoupon;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
