/*
 * Extends PlaceOrderResult with two float prices, pprice and costprice, which are appended after
 * the parent's own Parcel data.
 */
package com.eltara.kd100app.pojo.market;

import android.os.Parcel;
import android.os.Parcelable;

public class DispatchOrder extends PlaceOrderResult {
    public float pprice;
    public float costprice;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes its fields first, so the two floats land after them; for the same
        // reason the Parcel constructor calls super(in) before reading them.
        super.writeToParcel(dest, flags);
        dest.writeFloat(this.pprice);
        dest.writeFloat(this.costprice);
    }

    public DispatchOrder() {
    }

    protected DispatchOrder(Parcel in) {
        super(in);
        this.pprice = in.readFloat();
        this.costprice = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
