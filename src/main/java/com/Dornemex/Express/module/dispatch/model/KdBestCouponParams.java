/*
 * Carries coupon-query values (coupon id, order number, city code, phone, flag, timestamp, count
 * and an optional string map) between Android components by flattening them into a Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two must always be changed together. The map
 * goes last, as a length followed by key and value pairs.
 */
package com.Dornemex.Express.module.dispatch.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class KdBestCouponParams implements Parcelable {

    protected long couponId;
    protected String orderNo;
    protected String cityCode;
    protected String phone;
    /**
     * Defaults to "Y" only for instances built with the no-argument constructor; the Parcel
     * constructor replaces it with whatever was written.
     */
    protected String flag = "Y";
    protected long timestamp;
    protected int count;

    /**
     * setParams stores and getParams returns this same reference; a null map stays null across a
     * write and read.
     */
    protected Map<String, String> params;

    public KdBestCouponParams() {
    }

    /**
     * Each read must mirror a write in writeToParcel, since reading a long where a string was
     * written would shift every later field.
     */
    protected KdBestCouponParams(Parcel in) {
        couponId = in.readLong();
        orderNo = in.readString();
        cityCode = in.readString();
        phone = in.readString();
        flag = in.readString();
        timestamp = in.readLong();
        count = in.readInt();
        try {
            int len = in.readInt();
            // A length of -1 means the writer had no map, so params stays null rather than
            // becoming an empty map.
            if (len < 0) {
                return;
            }
            // Sized to the written count; for example, a count of 3 rebuilds the map by reading 3
            // key and value pairs in turn.
            params = new HashMap<String, String>(len);
            for (int i = 0; i < len; i++) {
                String key = in.readString();
                String val = in.readString();
                params.put(key, val);
            }
        } catch (Exception e) {
            // A failure while reading the map is printed and swallowed, leaving params null or
            // holding only the pairs read so far.
            e.printStackTrace();
        }
    }

    public static final Creator<KdBestCouponParams> CREATOR = new Creator<KdBestCouponParams>() {
        @Override
        public KdBestCouponParams createFromParcel(Parcel in) {
            return new KdBestCouponParams(in);
        }

        @Override
        public KdBestCouponParams[] newArray(int size) {
            return new KdBestCouponParams[size];
        }
    };

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(couponId);
        parcel.writeString(orderNo);
        parcel.writeString(cityCode);
        parcel.writeString(phone);
        parcel.writeString(flag);
        parcel.writeLong(timestamp);
        parcel.writeInt(count);
        // If params is null, a count of -1 is written and no pairs follow it.
        try {
            if (params == null) {
                parcel.writeInt(-1);
                return;
            }
            // The count goes first so the reader knows how many pairs follow; two entries write 2,
            // then key, value, key, value.
            parcel.writeInt(params.size());
            for (Map.Entry<String, String> entry : params.entrySet()) {
                parcel.writeString(entry.getKey());
                parcel.writeString(entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
