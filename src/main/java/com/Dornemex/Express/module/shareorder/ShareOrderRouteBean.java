/*
 * Holds an order id, its creation time and a name, and writes them to and reads them from an
 * Android Parcel, so the three values can be passed between components as one object.
 */
package com.Dornemex.Express.module.shareorder;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareOrderRouteBean implements Parcelable {

	private long orderId;
	private long createdTime;
	private String name;

	public ShareOrderRouteBean() {
	}
	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public long getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(long createdTime) {
		this.createdTime = createdTime;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Reads the two longs and then the string in the order writeToParcel writes them; if either
	 * method's order changes and the other does not, the values end up in the wrong fields.
	 */
	protected ShareOrderRouteBean(Parcel in) {
		orderId = in.readLong();
		createdTime = in.readLong();
		name = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(orderId);
		dest.writeLong(createdTime);
		dest.writeString(name);
	}

	@Override
	public int describeContents() {
		// No special contents such as file descriptors are flagged, so this returns 0.
		return 0;
	}

	/**
	 * Android looks up this static field to rebuild instances from a Parcel and to allocate typed
	 * arrays of them.
	 */
	public static final Creator<ShareOrderRouteBean> CREATOR = new Creator<ShareOrderRouteBean>() {
		@Override
		public ShareOrderRouteBean createFromParcel(Parcel in) {
			return new ShareOrderRouteBean(in);
		}

		@Override
		public ShareOrderRouteBean[] newArray(int size) {
			return new ShareOrderRouteBean[size];
		}
	};
}
