/*
 * Public-field record that can travel between Android components inside a Parcel. writeToParcel
 * writes all twelve fields in one fixed order, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.eltara.kd100app.pojo.time;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeListBean implements Parcelable {

    //首重
    public String firstPrice;
    //续重的单价
    public String overprice;
    //重量
    public String weight;
    //预计送达的时间
    public String avgTime;
    //总价
    public String totalPrice;
    //公司Logo地址
    public String logo;
    //公司名称
    public String companyName;
    public String companyCode;
    /**
     * leastTime, leastPrice and marketCount are ints, written with writeInt and read with readInt;
     * their parcel slots must stay ints on both sides.
     */
    public int leastTime;
    public int leastPrice;
    public int marketCount;
    public String totalWeight;

    public TimeListBean() {
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order and types here must match the Parcel constructor exactly; a swapped or missing
        // entry shifts every later read and corrupts the rebuilt object.
        parcel.writeString(firstPrice);
        parcel.writeString(overprice);
        parcel.writeString(weight);
        parcel.writeString(avgTime);
        parcel.writeString(totalPrice);
        parcel.writeString(logo);
        parcel.writeString(companyName);
        parcel.writeString(companyCode);
        parcel.writeInt(leastTime);
        parcel.writeInt(leastPrice);
        parcel.writeInt(marketCount);
        parcel.writeString(totalWeight);
    }


    /**
     * Android requires this static CREATOR to rebuild instances from a Parcel and to allocate
     * typed arrays of them.
     */
    public static final Parcelable.Creator<TimeListBean> CREATOR = new Parcelable.Creator<TimeListBean>() {
        @Override
        public TimeListBean createFromParcel(Parcel in) {
            return new TimeListBean(in);
        }

        @Override
        public TimeListBean[] newArray(int size) {
            return new TimeListBean[size];
        }
    };

    protected TimeListBean(Parcel in) {
        firstPrice = in.readString();
        overprice = in.readString();
        weight = in.readString();
        avgTime = in.readString();
        totalPrice = in.readString();
        logo = in.readString();
        companyName = in.readString();
        companyCode = in.readString();
        leastTime = in.readInt();
        leastPrice = in.readInt();
        marketCount = in.readInt();
        totalWeight = in.readString();
    }
}
