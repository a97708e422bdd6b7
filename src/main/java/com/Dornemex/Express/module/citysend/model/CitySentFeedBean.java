/*
 * Fee breakdown of a same-city delivery quote, read by Gson: each field is bound to a response key
 * through @SerializedName and exposed through getters and setters. Keys missing from the response
 * leave numbers at 0 and the total, expectTime and the charge list at null. Only the distance
 * getter derives a value, turning the stored meters into kilometre text.
 */
package com.Dornemex.Express.module.citysend.model;

import com.google.gson.annotations.SerializedName;
import com.eltara.utils.math.MathManager;

import java.util.List;

public class CitySentFeedBean{
    /**
     * 基础价格
     */
    @SerializedName("basicFee")
    private double basicFee;

    /**
     * 续重
     */
    @SerializedName("extraFee")
    private double extraFee;
    /**
     * 期望送达时间
     */
    @SerializedName("expectTime")
    private String expectTime;
    /**
     * 总运费
     */
    @SerializedName("totalprice")
    private String totalprice;
    /**
     * 特殊时段价格
     */
    @SerializedName("specialTimeFee")
    private double specialTimeFee;
    /**
     * 超重附加费
     */
    @SerializedName("overWeight")
    private double overWeight;
    /**
     * 取消费用
     */
    @SerializedName("cancelExcessFee")
    private double cancelExcessFee;
    /**
     * 送达总距离
     */
    @SerializedName("deliveryDistanceMeter")
    private double deliveryDistanceMeter;

    /**
     * Read from the key "basic", which is separate from basicFee.
     */
    @SerializedName("basic")
    private double basic;
    /**
     * 增值服务费
     */
    @SerializedName("vasFee")
    private double vasFee;
    /**
     * 成本价格
     */
    @SerializedName("costTotalPrice")
    private double costTotalPrice;


    /**
     * 承诺送达时长
     */
    @SerializedName("promiseDeliveryTime")
    private double promiseDeliveryTime;
    /**
     * 超里程附加费
     */
    @SerializedName("overDistance")
    private double overDistance;

    /**
     * List of per-item charges; it stays null when the response has no chargesDetail key.
     */
    @SerializedName("chargesDetail")
    private List<ChargeDetail> chargesDetail;

    public double getBasicFee(){
        return basicFee;
    }

    public void setBasicFee(double basicFee){
        this.basicFee = basicFee;
    }

    public double getExtraFee(){
        return extraFee;
    }

    public void setExtraFee(double extraFee){
        this.extraFee = extraFee;
    }

    public String getExpectTime(){
        return expectTime;
    }

    public void setExpectTime(String expectTime){
        this.expectTime = expectTime;
    }

    /**
     * The total is kept as the raw string from the response, while the other fees are doubles.
     */
    public String getTotalprice(){
        return totalprice;
    }

    public void setTotalprice(String totalprice){
        this.totalprice = totalprice;
    }

    public double getSpecialTimeFee() {
        return specialTimeFee;
    }

    public void setSpecialTimeFee(double specialTimeFee) {
        this.specialTimeFee = specialTimeFee;
    }

    public double getOverWeight() {
        return overWeight;
    }

    public void setOverWeight(double overWeight) {
        this.overWeight = overWeight;
    }

    public double getCancelExcessFee() {
        return cancelExcessFee;
    }

    public void setCancelExcessFee(double cancelExcessFee) {
        this.cancelExcessFee = cancelExcessFee;
    }

    /**
     * Returns kilometres, not meters. The stored meters are divided by 1000 and formatted by
     * MathManager; for example 2500 gives 2.5 before formatting. If formatting throws, the error
     * is printed and "0.00" is returned.
     */
    public String getDeliveryDistanceMeter() {
        String distance = "0.00";
        try {
            double km = deliveryDistanceMeter/1000;
            distance = MathManager.formatDouble2Str(km);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return distance;
    }

    /**
     * Takes meters, so the getter gives back a converted text value, not the number passed in.
     */
    public void setDeliveryDistanceMeter(double deliveryDistanceMeter) {
        this.deliveryDistanceMeter = deliveryDistanceMeter;
    }

    public double getBasic() {
        return basic;
    }

    public void setBasic(double basic) {
        this.basic = basic;
    }

    public double getVasFee() {
        return vasFee;
    }

    public void setVasFee(double vasFee) {
        this.vasFee = vasFee;
    }

    public double getCostTotalPrice() {
        return costTotalPrice;
    }

    public void setCostTotalPrice(double costTotalPrice) {
        this.costTotalPrice = costTotalPrice;
    }

    public double getPromiseDeliveryTime() {
        return promiseDeliveryTime;
    }

    public void setPromiseDeliveryTime(double promiseDeliveryTime) {
        this.promiseDeliveryTime = promiseDeliveryTime;
    }

    public double getOverDistance() {
        return overDistance;
    }

    public void setOverDistance(double overDistance) {
        this.overDistance = overDistance;
    }

    public List<ChargeDetail> getChargesDetail() {
        return chargesDetail;
    }

    public void setChargesDetail(List<ChargeDetail> chargesDetail) {
        this.chargesDetail = chargesDetail;
    }
}
