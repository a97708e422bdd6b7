/*
 * Holds the price parts of an international quote: firstprice, overprice with overpriceunit,
 * overweight with overweightunit, fuelAmount, otherprice, costprice, totalprice, pickprice and
 * valinspay. It is a plain bean with no Parcelable or Serializable support and no arithmetic.
 * totalprice is therefore whatever the source supplies, not a sum computed from the other parts.
 */
package com.Dornemex.Express.pojo.resp.order.zalvalix;

public class GlobalPriceBean {
    /**
     * Amounts mix types: firstprice, overprice, otherprice, totalprice, pickprice and valinspay
     * are Strings, while overweight, fuelAmount and costprice are doubles. Combining them needs
     * parsing and handling for null or non-numeric strings.
     */
    private String firstprice;
    private String overprice;

    /**
     * valinspay's accessors appear above its declaration. Java resolves field names across the
     * whole class body, so this order is legal.
     */
    public String getValinspay() {
        return valinspay;
    }

    public void setValinspay(String valinspay) {
        this.valinspay = valinspay;
    }

    /**
     * Unset double fields read 0.0, which cannot be told apart from a real zero weight or amount.
     */
    private double overweight;
    private double fuelAmount;
    private String otherprice;
    private double costprice;
    private String totalprice;
    private String overpriceunit;
    private String overweightunit;
    private String pickprice;
    private String valinspay;

    public String getPickprice() {
        return pickprice;
    }

    public void setPickprice(String pickprice) {
        this.pickprice = pickprice;
    }

    public String getFirstprice() {
        return firstprice;
    }

    public void setFirstprice(String firstprice) {
        this.firstprice = firstprice;
    }

    public String getOverpriceunit() {
        return overpriceunit;
    }

    public void setOverpriceunit(String overpriceunit) {
        this.overpriceunit = overpriceunit;
    }

    public String getOverweightunit() {
        return overweightunit;
    }

    public void setOverweightunit(String overweightunit) {
        this.overweightunit = overweightunit;
    }

    public double getOverweight() {
        return overweight;
    }

    public void setOverweight(double overweight) {
        this.overweight = overweight;
    }

    public String getOverprice() {
        return overprice;
    }

    public void setOverprice(String overprice) {
        this.overprice = overprice;
    }

    public double getFuelAmount() {
        return fuelAmount;
    }

    public void setFuelAmount(double fuelAmount) {
        this.fuelAmount = fuelAmount;
    }

    public String getOtherprice() {
        return otherprice;
    }

    public void setOtherprice(String otherprice) {
        this.otherprice = otherprice;
    }

    public double getCostprice() {
        return costprice;
    }

    public void setCostprice(double costprice) {
        this.costprice = costprice;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

}
