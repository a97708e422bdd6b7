/*
 * Describes one carrier option in a price comparison list: carrier codes and name, service type,
 * availability, prices as text, coupon data, service outlet details and a nested dispatch object.
 * Most members are plain accessors. A few derive booleans from "Y"/"N" codes, and isUseable
 * combines useable with status. The insurance rate and limits are read through dispatchInfo, with
 * fixed fallbacks when it is null. Equality and hashCode depend only on kuaidiCom, so hash-based
 * collections treat beans with the same kuaidiCom as one entry. Some flags come as text (selected,
 * useable, kdbest), while boolean flags such as isSelected, isJustShow and isLastKdBeast are
 * changed through their setters.
 */
package com.Dornemex.Express.pojo.resp.order.dispatch;

import com.Dornemex.Express.module.dispatch.model.DispatchServiceOption;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AllCompanyBean implements Serializable {

    /**
     * com and kuaidiCom are separate fields; equals and hashCode look only at kuaidiCom, never at
     * com.
     */
    private String com;//公司ID
    private String label;//产品标签 或 优惠 "1000补贴包邮"  目前结算时优惠券次
    private String kuaidiCom;//公司ID
    private String name;//公司名字
    private String logo;// logo
    private String idxChar;//公司首字母
    private String sign;// 平台签名码,
    private String servicetype;//服务类型ID
    /**
     * Raw "Y"/"N" text as received; isUseable reads it together with status, so this string alone
     * does not decide availability.
     */
    private String useable;//	是否可用Y为可用，N为不可用
    private String unablemsg;// 不可用文案
    private String totalAvg;// 平均时效描述
    /**
     * Boolean selection state written by setSelected(boolean); it is a different field from the
     * text field selected, which setSelected(String) writes, so the two overloads change different
     * data.
     */
    private boolean isSelected;//是否选中
    private String kdbest;// 是否是最优产品 Y为是，
    private long couponId;// 优惠券id
    private String selected;//	是否默认Y为默认，N为非默认

    private String serviceTypeName;//服务名字，选中折扣最大的时候需要用他作为名字

    /**
     * Held as a double while the other prices in this bean are strings, so arithmetic on them
     * needs parsing but this one does not.
     */
    private double couponPrice;// 优惠金额
    private String costTotalPrice;// 支付费用，用此字段即可
    private String firstWeightPrice;//首重价格
    private String overWeightPrice;//续重价格
    private String totalprice;//原价格
    private String overTotalPrice;
    private String payment;// 付款类型,
    private int payway;// 付款类型,

    /**
     * Defaults to false; within this class only setJustShow changes it.
     */
    private boolean isJustShow = false;// 不能用于比价的是 true， eg.标准快递

    private String mktid;
    private long dispatchid;

    /**
     * Gson reads the nested dispatch object from the key dispatchInfo; when that key is absent the
     * field stays null and the insurance getters below use their fixed fallbacks.
     */
    @SerializedName("dispatchInfo")
    private SpecialCourierBean dispatchInfo;//包含优惠、优惠券等
    private boolean isLastKdBeast = false;//是否是当前比价中最优的一个快递
    private int status;//1 可用 0 不可用
    private int servicecount;
    private List<DispatchServiceOption> serviceList;
    private String serviceTime;
    private String paymentAIYUE;
    private String type;
    private String coefficient;
    private String comService;
    private String netCode;
    private String netName;
    private String netAddress;
    private String netLongitude;
    private String netLatitude;
    private String netPhone;
    private String netDistance;
    private String netServiceTime;
    private String predictArriveDay;
    private String disCountsAmount;
    private String linePrice;
    private String kdbestTime;
    private String serviceLabel;
    private String thirdTime;
    private boolean citySent;
    private boolean supportValins;
    private String maxValinspay;
    /**
     * Maps the JSON key isAIYUE onto the field isAiyue; without the annotation Gson would look for
     * a key spelled isAiyue.
     */
    @SerializedName("isAIYUE")
    private boolean isAiyue;

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public boolean isLastKdBeast() {
        return isLastKdBeast;
    }

    public void setLastKdBeast(boolean lastKdBeast) {
        isLastKdBeast = lastKdBeast;
    }

    /**
     * Returns dispatchInfo's rate, or 0.005 when dispatchInfo is null; this class has no field or
     * setter of its own for the rate.
     */
    public double getValinsrate() {
        return dispatchInfo != null ? dispatchInfo.getValinsrate() : 0.005;
    }

    /**
     * Same fallback pattern as getValinsrate: dispatchInfo's minimum, or 2 when dispatchInfo is
     * null.
     */
    public int getValinsmin() {
        return dispatchInfo != null ? dispatchInfo.getValinsmin() : 2;
    }

    /**
     * Same fallback pattern: dispatchInfo's maximum, or 20000 when dispatchInfo is null.
     */
    public int getValinsmax() {
        return dispatchInfo != null ? dispatchInfo.getValinsmax() : 20000;
    }

    public boolean isJustShow() {
        return isJustShow;
    }

    public void setJustShow(boolean justShow) {
        isJustShow = justShow;
    }

    public String getSign() {
        return sign;
    }

    public long getDispatchid() {
        return dispatchid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setDispatchid(long dispatchid) {
        this.dispatchid = dispatchid;
    }

    /**
     * Only accessor for mktid; this class has no setter for it, and the method name's casing
     * differs from the field name.
     */
    public String getMktId() {
        return mktid;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public String getKuaidiCom() {
        return kuaidiCom;
    }

    public void setKuaidiCom(String kuaidiCom) {
        this.kuaidiCom = kuaidiCom;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdxChar() {
        return idxChar;
    }

    public void setIdxChar(String idxChar) {
        this.idxChar = idxChar;
    }

    public String getServicetype() {
        return servicetype;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public String getUseable() {
        return useable;
    }

    public void setUseable(String useable) {
        this.useable = useable;
    }

    /**
     * True only when status is 1 and useable is exactly "Y". Example: status 1 with "N" gives
     * false, status 0 with "Y" gives false, and a null useable gives false without an exception
     * because the literal is on the left of equals.
     */
    public boolean isUseable() {
        return status == 1 && "Y".equals(useable);
    }


    public String getUnablemsg() {
        return unablemsg;
    }

    public void setUnablemsg(String unablemsg) {
        this.unablemsg = unablemsg;
    }

    public String getTotalAvg() {
        return totalAvg;
    }

    public void setTotalAvg(String totalAvg) {
        this.totalAvg = totalAvg;
    }

    public String getKdbest() {
        return kdbest;
    }

    /**
     * True only for exactly "Y"; null, "N" and "y" all give false.
     */
    public boolean isKdbest() {
        return "Y".equals(kdbest);
    }

    public void setKdbest(String kdbest) {
        this.kdbest = kdbest;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getCostTotalPrice() {
        return costTotalPrice;
    }

    public void setCostTotalPrice(String costTotalPrice) {
        this.costTotalPrice = costTotalPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFirstWeightPrice() {
        return firstWeightPrice;
    }

    public void setFirstWeightPrice(String firstWeightPrice) {
        this.firstWeightPrice = firstWeightPrice;
    }

    public String getOverWeightPrice() {
        return overWeightPrice;
    }

    public void setOverWeightPrice(String overWeightPrice) {
        this.overWeightPrice = overWeightPrice;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public String getOverTotalPrice() {
        return overTotalPrice;
    }

    public void setOverTotalPrice(String overTotalPrice) {
        this.overTotalPrice = overTotalPrice;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public int getPayway() {
        return payway;
    }

    public void setPayway(int payway) {
        this.payway = payway;
    }

    public int getServicecount() {
        return servicecount;
    }

    public void setServicecount(int servicecount) {
        this.servicecount = servicecount;
    }

    public String getSelected() {
        return selected;
    }

    /**
     * Overload of setSelected that writes the text field selected, not the boolean isSelected read
     * by isSelected().
     */
    public void setSelected(String selected) {
        this.selected = selected;
    }

    public List<DispatchServiceOption> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<DispatchServiceOption> serviceList) {
        this.serviceList = serviceList;
    }

    @Override
    public boolean equals(Object obj) {
        // Two beans are equal when their kuaidiCom strings are equal; if this bean's kuaidiCom is
        // null the result is false for every AllCompanyBean argument.
        if (obj instanceof AllCompanyBean) {
            return kuaidiCom != null && kuaidiCom.equals(((AllCompanyBean) obj).getKuaidiCom());
        }
        // Any other type falls back to Object's identity comparison, since the class extends
        // nothing else.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: equal kuaidiCom values give equal hash codes; with a null
        // kuaidiCom the identity hash is used instead.
        return kuaidiCom != null ? kuaidiCom.hashCode() : super.hashCode();
    }

    /**
     * Always returns the same fixed text and does not read the unablemsg field, unlike
     * getUnablemsg, whose name differs only in letter case.
     */
    public String getUnableMsg() {
        return "暂无服务";
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getPaymentAIYUE() {
        return paymentAIYUE;
    }

    public void setPaymentAIYUE(String paymentAIYUE) {
        this.paymentAIYUE = paymentAIYUE;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCoefficient() {
        return coefficient;
    }

    public void setCoefficient(String coefficient) {
        this.coefficient = coefficient;
    }

    public String getComService() {
        return comService;
    }

    public void setComService(String comService) {
        this.comService = comService;
    }

    public String getNetCode() {
        return netCode;
    }

    public void setNetCode(String netCode) {
        this.netCode = netCode;
    }

    public String getNetName() {
        return netName;
    }

    public void setNetName(String netName) {
        this.netName = netName;
    }

    public String getNetAddress() {
        return netAddress;
    }

    public void setNetAddress(String netAddress) {
        this.netAddress = netAddress;
    }

    public String getNetLongitude() {
        return netLongitude;
    }

    public void setNetLongitude(String netLongitude) {
        this.netLongitude = netLongitude;
    }

    public String getNetLatitude() {
        return netLatitude;
    }

    public void setNetLatitude(String netLatitude) {
        this.netLatitude = netLatitude;
    }

    public String getNetPhone() {
        return netPhone;
    }

    public void setNetPhone(String netPhone) {
        this.netPhone = netPhone;
    }

    public String getNetDistance() {
        return netDistance;
    }

    public void setNetDistance(String netDistance) {
        this.netDistance = netDistance;
    }

    public String getNetServiceTime() {
        return netServiceTime;
    }

    public void setNetServiceTime(String netServiceTime) {
        this.netServiceTime = netServiceTime;
    }

    public String getPredictArriveDay() {
        return predictArriveDay;
    }

    public void setPredictArriveDay(String predictArriveDay) {
        this.predictArriveDay = predictArriveDay;
    }

    public String getDisCountsAmount() {
        return disCountsAmount;
    }

    public void setDisCountsAmount(String disCountsAmount) {
        this.disCountsAmount = disCountsAmount;
    }

    public String getLinePrice() {
        return linePrice;
    }

    public void setLinePrice(String linePrice) {
        this.linePrice = linePrice;
    }

    public String getKdbestTime() {
        return kdbestTime;
    }

    public void setKdbestTime(String kdbestTime) {
        this.kdbestTime = kdbestTime;
    }

    public String getServiceLabel() {
        return serviceLabel;
    }

    public void setServiceLabel(String serviceLabel) {
        this.serviceLabel = serviceLabel;
    }

    public String getThirdTime() {
        return thirdTime;
    }

    public void setThirdTime(String thirdTime) {
        this.thirdTime = thirdTime;
    }

    public boolean isCitySent() {
        return citySent;
    }

    public void setCitySent(boolean citySent) {
        this.citySent = citySent;
    }

    public boolean isSupportValins() {
        return supportValins;
    }

    public void setSupportValins(boolean supportValins) {
        this.supportValins = supportValins;
    }

    public String getMaxValinspay() {
        return maxValinspay;
    }

    public void setMaxValinspay(String maxValinspay) {
        this.maxValinspay = maxValinspay;
    }

    /**
     * Only reader of isAiyue; nothing in this class writes it.
     */
    public boolean isAIYUE() {
        return isAiyue;
    }

    /**
     * Exact, case-sensitive match of kuaidiCom against one code; null or differently cased values
     * give false.
     */
    public boolean isDebangKuaidi() {
        return "debangkuaidi".equals(kuaidiCom);
    }
}
