/*
 * Holds the display and option values of one entry: logo, name, kuaidiCom, payway, servicetype,
 * tag, field and two int flags, selected and wishFlag. It is filled through setters after the
 * no-argument constructor and moves between Android components as a Parcelable.
 */
package com.Dornemex.Express.pojo.market;

import android.os.Parcel;
import android.os.Parcelable;

public class ComBean implements Parcelable {
    private String logo;
    /**
     * Explicitly starts at 0, the value an int field takes anyway; as an int rather than a
     * boolean, it keeps values other than 0 and 1 exactly as given.
     */
    private int selected = 0;
    private String name;
    private String kuaidiCom;
    private String payway;
    private String servicetype;
    private String tag;
    private String field;
    /**
     * Defaults to 0 and is the last value written to and read from the parcel.
     */
    private int wishFlag;

    public ComBean() {
    }

    public int getWishFlag() {
        return wishFlag;
    }

    public void setWishFlag(int wishFlag) {
        this.wishFlag = wishFlag;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKuaidiCom() {
        return kuaidiCom;
    }

    public void setKuaidiCom(String kuaidiCom) {
        this.kuaidiCom = kuaidiCom;
    }

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public String getServicetype() {
        return servicetype;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven strings then two ints, in an order that differs from the field declarations: field
        // comes before tag, and selected comes after all the strings. The Parcel constructor reads
        // the same sequence, so both methods must change together.
        dest.writeString(this.logo);
        dest.writeString(this.name);
        dest.writeString(this.kuaidiCom);
        dest.writeString(this.payway);
        dest.writeString(this.servicetype);
        dest.writeString(this.field);
        dest.writeString(this.tag);
        dest.writeInt(this.selected);
        dest.writeInt(this.wishFlag);
    }

    protected ComBean(Parcel in) {
        this.logo = in.readString();
        this.name = in.readString();
        this.kuaidiCom = in.readString();
        this.payway = in.readString();
        this.servicetype = in.readString();
        this.field = in.readString();
        this.tag = in.readString();
        this.selected = in.readInt();
        this.wishFlag = in.readInt();
    }

    /**
     * The public static CREATOR is the hook Android uses to rebuild ComBean instances and arrays
     * from a Parcel.
     */
    public static final Creator<ComBean> CREATOR = new Creator<ComBean>() {
        @Override
        public ComBean createFromParcel(Parcel source) {
            return new ComBean(source);
        }

        @Override
        public ComBean[] newArray(int size) {
            return new ComBean[size];
        }
    };
}
