/*
 * Extends the dispatch goods bean with the dimensions, weights and special tags an international
 * parcel needs, and keeps them through parceling and copying. The numeric weight lives in its own
 * field: getGrossWeight exposes it as a double and the overridden getWeight as text. Parceling
 * writes the parent's data first and then these fields, and the Parcel constructor reads them back
 * in the same order.
 */
package com.Dornemex.Express.module.globalsents.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;

public class GlobalGoodBean extends DispatchGoodBean implements Parcelable,Cloneable {

    //长宽高
    private int length;
    private int width;
    private int height;
    //体积重
    private double volumeWeight;
    /**
     * Actual weight. getWeight turns it into text with String.valueOf, so 2 becomes "2.0".
     */
    private double weight;
    //计费重：实际重量与体积重中较大者
    private double chargeWeight;
    //特殊物品标签，逗号分隔
    private String specialTags;

    public GlobalGoodBean() {

    }

    /**
     * clone() and copy() both go through copyAsGlobalGood(), so every copy path returns a GlobalGoodBean.
     */
    @Override
    public Object clone() throws CloneNotSupportedException{
        return copyAsGlobalGood();
    }

    @Override
    public DispatchGoodBean copy() {
        return copyAsGlobalGood();
    }

    //调用父类复制并转换为当前类型
    public GlobalGoodBean copyAsGlobalGood(){
        // Correct only while the parent's copy returns an object whose runtime class is this one;
        // otherwise the cast throws ClassCastException.
        return (GlobalGoodBean) super.copy();
    }



    /**
     * @return 长
     */
    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    /**
     * @return 宽
     */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * @return 高
     */
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }


    /**
     * @return 体积重
     */
    public double getVolumeWeight() {
        return volumeWeight;
    }

    public void setVolumeWeight(double volumeWeight) {
        this.volumeWeight = volumeWeight;
    }

    /**
     * @return 重量
     */
    public double getGrossWeight() {
        return weight;
    }

    /**
     * 重量文本（父类 DispatchGoodBean 的重量为文本）
     */
    @Override
    public String getWeight() {
        return String.valueOf(weight);
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getChargeWeight() {
        return chargeWeight;
    }

    /**
     * Stored as given; nothing in this class derives it from weight and volumeWeight.
     */
    public void setChargeWeight(double chargeWeight) {
        this.chargeWeight = chargeWeight;
    }

    public String getSpecialTags() {
        return specialTags;
    }

    public void setSpecialTags(String specialTags) {
        this.specialTags = specialTags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the read order in the Parcel constructor: after the parent's
        // part come three ints, then three doubles, then the tag string.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.length);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeDouble(this.volumeWeight);
        dest.writeDouble(this.weight);
        dest.writeDouble(this.chargeWeight);
        dest.writeString(this.specialTags);
    }

    /**
     * Reads the parent's fields first through super(in), then this class's fields in exactly the
     * order writeToParcel wrote them.
     */
    protected GlobalGoodBean(Parcel in) {
        super(in);
        this.length = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.volumeWeight = in.readDouble();
        this.weight = in.readDouble();
        this.chargeWeight = in.readDouble();
        this.specialTags = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<GlobalGoodBean> CREATOR = new Creator<GlobalGoodBean>() {
        @Override
        public GlobalGoodBean createFromParcel(Parcel source) {
            return new GlobalGoodBean(source);
        }

        @Override
        public GlobalGoodBean[] newArray(int size) {
            return new GlobalGoodBean[size];
        }
    };
}
