/*
 * Holds the outcome for one recipient in a batch market order: ids, recipient name, phone and
 * address parts, a success value, an error message and an expid. BatchMarketOrderBean reads a list
 * of these through CREATOR. Each entry is written and read as nine strings and one long, in a
 * fixed order.
 */
package com.eltara.kd100app.pojo.market;

import android.os.Parcel;
import android.os.Parcelable;

public class MarketDataBean implements Parcelable {

    private String guid;
    private String raddrid;
    private String recxzq;
    private String recaddr2;
    private String recaddr;
    /**
     * success is kept as a raw string, not a boolean; this class gives no meaning to its values.
     */
    private String success;

    /**
     * expid is the only numeric field; it is a long, read with readLong, and defaults to 0 when
     * never set.
     */
    private long expid;

    private String recName;
    private String recmobile;
    private String errmsg;

    public static final Creator<MarketDataBean> CREATOR = new Creator<MarketDataBean>() {
        @Override
        public MarketDataBean createFromParcel(Parcel in) {
            return new MarketDataBean(in);
        }

        @Override
        public MarketDataBean[] newArray(int size) {
            return new MarketDataBean[size];
        }
    };

    public String getErrmsg() {
        return errmsg;
    }

    public long getExpid() {
        return expid;
    }

    public String getGuid() {
        return guid;
    }

    public String getRaddrid() {
        return raddrid;
    }

    public String getRecName() {
        return recName;
    }

    public String getRecaddr() {
        return recaddr;
    }

    public String getRecaddr2() {
        return recaddr2;
    }

    public String getRecmobile() {
        return recmobile;
    }

    public String getRecxzq() {
        return recxzq;
    }

    public String getSuccess() {
        return success;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setExpid(long expid) {
        this.expid = expid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setRaddrid(String raddrid) {
        this.raddrid = raddrid;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public void setRecaddr(String recaddr) {
        this.recaddr = recaddr;
    }

    public void setRecaddr2(String recaddr2) {
        this.recaddr2 = recaddr2;
    }

    public void setRecmobile(String recmobile) {
        this.recmobile = recmobile;
    }

    public void setRecxzq(String recxzq) {
        this.recxzq = recxzq;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    protected MarketDataBean(Parcel in) {
        guid = in.readString();
        raddrid = in.readString();
        recxzq = in.readString();
        recaddr2 = in.readString();
        recaddr = in.readString();
        success = in.readString();
        // The Parcel order differs from the field declaration order, with recName placed before
        // expid, so reads must follow writeToParcel and not the declarations.
        recName = in.readString();
        expid = in.readLong();
        recmobile = in.readString();
        errmsg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(guid);
        dest.writeString(raddrid);
        dest.writeString(recxzq);
        dest.writeString(recaddr2);
        dest.writeString(recaddr);
        dest.writeString(success);
        dest.writeString(recName);
        // The long sits between recName and recmobile both here and in the constructor; moving it
        // in only one place shifts the remaining string reads.
        dest.writeLong(expid);
        dest.writeString(recmobile);
        dest.writeString(errmsg);
    }

}
