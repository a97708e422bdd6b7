package com.Dornemex.Express.module.bigsent.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 大件物品信息
 */
public class BigSentGoodBean implements Parcelable {

    private String cargo;//货物描述
    private String weight;//重量

    private int quantity;//托盘数量
    private int pieceCount;//件数
    private int boxCount;//箱数
    private double volume;//体积
    private String remark;//备注

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getPieceCount() {
        return pieceCount;
    }

    public void setPieceCount(int pieceCount) {
        this.pieceCount = pieceCount;
    }

    public int getBoxCount() {
        return boxCount;
    }

    public void setBoxCount(int boxCount) {
        this.boxCount = boxCount;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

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

    public BigSentGoodBean() {
    }

    protected BigSentGoodBean(Parcel in) {
        cargo = in.readString();
        weight = in.readString();
        quantity = in.readInt();
        pieceCount = in.readInt();
        boxCount = in.readInt();
        volume = in.readDouble();
        remark = in.readString();

    }

    public static final Creator<BigSentGoodBean> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return createBean(source);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }

        public BigSentGoodBean createBean(Parcel in) {
            return new BigSentGoodBean(in);
        }

        public BigSentGoodBean[] createArray(int size) {
            return new BigSentGoodBean[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cargo);
        dest.writeString(weight);
        dest.writeInt(quantity);
        dest.writeInt(pieceCount);
        dest.writeInt(boxCount);
        dest.writeDouble(volume);
        dest.writeString(remark);

    }
}
