/*
 * Holds the goods details of a fresh-goods shipment and passes them between components as a
 * Parcelable. These cover name, category, count, weight, image, remark, temperature range,
 * valuation amount and fee, and a local photo path. Several accessor pairs are aliases that read
 * and write the same field: cargo name uses goodsName, weight uses goodsQuantity, photo URL uses
 * goodsImage and comment uses goodsRemark. The Parcel constructor, readFromParcel and
 * writeToParcel all handle the fields in one fixed order, which differs from declaration order. A
 * change to one must be made in all three.
 */
package com.Dornemex.Express.module.jalviBex.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FreshSendGoodInfoModel implements Parcelable {


    private String goodsName;

    private String goodsDescription;
    //物品种类
    private String goodsCategory;
    /**
     * Starts at zero until a count is set.
     */
    private int goodsCount = 0;
    private int goodsWeight;
    private String goodsImage;
    /**
     * Defaults to the text "1", so getWeight also returns "1" before any weight is set.
     */
    private String goodsQuantity = "1";
    private String goodsRemark;
    //温层编码
    private String tempRange;
    //保价金额
    private int valinsAmount;
    //计算的保价费
    private int valinsFee;
    //本地照片路径
    private String photoPath;
    /**
     * Has no setter, so it only becomes true when read from a parcel that carried a true byte; new
     * instances report false.
     */
    private boolean edited;

    public FreshSendGoodInfoModel() {
    }

    /**
     * goodsCategory is read second, before goodsDescription, to match the write order rather than
     * the field declarations.
     */
    protected FreshSendGoodInfoModel(Parcel in) {
        goodsName = in.readString();
        goodsCategory = in.readString();
        goodsDescription = in.readString();
        goodsCount = in.readInt();
        goodsWeight = in.readInt();
        goodsImage = in.readString();
        goodsQuantity = in.readString();
        goodsRemark = in.readString();
        tempRange = in.readString();
        valinsAmount = in.readInt();
        valinsFee = in.readInt();
        photoPath = in.readString();
        edited = in.readByte() != 0;
    }

    /**
     * Refills an existing instance from a Parcel, using the same order as the constructor. Values
     * written into the fields earlier are overwritten, including the goodsQuantity default.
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
        tempRange = in.readString();
        valinsAmount = in.readInt();
        valinsFee = in.readInt();
        photoPath = in.readString();
        edited = in.readByte() != 0;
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

    /**
     * 物品名称，与 goodsName 同一字段
     */
    public String getCargoName() {
        return goodsName;
    }

    /**
     * Writing a cargo name replaces goodsName, so a later getGoodsName returns the same value.
     */
    public void setCargoName(String cargoName) {
        this.goodsName = cargoName;
    }

    public String getTempRange() {
        return tempRange;
    }

    public void setTempRange(String tempRange) {
        this.tempRange = tempRange;
    }

    /**
     * 重量（kg）文本，与 goodsQuantity 同一字段
     */
    public String getWeight() {
        return goodsQuantity;
    }

    /**
     * Weight is stored as text in goodsQuantity: setWeight("2.5") makes getGoodsQuantity return
     * "2.5", and setGoodsQuantity changes the weight just the same.
     */
    public void setWeight(String weight) {
        this.goodsQuantity = weight;
    }

    public int getValinsAmount() {
        return valinsAmount;
    }

    public void setValinsAmount(int valinsAmount) {
        this.valinsAmount = valinsAmount;
    }

    public int getValinsFee() {
        return valinsFee;
    }

    public void setValinsFee(int valinsFee) {
        this.valinsFee = valinsFee;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    /**
     * photoPath is a separate field from goodsImage, so setting the local path leaves the uploaded
     * photo URL unchanged.
     */
    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /**
     * 上传后的照片地址，与 goodsImage 同一字段
     */
    public String getPhotoUrl() {
        return goodsImage;
    }

    public void setPhotoUrl(String photoUrl) {
        this.goodsImage = photoUrl;
    }

    /**
     * 给快递员的备注，与 goodsRemark 同一字段
     */
    public String getComment() {
        return goodsRemark;
    }

    /**
     * Stored in goodsRemark, so a comment set here replaces any remark set through setGoodsRemark.
     */
    public void setComment(String comment) {
        this.goodsRemark = comment;
    }

    public boolean isEdited() {
        return edited;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format read back by the constructor and readFromParcel.
        // Ints are written with writeInt and the boolean as a single byte, 1 for true.
        dest.writeString(goodsName);
        dest.writeString(goodsCategory);
        dest.writeString(goodsDescription);
        dest.writeInt(goodsCount);
        dest.writeInt(goodsWeight);
        dest.writeString(goodsImage);
        dest.writeString(goodsQuantity);
        dest.writeString(goodsRemark);
        dest.writeString(tempRange);
        dest.writeInt(valinsAmount);
        dest.writeInt(valinsFee);
        dest.writeString(photoPath);
        dest.writeByte((byte) (edited ? 1 : 0));
    }
}
