/*
 * Holds the parts of a price quote as separate values with plain getters and setters; the class
 * computes nothing from them, so any total is left to callers.
 */
package com.eltara.kd100app.pojo.resp;

/**
 * 价格详情
 */
public class PriceDetailBean {
    /**
     * The float fields default to 0 when never set, and float stores binary fractions, so a value
     * such as 0.1 is held only approximately and sums of these fields can show small rounding
     * errors.
     */
    private float baggingfee;
    private float firstprice;
    /**
     * freight alone is a String rather than a float, so it may be null and must be parsed before
     * any arithmetic with the other fields.
     */
    private String freight;
    private float otherfee;
    private float overprice;
    private float overweight;
    private float valins;
    private float valinspay;
    private float valinsrate;

    public float getBaggingfee() {
        return baggingfee;
    }

    public float getFirstprice() {
        return firstprice;
    }

    public String getFreight() {
        return freight;
    }

    public float getOtherfee() {
        return otherfee;
    }

    public float getOverprice() {
        return overprice;
    }

    public float getOverweight() {
        return overweight;
    }

    public float getValins() {
        return valins;
    }

    public float getValinspay() {
        return valinspay;
    }

    public float getValinsrate() {
        return valinsrate;
    }

    public void setBaggingfee(float baggingfee) {
        this.baggingfee = baggingfee;
    }

    public void setFirstprice(float firstprice) {
        this.firstprice = firstprice;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setOtherfee(float otherfee) {
        this.otherfee = otherfee;
    }

    public void setOverprice(float overprice) {
        this.overprice = overprice;
    }

    public void setOverweight(float overweight) {
        this.overweight = overweight;
    }

    public void setValins(float valins) {
        this.valins = valins;
    }

    public void setValinspay(float valinspay) {
        this.valinspay = valinspay;
    }

    public void setValinsrate(float valinsrate) {
        this.valinsrate = valinsrate;
    }
}
