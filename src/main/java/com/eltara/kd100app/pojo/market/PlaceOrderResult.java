/*
 * Result of placing a market order, carrying only the numeric expId, made Parcelable so it can be
 * passed between Android components.
 */
package com.eltara.kd100app.pojo.market;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 市场服务-下单结果
 */
public class PlaceOrderResult implements Parcelable {

    /**
     * Defaults to 0 until it is assigned or read from a parcel.
     */
    public long expId;

    public PlaceOrderResult() {
    }

    /**
     * Reads the single long that writeToParcel writes; any added field must be written and read in
     * the same order.
     */
    protected PlaceOrderResult(Parcel in) {
        expId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(expId);
    }

    public static final Creator<PlaceOrderResult> CREATOR = new Creator<PlaceOrderResult>() {
        @Override
        public PlaceOrderResult createFromParcel(Parcel in) {
            return new PlaceOrderResult(in);
        }

        @Override
        public PlaceOrderResult[] newArray(int size) {
            return new PlaceOrderResult[size];
        }
    };

}
