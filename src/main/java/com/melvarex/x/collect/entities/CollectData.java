/*
 * Describes one collected place record, stored in table DC and linked to a GC settings row through
 * foreign_config_id. Besides the ids and a timestamp, it holds a set of nullable location strings,
 * from name and floor up to province, plus an extra collectExt string. All fields are set through
 * setters. The same data crosses Android component boundaries as a Parcelable, where the Parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.melvarex.x.collect.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvarex.x.db.ForeignKey;
import com.melvarex.x.db.Id;
import com.melvarex.x.db.Table;

@Table(name = "DC")
public class CollectData implements Parcelable {

    /**
     * Lets the framework rebuild records from a Parcel through the protected constructor. newArray
     * only allocates an array of null slots.
     */
    public static final Creator<CollectData> CREATOR = new Creator<CollectData>() {
        @Override
        public CollectData createFromParcel(Parcel source) {
            return new CollectData(source);
        }

        @Override
        public CollectData[] newArray(int size) {
            return new CollectData[size];
        }
    };

    /**
     * Marked as the auto-increment key of table DC. No getter or setter is declared for it, so it
     * is reachable only through the persistence layer and the Parcel round trip.
     */
    @Id(autoIncrement = true)
    private long _id;

    /**
     * Points at a row of table GC, the table the Config class maps to. It defaults to 0 until
     * setForeign_config_id is called.
     */
    @ForeignKey(table = "GC")
    private long foreign_config_id;

    /**
     * A primitive long, so an unset timestamp reads as 0, never null.
     */
    private long timestamp;



    /**
     * All ten location strings start as null and are written with writeString, which carries null
     * through the Parcel unchanged.
     */
    private String name;
    private String floorName;
    private String build;
    private String area;
    private String address;
    private String street;
    private String region;
    private String city;
    private String province;
    private String collectExt;

    public CollectData() {}

    /**
     * Reads three longs (_id, foreign_config_id, timestamp) and then ten strings, in the same
     * order writeToParcel uses. Reordering either side silently puts values into the wrong fields.
     */
    protected CollectData(Parcel in) {
        this._id = in.readLong();
        this.foreign_config_id = in.readLong();
        this.timestamp = in.readLong();

        this.name = in.readString();
        this.floorName = in.readString();
        this.build = in.readString();
        this.area = in.readString();
        this.address = in.readString();
        this.street = in.readString();
        this.region = in.readString();
        this.city = in.readString();
        this.province = in.readString();
        this.collectExt = in.readString();
    }

    /**
     * Returns 0 because the record carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ids and timestamp first, then each location string in declaration order. A new
     * field must be inserted at the matching position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this._id);
        dest.writeLong(this.foreign_config_id);
        dest.writeLong(this.timestamp);

        dest.writeString(this.name);
        dest.writeString(this.floorName);
        dest.writeString(this.build);
        dest.writeString(this.area);
        dest.writeString(this.address);
        dest.writeString(this.street);
        dest.writeString(this.region);
        dest.writeString(this.city);
        dest.writeString(this.province);
        dest.writeString(this.collectExt);
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getBuild() {
        return build;
    }

    public String getCity() {
        return city;
    }

    public String getCollectExt() {
        return collectExt;
    }

    public String getFloorName() {
        return floorName;
    }

    /**
     * Returns the GC row id this record belongs to, which is 0 when it was never set.
     */
    public long getForeign_config_id() {
        return foreign_config_id;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getRegion() {
        return region;
    }

    public String getStreet() {
        return street;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCollectExt(String collectExt) {
        this.collectExt = collectExt;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setForeign_config_id(long foreign_config_id) {
        this.foreign_config_id = foreign_config_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


}
