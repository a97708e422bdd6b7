/*
 * Holds one carrier's price breakdown for a dispatch order: cost, pickup, overweight, insurance,
 * subsidy, first-weight and night fees. Every amount is a double except freight, which is kept as
 * text, and the night fee status, which is a code string. Two methods derive values. getFreight
 * parses the freight text into a float and returns 0 on any parse failure. isNightFeeBack reads
 * the status code as a yes or no.
 */
package com.Dornemex.Express.pojo.resp.order.dispatch;

public class DispatchPriceBean {

    /**
     * costprice : 10.0
     * otherprice : 0.0
     * overprice : 0.0
     * pickprice : 0.0
     * freight : 10
     * overWeight:3  超过首重的重量
     * overWeightPrice:5.0 超重的价格
     * price : 10.0
     * kd100Free ： 平台支持的补贴
     * nightFee 夜间服务费
     */

    private double overWeight;
    private double overWeightPrice;
    private double costprice;
    private double otherprice;
    private double overprice;
    private double pickprice;
    private double price;
    /**
     * Held as text; getFreight parses it again on every call rather than caching a number.
     */
    private String freight;
    private double valins;//保价费用
    private double valinspay;//保价金额
    private double totalprice;//总价

    private double pprice;//补贴包价格
    private double firstprice;//首重价格

    private double kd100Free;
    private double nightFee;// 夜间服务费
    /**
     * UN_ACTIVITY无活动
     * SUCCESS代表活动夜间服务费返还成功
     * REFUND 退款
     * 上述返回值代表返利情况，若不返回，表示没有参与优惠券活动。
     */
    private String nightFeeStatus;//夜间服务费 是否能优惠 UN_ACTIVITY无活动 SUCCESS夜间服务费已优惠，无需支付该费用

    /**
     * Takes text although getFreight returns a float; this class has no getter for the raw string.
     */
    public void setFreight(String freight) {
        this.freight = freight;
    }

    /**
     * "10" gives 10.0f, while null or non-numeric text such as "abc" makes Float.parseFloat throw;
     * the exception is caught, its stack trace printed and 0 returned. The local variable named
     * price hides the field price inside this method.
     */
    public float getFreight() {
        float price = 0;
        try {
            price = Float.parseFloat(freight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    public double getKd100Free() {
        return kd100Free;
    }

    public void setKd100Free(double kd100Free) {
        this.kd100Free = kd100Free;
    }

    public double getOverWeightPrice() {
        return overWeightPrice;
    }

    public void setOverWeightPrice(double overWeightPrice) {
        this.overWeightPrice = overWeightPrice;
    }

    public double getOverWeight() {
        return overWeight;
    }

    public void setOverWeight(double overWeight) {
        this.overWeight = overWeight;
    }

    public double getNightFee() {
        return nightFee;
    }

    public void setNightFee(double nightFee) {
        this.nightFee = nightFee;
    }

    /**
     * nightFee 夜间服务费
     * nightFeeStatus 是否能优惠(返还) UN_ACTIVITY无活动 SUCCESS代表活动夜间服务费返还成功 REFUND 退款
     * 上述返回值代表返利情况，若不返回，表示没有参与优惠券活动。
     */
    public boolean isNightFeeBack() {
        // "SUCCESS" and "REFUND" return true. "UN_ACTIVITY" and a missing status give
        // false. nightFeeStatus has no getter, so this method is its only reader here.
        return "SUCCESS".equals(nightFeeStatus) || "REFUND".equals(nightFeeStatus);
    }

    /**
     * Stored as given; isNightFeeBack compares exactly and case-sensitively, so "success" is
     * treated like no refund.
     */
    public void setNightFeeStatus(String nightFeeStatus) {
        this.nightFeeStatus = nightFeeStatus;
    }

    public double getFirstprice() {
        return firstprice;
    }

    public void setFirstprice(double firstprice) {
        this.firstprice = firstprice;
    }

    public double getPprice() {
        return pprice;
    }

    public void setPprice(double pprice) {
        this.pprice = pprice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getValins() {
        return valins;
    }

    public void setValins(double valins) {
        this.valins = valins;
    }

    public double getValinspay() {
        return valinspay;
    }

    public void setValinspay(double valinspay) {
        this.valinspay = valinspay;
    }

    public double getPickprice() {
        return pickprice;
    }

    public void setPickprice(double pickprice) {
        this.pickprice = pickprice;
    }

    public double getOverprice() {
        return overprice;
    }

    public void setOverprice(double overprice) {
        this.overprice = overprice;
    }

    public double getOtherprice() {
        return otherprice;
    }

    public void setOtherprice(double otherprice) {
        this.otherprice = otherprice;
    }

    public double getCostprice() {
        return costprice;
    }

    public void setCostprice(double costprice) {
        this.costprice = costprice;
    }

    public double getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(double totalprice) {
        this.totalprice = totalprice;
    }
}
