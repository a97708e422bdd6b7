/*
 * Represents one saved international address that Gson reads from JSON, that travels between
 * Android components as a Parcelable, and that is exposed through IAddress. Besides the address
 * fields, it tracks masking in two ways: a desensitized flag set by changeDesensitizedState, and
 * isDataDesensitized, which inspects the phone text itself. The unmasked phone can be kept in
 * sourcePhoneData. Neither desensitized nor sourcePhoneData is written to the parcel, so a rebuilt
 * copy starts masked and has no source phone.
 */
package com.Dornemex.Express.module.address.globaladdress.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.eltara.common.database.table.IAddress;
import app.util.StringUtils;

public class GlobalAddressBook implements Parcelable, IAddress {
    @SerializedName("phone")
    private String phone;
    @SerializedName("country")
    private String country;
    /**
     * The JSON key "id" lands here; IAddress reads the same value through getCouldId.
     */
    @SerializedName("id")
    private long addressId;
    @SerializedName("address")
    private String address;
    @SerializedName("postcode")
    private String postcode;
    @SerializedName("name")
    private String name;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("county")
    private String county;
    @SerializedName("community")
    private String community;
    @SerializedName("recordId")
    private String recordId;

    @SerializedName("company")
    private String company;
    @SerializedName("email")
    private String email;
    @SerializedName("comTaxNumber")
    private String comTaxNumber;



    /**
     * 是否是脱敏数据，默认为脱敏数据
     */
    private boolean desensitized=true;

    /**
     * Set and read only through the IAddress methods, and left out of the parcel methods.
     */
    private String sourcePhoneData;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getComTaxNumber() {
        return comTaxNumber;
    }

    /**
     * Only changes the stored flag; the phone text is untouched, so isDataDesensitized may still
     * report the old state.
     */
    @Override
    public void changeDesensitizedState(boolean state) {
        this.desensitized = state;
    }

    public String getCommunity() {
        return community;
    }

    @Override
    public boolean desensitizedState() {
        return desensitized;
    }

    public String getCompany() {
        return company;
    }

    public String getCountry() {
        return country;
    }

    public String getCounty() {
        return county;
    }

    @Override
    public long getCouldId() {
        // Same value as getAddressId, exposed under the IAddress name.
        return getAddressId();
    }

    @Override
    public String getSourcePhoneData() {
        return sourcePhoneData;
    }

    public String getEmail() {
        return email;
    }

    public long getAddressId() {
        return addressId;
    }

    @Override
    public boolean isDataDesensitized() {
        // Judged from the phone text alone: "138****5678" gives true and "13812345678" gives
        // false, while a null or blank phone counts as masked and also gives true. This can
        // disagree with desensitizedState, which only reflects the stored flag.
        if (StringUtils.notBlank(getPhone())) {
            return getPhone().contains("*");
        } else {
            return true;
        }
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getProvince() {
        return province;
    }

    @Override
    public boolean isLocated() {
        // Always true for this type, unlike CityBean, where located is stored and can be false.
        return true;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setComTaxNumber(String comTaxNumber) {
        this.comTaxNumber = comTaxNumber;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    @Override
    public void setSourcePhoneData(String data) {
        sourcePhoneData = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fourteen values in a fixed order, with addressId as the only long; the Parcel
        // constructor reads them in the same order, so both must change together.
        dest.writeString(this.phone);
        dest.writeString(this.country);
        dest.writeLong(this.addressId);
        dest.writeString(this.address);
        dest.writeString(this.postcode);
        dest.writeString(this.name);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.county);
        dest.writeString(this.community);
        dest.writeString(this.recordId);
        dest.writeString(this.company);
        dest.writeString(this.email);
        dest.writeString(this.comTaxNumber);
    }

    /**
     * Leaves every field null or zero except desensitized, which starts true.
     */
    public GlobalAddressBook() {
    }

    /**
     * desensitized keeps its default of true and sourcePhoneData stays null here, since neither is
     * in the parcel.
     */
    protected GlobalAddressBook(Parcel in) {
        this.phone = in.readString();
        this.country = in.readString();
        this.addressId = in.readLong();
        this.address = in.readString();
        this.postcode = in.readString();
        this.name = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.county = in.readString();
        this.community = in.readString();
        this.recordId = in.readString();
        this.company = in.readString();
        this.email = in.readString();
        this.comTaxNumber = in.readString();
    }

    public static final Creator<GlobalAddressBook> CREATOR = new Creator<GlobalAddressBook>() {
        @Override
        public GlobalAddressBook createFromParcel(Parcel source) {
            return new GlobalAddressBook(source);
        }

        @Override
        public GlobalAddressBook[] newArray(int size) {
            return new GlobalAddressBook[size];
        }
    };
}
