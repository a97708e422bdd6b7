/*
 * One line of a fee breakdown. Gson fills it from the name, value, tips, type and costprice keys,
 * and it travels between Android components as a Parcelable. Every value is a string except the
 * cost, which is a double and stays 0 when the key is absent. The parcel constructor,
 * readFromParcel and writeToParcel must all use the same field order (name, value, tips, type,
 * costPrice), or values land in the wrong fields.
 */
package com.Dornemex.Express.module.citysend.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 费用明细
 */
public class ChargeDetail implements Parcelable{
    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private String value;
    @SerializedName("tips")
    private String tips;
    @SerializedName("type")
    private String type;
    @SerializedName("costprice")
    private double costPrice;//成本

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Gson can build instances through this no-argument constructor, while restoring from a Parcel
     * goes through the protected constructor below.
     */
    public ChargeDetail() {
    }

    protected ChargeDetail(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
        this.tips = in.readString();
        this.type = in.readString();
        this.costPrice = in.readDouble();
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a Parcel, and
     * createFromParcel hands the work to the parcel constructor.
     */
    public static final Creator<ChargeDetail> CREATOR = new Creator<ChargeDetail>() {
        @Override
        public ChargeDetail createFromParcel(Parcel in) {
            return new ChargeDetail(in);
        }

        @Override
        public ChargeDetail[] newArray(int size) {
            return new ChargeDetail[size];
        }
    };

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeString(this.tips);
        dest.writeString(this.type);
        dest.writeDouble(costPrice);
    }

    /**
     * Refills an existing instance in place rather than creating one, reading the same five values
     * in the same order as the parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.name = source.readString();
        this.value = source.readString();
        this.tips = source.readString();
        this.type = source.readString();
        this.costPrice = source.readDouble();
    }

    public double getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }
}
