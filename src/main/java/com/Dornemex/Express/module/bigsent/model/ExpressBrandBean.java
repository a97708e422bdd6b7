/*
 * Holds one courier brand's quote as the server returns it. Gson fills the fields from the JSON
 * keys named in the @SerializedName annotations, and plain getters and setters expose them. A few
 * methods derive values: they match courierCode against fixed codes, read the useable string as a
 * flag, and turn the delivery distance into kilometre text. Instances sort by price through
 * compareTo and pass between components as a Parcelable. For that, writeToParcel and the Parcel
 * constructor must list the same fields in the same order.
 */
package com.Dornemex.Express.module.bigsent.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.Dornemex.Express.module.citysend.model.ChargeDetail;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.google.gson.annotations.SerializedName;

import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;

import java.util.List;

/**
 * Only part of the state crosses a Parcel. dispatchInfo, firstWeight, overWeight, isSupportValins,
 * forceValins, consigneePrice and coefficient are not written, so a copy rebuilt from a Parcel
 * holds null, false or 0 for them.
 */
public class ExpressBrandBean implements Comparable<ExpressBrandBean>, Parcelable {

    //分单快递公司logo
    @SerializedName("logo")
    private String logo;

    //分单快递公司名称
    @SerializedName("name")
    private String brandName;

    //快递公司编码
    @SerializedName("com")
    private String courierCode;


    @SerializedName("sign")
    private String sign;

    /**
     * //起送重量
     */
    @SerializedName("weightStart")
    private String weightStart;

    /**
     * //截止重量
     */
    @SerializedName("weightEnd")
    private String weightEnd;

    @SerializedName("weightRemark")
    private String weightRemark;

    //唯一ID
    @SerializedName("dispatchid")
    private long dispatchId;

    //附加信息
    @SerializedName("dispatchInfo")
    private SpecialCourierBean dispatchInfo;

    /**
     * This is the only field compareTo reads. It is a double, unlike originPrice, costTotalPrice
     * and the other price fields here, which are typed String.
     */
    @SerializedName("price")
    private double price;

    //支付类型
    @SerializedName("payway")
    private int payway = 1;

    //标签
    @SerializedName("tag")
    private String tag;

    //最便宜
    @SerializedName("cheap")
    private int cheap;

    @SerializedName("recommend")
    private int recommend;

    //备注
    @SerializedName("remark")
    private String remark;

    //保价比例
    @SerializedName("valinsrate")
    private double valinsRate;

    //保价最小金额
    @SerializedName("valinsmin")
    private int valinsMin;

    //保价最大金额
    @SerializedName("valinsmax")
    private int valinsMax;

    //时效
    @SerializedName("serviceTime")
    private String serviceTime;

    @SerializedName("expectTime")
    private String expectTime;

    /**
     * Kept as a String rather than a boolean; isUseableFlag turns it into a flag.
     */
    @SerializedName("useable")
    private String useable;

    //营销信息
    @SerializedName("mktmsg")
    private String mktmsg;

    //服务类型
    @SerializedName("serviceType")
    private String serviceType;

    //服务类型名称
    @SerializedName("serviceTypeName")
    private String serviceTypeName;

    //是否支持声明保价
    @SerializedName("supportValins")
    private boolean isSupportValins;

    //是否是必选项
    @SerializedName("forceValins")
    private boolean forceValins;

    //商家收件价格
    @SerializedName("consigneePrice")
    private double consigneePrice;


    @SerializedName("coefficient")
    private String coefficient;

    //是否选中
    private boolean selected = false;

    /**
     * Every brand check below compares a fixed literal against this value, so a null courierCode
     * makes all of them return false instead of throwing.
     */
    public String getCourierCode() {
        return courierCode;
    }

