/*
 * Holds one goods item of a dispatch order and moves it between Android components by Parcel. It
 * covers name, category, counts, insured value and fee, description, courier remark, photo path
 * and name, status flags and an optional volume. Many differently named accessors read and write
 * the same field, so a value set through one name is returned by all its aliases; each group is
 * noted at its first accessor. copy and clone make a field-by-field duplicate. writeToParcel and
 * the Parcel constructor must keep the same field order.
 */
package com.Dornemex.Express.module.dispatch.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 物品数据
 */
public class DispatchGoodBean implements Parcelable, Cloneable {

    /**
     * clone delegates to copy, and copy calls Object.clone through super rather than this.clone,
     * so the two never call each other in a loop.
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

    /**
     * Separate from count and valins: only getQuantity and setQuantity touch it, and it is
     * parcelled right after count.
     */
    private int quantity;

    //品牌
    private String brand;
    /**
     * 图片url
     */
    private String pictureUrl;
    private String sizeDesc;

    /**
     * 物品图片上传后的url
     */
    private String picUrl;

    /**
     * 保价金额
     */
    private int valins;

    /**
     * 保价费用
     */
    private int valinsFee;

    /**
     * 物品细项（物品描述）
     */
    private String goodsSubItem;

    /**
     * 给快递员的备注
     */
    private String remark2Courier;

    /**
     * 物品图片：本地路径、文件名
     */
    private String picPath;
    private String picName;

    private int status;
    private boolean remarkCustomized;
    private boolean skipDefaultComment;
    /**
     * Carried through the Parcel with writeSerializable, which requires VolumeInfo to be
     * Serializable. It is null unless set.
     */
    private VolumeInfo volumeInfo;

    /**
     * goodName is reachable as getGoodsName/setGoodsName, getCargo/setCargo and
     * getGoodName/setGoodName, and all six use this one field.
     */
    public String getGoodsName() {
        return goodName;
    }

    public void setGoodsName(String goodsName) {
        this.goodName = goodsName;
    }

    public String getCargo() {
        return goodName;
    }

    public void setCargo(String cargo) {
        this.goodName = cargo;
    }

    /**
     * getWeight/setWeight, getGoodsCategory/setGoodsCategory, getGoodsWeight and
     * getPictureUrl/setPictureUrl all share pictureUrl. Setting a weight therefore changes the
     * category and picture URL read back.
     */
    public String getWeight() {
        return pictureUrl;
    }

    public void setWeight(String weight) {
        this.pictureUrl = weight;
    }

    public String getGoodsCategory() {
        return pictureUrl;
    }

    public void setGoodsCategory(String weight) {
        this.pictureUrl = weight;
    }

    public String getGoodsWeight() {
        return pictureUrl;
    }

    public int getValins() {
        return valins;
    }

    public void setValins(int valins) {
        this.valins = valins;
    }

    /**
     * getGoodsCount/setGoodsCount share valins with getValins/setValins; count is a different
     * field.
     */
    public int getGoodsCount() {
        return valins;
    }

    public void setGoodsCount(int valins) {
        this.valins = valins;
    }

    /**
     * getValinsAmount/setValinsAmount share count with getCount/setCount, not valins.
     */
    public int getValinsAmount() {
        return count;
    }

    public void setValinsAmount(int valins) {
        this.count = valins;
    }

    public int getValinsFee() {
        return valinsFee;
    }

    public void setValinsFee(int valinsFee) {
        this.valinsFee = valinsFee;
    }

    /**
     * Returns valinsFee, the same value as getValinsFee; there is no setter under this name.
     */
    public int getValinsPrice() {
        return valinsFee;
    }

    public String getGoodsSubItem() {
        return goodsSubItem;
    }

    public void setGoodsSubItem(String goodsSubItem) {
        this.goodsSubItem = goodsSubItem;
    }

    /**
     * getGoodsSubItems/setGoodsSubItems use goodType, shared with getGoodType/setGoodType. The
     * singular getGoodsSubItem uses goodsSubItem instead.
     */
    public String getGoodsSubItems() {
        return goodType;
    }

    public void setGoodsSubItems(String goodsSubItems) {
        this.goodType = goodsSubItems;
    }

    /**
     * getSubGoods, getGoodsDesc and getCargoDesc, with their setters, are further names for
     * goodsSubItem.
     */
    public String getSubGoods() {
        return goodsSubItem;
    }

    public void setSubGoods(String subGoods) {
        this.goodsSubItem = subGoods;
    }

    public String getGoodsDesc() {
        return goodsSubItem;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsSubItem = goodsDesc;
    }

    public String getCargoDesc() {
        return goodsSubItem;
    }

    public void setCargoDesc(String cargoDesc) {
        this.goodsSubItem = cargoDesc;
    }

    public String getRemark2Courier() {
        return remark2Courier;
    }

