/*
 * Holds the region parts of an address, from country down to community and postcode, plus a record
 * id, mapped from JSON keys by Gson and passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same eight values in the same order,
 * because CREATOR rebuilds instances through that constructor.
 */
package com.Dornemex.Express.module.address.globaladdress.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CityBean implements Parcelable {

    @SerializedName("city")
    private String city;

    @SerializedName("community")
    private String community;

    @SerializedName("country")
    private String country;

    @SerializedName("county")
    private String county;

    @SerializedName("postcode")
    private String postcode;

    @SerializedName("province")
    private String province;

    @SerializedName("recordId")
    private String recordId;

    /**
     * Unlike the other fields it has no serialized-name annotation, yet it still travels in the
     * parcel as a single byte.
     */
    private boolean located;

    public CityBean() {
    }

    public String getCity() {
        return city;
    }

    public String getCommunity() {
        return community;
    }

    public String getCountry() {
        return country;
    }

    public String getCounty() {
        return county;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getProvince() {
        return province;
    }

    public String getRecordId() {
        return recordId;
    }

    public boolean isLocated() {
        return located;
    }

    public void setLocated(boolean located) {
        this.located = located;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is recordId, country, province, city, county, community, postcode, then
        // located; a new field must go at the same position in the Parcel constructor, or every
        // later value is read into the wrong field.
        dest.writeString(this.recordId);
        dest.writeString(this.country);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.county);
        dest.writeString(this.community);
        dest.writeString(this.postcode);
        // The boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.located ? (byte) 1 : (byte) 0);
    }

    protected CityBean(Parcel in) {
        this.recordId = in.readString();
        this.country = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.county = in.readString();
        this.community = in.readString();
        this.postcode = in.readString();
        // Any nonzero byte reads back as true.
        this.located = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CityBean> CREATOR = new Parcelable.Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel source) {
            return new CityBean(source);
        }

        @Override
        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };
}
