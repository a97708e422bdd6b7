/*
 * Carries a phone string, a long count, an int status and a string user id, and implements
 * Parcelable so instances can be passed between Android components. writeToParcel and the Parcel
 * constructor must use the same order and types, String, long, int, String; changing either side
 * alone shifts every later field.
 */
package com.Dornemex.Express.pojo.resp.phoenquery;

import android.os.Parcel;
import android.os.Parcelable;

public class BindPhoneBean implements Parcelable {
	private String phone;
	private long expressCount;
	private int status;
	private String userId;

	public long getExpressCount() {
		return expressCount;
	}

	public String getPhone() {
		return phone;
	}

	public int getStatus() {
		return status;
	}

	public String getUserId() {
		return userId;
	}

	public void setExpressCount(long expressCount) {
		this.expressCount = expressCount;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * CREATOR is the static field Android looks up to rebuild instances; it delegates to the
	 * protected Parcel constructor.
	 */
	public static final Creator<BindPhoneBean> CREATOR = new Creator<BindPhoneBean>() {
		@Override
		public BindPhoneBean createFromParcel(Parcel source) {
			BindPhoneBean bindPhoneBean = new BindPhoneBean(source);
			return bindPhoneBean;
		}

		@Override
		public BindPhoneBean[] newArray(int size) {
			return new BindPhoneBean[size];
		}
	};

	@Override
	public int describeContents() {
		// Returns 0 because no field is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.phone);
		dest.writeLong(this.expressCount);
		dest.writeInt(this.status);
		dest.writeString(this.userId);
	}

	protected BindPhoneBean(Parcel in) {
		this.phone = in.readString();
		this.expressCount = in.readLong();
		this.status = in.readInt();
		this.userId = in.readString();
	}

	public BindPhoneBean() {
	}
}
