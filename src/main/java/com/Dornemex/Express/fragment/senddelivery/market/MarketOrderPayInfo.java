/*
 * Holds the payment choice made when placing a market order and carries it between Android
 * components as a Parcelable. The choice is who pays (payer), personal or company shipment
 * (payType), a flag, billing text, a card number and company details. The no-arg constructor and
 * reset() both start from shipper-pays, personal, with billing and card cleared, but reset() uses
 * payFilter as the payer when it is not "all". The static helpers turn a payType and payer pair
 * into Chinese display labels and never touch instance state. writeToParcel and the Parcel
 * constructor must handle the same ten fields in the same order.
 */
package com.Dornemex.Express.fragment.senddelivery.market;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下单时选择的支付信息
 */
public class MarketOrderPayInfo implements Parcelable {
    // 支付方：寄付
    public static final String SHIPPER_PAYMENT = "SHIPPER";
    // 支付方：到付
    public static final String CONSIGNEE_PAYMENT = "CONSIGNEE";
    // 支付方：公司月结
    public static final String MONTHLY_PAYMENT = "MONTHLY";
    // 支付方式：个人件【寄付，到付】
    public static final String PERSONAL_TYPE = "PERSONAL";
    // 支付方式：公司件【公司月结，到付】
    public static final String COMPANY_TYPE = "COMPANY";
    public static final String PAYED_STATUS = "PAYED";
    public static final String WAITPAY_STATUS = "WAITPAY";
    public static final String ALL_STATUS = "ALL";

    /**
     * SHIPPER_PAYER and CONSIGNEE_PAYER hold the same strings as SHIPPER_PAYMENT and
     * CONSIGNEE_PAYMENT, so an equals check against either constant matches the same payer value.
     */
    public static final String SHIPPER_PAYER = "SHIPPER";
    public static final String CONSIGNEE_PAYER = "CONSIGNEE";

    // 查询条件中的支付方，"all" 表示不限；重置时作为默认支付方
    private String payFilter = "all";
    // 支付方：寄付、到付或公司月结
    private String payer;
    // 支付类型 个人件【寄付，到付】、公司件【月结，到付】
    private String payType;
    /**
     * Starts at 0 in the constructor and again after reset(); any other value comes only through
     * setPayFlag.
     */
    private int payFlag;
    private String billingDetail;
    private String billingSummary;
    private String cardNo;

    private String companyName;
    private String companyTel;
    private String extraInfo;

    /**
     * companyName, companyTel and extraInfo stay null here, and payFilter keeps its initial "all".
     */
    public MarketOrderPayInfo() {
        payer = SHIPPER_PAYER;
        payType = PERSONAL_TYPE;
        payFlag = 0;
        billingDetail = null;
        billingSummary = null;
        cardNo = null;
    }


    /**
     * Reads back in exactly the order writeToParcel writes; the parcelled payFilter replaces the
     * "all" field initializer, so a filter set before parcelling survives the round trip.
     */
    protected MarketOrderPayInfo(Parcel in) {
        payer = in.readString();
        payType = in.readString();
        payFlag = in.readInt();
        billingDetail = in.readString();
        billingSummary = in.readString();
        companyName = in.readString();
        companyTel = in.readString();
        extraInfo = in.readString();
        payFilter = in.readString();
        cardNo = in.readString();
    }

    public String getPayFilter() {
        return payFilter;
    }

    public void setPayFilter(String payFilter) {
        this.payFilter = payFilter;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyTel() {
        return companyTel;
    }

    public void setCompanyTel(String companyTel) {
        this.companyTel = companyTel;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Unlike the constructor, the payer comes from payFilter when a filter is set; payFilter
     * "CONSIGNEE" makes payer "CONSIGNEE", while "all" or "ALL" keeps "SHIPPER" because the check
     * ignores case. If payFilter is null, the check is false and payer becomes null. companyName,
     * companyTel, extraInfo and payFilter are left as they are.
     */
    public void reset() {
        payer = SHIPPER_PAYER;
        if (!"all".equalsIgnoreCase(payFilter)) {
            payer = payFilter;
        }
        payType = PERSONAL_TYPE;
        payFlag = 0;
        billingDetail = null;
        billingSummary = null;
        cardNo = null;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBillingDetail() {
        return billingDetail;
    }

    public void setBillingDetail(String billingDetail) {
        this.billingDetail = billingDetail;
    }

    public String getBillingSummary() {
        return billingSummary;
    }

    public void setBillingSummary(String billingSummary) {
        this.billingSummary = billingSummary;
    }

    public int getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(int payFlag) {
        this.payFlag = payFlag;
    }

    public String getPayer() {
        return payer;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Builds a long label. PERSONAL + SHIPPER gives "本人寄付", and PERSONAL with an unmatched payer
     * gives just "本人". COMPANY + MONTHLY gives "公司件月结", and COMPANY with an unmatched payer or any
     * other type gives "". Null arguments are safe because equals is always called on the
     * constants.
     */
    public static String getPayDescription(String type, String payer) {

        StringBuilder builder = new StringBuilder();
        if (PERSONAL_TYPE.equals(type)) {
            builder.append("本人");
            if (SHIPPER_PAYER.equals(payer)) {
                builder.append("寄付");
            } else if (CONSIGNEE_PAYER.equals(payer)) {
                builder.append("到付");
            }
        } else if (COMPANY_TYPE.equals(type)) {
            if (MarketOrderPayInfo.MONTHLY_PAYMENT.equals(payer)) {
                builder.append("公司件月结");
            } else if (CONSIGNEE_PAYER.equals(payer)) {
                builder.append("公司件到付");
            }
        }
        return builder.toString();
    }

    /**
     * Same branches as getPayDescription without the "本人" or "公司件" prefix, so PERSONAL + CONSIGNEE
     * and COMPANY + CONSIGNEE both yield "到付" and can't be told apart from the result.
     */
    public static String getPayShortDescription(String type, String payer) {

        StringBuilder builder = new StringBuilder();
        if (PERSONAL_TYPE.equals(type)) {
            if (SHIPPER_PAYER.equals(payer)) {
                builder.append("寄付");
            } else if (CONSIGNEE_PAYER.equals(payer)) {
                builder.append("到付");
            }
        } else if (COMPANY_TYPE.equals(type)) {
            if (MarketOrderPayInfo.MONTHLY_PAYMENT.equals(payer)) {
                builder.append("月结");
            } else if (CONSIGNEE_PAYER.equals(payer)) {
                builder.append("到付");
            }
        }
        return builder.toString();
    }

    /**
     * Anything other than COMPANY, including null or an unknown value, falls back to "个人件", the
     * same default payType the constructor sets.
     */
    public static String getPayTypeName(String payType) {
        return PERSONAL_TYPE.equals(payType) ? "个人件" : COMPANY_TYPE.equals(payType) ? "公司件" : "个人件";
    }

    /**
     * Android finds this by the field name CREATOR when unparcelling; newArray returns an array of
     * nulls for the framework to fill.
     */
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(payer);
        dest.writeString(payType);
        dest.writeInt(payFlag);
        dest.writeString(billingDetail);
        dest.writeString(billingSummary);
        dest.writeString(companyName);
        dest.writeString(companyTel);
        dest.writeString(extraInfo);
        dest.writeString(payFilter);
        dest.writeString(cardNo);
    }
}
