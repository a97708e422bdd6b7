/*
 * Holds the payment settings of an express order (who pays, personal or company sender, collection
 * amount, company, branch, monthly account) plus weight, price, count and creation time, and
 * carries them between Android components as a Parcelable. The constructor and reset() both return
 * the payment fields to a shipper-paid personal order; reset() also narrows payment to
 * supportPayWay whenever that is not "ALL". The static helpers turn a sentunit/payment pair into
 * display text. writeToParcel and the Parcel constructor are a matched pair, and their field
 * sequences must change together.
 */
package com.Dornemex.Express.pojo.market;

import android.os.Parcel;
import android.os.Parcelable;

public class MarketOrderPayInfo implements Parcelable {

    /**
     * Upper-case "ALL", while the supportPayWay field defaults to lower-case "all"; reset()
     * compares with equalsIgnoreCase, so both spellings mean "no restriction".
     */
    public static final String SUPPORT_PAYWAY_ALL = "ALL";
    /**
     * Both SUPPROT_* values equal the matching PAYMENT_* strings, so reset() can copy
     * supportPayWay straight into payment.
     */
    public static final String SUPPROT_PAYWAY_SHIPPER = "SHIPPER";
    public static final String SUPPROT_PAYWAY_CONSIGNEE = "CONSIGNEE";

    public static final String PAYMENT_MONTHLY = "MONTHLY";
    public static final String PAYMENT_SHIPPER = "SHIPPER";
    public static final String PAYMENT_CONSIGNEE = "CONSIGNEE";

    public static final String SENTUNIT_PERSONAL = "PERSONAL";
    public static final String SENTUNIT_COMPANY = "COMPANY";

    public static final String PAYSTATUS_PAYED = "PAYED";
    public static final String PAYSTATUS_WAITPAY = "WAITPAY";

    private String count;
    /**
     * 支持的付款方式（all：都支持）
     */
    private String supportPayWay = "all";
    private String payment;//付款方式(MONTHLY:月结，SHIPPER：寄件人支付，CONSIGNEE：到件人付款)
    private String sentunit;//寄件单位(PERSONAL:个人，COMPANY:企业)，默认个人
    /**
     * The only int field; it is written and read with writeInt/readInt, not as a String.
     */
    private int valins = 0;//代收金额
    private String sendCompany;//单位名称
    private String sendDepartment;//所属网点
    private String payaccount;//月结帐号
    private String weight;//重量
    private String price;//价格
    private String createdTime;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSupportPayWay() {
        return supportPayWay;
    }

    public void setSupportPayWay(String supportPayWay) {
        this.supportPayWay = supportPayWay;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Leaves supportPayWay at "all", and leaves weight, price, count and createdTime null.
     */
    public MarketOrderPayInfo() {
        this.payment = "SHIPPER";
        this.sentunit = "PERSONAL";
        this.valins = 0;
        this.sendCompany = null;
        this.sendDepartment = null;
        this.payaccount = null;
    }

    /**
     * Example: supportPayWay "CONSIGNEE" gives payment "CONSIGNEE", while "all" or "ALL" gives
     * "SHIPPER". A null supportPayWay fails the equalsIgnoreCase test, so payment becomes null.
     * valins, weight, price, count and createdTime are not touched.
     */
    public void reset() {
        this.payment = "SHIPPER";
        if (!"ALL".equalsIgnoreCase(supportPayWay)) {
            this.payment = supportPayWay;
        }
        this.sentunit = "PERSONAL";
        this.sendCompany = null;
        this.sendDepartment = null;
        this.payaccount = null;
    }

    public String getPayaccount() {
        return payaccount;
    }

    public void setPayaccount(String payaccount) {
        this.payaccount = payaccount;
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

    public int getValins() {
        return valins;
    }

    public void setValins(int valins) {
        this.valins = valins;
    }

    public String getPayment() {
        return payment;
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


    /**
     * Calling equals on the constants makes null arguments fall through to an empty result. For
     * example, PERSONAL+SHIPPER gives "本人寄付", PERSONAL+MONTHLY gives just "本人", and
     * COMPANY+SHIPPER or an unknown sentunit gives "".
     */
    public static String getPayText(String sentunit, String payment) {
        StringBuilder payText = new StringBuilder();
        if (SENTUNIT_PERSONAL.equals(sentunit)) {
            payText.append("本人");
            if (PAYMENT_SHIPPER.equals(payment)) {
                payText.append("寄付");
            } else if (PAYMENT_CONSIGNEE.equals(payment)) {
                payText.append("到付");
            }
        } else if (SENTUNIT_COMPANY.equals(sentunit)) {
            if (PAYMENT_MONTHLY.equals(payment)) {
                payText.append("公司件月结");
            } else if (PAYMENT_CONSIGNEE.equals(payment)) {
                payText.append("公司件到付");
            }
        }
        return payText.toString();
    }

    /**
     * Same branching as getPayText but without the "本人"/"公司件" prefix, so both consignee cases
     * yield "到付". Unmatched pairs return "".
     */
    public static String getPayType(String sentunit, String payment) {
        StringBuilder payText = new StringBuilder();
        if (SENTUNIT_PERSONAL.equals(sentunit)) {
            if (PAYMENT_SHIPPER.equals(payment)) {
                payText.append("寄付");
            } else if (PAYMENT_CONSIGNEE.equals(payment)) {
                payText.append("到付");
            }
        } else if (SENTUNIT_COMPANY.equals(sentunit)) {
            if (PAYMENT_MONTHLY.equals(payment)) {
                payText.append("月结");
            } else if (PAYMENT_CONSIGNEE.equals(payment)) {
                payText.append("到付");
            }
        }
        return payText.toString();
    }

    /**
     * Any sentunit other than COMPANY, including null, yields the personal label.
     */
    public static String getOrderType(String sentunit) {
        if (SENTUNIT_PERSONAL.equals(sentunit)) {
            return "个人件";
        } else if (SENTUNIT_COMPANY.equals(sentunit)) {
            return "公司件";
        }
        return "个人件";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The read constructor must read fields in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only valins is an int in this sequence. Reading a slot with the wrong type or in the
        // wrong position shifts every later field.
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
        dest.writeString(payaccount);
    }

    /**
     * Reached only through CREATOR. supportPayWay is taken from the parcel, so it can come back
     * null instead of the "all" default.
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
        payaccount = in.readString();
    }

    /**
     * Android locates this static field by name to rebuild instances from a Parcel.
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
}
