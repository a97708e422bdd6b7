/*
 * Parcelable holder of three strings (sign, service time and mktmsg) that Android can pass between
 * components. writeToParcel and the Parcel constructor must keep the same field order, and CREATOR
 * rebuilds instances.
 */
package com.Dornemex.Express.pojo.resp.market;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 市场配置：sign & 营业信息
 */
public class GlobalSents implements Parcelable {
    private String sign;
    private String serviceTime;
    private String mktmsg;

    public String getMktmsg() {
        return mktmsg;
    }

    public void setMktmsg(String mktmsg) {
        this.mktmsg = mktmsg;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order sign, serviceTime, mktmsg must match the constructor's reads; a mismatch puts
        // values into the wrong fields without any error.
        dest.writeString(this.sign);
        dest.writeString(this.serviceTime);
        dest.writeString(this.mktmsg);
    }

    public GlobalSents() {
    }

    /**
     * Null strings written by writeToParcel read back as null.
     */
    protected GlobalSents(Parcel in) {
        this.sign = in.readString();
        this.serviceTime = in.readString();
        this.mktmsg = in.readString();
    }

    public static final Parcelable.Creator<GlobalSents> CREATOR = new Parcelable.Creator<GlobalSents>() {
        @Override
        public GlobalSents createFromParcel(Parcel source) {
            return new GlobalSents(source);
        }

        @Override
        public GlobalSents[] newArray(int size) {
            return new GlobalSents[size];
        }
    };
}