    public void setRemark2Courier(String remark2Courier) {
        this.remark2Courier = remark2Courier;
    }

    /**
     * getRemark, getComment and getCallText are further names for remark2Courier; only the first
     * two have setters.
     */
    public String getRemark() {
        return remark2Courier;
    }

    public void setRemark(String remark) {
        this.remark2Courier = remark;
    }

    public String getComment() {
        return remark2Courier;
    }

    public void setComment(String comment) {
        this.remark2Courier = comment;
    }

    public String getCallText() {
        return remark2Courier;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    /**
     * getImagePath and getPickupCode both return picPath.
     */
    public String getImagePath() {
        return picPath;
    }

    public String getPickupCode() {
        return picPath;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    /**
     * getFileName, getImageName and getGoodsNote all return picName.
     */
    public String getFileName() {
        return picName;
    }

    public String getImageName() {
        return picName;
    }

    public String getGoodsNote() {
        return picName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isRemarkCustomized() {
        return remarkCustomized;
    }

    public void setRemarkCustomized(boolean remarkCustomized) {
        this.remarkCustomized = remarkCustomized;
    }

    public boolean isSkipDefaultComment() {
        return skipDefaultComment;
    }

    public void setSkipDefaultComment(boolean skipDefaultComment) {
        this.skipDefaultComment = skipDefaultComment;
    }

    public VolumeInfo getVolumeInfo() {
        return volumeInfo;
    }

    public void setVolumeInfo(VolumeInfo volumeInfo) {
        this.volumeInfo = volumeInfo;
    }

    /**
     * 体积信息（长宽高，是否按体积计算）
     */
    public static class VolumeInfo implements Serializable {
        /**
         * Dimensions are kept as Strings exactly as given; nothing here parses or checks them.
         */
        private String appLength;
        private String appWidth;
        private String appHeight;
        private boolean volumeCalculate;

        public String getAppLength() {
            return appLength;
        }

        public void setAppLength(String appLength) {
            this.appLength = appLength;
        }

        public String getAppWidth() {
            return appWidth;
        }

        public void setAppWidth(String appWidth) {
            this.appWidth = appWidth;
        }

        public String getAppHeight() {
            return appHeight;
        }

        public void setAppHeight(String appHeight) {
            this.appHeight = appHeight;
        }

        public boolean isVolumeCalculate() {
            return volumeCalculate;
        }

        public void setVolumeCalculate(boolean volumeCalculate) {
            this.volumeCalculate = volumeCalculate;
        }
    }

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
        // Stays null only if Object.clone throws. That cannot happen here because the class
        // implements Cloneable, so the result is non-null.
        Object object = null;
        try {
            // Object.clone copies fields shallowly. That is enough here because the fields are
            // Strings and primitives; the volume info object is shared with the original.
            object = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return (DispatchGoodBean) object;
    }


    /**
     * Zero means the parcelled form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format. A field added or moved here must be read at the same
        // position in the Parcel constructor, or every later field is misread.
        dest.writeString(this.goodName);
        dest.writeString(this.goodType);
        dest.writeInt(this.count);
        dest.writeInt(this.quantity);
        dest.writeString(this.brand);
        dest.writeString(this.pictureUrl);
        dest.writeString(this.sizeDesc);
        dest.writeString(this.picUrl);
        dest.writeInt(this.valins);
        dest.writeInt(this.valinsFee);
        dest.writeString(this.goodsSubItem);
        dest.writeString(this.remark2Courier);
        dest.writeString(this.picPath);
        dest.writeString(this.picName);
        dest.writeInt(this.status);
        // Booleans go in as one byte, 1 or 0, and come back as true for any non-zero byte.
        dest.writeByte(this.remarkCustomized ? (byte) 1 : (byte) 0);
        dest.writeByte(this.skipDefaultComment ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.volumeInfo);
    }

    /**
     * Reads in exactly the sequence writeToParcel writes.
     */
    protected DispatchGoodBean(Parcel in) {
        this.goodName = in.readString();
        this.goodType = in.readString();
        this.count = in.readInt();
        this.quantity = in.readInt();
        this.brand = in.readString();
        this.pictureUrl = in.readString();
        this.sizeDesc = in.readString();
        this.picUrl = in.readString();
        this.valins = in.readInt();
        this.valinsFee = in.readInt();
        this.goodsSubItem = in.readString();
        this.remark2Courier = in.readString();
        this.picPath = in.readString();
        this.picName = in.readString();
        this.status = in.readInt();
        this.remarkCustomized = in.readByte() != 0;
        this.skipDefaultComment = in.readByte() != 0;
        this.volumeInfo = (VolumeInfo) in.readSerializable();
    }

    /**
     * Android unparcels this type through this static CREATOR field, which calls the Parcel
     * constructor. newArray only allocates an empty array of the given size.
     */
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
