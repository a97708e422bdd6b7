/*
 * Holds the payment choices for one market order (who pays, personal or company shipment, insured
 * value, company details, time, price, weight and package count) and moves between Android
 * components as a Parcelable. The constructor that takes a Parcel and writeToParcel must handle
 * fields in the same order, and payaccount is left out of that pair. The static helpers turn a
 * sent-unit code plus a payment code into display text. reset() restores the form defaults but
 * lets supportPayWay override the default payer.
 */
package com.eltara.kd100app.pojo.market;

import android.os.Parcel;
import android.os.Parcelable;

public class MarketOrderPayInfo implements Parcelable {
    //SHIPPER--寄付
    //CONSIGNEE--到付
    //MONTHLY--月结
    public static final String PAYMENT_SHIPPER = "SHIPPER";
    public static final String PAYMENT_CONSIGNEE = "CONSIGNEE";
    public static final String PAYMENT_MONTHLY = "MONTHLY";

    //PERSONAL--个人件
    //COMPANY--公司件
    public static final String SENTUNIT_PERSONAL = "PERSONAL";
    public static final String SENTUNIT_COMPANY = "COMPANY";

    //ALL--全部方式都支持
    //SHIPPER--只支持寄付
    //CONSIGNEE--只支持到付
    public static final String SUPPORT_PAYWAY_ALL = "ALL";
    /**
     * These hold the same strings as the matching PAYMENT_ constants, so reset() can copy a
     * restricted supportPayWay straight into payment.
     */
    public static final String SUPPROT_PAYWAY_SHIPPER = "SHIPPER";
    public static final String SUPPROT_PAYWAY_CONSIGNEE = "CONSIGNEE";


    public static final String PAYSTATUS_PAYED = "PAYED";
    public static final String PAYSTATUS_WAITPAY = "WAITPAY";


    /**
     * The default is lowercase "all", but reset() compares ignoring case, so both this value and
     * SUPPORT_PAYWAY_ALL mean no restriction.
     */
    private String supportPayWay = "all";//支付方式类型--当商店配置的支付平台中取出后 1.为all，则payment取默认值 2.不为all 则取该值
    private String payment = "SHIPPER";//支付方式--默认寄付
    private String sentunit = "PERSONAL";//发件方式-默认个人
    private int valins = 0;//保价
    private String sendCompany = null;//公司件参数-公司名称
    private String sendDepartment = null;//公司件参数-公司部门
    /**
     * Not written to the parcel, so a copy rebuilt by CREATOR always has this null.
     */
    private String payaccount = null;
    private String createdTime;//下单时间
    private String price;
    private String weight;
    private String count;//包裹数量

