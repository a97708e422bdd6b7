/*
 * Parcelable value holder for one large-item shipment: cargo text, weight strings, counts,
 * dimensions, price and flags, passed between screens inside a Parcel. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so adding or reordering a field
 * means changing both together. Several getters are aliases over one field: getGoodsName and
 * getCargo share cargo, getGoodsDesc and getWeight share weight, and getRemark, getRemark2Courier
 * and getArrivalNotice all return remark.
 */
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
    private boolean remarkEdited;//备注是否由用户编辑过
    private String weightText;//重量显示文本
    private String estimateWeight;//预估重量
    private int length;//长
    private int width;//宽
    private int height;//高
    private int volumeWeight;//体积重量
    private int price;//价格
    private boolean upFloor;//是否需要上楼

    public String getGoodsName() {
        return cargo;
    }

    public void setGoodsName(String goodsName) {
        this.cargo = goodsName;
    }

    public String getGoodsDesc() {
        return weight;
    }

    public void setGoodsDesc(String weight) {
        this.weight = weight;
    }

    public String getRemark2Courier() {
        return remark;
    }

    public String getArrivalNotice() {
        return remark;
    }

    public boolean isRemarkEdited() {
        return remarkEdited;
    }

    public void setRemarkEdited(boolean remarkEdited) {
        this.remarkEdited = remarkEdited;
    }

    public String getWeightText() {
        return weightText;
    }

    public void setWeightText(String weightText) {
        this.weightText = weightText;
    }

    public String getEstimateWeight() {
        return estimateWeight;
    }

    public void setEstimateWeight(String estimateWeight) {
        this.estimateWeight = estimateWeight;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getVolumeWeight() {
        return volumeWeight;
    }

    public void setVolumeWeight(int volumeWeight) {
        this.volumeWeight = volumeWeight;
    }

    /**
     * 清除按体积计重的信息（长宽高、体积重量）
     */
    public void clearVolumeWeightInfo() {
        // Resets only the dimensions and volumeWeight; volume, weight, weightText and
        // estimateWeight keep their values.
        length = 0;
        width = 0;
        height = 0;
        volumeWeight = 0;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean isUpFloor() {
        return upFloor;
    }

    public void setUpFloor(boolean upFloor) {
        this.upFloor = upFloor;
    }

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
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Lets callers build an empty bean and fill it with setters; int fields start at 0, strings at
     * null and flags at false.
     */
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
        // Booleans travel as a single byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        remarkEdited = in.readByte() != 0;
        weightText = in.readString();
        estimateWeight = in.readString();
        length = in.readInt();
        width = in.readInt();
        height = in.readInt();
        volumeWeight = in.readInt();
        price = in.readInt();
        upFloor = in.readByte() != 0;
    }

    /**
     * Declared with a raw Creator, so createFromParcel and newArray return Object and Object[].
     * They delegate to createBean and createArray, which build the typed bean and a
     * BigSentGoodBean array of the requested size.
     */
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
        dest.writeByte(remarkEdited ? (byte) 1 : (byte) 0);
        dest.writeString(weightText);
        dest.writeString(estimateWeight);
        dest.writeInt(length);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(volumeWeight);
        dest.writeInt(price);
        dest.writeByte(upFloor ? (byte) 1 : (byte) 0);
    }
}
