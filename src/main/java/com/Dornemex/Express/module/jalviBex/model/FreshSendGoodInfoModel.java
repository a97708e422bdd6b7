package com.Dornemex.Express.module.jalviBex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Goods details passed as a Parcelable. The parcel order is name, category, then description,
 * which differs from declaration order. The constructor, readFromParcel and writeToParcel must all
 * keep that same order.
 */
public class FreshSendGoodInfoModel implements Parcelable {


    private String goodsName;

    private String goodsDescription;
    //物品种类
    private String goodsCategory;
    /**
     * Count is an int starting at 0, while quantity is a separate String starting at "1"; the two
     * are never kept in step here.
     */
    private int goodsCount = 0;
    private int goodsWeight;
    private String goodsImage;
    /**
     * The "1" default holds only for the no-arg constructor. Reading from a parcel replaces it
     * with whatever was written, which may be null.
     */
    private String goodsQuantity = "1";
    private String goodsRemark;

    public FreshSendGoodInfoModel() {
    }

    protected FreshSendGoodInfoModel(Parcel in) {
        goodsName = in.readString();
        goodsCategory = in.readString();
        goodsDescription = in.readString();
        goodsCount = in.readInt();
        goodsWeight = in.readInt();
        goodsImage = in.readString();
        goodsQuantity = in.readString();
        goodsRemark = in.readString();
    }

    /**
     * Refills an existing instance in place, overwriting every field. It repeats the constructor's
     * read sequence, so a format change has to be made here as well.
     */
    public void readFromParcel(Parcel in){
        goodsName = in.readString();
        goodsCategory = in.readString();
        goodsDescription = in.readString();
        goodsCount = in.readInt();
        goodsWeight = in.readInt();
        goodsImage = in.readString();
        goodsQuantity = in.readString();
        goodsRemark = in.readString();
    }

    public static final Creator<FreshSendGoodInfoModel> CREATOR = new Creator<FreshSendGoodInfoModel>() {
        @Override
        public FreshSendGoodInfoModel createFromParcel(Parcel in) {
            return new FreshSendGoodInfoModel(in);
        }

        @Override
        public FreshSendGoodInfoModel[] newArray(int size) {
            return new FreshSendGoodInfoModel[size];
        }
    };

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDescription() {
        return goodsDescription;
    }

    public void setGoodsDescription(String goodsDescription) {
        this.goodsDescription = goodsDescription;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(int goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }


    public String getGoodsQuantity() {
        return goodsQuantity;
    }

    public void setGoodsQuantity(String goodsQuantity) {
        this.goodsQuantity = goodsQuantity;
    }

    public String getGoodsRemark() {
        return goodsRemark;
    }

    public void setGoodsRemark(String goodsRemark) {
        this.goodsRemark = goodsRemark;
    }

    public String getGoodsCategory() {
        return goodsCategory;
    }

    public void setGoodsCategory(String goodsCategory) {
        this.goodsCategory = goodsCategory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the parcel layout that both readers depend on.
        dest.writeString(goodsName);
        dest.writeString(goodsCategory);
        dest.writeString(goodsDescription);
        dest.writeInt(goodsCount);
        dest.writeInt(goodsWeight);
        dest.writeString(goodsImage);
        dest.writeString(goodsQuantity);
        dest.writeString(goodsRemark);
    }
}
