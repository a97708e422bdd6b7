/*
 * Holds a price breakdown as floats: first price, over price, other fee, over weight, insurance
 * amounts and bagging fee. Freight is stored as text and parsed on every read. Every accessor
 * except getFreight is plain field access.
 */
package com.Dornemex.Express.pojo.resp;

public class PriceDetailBean {
    private float firstprice;
    private float overprice;
    private float otherfee;
    private float overweight;
    /**
     * 价格
     */
    private String freight;

    /**
     * 开启价保后，保价费用
     */
    private float valins,valinsrate;
    /**
     * 申请时，默认的保价费用
     */
    private float valinspay;

    /**
     * 包装费用
     */
    private float baggingfee;

    /**
     * Parses the stored text on each call. A null value throws NullPointerException and a
     * non-numeric value throws NumberFormatException; both are caught, printed and turned into 0,
     * so "12.5" gives 12.5f while "" gives 0. A result of 0 can therefore mean free or
     * unparseable, and the setter takes a String while the getter returns a float.
     */
    public float getFreight() {
        try{
            return Float.parseFloat(freight);
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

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
