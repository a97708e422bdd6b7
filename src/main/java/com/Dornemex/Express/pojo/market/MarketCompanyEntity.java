/*
 * Card data for one company as offered at a market outlet: its name, logo, first weight price,
 * overweight units, insured value limits, payment method, and flags for fastest or cheapest
 * service and wish list status. Int flags are kept as stored and are read back as booleans that
 * are true only for the value 1. All sixteen fields travel through a Parcel, written and read in
 * one fixed order.
 */
package com.Dornemex.Express.pojo.market;

import android.os.Parcel;
import android.os.Parcelable;

public class MarketCompanyEntity implements Parcelable {
    private String name;
    private String com;
    private String logo;
    private double firstprice;
    private String totalAvg;
    private String overweightunit;
    private String overpriceunit;
    /**
     * Stored as an int but exposed only through isLeastTime, which treats 1 as true; there is no
     * int getter.
     */
    private int leastTime;
    /**
     * Like leastTime, this is read only through isLeastPrice, which is true only for 1.
     */
    private int leastPrice;
    private String servicetype;
    private String num;
    private double valinsmax;
    private double valinsrate;
    private String payway;
    private int wishFlag; //0：不是， 1：是愿望单
    /**
     * Starts at 1 only for objects made with the no-arg constructor; the Parcel constructor
     * overwrites it with the value that was written.
     */
    private double otherPrice=1D;// 结算金额
    public MarketCompanyEntity() {
    }

    /**
     * The sixteen reads mirror writeToParcel field by field, mixing strings, doubles and ints. One
     * missing or reordered read shifts every later value, and a type mismatch at that point
     * mangles it, for example an int read where a double was written.
     */
    protected MarketCompanyEntity(Parcel in) {
        this.name = in.readString();
        this.com = in.readString();
        this.logo = in.readString();
        this.firstprice = in.readDouble();
        this.totalAvg = in.readString();
        this.overweightunit = in.readString();
        this.overpriceunit = in.readString();
        this.leastTime = in.readInt();
        this.leastPrice = in.readInt();
        this.servicetype = in.readString();
        this.num = in.readString();
        this.valinsmax = in.readDouble();
        this.valinsrate = in.readDouble();
        this.payway = in.readString();
        this.wishFlag = in.readInt();
        this.otherPrice = in.readDouble();
    }

    /**
     * Only the exact value 1 yields true; 0, 2 or any other value yields false, while getWishFlag
     * returns the raw int.
     */
    public boolean isWishFlag() {
        return wishFlag == 1;
    }

    public int getWishFlag() {
        return wishFlag;
    }

    public void setWishFlag(int wishFlag) {
        this.wishFlag = wishFlag;
    }

    public double getOtherPrice() {
        return otherPrice;
    }

    public void setOtherPrice(double otherPrice) {
        this.otherPrice = otherPrice;
    }

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public void setLeastTime(int leastTime) {
        this.leastTime = leastTime;
    }

    public void setLeastPrice(int leastPrice) {
        this.leastPrice = leastPrice;
    }

    /**
     * Returns true for 1 and false for every other value.
     */
    public boolean isLeastTime() {

        return leastTime == 1;
    }

    public boolean isLeastPrice() {

        return leastPrice == 1;
    }

    public String getOverweightunit() {
        return overweightunit;
    }

    public void setOverweightunit(String overweightunit) {
        this.overweightunit = overweightunit;
    }

    public String getOverpriceunit() {
        return overpriceunit;
    }

    public void setOverpriceunit(String overpriceunit) {
        this.overpriceunit = overpriceunit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public double getFirstprice() {
        return firstprice;
    }

    public void setFirstprice(double firstprice) {
        this.firstprice = firstprice;
    }

    public String getTotalAvg() {
        return totalAvg;
    }

    public void setTotalAvg(String totalAvg) {
        this.totalAvg = totalAvg;
    }

    public String getServicetype() {
        return servicetype;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public double getValinsmax() {
        return valinsmax;
    }

    public void setValinsmax(double valinsmax) {
        this.valinsmax = valinsmax;
    }

    public double getValinsrate() {
        return valinsrate;
    }

    public void setValinsrate(double valinsrate) {
        this.valinsrate = valinsrate;
    }


    /**
     * The write sequence is name, com, logo, firstprice, totalAvg, overweightunit, overpriceunit,
     * leastTime, leastPrice, servicetype, num, valinsmax, valinsrate, payway, wishFlag,
     * otherPrice. The Parcel constructor must follow it exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.com);
        dest.writeString(this.logo);
        dest.writeDouble(this.firstprice);
        dest.writeString(this.totalAvg);
        dest.writeString(this.overweightunit);
        dest.writeString(this.overpriceunit);
        dest.writeInt(this.leastTime);
        dest.writeInt(this.leastPrice);
        dest.writeString(this.servicetype);
        dest.writeString(this.num);
        dest.writeDouble(this.valinsmax);
        dest.writeDouble(this.valinsrate);
        dest.writeString(this.payway);
        dest.writeInt(this.wishFlag);
        dest.writeDouble(this.otherPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild entities from a parcel, for example by readParcelable in
     * CompanyPayBean, which passes this class's loader.
     */
    public static final Creator<MarketCompanyEntity> CREATOR = new Creator<MarketCompanyEntity>() {
        @Override
        public MarketCompanyEntity createFromParcel(Parcel source) {
            return new MarketCompanyEntity(source);
        }

        @Override
        public MarketCompanyEntity[] newArray(int size) {
            return new MarketCompanyEntity[size];
        }
    };
}
