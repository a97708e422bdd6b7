/*
 * Gson model of one courier quote from the server. It carries the company code and name, service
 * type, prices, coupon, insurance-fee limits, delivery distance in metres and a nested discount
 * bean. The natural ordering uses price alone, so sorting a list puts the lowest price first.
 * Derived getters turn the distance into kilometre text, read market ids from the discount bean,
 * and compare the company code with fixed carrier codes. The checked flag is a plain selection
 * flag that the UI can toggle through its setter.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.Dornemex.Express.module.citysend.model.ChargeDetail;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.google.gson.annotations.SerializedName;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;

import java.util.List;

public class DispatchService implements Comparable<DispatchService> {


    /**
     * Ordering ignores recommend, cheap, coupon and total price. Two quotes with the same price
     * compare as 0 even when every other field differs.
     */
    @Override
    public int compareTo(DispatchService dispatchService) {
        //强制按价格排序
        return compareByPrice(dispatchService);
    }

    public void setDeliveryDistanceMeter(double deliveryDistanceMeter) {
        this.deliveryDistanceMeter = deliveryDistanceMeter;
    }

    /**
     * 原始总价
     */
    @SerializedName("originPrice")
    private double originPrice;

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * 服务类型
     */
    @SerializedName("serviceType")
    private String serviceType;

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    /**
     * 服务类型名称
     */
    @SerializedName("serviceTypeName")
    private String serviceTypeName;


    /**
     * 为空或为Y时可下单
     */
    @SerializedName("useable")
    private String useable;

    public String getUseable() {
        return useable;
    }

    public void setUseable(String useable) {
        this.useable = useable;
    }

    /**
     * 预估时间
     */
    @SerializedName("expectTime")
    private String expectTime;

    public String getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    //发货到收货配送距离，单位公里
    public String getDistanceText(){
        // This is the fallback text returned when the division or formatting throws, so the method
        // always returns a string.
        String distanceString="0.00";
        try {
            // Metres are divided by 1000 in double arithmetic before formatting. For example, 2345
            // m becomes 2.345, which is then passed to formatTwoDecimals.
            double disatnce=this.deliveryDistanceMeter /1000;
            distanceString= NumberUtils.formatTwoDecimals(disatnce);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return distanceString;
    }


    public SpecialCourierBean getDispatchInfo() {
        return dispatchInfo;
    }

    public List<ChargeDetail> getChargesDetail() {
        return chargesDetail;
    }

    public void setChargesDetail(List<ChargeDetail> chargesDetail) {
        this.chargesDetail = chargesDetail;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Returns null when the response had no dispatchInfo object, so callers must handle a null
     * result.
     */
    public String getMarketIds() {
        if (dispatchInfo != null) {
            return dispatchInfo.getMktids();
        }
        return null;
    }

    /**
     * Raw distance in metres as sent by the server. getDistanceText reads this field and converts
     * it to kilometres.
     */
    @SerializedName("deliveryDistanceMeter")
    private double deliveryDistanceMeter;

    @SerializedName("chargesDetail")
    private List<ChargeDetail> chargesDetail;

    @SerializedName("com")
    private String companyCode;
    @SerializedName("name")
    private String companyName;
    @SerializedName("serviceTime")
    private String serviceTime;
    /**
     * This is the only value compareTo uses. originPrice and costTotalPrice are separate server
     * fields that do not affect ordering.
     */
    @SerializedName("price")
    private double price;
    /**
     * Both cheap and recommend are kept as ints exactly as received. Nothing in this class reads
     * them.
     */
    @SerializedName("cheap")
    private int cheap;
    @SerializedName("recommend")
    private int recommend;
    /**
     * The server's dispatchid key is read into a long field.
     */
    @SerializedName("dispatchid")
    private long dispatchId;
    @SerializedName("sign")
    private String sign;
    @SerializedName("mktmsg")
    private String marketMsg;

    //保价费率
    @SerializedName("valinsrate")
    private double valinsRate;

    //保价费下限
    @SerializedName("valinsmin")
    private int valinsMin;

    //保价费上限
    @SerializedName("valinsmax")
    private int valinsMax;

    //优惠信息
    @SerializedName("dispatchInfo")
    private SpecialCourierBean dispatchInfo;

    //快递公司logo
    @SerializedName("logo")
    private String logo;


    public double getValinsRate() {
        return valinsRate;
    }

    public void setValinsRate(double valinsRate) {
        this.valinsRate = valinsRate;
    }

    public int getValinsMin() {
        return valinsMin;
    }

    public void setValinsMin(int valinsMin) {
        this.valinsMin = valinsMin;
    }

    public int getValinsMax() {
        return valinsMax;
    }

    public void setValinsMax(int valinsMax) {
        this.valinsMax = valinsMax;
    }

    public boolean isAvailable(){
        // The Y comparison is case-sensitive. A value of "y" or "N" makes the quote unavailable,
        // while null or empty makes it available.
        return StringUtils.isNullOrEmpty(useable) || "Y".equals(useable);
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCheap() {
        return cheap;
    }

    public void setCheap(int cheap) {
        this.cheap = cheap;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public long getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(long dispatchId) {
        this.dispatchId = dispatchId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The flag defaults to false. With default Gson settings, it would also be filled from a
     * "checked" key if the response contained one.
     */
    private boolean checked;

    public boolean isKuaidi100() {
        // This is the only carrier check that ignores case. The other checks use equals, so a code
        // such as "JD" does not satisfy isJd.
        return "kuaidi100".equalsIgnoreCase(companyCode);
    }

    public boolean isDebangkuaidi() {
        return "debangkuaidi".equals(companyCode);
    }

    public boolean isJd() {
        return "jd".equals(companyCode);
    }

    public boolean isShunfeng() {
        return "shunfeng".equals(companyCode);
    }

    public boolean isShunfengExpress(){
        return "shunfeng".equals(companyCode);
    }

    public boolean isYtchengnuoda() {
        return "ytchengnuoda".equals(companyCode);
    }

    public boolean isYuantong() {
        return "yuantong".equals(companyCode);
    }

    public boolean isZhongtong() {
        return "zhongtong".equals(companyCode);
    }

    public String getMarketMsg() {
        return marketMsg;
    }

    public void setMarketMsg(String marketMsg) {
        this.marketMsg = marketMsg;
    }

    public void setDispatchInfo(SpecialCourierBean dispatchInfo) {
        this.dispatchInfo = dispatchInfo;
    }

    public int compareByPrice(DispatchService service) {
        // Double.compare gives a total order: -0.0 sorts before 0.0, and NaN sorts after every
        // other price.
        return Double.compare(this.price, service.price);
    }

    /**
     * 总价格
     */
    @SerializedName("costTotalPrice")
    private double costTotalPrice;

    public double getCostTotalPrice() {
        return costTotalPrice;
    }

    public void setCostTotalPrice(double costTotalPrice) {
        this.costTotalPrice = costTotalPrice;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    /**
     * 优惠金额
     */
    @SerializedName("couponPrice")
    private double couponPrice;
    /**
     * 优惠券ID
     */
    @SerializedName("couponId")
    private long couponId;

}
