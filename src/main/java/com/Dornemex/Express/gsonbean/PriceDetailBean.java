/*
 * Holds one price breakdown as eight independent float amounts with getters and setters. Nothing
 * here adds them up or ties one to another, so any total or derived figure is computed by the
 * caller; unset values read as 0.0f.
 */
package com.Dornemex.Express.gsonbean;

public class PriceDetailBean {
    private float otherfee;
    private float overweight;
    private float overprice;
    private float firstprice;
    private float valinspay;
    private float valins;
    private float baggingfee;
    /**
     * Stored beside valins and valinspay, but nothing here multiplies it or checks it against
     * them; all three are set independently.
     */
    private float valinsrate;

    public float getOtherfee() {
        return otherfee;
    }

    public void setOtherfee(float otherfee) {
        this.otherfee = otherfee;
    }

    public float getOverweight() {
        return overweight;
    }

    public void setOverweight(float overweight) {
        this.overweight = overweight;
    }

    public float getOverprice() {
        return overprice;
    }

    public void setOverprice(float overprice) {
        this.overprice = overprice;
    }

    public float getFirstprice() {
        return firstprice;
    }

    public void setFirstprice(float firstprice) {
        this.firstprice = firstprice;
    }

    public float getValinspay() {
        return valinspay;
    }

    public void setValinspay(float valinspay) {
        this.valinspay = valinspay;
    }

    public float getValins() {
        return valins;
    }

    public void setValins(float valins) {
        this.valins = valins;
    }

    public float getBaggingfee() {
        return baggingfee;
    }

    public void setBaggingfee(float baggingfee) {
        this.baggingfee = baggingfee;
    }

    public float getValinsrate() {
        return valinsrate;
    }

    public void setValinsrate(float valinsrate) {
        this.valinsrate = valinsrate;
    }
}
