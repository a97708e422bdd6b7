/*
 * Extends the order result returned after placing an order with a price, a cost price and three
 * int values, and makes the whole object Parcelable. The parent's fields go into the parcel first,
 * through super.writeToParcel and super(in). The five local fields follow in one fixed order that
 * both sides must keep.
 */
package com.Dornemex.Express.pojo.market;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下单返回结果
 */
public class DispatchOrder extends PlaceOrderResult {


    /**
     * 价格信息
     */
    private float pprice;
    /**
     * 成本价格
     */
    private float costprice;
    private int premanenttime;
    private int nightFlag;
    private int orderType;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public float getCostprice() {
        return costprice;
    }

    public void setCostprice(float costprice) {
        this.costprice = costprice;
    }

    public float getPprice() {
        return pprice;
    }

    public void setPprice(float pprice) {
        this.pprice = pprice;
    }

    public int getPremanenttime() {
        return premanenttime;
    }

    public void setPremanenttime(int premanenttime) {
        this.premanenttime = premanenttime;
    }

    public int getNightFlag() {
        return nightFlag;
    }

    public void setNightFlag(int nightFlag) {
        this.nightFlag = nightFlag;
    }

    public DispatchOrder() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data must come first because the Parcel constructor calls super(in) before
        // it reads any local field.
        super.writeToParcel(dest, flags);
        // Order here is pprice, costprice, premanenttime, nightFlag, orderType; a new field has to
        // be added at the same position in both methods.
        dest.writeFloat(this.pprice);
        dest.writeFloat(this.costprice);
        dest.writeInt(this.premanenttime);
        dest.writeInt(this.nightFlag);
        dest.writeInt(this.orderType);
    }

    protected DispatchOrder(Parcel in) {
        // Consumes the parent's portion of the parcel, leaving the read position at pprice for the
        // reads below.
        super(in);
        this.pprice = in.readFloat();
        this.costprice = in.readFloat();
        this.premanenttime = in.readInt();
        this.nightFlag = in.readInt();
        this.orderType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declares its own CREATOR so that unparcelling produces a DispatchOrder and the five extra
     * fields are read, instead of going through the parent's creator.
     */
    public static final Parcelable.Creator<DispatchOrder> CREATOR = new Parcelable.Creator<DispatchOrder>() {

        @Override
        public DispatchOrder createFromParcel(Parcel source) {
            return new DispatchOrder(source);
        }

        @Override
        public DispatchOrder[] newArray(int size) {
            return new DispatchOrder[size];
        }
    };
}
