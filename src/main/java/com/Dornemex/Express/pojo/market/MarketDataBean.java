/*
 * Holds a recipient's data, with address id, district, street, detailed address, name and mobile,
 * together with an identifier, a success value, an error message and a long id. The data can be
 * sent between Android components as a Parcelable. The only declared constructor reads from a
 * Parcel, so there is no no-arg constructor. Ten fields are written and read in one fixed order.
 */
package com.Dornemex.Express.pojo.market;

import android.os.Parcel;
import android.os.Parcelable;

public class MarketDataBean implements Parcelable {
    private String guid;
    private String raddrid;//收件地址id
    private String recxzq;         //收件区县
    private String recaddr2;         //收件街道
    private String recaddr;        //收件详细地址
    /**
     * Kept as a String and not a boolean; no code here interprets it.
     */
    private String success;
    private String recName;
    /**
     * The only long field; it sits at position eight in the parcel and must be read with readLong
     * there.
     */
    private long expid;
    private String recmobile;
    private String errmsg;

    /**
     * Reads the fields in the same order writeToParcel writes them: guid, raddrid, recxzq,
     * recaddr2, recaddr, success, recName, expid, recmobile, errmsg. Reordering either method
     * without the other gives fields each other's values, and misplacing expid breaks the reads
     * after it.
     */
    protected MarketDataBean(Parcel in) {
        this.guid = in.readString();
        this.raddrid = in.readString();
        this.recxzq = in.readString();
        this.recaddr2 = in.readString();
        this.recaddr = in.readString();
        this.success = in.readString();
        this.recName = in.readString();
        this.expid = in.readLong();
        this.recmobile = in.readString();
        this.errmsg = in.readString();
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getRaddrid() {
        return raddrid;
    }

    public void setRaddrid(String raddrid) {
        this.raddrid = raddrid;
    }

    public String getRecxzq() {
        return recxzq;
    }

    public void setRecxzq(String recxzq) {
        this.recxzq = recxzq;
    }

    public String getRecaddr2() {
        return recaddr2;
    }

    public void setRecaddr2(String recaddr2) {
        this.recaddr2 = recaddr2;
    }

    public String getRecaddr() {
        return recaddr;
    }

    public void setRecaddr(String recaddr) {
        this.recaddr = recaddr;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getRecName() {
        return recName;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public long getExpid() {
        return expid;
    }

    public void setExpid(long expid) {
        this.expid = expid;
    }

    public String getRecmobile() {
        return recmobile;
    }

    public void setRecmobile(String recmobile) {
        this.recmobile = recmobile;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * A new field must go at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.guid);
        dest.writeString(this.raddrid);
        dest.writeString(this.recxzq);
        dest.writeString(this.recaddr2);
        dest.writeString(this.recaddr);
        dest.writeString(this.success);
        dest.writeString(this.recName);
        dest.writeLong(this.expid);
        dest.writeString(this.recmobile);
        dest.writeString(this.errmsg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild the bean; it is the only route here that calls the
     * protected constructor from outside the package.
     */
    public static final Creator<MarketDataBean> CREATOR = new Creator<MarketDataBean>() {
        @Override
        public MarketDataBean createFromParcel(Parcel source) {
            return new MarketDataBean(source);
        }

        @Override
        public MarketDataBean[] newArray(int size) {
            return new MarketDataBean[size];
        }
    };
}
