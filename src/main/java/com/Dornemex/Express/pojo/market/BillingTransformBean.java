/*
 * Carries billing values: an expid, a marketSign, com and optor, the totalprice, paycost and
 * payamount strings, an int type, a payment string and a designCourierPhone. It is filled through
 * setters after the no-argument constructor and moves between Android components as a Parcelable.
 */
package com.Dornemex.Express.pojo.market;

import android.os.Parcel;
import android.os.Parcelable;

public class BillingTransformBean implements Parcelable {

    /**
     * The only long field; it is written and read first, with the long-typed Parcel calls.
     */
    private long expid;
    private String marketSign;
    private String com;
    /**
     * totalprice, paycost and payamount are Strings, so any arithmetic on them needs parsing by
     * the caller.
     */
    private String totalprice;
    private String optor;
    private String paycost;
    private String payamount;
    /**
     * An int that is 0 when never set; it is the eighth value in the parcel and the only one
     * written with writeInt.
     */
    private int type;
    private String payment;
    private String designCourierPhone;

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getDesignCourierPhone() {
        return designCourierPhone;
    }

    public void setDesignCourierPhone(String designCourierPhone) {
        this.designCourierPhone = designCourierPhone;
    }

    public long getExpid() {
        return expid;
    }

    public void setExpid(long expid) {
        this.expid = expid;
    }

    public String getMarketSign() {
        return marketSign;
    }

    public void setMarketSign(String marketSign) {
        this.marketSign = marketSign;
    }

    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getOptor() {
        return optor;
    }

    public void setOptor(String optor) {
        this.optor = optor;
    }

    public String getPaycost() {
        return paycost;
    }

    public void setPaycost(String paycost) {
        this.paycost = paycost;
    }

    public String getPayamount() {
        return payamount;
    }

    public void setPayamount(String payamount) {
        this.payamount = payamount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * No-argument constructor for building the bean through setters; the protected Parcel
     * constructor is the other way to create one.
     */
    public BillingTransformBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ten values in a fixed order, with designCourierPhone last. The Parcel constructor must read the
        // same types in the same order, or every later field is misread.
        dest.writeLong(this.expid);
        dest.writeString(this.marketSign);
        dest.writeString(this.com);
        dest.writeString(this.totalprice);
        dest.writeString(this.optor);
        dest.writeString(this.paycost);
        dest.writeString(this.payamount);
        dest.writeInt(this.type);
        dest.writeString(this.payment);
        dest.writeString(this.designCourierPhone);
    }

    protected BillingTransformBean(Parcel in) {
        this.expid = in.readLong();
        this.marketSign = in.readString();
        this.com = in.readString();
        this.totalprice = in.readString();
        this.optor = in.readString();
        this.paycost = in.readString();
        this.payamount = in.readString();
        this.type = in.readInt();
        this.payment = in.readString();
        this.designCourierPhone = in.readString();
    }

    /**
     * Lets Android rebuild a bean, and arrays of beans, from a Parcel; newArray returns an array
     * whose slots are all null.
     */
    public static final Parcelable.Creator<BillingTransformBean> CREATOR = new Parcelable.Creator<BillingTransformBean>() {
        @Override
        public BillingTransformBean createFromParcel(Parcel source) {
            return new BillingTransformBean(source);
        }

        @Override
        public BillingTransformBean[] newArray(int size) {
            return new BillingTransformBean[size];
        }
    };
}
