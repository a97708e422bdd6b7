/*
 * Holds one Wi-Fi access point observation (bssid, ssid, rssi, frequency, channel width,
 * timestamp, a connect value and a linked location timestamp) as a Parcelable, Serializable row of
 * table "IW" tied to table "GC". The constructors hand bssid, ssid and rssi to BaseWifiItem and
 * also keep their own copies. The getters and setters here read and write only those copies and
 * never call super. fromParcel and writeToParcel carry the ten fields in one fixed order.
 */
package com.melvarex.x.collect.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvarex.x.db.Column;
import com.melvarex.x.db.ForeignKey;
import com.melvarex.x.db.Id;
import com.melvarex.x.db.Table;
import com.melvarex.x.wifi.BaseWifiItem;

import java.io.Serializable;

@Table(name = "IW")
public class WifiItem2 extends BaseWifiItem implements Parcelable, Serializable {
    /**
     * Delegates to fromParcel, which builds through the no-arg constructor and then assigns the
     * fields directly.
     */
    public static final Creator<WifiItem2> CREATOR = new Creator<WifiItem2>() {
        @Override
        public WifiItem2 createFromParcel(Parcel source) {
            return WifiItem2.fromParcel(source);
        }

        @Override
        public WifiItem2[] newArray(int size) {
            return new WifiItem2[size];
        }
    };
    @Id(autoIncrement = true)
    private long _id;
    @ForeignKey(table = "GC")
    @Column(name = "icf")
    private long foreignConfigId;
    @Column(name = "ds")
    private String ssid;
    @Column(name = "dsb")
    private String bssid;
    @Column(name = "isr")
    private int rssi;
    @Column(name = "wc")
    public int channelWidth;
    /**
     * Stays -1 unless a timestamp is supplied by the two longest constructors, setTimestamp or
     * fromParcel.
     */
    @Column(name = "tt")
    public long timestamp = -1;
    @Column(name = "qf")
    public int frequency;
    @Column(name = "c")
    public int connect;
    @Column(name = "tdl")
    public long locationDataTimestamp;

    /**
     * Field order must match writeToParcel. The superclass receives only the null and -1 from the
     * no-arg constructor, because the fields are assigned here without going through super.
     */
    static WifiItem2 fromParcel(Parcel parcel) {
        WifiItem2 item = new WifiItem2();
        item._id = parcel.readLong();
        item.foreignConfigId = parcel.readLong();
        item.ssid = parcel.readString();
        item.bssid = parcel.readString();
        item.rssi = parcel.readInt();
        item.channelWidth = parcel.readInt();
        item.timestamp = parcel.readLong();
        item.frequency = parcel.readInt();
        item.connect = parcel.readInt();
        item.locationDataTimestamp = parcel.readLong();
        return item;
    }

    /**
     * Passes null and -1 to the superclass, while this class's own bssid and rssi stay null and 0
     * until set.
     */
    public WifiItem2(){
        super(null, -1);
    }

    /**
     * Stores bssid and rssi both in the superclass and in this class's fields; the getters below
     * return the latter.
     */
    public WifiItem2(String bssid, int rssi) {
        super(bssid,rssi);
        this.bssid = bssid;
        this.rssi = rssi;
    }

    /**
     * BaseWifiItem takes ssid before bssid, the reverse of this constructor's parameter order; the
     * same holds for the longer constructors.
     */
    public WifiItem2(String bssid, String ssid,  int rssi) {
        super(ssid,bssid,rssi);
        this.bssid = bssid;
        this.ssid = ssid;
        this.rssi = rssi;
    }

    public WifiItem2(String bssid, String ssid, int frequency, int rssi) {
        super(ssid,bssid,rssi);
        this.bssid = bssid;
        this.ssid = ssid;
        this.frequency = frequency;
        this.rssi = rssi;
    }

    public WifiItem2(String bssid, String ssid,  int frequency, int rssi, long timestamp) {
        super(ssid,bssid,rssi);
        this.bssid = bssid;
        this.ssid = ssid;
        this.frequency = frequency;
        this.rssi = rssi;
        this.timestamp = timestamp;
    }

    public WifiItem2(String bssid, String ssid,  int frequency, int rssi, long timestamp, int channelWidth) {
        super(ssid,bssid,rssi);
        this.bssid = bssid;
        this.ssid = ssid;
        this.frequency = frequency;
        this.rssi = rssi;
        this.timestamp = timestamp;
        this.channelWidth = channelWidth;
    }

    @Override
    public void setChannelWidth(int channelWidth) {
        this.channelWidth = channelWidth;
    }

    public void setForeignConfigId(long foreignConfigId) {
        this.foreignConfigId = foreignConfigId;
    }

    @Override
    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
    /**
     * Returns false for a null argument or when this item's bssid is null, even if the other bssid
     * is null too. Otherwise the bssid strings must be equal and the rssi values numerically
     * equal: own "aa" at -50 matches another "aa" at -50 but not one at -51.
     */
    public boolean matchesBssidAndRssi(WifiItem2 other){
        if(other == null) return false;
        if(bssid != null){
            // The local variable shadows the field, so the next line writes this.bssid to reach
            // the field.
            String bssid = other.getBssid();
            return this.bssid.equals(bssid) && rssi == other.getRssi();
        }
        return false;
    }
    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int getFrequency() {
        return frequency;
    }

    @Override
    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    @Override
    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public long getLocationDataTimestamp() {
        return locationDataTimestamp;
    }

    public void setLocationDataTimestamp(long locationDataTimestamp) {
        this.locationDataTimestamp = locationDataTimestamp;
    }

    public int getConnect() {
        return connect;
    }

    public void setConnect(int connect) {
        this.connect = connect;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    @Override
    public String getBssid() {
        return bssid;
    }

    @Override
    public int getChannelWidth() {
        return channelWidth;
    }

    @Override
    public String getSsid() {
        return ssid;
    }

    public long getForeign_config_id() {
        return foreignConfigId;
    }

    /**
     * Boxes the int field, so the result is never null.
     */
    public Integer getRssi() {
        return rssi;
    }

    public long get_id() {
        return _id;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ten fields in the order fromParcel reads them; a change on either side must be
     * mirrored on the other.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(_id);
        parcel.writeLong(foreignConfigId);
        parcel.writeString(ssid);
        parcel.writeString(bssid);
        parcel.writeInt(rssi);
        parcel.writeInt(channelWidth);
        parcel.writeLong(timestamp);
        parcel.writeInt(frequency);
        parcel.writeInt(connect);
        parcel.writeLong(locationDataTimestamp);
    }

}