    public void setCourierCode(String courierCode) {
        this.courierCode = courierCode;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setValinsMin(int valinsMin) {
        this.valinsMin = valinsMin;
    }

    public void setValinsMax(int valinsMax) {
        this.valinsMax = valinsMax;
    }

    public void setValinsRate(double valinsRate) {
        this.valinsRate = valinsRate;
    }

    public SpecialCourierBean getDispatchInfo() {
        return dispatchInfo;
    }

    public void setDispatchInfo(SpecialCourierBean dispatchInfo) {
        this.dispatchInfo = dispatchInfo;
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

    public void setPayway(int payway) {
        this.payway = payway;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    /**
     * The setter writes isSupportValins while the JSON key is supportValins. Neither this flag nor
     * forceValins is parcelled, so they live only in the instance Gson or a caller filled.
     */
    public void setSupportValins(boolean supportValins) {
        isSupportValins = supportValins;
    }

    public void setForceValins(boolean forceValins) {
        this.forceValins = forceValins;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getValinsRate() {
        return valinsRate;
    }

    public int getValinsMin() {
        return valinsMin;
    }

    public int getValinsMax() {
        return valinsMax;
    }

    public long getDispatchId() {
        return dispatchId;
    }

    public String getMktmsg() {
        return mktmsg;
    }

    public void setMktmsg(String mktmsg) {
        this.mktmsg = mktmsg;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Returns 1 when the response has no payway. Gson builds the object through the public no-arg
     * constructor, which keeps the field initializer.
     */
    public int getPayway() {
        return payway;
    }

    public int getRecommend() {
        return recommend;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public double getConsigneePrice() {
        return consigneePrice;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    public boolean isSupportValins() {
        return isSupportValins;
    }

    public boolean isForceValins() {
        return forceValins;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCoefficient() {
        return coefficient;
    }

    public void setCoefficient(String coefficient) {
        this.coefficient = coefficient;
    }

    //原价
    @SerializedName("originPrice")
    private String originPrice;

    //最终价格
    @SerializedName("costTotalPrice")
    private String costTotalPrice;

    /**
     * couponPrice and couponId are primitives, unlike the String amounts around them. A missing
     * key therefore leaves 0 rather than null.
     */
    @SerializedName("couponPrice")
    private double couponPrice;

    @SerializedName("couponId")
    private long couponId;

    //超重总金额
    @SerializedName("overTotalPrice")
    private String overTotalPrice;

    //首重价格
    @SerializedName("firstWeightPrice")
    private String firstWeightPrice;

    @SerializedName("payment")
    private String payment;

    //来源商家名称
    @SerializedName("largeCustomerName")
    private String largeCustomerName;

    //来源商家名称
    @SerializedName("customerName")
    private String customerName;

    //首重
    @SerializedName("firstWeight")
    private String firstWeight;

    //超重重量
    @SerializedName("overWeight")
    private String overWeight;

    //超重价格
    @SerializedName("overWeightPrice")
    private String overWeightPrice;

    @SerializedName("isAIYUE")
    private boolean isAiyue;

    @SerializedName("labelText")
    private String labelText;

    @SerializedName("discountTip")
    private String discountTip;

    @SerializedName("totalAvg")
    private String totalAvg;

    @SerializedName("valinspayPrice")
    private String valinsPayPrice;

    //下单类型
    @SerializedName("type")
    private String type;

    //是否禁用点击
    private boolean disabled;

    //费用明细
    @SerializedName("chargesDetail")
    private List<ChargeDetail> chargesDetail;

    //配送距离（米）
    @SerializedName("deliveryDistanceMeter")
    private double deliveryDistanceMeter;

    //region 方法

    public String getMktIds() {
        // Returns null instead of throwing when the response had no dispatchInfo.
        return dispatchInfo != null ? dispatchInfo.getMktids() : null;
    }

    public boolean isKuaidi100() {
        // This check ignores case, so "Kuaidi100" also matches. The other brand checks in this
        // class compare exactly.
        return "kuaidi100".equalsIgnoreCase(courierCode);
    }

    public boolean isDebang() {
        // Two different codes count as the same brand here. Any other spelling or letter case
        // returns false.
        return "debangkuaidi".equals(courierCode) || "debangwuliu".equals(courierCode);
    }

    public boolean isJd() {
        return "jd".equals(courierCode);
    }

    public boolean isYtchengnuoda() {
        return "ytchengnuoda".equals(courierCode);
    }

    public boolean isZhongtong() {
        return "zhongtong".equals(courierCode);
    }

    public boolean isYuantong() {
        return "yuantong".equals(courierCode);
    }

    /**
     * The comparison is case-sensitive. For example, "FALSE" or "no" still yields true, and only
     * the exact text "false" makes the brand unavailable.
     */
    public boolean isUseableFlag() {
        // useable 为空或不为 "false" 时可用
        return StringUtils.isEmpty(useable) || !"false".equals(useable);
    }

    public String getUseable() {
        return useable;
    }

    public void setUseable(String useable) {
        this.useable = useable;
    }

    public boolean isShunfeng() {
        return "shunfeng".equals(courierCode);
    }

    /**
     * Runs the same exact match on "shunfeng" as isShunfeng.
     */
    public boolean isShunfengCourier() {
        return "shunfeng".equals(courierCode);
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public String getCostTotalPrice() {
        return costTotalPrice;
    }

    public void setCostTotalPrice(String costTotalPrice) {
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

    public String getOverTotalPrice() {
        return overTotalPrice;
    }

    public void setOverTotalPrice(String overTotalPrice) {
        this.overTotalPrice = overTotalPrice;
    }

    public String getFirstWeightPrice() {
        return firstWeightPrice;
    }

    public void setFirstWeightPrice(String firstWeightPrice) {
        this.firstWeightPrice = firstWeightPrice;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setFirstWeight(String firstWeight) {
        this.firstWeight = firstWeight;
    }

    public String getOverWeight() {
        return overWeight;
    }

    public void setOverWeight(String overWeight) {
        this.overWeight = overWeight;
    }

    public String getOverWeightPrice() {
        return overWeightPrice;
    }

    public void setOverWeightPrice(String overWeightPrice) {
        this.overWeightPrice = overWeightPrice;
    }

    public boolean isAiyue() {
        return isAiyue;
    }

    public void setAiyue(boolean aiyue) {
        isAiyue = aiyue;
    }

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public String getLargeCustomerName() {
        return largeCustomerName;
    }

    public void setLargeCustomerName(String largeCustomerName) {
        this.largeCustomerName = largeCustomerName;
    }

    public String getDiscountTip() {
        return discountTip;
    }

    public void setDiscountTip(String discountTip) {
        this.discountTip = discountTip;
    }

    public String getTotalAvg() {
        return totalAvg;
    }

    public void setTotalAvg(String totalAvg) {
        this.totalAvg = totalAvg;
    }

    public String getValinsPayPrice() {
        return valinsPayPrice;
    }

    public void setValinsPayPrice(String valinsPayPrice) {
        this.valinsPayPrice = valinsPayPrice;
    }

    public int getCheap() {
        return cheap;
    }

    public void setCheap(int cheap) {
        this.cheap = cheap;
    }

    public String getWeightRemark() {
        return weightRemark;
    }

    public void setWeightRemark(String weightRemark) {
        this.weightRemark = weightRemark;
    }

    public String getFirstWeight() {
        return firstWeight;
    }

    public String getWeightStart() {
        return weightStart;
    }

    public void setWeightStart(String weightStart) {
        this.weightStart = weightStart;
    }

    public String getWeightEnd() {
        return weightEnd;
    }

    public void setWeightEnd(String weightEnd) {
        this.weightEnd = weightEnd;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ChargeDetail> getChargesDetail() {
        return chargesDetail;
    }

    public void setChargesDetail(List<ChargeDetail> chargesDetail) {
        this.chargesDetail = chargesDetail;
    }

    public void setDeliveryDistanceMeter(double deliveryDistanceMeter) {
        this.deliveryDistanceMeter = deliveryDistanceMeter;
    }

    /**
     * Divides by 1000 to turn metres into kilometres before formatting: 1500 metres becomes 1.5,
     * which NumberUtils.formatDecimal turns into text. Any exception from the formatter is printed
     * and replaced by the fixed text "0.00". A distance that was never set stays 0.0 and is
     * formatted like any other value.
     */
    public String getDeliveryDistanceText() {
        try {
            return NumberUtils.formatDecimal(deliveryDistanceMeter / 1000);
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * Double.compare places NaN after every other value, so a NaN price sorts last. Passing null
     * for o throws NullPointerException when o.price is read.
     */
    @Override
    public int compareTo(ExpressBrandBean o) {
        // Orders ascending by price, so a cheaper brand sorts first. It returns a positive value
        // when this quote costs more than o, a negative value when less, and 0 when equal.
        return Double.compare(price, o.price);
    }
    //endregion

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The field order here is the wire format, and the Parcel constructor reads the same
        // sequence. A field added, removed or moved on one side must change on the other too, or
        // every later read picks up the wrong bytes.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.courierCode);
        dest.writeString(this.brandName);
        dest.writeString(this.serviceTime);
        dest.writeDouble(this.price);
        dest.writeInt(this.cheap);
        dest.writeInt(this.recommend);
        dest.writeLong(this.dispatchId);
        dest.writeString(this.sign);
        dest.writeString(this.mktmsg);
        dest.writeDouble(this.valinsRate);
        dest.writeInt(this.valinsMin);
        dest.writeInt(this.valinsMax);
        dest.writeString(this.logo);
        dest.writeDouble(this.deliveryDistanceMeter);
        // A null list is written as a length of -1 and comes back as null. ChargeDetail must be
        // Parcelable and expose a CREATOR for the read side.
        dest.writeTypedList(this.chargesDetail);
        dest.writeString(this.expectTime);
        dest.writeString(this.useable);
        dest.writeString(this.serviceType);
        dest.writeString(this.serviceTypeName);
        dest.writeString(this.originPrice);
        dest.writeString(this.costTotalPrice);
        dest.writeDouble(this.couponPrice);
        dest.writeLong(this.couponId);
        dest.writeString(this.overTotalPrice);
        dest.writeString(this.firstWeightPrice);
        dest.writeString(this.overWeightPrice);
        // Booleans go out as one byte, 1 or 0, and the constructor treats any non-zero byte as
        // true.
        dest.writeByte(this.isAiyue ? (byte) 1 : (byte) 0);
        dest.writeString(this.totalAvg);
        dest.writeString(this.valinsPayPrice);
        dest.writeString(this.labelText);
        dest.writeString(this.discountTip);
        dest.writeString(this.weightRemark);
        dest.writeString(this.weightStart);
        dest.writeString(this.weightEnd);
        dest.writeString(this.largeCustomerName);
        dest.writeString(this.customerName);
        dest.writeString(this.type);
        dest.writeInt(this.payway);
        dest.writeString(this.payment);
        dest.writeString(this.remark);
        dest.writeString(this.tag);
        dest.writeByte(this.disabled ? (byte) 1 : (byte) 0);
    }

    /**
     * Used by Gson and by callers. It keeps the field defaults: payway 1, selected false and
     * disabled false.
     */
    public ExpressBrandBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Outside code reaches it through CREATOR.
     */
    protected ExpressBrandBean(Parcel in) {
        this.selected = in.readByte() != 0;
        this.courierCode = in.readString();
        this.brandName = in.readString();
        this.serviceTime = in.readString();
        this.price = in.readDouble();
        this.cheap = in.readInt();
        this.recommend = in.readInt();
        this.dispatchId = in.readLong();
        this.sign = in.readString();
        this.mktmsg = in.readString();
        this.valinsRate = in.readDouble();
        this.valinsMin = in.readInt();
        this.valinsMax = in.readInt();
        this.logo = in.readString();
        this.deliveryDistanceMeter = in.readDouble();
        // Mirrors writeTypedList: ChargeDetail.CREATOR rebuilds each element, and the -1 length
        // marker yields null.
        this.chargesDetail = in.createTypedArrayList(ChargeDetail.CREATOR);
        this.expectTime = in.readString();
        this.useable = in.readString();
        this.serviceType = in.readString();
        this.serviceTypeName = in.readString();
        this.originPrice = in.readString();
        this.costTotalPrice = in.readString();
        this.couponPrice = in.readDouble();
        this.couponId = in.readLong();
        this.overTotalPrice = in.readString();
        this.firstWeightPrice = in.readString();
        this.overWeightPrice = in.readString();
        this.isAiyue = in.readByte() != 0;
        this.totalAvg = in.readString();
        this.valinsPayPrice = in.readString();
        this.labelText = in.readString();
        this.discountTip = in.readString();
        this.weightRemark = in.readString();
        this.weightStart = in.readString();
        this.weightEnd = in.readString();
        this.largeCustomerName = in.readString();
        this.customerName = in.readString();
        this.type = in.readString();
        this.payway = in.readInt();
        this.payment = in.readString();
        this.remark = in.readString();
        this.tag = in.readString();
        // This last read must pair with the last write. A Parcel that holds more data after this
        // object would otherwise hand the wrong bytes to whatever reads next.
        this.disabled = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when it unparcels the type.
     * newArray serves typed array reads.
     */
    public static final Parcelable.Creator<ExpressBrandBean> CREATOR = new Parcelable.Creator<ExpressBrandBean>() {
        @Override
        public ExpressBrandBean createFromParcel(Parcel source) {
            return new ExpressBrandBean(source);
        }

        @Override
        public ExpressBrandBean[] newArray(int size) {
            return new ExpressBrandBean[size];
        }
    };


}
