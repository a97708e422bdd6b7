/*
 * Goods details for a same-city order (cargo, weight and a remark for the courier), carried
 * between Android components as a Parcelable. writeToParcel and the parcel constructor use the
 * same order (cargo, weight, remark) and must change together. Because Parcel's string methods
 * keep null apart from an empty string, the difference that isRemarkCleared relies on survives a
 * parcel round trip.
 */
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
    /**
     * 给快递员的备注
     */
    private String remark;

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The remark was saved empty, i.e. the user cleared it; a never-set remark is null.
     */
    public boolean isRemarkCleared() {
        return remark != null && remark.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cargo);
        dest.writeString(this.weight);
        dest.writeString(this.remark);
    }

    /**
     * Plain constructor for building the bean field by field through the setters.
     */
    public CitySendGoodBean() {
    }

    protected CitySendGoodBean(Parcel in) {
        this.cargo = in.readString();
        this.weight = in.readString();
        this.remark = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through CREATOR, which delegates to the protected
     * parcel constructor.
     */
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
