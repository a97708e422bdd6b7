package com.Dornemex.Express.module.dispatch.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 物品数据
 */
public class DispatchGoodBean implements Parcelable, Cloneable {

    /**
     * Delegates to copy(), so clone() and copy() always produce the same field-by-field copy.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSizeDesc() {
        return sizeDesc;
    }

    public void setSizeDesc(String sizeDesc) {
        this.sizeDesc = sizeDesc;
    }
    /**
     * 物品名称
     */
    private String goodName;

    /**
     * 物品品类
     */
    private String goodType;

    /**
     * 物品数量
     */
    private int count;

    private int quantity;

    //品牌
    private String brand;
    /**
     * 图片url
     */
    private String pictureUrl;
    private String sizeDesc;

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getGoodType() {
        return goodType;
    }

    public int getCount() {
        return count;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public DispatchGoodBean() {
    }

    /**
     * 对象拷贝
     *
     * @return
     */
    public DispatchGoodBean copy() {
        Object object = null;
        try {
            // Object.clone copies fields shallowly. That is enough here because every field is a
            // String or an int, so the copy shares no mutable state with the original.
            object = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return (DispatchGoodBean) object;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels carry no field names. The order written here must match the read order in the
        // Parcel constructor, or every later value lands in the wrong field.
        dest.writeString(this.goodName);
        dest.writeString(this.goodType);
        dest.writeInt(this.count);
        dest.writeInt(this.quantity);
        dest.writeString(this.brand);
        dest.writeString(this.pictureUrl);
        dest.writeString(this.sizeDesc);
    }

    /**
     * Reads in exactly the sequence writeToParcel writes: strings, two ints, then three strings.
     */
    protected DispatchGoodBean(Parcel in) {
        this.goodName = in.readString();
        this.goodType = in.readString();
        this.count = in.readInt();
        this.quantity = in.readInt();
        this.brand = in.readString();
        this.pictureUrl = in.readString();
        this.sizeDesc = in.readString();
    }

    public static final Creator<DispatchGoodBean> CREATOR = new Creator<DispatchGoodBean>() {

        @Override
        public DispatchGoodBean createFromParcel(Parcel source) {
            return new DispatchGoodBean(source);
        }

        @Override
        public DispatchGoodBean[] newArray(int size) {
            return new DispatchGoodBean[size];
        }
    };
}
