/*
 * Carries a pickup-address choice between screens as a Parcelable. Besides plain accessors, it
 * exposes several named readers over the same fields, so one setter feeds several readers; the
 * groups are listed at the setters. writeToParcel and the Parcel constructor keep all fields in
 * one shared order.
 */
package com.Dornemex.Express.module.dispatch.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GotAddresBean
        implements Parcelable {
    private String name;
    private String phone;
    private String address;
    private String tag;
    private boolean defaultAddress;
    private boolean valid;
    private String label;
    private double latitude;
    private double longitude;
    private String locationName;
    /**
     * The gps pair is separate from latitude/longitude; hasLatLng and isSendLocationPicked look
     * only at latitude/longitude.
     */
    private double gpsLatitude;
    private double gpsLongitude;

    public double getGpsLatitude() {
        return this.gpsLatitude;
    }

    public void setGpsLatitude(double gpsLatitude) {
        this.gpsLatitude = gpsLatitude;
    }

    public double getGpsLongitude() {
        return this.gpsLongitude;
    }

    public void setGpsLongitude(double gpsLongitude) {
        this.gpsLongitude = gpsLongitude;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLocationName() {
        return this.locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * setLabel also sets what getSelectedType, getChosenType, getType and getAddressTag return.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isValid() {
        return this.valid;
    }

    /**
     * setValid also sets what isLocationConfirmed and isSendLocationAccurate return.
     */
    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getName() {
        return this.name;
    }

    /**
     * setName also sets what getCurrentDistrict and getCurrentXzq return.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return this.phone;
    }

    /**
     * setPhone also sets what getCurrentAddress, getGotAddress and getGotAddr return.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return this.address;
    }

    /**
     * setAddress also sets what getSendDistrict and getSendXzq return.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public String getTag() {
        return this.tag;
    }

    /**
     * setTag also sets what getSendAddress and getSendAddr return.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 取件地址类型："GOT" 当前位置，"SEND" 发件地址（存于 label）
     */
    public String getSelectedType() {
        return this.label;
    }

    public String getChosenType() {
        return this.label;
    }

    public String getType() {
        return this.label;
    }

    public String getAddressTag() {
        return this.label;
    }

    /**
     * 当前位置地址（存于 phone）、所在区县（存于 name）
     */
    public String getCurrentAddress() {
        return this.phone;
    }

    public String getGotAddress() {
        return this.phone;
    }

    public String getGotAddr() {
        return this.phone;
    }

    public String getCurrentDistrict() {
        return this.name;
    }

    public String getCurrentXzq() {
        return this.name;
    }

    /**
     * 发件地址（存于 tag）、所在区县（存于 address）
     */
    public String getSendAddress() {
        return this.tag;
    }

    public String getSendAddr() {
        return this.tag;
    }

    public String getSendDistrict() {
        return this.address;
    }

    public String getSendXzq() {
        return this.address;
    }

    /**
     * 发件地址的位置已在地图上确认
     */
    public boolean isLocationConfirmed() {
        return this.valid;
    }

    public boolean isSendLocationAccurate() {
        return this.valid;
    }

    /**
     * 发件地址有经纬度
     */
    public boolean hasLatLng() {
        // A point counts as set when either coordinate is non-zero. (0, 113.2) gives true and only
        // exactly (0, 0) gives false, so a real point at 0, 0 reads as unset.
        return this.latitude != 0 || this.longitude != 0;
    }

    public boolean isSendLocationPicked() {
        return hasLatLng();
    }

    public GotAddresBean() {
    }

    public boolean isDefaultAddress() {
        return this.defaultAddress;
    }

    public void setDefaultAddress(boolean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Order here is the wire format read back by the Parcel constructor. Booleans are written as
     * one byte, 1 or 0, and a field added on one side only shifts every later read.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.address);
        dest.writeString(this.tag);
        dest.writeByte(this.defaultAddress ? (byte) 1 : (byte) 0);
        dest.writeByte(this.valid ? (byte) 1 : (byte) 0);
        dest.writeString(this.label);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.locationName);
        dest.writeDouble(this.gpsLatitude);
        dest.writeDouble(this.gpsLongitude);
    }

    protected GotAddresBean(Parcel in) {
        this.name = in.readString();
        this.phone = in.readString();
        this.address = in.readString();
        this.tag = in.readString();
        this.defaultAddress = in.readByte() != 0;
        this.valid = in.readByte() != 0;
        this.label = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.locationName = in.readString();
        this.gpsLatitude = in.readDouble();
        this.gpsLongitude = in.readDouble();
    }

    /**
     * Android rebuilds instances through this static CREATOR, which calls the Parcel constructor.
     */
    public static final Parcelable.Creator<GotAddresBean> CREATOR = new Parcelable.Creator<GotAddresBean>() {
        @Override
        public GotAddresBean createFromParcel(Parcel source) {
            return new GotAddresBean(source);
        }

        @Override
        public GotAddresBean[] newArray(int size) {
            return new GotAddresBean[size];
        }
    };
}
