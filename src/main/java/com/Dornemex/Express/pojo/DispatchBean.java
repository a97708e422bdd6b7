/*
 * Holds one dispatch entry: id, role, address parts, control flag and message, tags, marketing
 * ids, coloured labels, and the valins rate, min and max. It moves between Android components
 * through a Parcel. Parcel values are read by position, so writeToParcel and the Parcel
 * constructor must keep the same field order, and CREATOR links the two. Nested LabelBean objects
 * travel inside the same Parcel through their own CREATOR. getMktids returns the stored id list as
 * a comma-joined string, and isControlled reduces the control string to a boolean.
 */
package com.Dornemex.Express.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DispatchBean implements Parcelable {
	
	private long id;
	private String roletype;
	private String name;
	private String remark;
	private String province;
	private String city;
	private String county;
	private String street;
	private String controlmsg;
	private String control; //Y 表示快递员需要管控
	private List<String> taglist;
	private String type;
	private String serviceTimeNew;
	private String logo;
	private String mktmsg;
	private String ordertotalStr;
	private List<LabelBean> labels;
	private List<Long> mktids;
	private double valinsrate;
	private int valinsmin;
	private int valinsmax;
	
	public String getCity() {
		return city;
	}
	public String getControlmsg() {
		return controlmsg;
	}
	public String getCounty() {
		return county;
	}
	public long getId() {
		return id;
	}

	public List<LabelBean> getLabels() {
		return labels;
	}
	public String getLogo() {
		return logo;
	}
	//营销ID以逗号拼接
	public String getMktids() {
		// Turns a list such as [3, 7] into "3,7," and then drops the trailing comma to return
		// "3,7". A null or empty list returns an empty string, never null.
		StringBuilder mks = new StringBuilder();
		if (mktids != null) {
			for (Long l : mktids){
				mks.append(l);
				mks.append(",");
			}
			// This guard keeps deleteCharAt from being called with index -1 when the list is
			// empty.
			if (mks.length() > 0){
				mks.deleteCharAt(mks.length()-1);
			}
		}
		return mks.toString();
	}
	public String getMktmsg() {
		return mktmsg;
	}
	public String getName() {
		return name;
	}
	public String getOrdertotalStr() {
		return ordertotalStr;
	}

	public String getProvince() {
		return province;
	}
	public String getRemark() {
		return remark;
	}
	public String getRoletype() {
		return roletype;
	}
	public String getServiceTimeNew() {
		return serviceTimeNew;
	}
	public String getStreet() {
		return street;
	}
	public List<String> getTaglist() {
		return taglist;
	}
	public String getType() {
		return type;
	}
	public int getValinsmax() {
		return valinsmax;
	}
	public int getValinsmin() {
		return valinsmin;
	}
	public double getValinsrate() {
		return valinsrate;
	}
	/**
	 * Only the exact string "Y" counts as controlled; null, "y" or any other value gives false.
	 * Calling equals on the literal avoids a NullPointerException when control is null.
	 */
	public boolean isControlled() {
		return "Y".equals(control);
	}

	public void setCity(String city) {
		this.city = city;
	}
	public void setControl(String control) {
		this.control = control;
	}
	public void setControlmsg(String controlmsg) {
		this.controlmsg = controlmsg;
	}
	public void setCounty(String county) {
		this.county = county;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setLabels(List<LabelBean> labels) {
		this.labels = labels;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setMktids(List<Long> mktids) {
		this.mktids = mktids;
	}
	public void setMktmsg(String mktmsg) {
		this.mktmsg = mktmsg;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOrdertotalStr(String ordertotalStr) {
		this.ordertotalStr = ordertotalStr;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setRoletype(String roletype) {
		this.roletype = roletype;
	}
	public void setServiceTimeNew(String serviceTimeNew) {
		this.serviceTimeNew = serviceTimeNew;
	}
	public void setStreet(String street) {
		this.street = street;
	}

	public void setTaglist(List<String> taglist) {
		this.taglist = taglist;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setValinsmax(int valinsmax) {
		this.valinsmax = valinsmax;
	}
	public void setValinsmin(int valinsmin) {
		this.valinsmin = valinsmin;
	}
	public void setValinsrate(double valinsrate) {
		this.valinsrate = valinsrate;
	}

	/**
	 * Implements Parcelable, which writeTypedList in the parent needs, and also Serializable, so a
	 * label can travel through Java serialization too.
	 */
	public static class LabelBean implements Parcelable,Serializable{
		private static final long serialVersionUID = -6818494843260503196L;
		String name;
		String color;
		public String getColor() {
			return color;
		}
		public String getName() {
			return name;
		}
		public void setColor(String color) {
			this.color = color;
		}
		public void setName(String name) {
			this.name = name;
		}
		public LabelBean() {
		}
		@Override
		public int describeContents() {
			return 0;
		}
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(name);
			dest.writeString(color);
		}
		/**
		 * Must read name and then color, the same order writeToParcel writes them, or the two
		 * values come back swapped.
		 */
		protected LabelBean(Parcel in) {
			name = in.readString();
			color = in.readString();
		}
		/**
		 * createTypedArrayList in DispatchBean's Parcel constructor uses this to rebuild each
		 * label.
		 */
		public static final Creator<LabelBean> CREATOR = new Creator<LabelBean>() {
			@Override
			public LabelBean createFromParcel(Parcel source) {
				return new LabelBean(source);
			}

			@Override
			public LabelBean[] newArray(int size) {
				return new LabelBean[size];
			}
		};
	}
	/**
	 * No-arg constructor for building an instance field by field through the setters.
	 */
	public DispatchBean() {
	}
	/**
	 * Returning 0 means no file descriptors are written into the Parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel data carries no field names, so this write order must match the read order in the
		// Parcel constructor field for field. Adding, removing or reordering a field here without
		// the same change there shifts every later value.
		dest.writeLong(this.id);
		dest.writeString(this.roletype);
		dest.writeString(this.name);
		dest.writeString(this.remark);
		dest.writeString(this.province);
		dest.writeString(this.city);
		dest.writeString(this.county);
		dest.writeString(this.street);
		dest.writeString(this.controlmsg);
		dest.writeString(this.control);
		dest.writeStringList(this.taglist);
		dest.writeString(this.type);
		dest.writeString(this.serviceTimeNew);
		dest.writeString(this.logo);
		dest.writeString(this.mktmsg);
		dest.writeString(this.ordertotalStr);
		dest.writeTypedList(this.labels);
		// writeList records each Long together with its type, which lets readList in the
		// constructor restore it.
		dest.writeList(this.mktids);
		dest.writeDouble(this.valinsrate);
		dest.writeInt(this.valinsmin);
		dest.writeInt(this.valinsmax);
	}
	/**
	 * Reads in exactly the order writeToParcel wrote. taglist and labels come back as new lists
	 * created from the Parcel.
	 */
	protected DispatchBean(Parcel in) {
		this.id = in.readLong();
		this.roletype = in.readString();
		this.name = in.readString();
		this.remark = in.readString();
		this.province = in.readString();
		this.city = in.readString();
		this.county = in.readString();
		this.street = in.readString();
		this.controlmsg = in.readString();
		this.control = in.readString();
		this.taglist = in.createStringArrayList();
		this.type = in.readString();
		this.serviceTimeNew = in.readString();
		this.logo = in.readString();
		this.mktmsg = in.readString();
		this.ordertotalStr = in.readString();
		this.labels = in.createTypedArrayList(LabelBean.CREATOR);
		// readList fills an existing list, so a new ArrayList is created first; this means mktids
		// is never null after unparcelling. The Long class loader lets the stored values be
		// resolved.
		this.mktids = new ArrayList<Long>();
		in.readList(this.mktids, Long.class.getClassLoader());
		this.valinsrate = in.readDouble();
		this.valinsmin = in.readInt();
		this.valinsmax = in.readInt();
	}

	/**
	 * Android needs this static CREATOR field to rebuild a DispatchBean, or an array of them, from
	 * a Parcel.
	 */
	public static final Creator<DispatchBean> CREATOR = new Creator<DispatchBean>() {
		@Override
		public DispatchBean createFromParcel(Parcel source) {
			return new DispatchBean(source);
		}

		@Override
		public DispatchBean[] newArray(int size) {
			return new DispatchBean[size];
		}
	};
}
