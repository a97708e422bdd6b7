/*
 * Carries the display data for one city sending service as six strings: sign, service time, name,
 * logo, tips and phone. The class is Parcelable so it can pass between Android components.
 * writeToParcel and the Parcel constructor move the fields in one fixed order, and CREATOR lets
 * the platform rebuild single instances and arrays from a Parcel.
 */
package com.Dornemex.Express.pojo.resp.order.market;

import android.os.Parcel;
import android.os.Parcelable;

public class CitySents implements Parcelable {
    /**
     * The public no-argument constructor leaves every field null. Instances made this way are
     * filled through the setters, while the protected constructor below serves only Parcel
     * restoration.
     */
    public CitySents() {
    }

    private String sign;
    private String serviceTime;
    private String name;
    private String logo;
    private String serviceTips;
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getServiceTips() {
        return serviceTips;
    }

    public void setServiceTips(String serviceTips) {
        this.serviceTips = serviceTips;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in CitySents(Parcel): sign, serviceTime, name,
        // logo, serviceTips, phone. All six are strings, so swapping two lines on only one side
        // silently moves values into the wrong fields without any error.
        dest.writeString(this.sign);
        dest.writeString(this.serviceTime);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeString(this.serviceTips);
        dest.writeString(this.phone);
    }


    /**
     * Reached through CREATOR. A null string written by writeString comes back as null, so unset
     * fields stay unset after a round trip.
     */
    protected CitySents(Parcel in) {
        this.sign = in.readString();
        this.serviceTime = in.readString();
        this.name = in.readString();
        this.logo = in.readString();
        this.serviceTips = in.readString();
        this.phone = in.readString();
    }

    public static final Parcelable.Creator<CitySents> CREATOR = new Parcelable.Creator<CitySents>() {
        @Override
        public CitySents createFromParcel(Parcel source) {
            return new CitySents(source);
        }

        @Override
        public CitySents[] newArray(int size) {
            return new CitySents[size];
        }
    };
}
