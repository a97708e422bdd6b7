package com.Dornemex.Express.module.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Weight (kg), piece count and the remark to the courier of a market order, as the remark dialog
 * edits them and the order form shows and submits them. Values are kept as the entered text.
 */
public class WeightCountRemarkBean implements Parcelable {

    private String weight;
    private String count;
    private String remark;

    public WeightCountRemarkBean() {
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    protected WeightCountRemarkBean(Parcel in) {
        weight = in.readString();
        count = in.readString();
        remark = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(weight);
        dest.writeString(count);
        dest.writeString(remark);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WeightCountRemarkBean> CREATOR = new Creator<WeightCountRemarkBean>() {
        @Override
        public WeightCountRemarkBean createFromParcel(Parcel source) {
            return new WeightCountRemarkBean(source);
        }

        @Override
        public WeightCountRemarkBean[] newArray(int size) {
            return new WeightCountRemarkBean[size];
        }
    };
}