    public MarketOrderPayInfo() {
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCreatedTime() {

        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Reads in the exact order writeToParcel writes. A new field must go at the same position in
     * both methods, or every later value shifts into the wrong field.
     */
    protected MarketOrderPayInfo(Parcel in) {
        payment = in.readString();
        sentunit = in.readString();
        valins = in.readInt();
        sendCompany = in.readString();
        sendDepartment = in.readString();
        weight = in.readString();
        price = in.readString();
        createdTime = in.readString();
        supportPayWay = in.readString();
        count = in.readString();
    }
    /**
     * Only four pairs give text: PERSONAL+SHIPPER is 寄付, PERSONAL+CONSIGNEE is 到付, COMPANY+MONTHLY
     * is 月结, COMPANY+CONSIGNEE is 到付. Any other pair, including nulls, returns an empty string,
     * because the constants are the receivers of equals.
     */
    public static String getPayType(String type, String payWay){
        StringBuilder sb = new StringBuilder();
        if (SENTUNIT_PERSONAL.equals(type)){
            if (PAYMENT_SHIPPER.equals(payWay)){
                sb.append("寄付");
            }else if (PAYMENT_CONSIGNEE.equals(payWay)){
                sb.append("到付");
            }
        }else if (SENTUNIT_COMPANY.equals(type)){
            if (PAYMENT_MONTHLY.equals(payWay)){
                sb.append("月结");
            }else if (PAYMENT_CONSIGNEE.equals(payWay)){
                sb.append("到付");
            }
        }
        return sb.toString();
    }

    /**
     * A personal shipment always gets the 本人 prefix, so PERSONAL with MONTHLY or null returns just
     * "本人". A company shipment returns only the full phrase or an empty string.
     */
    public static String getPayText(String type, String payWay){
        StringBuilder sb = new StringBuilder();
        if (SENTUNIT_PERSONAL.equals(type)){
            sb.append("本人");
            if (PAYMENT_SHIPPER.equals(payWay)){
                sb.append("寄付");
            }else if (PAYMENT_CONSIGNEE.equals(payWay)){
                sb.append("到付");
            }
        }else if (SENTUNIT_COMPANY.equals(type)){
            if (PAYMENT_MONTHLY.equals(payWay)){
                sb.append("公司件月结");
            }else if (PAYMENT_CONSIGNEE.equals(payWay)){
                sb.append("公司件到付");
            }
        }
        return sb.toString();
    }

    /**
     * Null or any unknown code falls back to the personal label, the same result as PERSONAL.
     */
    public static String getOrderType(String orderType){
        if (SENTUNIT_PERSONAL.equals(orderType)){
            return "个人件";
        }else if (SENTUNIT_COMPANY.equals(orderType)){
            return "公司件";
        }
        return "个人件";
    }

    public int describeContents() {
        return 0;
    }


    /**
     * The order here must mirror the Parcel constructor field for field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payment);
        dest.writeString(sentunit);
        dest.writeInt(valins);
        dest.writeString(sendCompany);
        dest.writeString(sendDepartment);
        dest.writeString(weight);
        dest.writeString(price);
        dest.writeString(createdTime);
        dest.writeString(supportPayWay);
        dest.writeString(count);
    }

    public static final Creator<MarketOrderPayInfo> CREATOR = new Creator<MarketOrderPayInfo>() {
        @Override
        public MarketOrderPayInfo createFromParcel(Parcel in) {
            return new MarketOrderPayInfo(in);
        }

        @Override
        public MarketOrderPayInfo[] newArray(int size) {
            return new MarketOrderPayInfo[size];
        }
    };

    public String getPayaccount() {
        return payaccount;
    }

    public void setPayaccount(String payaccount) {
        this.payaccount = payaccount;
    }

    public String getPayment() {
        return payment;
    }

    public String getPrice() {
        return price;
    }

    public String getWeight() {
        return weight;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getSentunit() {
        return sentunit;
    }

    public void setSentunit(String sentunit) {
        this.sentunit = sentunit;
    }

    public int getValins() {
        return valins;
    }

    public void setValins(int valins) {
        this.valins = valins;
    }

    public String getSendCompany() {
        return sendCompany;
    }

    public void setSendCompany(String sendCompany) {
        this.sendCompany = sendCompany;
    }

    public String getSendDepartment() {
        return sendDepartment;
    }

    public void setSendDepartment(String sendDepartment) {
        this.sendDepartment = sendDepartment;
    }

    public String getSupportPayWay() {
        return supportPayWay;
    }

    public void setSupportPayWay(String supportPayWay) {
        this.supportPayWay = supportPayWay;
    }

    /**
     * Clears the company fields and the account and sets sentunit back to PERSONAL; valins, price,
     * weight, count and createdTime keep their values. For example, supportPayWay "CONSIGNEE"
     * gives payment "CONSIGNEE". A null supportPayWay fails the equalsIgnoreCase check, so payment
     * becomes null.
     */
    public void reset(){
        payment = "SHIPPER";
        if (!"all".equalsIgnoreCase(supportPayWay)){
            payment = supportPayWay;
        }
        sentunit = "PERSONAL";
        sendCompany = null;
        sendDepartment = null;
        payaccount = null;
    }
}
