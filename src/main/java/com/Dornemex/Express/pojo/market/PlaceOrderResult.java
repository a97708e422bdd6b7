package com.Dornemex.Express.pojo.market;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable carrying the expId and the sign returned after placing an order.
 */
public class PlaceOrderResult implements Parcelable {

    public long expId;
    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.expId);
        dest.writeString(this.sign);
    }

    public PlaceOrderResult() {
    }

    /**
     * Reads the expId and sign written by writeToParcel. expId is 0 when built with the no-arg
     * constructor.
     */
    protected PlaceOrderResult(Parcel in) {
        this.expId = in.readLong();
        this.sign = in.readString();
    }

    public static final Parcelable.Creator<PlaceOrderResult> CREATOR = new Parcelable.Creator<PlaceOrderResult>() {
        @Override
        public PlaceOrderResult createFromParcel(Parcel source) {
            return new PlaceOrderResult(source);
        }

        @Override
        public PlaceOrderResult[] newArray(int size) {
            return new PlaceOrderResult[size];
        }
    };
}
