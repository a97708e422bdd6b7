package com.Dornemex.Express.module.citysend.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CitySendGoodBean implements Parcelable {

    /**
     * 货物
     */
    private String cargo;
    /**
     * 重量
     */
    private String weight;

    public String getCargo() {
        return cargo;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cargo);
        dest.writeString(this.weight);
    }

    public CitySendGoodBean() {
    }

    protected CitySendGoodBean(Parcel in) {
        this.cargo = in.readString();
        this.weight = in.readString();
    }

    public static final Parcelable.Creator<CitySendGoodBean> CREATOR = new Parcelable.Creator<CitySendGoodBean>() {
        @Override
        public CitySendGoodBean createFromParcel(Parcel source) {
            return new CitySendGoodBean(source);
        }

        @Override
        public CitySendGoodBean[] newArray(int size) {
            return new CitySendGoodBean[size];
        }
    };
}
