/*
 * Describes one bound account on an external platform, with its ids, user name, stored cookie,
 * state, timestamps and order counters, and lets it pass between Android components as a
 * Parcelable. writeToParcel writes the twelve fields in a fixed order. The protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two lists must
 * always change together. Apart from parceling, the class is a plain getter and setter holder.
 */
package com.Dornemex.Express.pojo.resp.dianshang;

import android.os.Parcel;
import android.os.Parcelable;

public class BindPlatformBean implements Parcelable {

    private String id;
    private String platform_id;
    private String user_id;
    private String platform_user_name;
    private String cookie;
    private int state;
    /**
     * The counters are longs and state is an int, and each reads 0 when unset. Each is parcelled
     * with the matching writeLong or writeInt and read back with readLong or readInt, so its width
     * stays the same across the round trip.
     */
    private long imported_order_count;
    private String bind_time;
    private String update_time;
    private String last_modified;
    private long on_way_order_count;
    private long signed_order_count;
    /**
     * This constructor leaves every string null. Parcel.writeString accepts null and readString
     * returns it, so a partly filled bean survives a round trip unchanged.
     */
    public BindPlatformBean() {
    }


    /**
     * CREATOR must be a public static field with exactly this name, because Android looks it up by
     * reflection when it rebuilds a BindPlatformBean from a parcel, for example from an Intent
     * extra.
     */
    public static final Creator<BindPlatformBean> CREATOR = new Creator<BindPlatformBean>() {
        @Override
        public BindPlatformBean createFromParcel(Parcel parcel) {
            return new BindPlatformBean(parcel);
        }

        @Override
        public BindPlatformBean[] newArray(int size) {
            // Returns an array of nulls of length size, for the caller to fill.
            return new BindPlatformBean[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them: five strings, the int
     * state, a long, three strings, then two longs. Reordering only one side shifts every later
     * value, so for example state would be read from bytes that belong to a string.
     */
    protected BindPlatformBean(Parcel parcel) {
        id = parcel.readString();
        platform_id = parcel.readString();
        user_id = parcel.readString();
        platform_user_name = parcel.readString();
        cookie = parcel.readString();
        state = parcel.readInt();
        imported_order_count = parcel.readLong();
        bind_time = parcel.readString();
        update_time = parcel.readString();
        last_modified = parcel.readString();
        on_way_order_count = parcel.readLong();
        signed_order_count = parcel.readLong();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(platform_id);
        parcel.writeString(user_id);
        parcel.writeString(platform_user_name);
        parcel.writeString(cookie);
        parcel.writeInt(state);
        parcel.writeLong(imported_order_count);
        parcel.writeString(bind_time);
        parcel.writeString(update_time);
        parcel.writeString(last_modified);
        parcel.writeLong(on_way_order_count);
        parcel.writeLong(signed_order_count);
    }

    public long getOn_way_order_count() {
        return on_way_order_count;
    }

    public void setOn_way_order_count(long on_way_order_count) {
        this.on_way_order_count = on_way_order_count;
    }

    public long getSigned_order_count() {
        return signed_order_count;
    }

    public void setSigned_order_count(long signed_order_count) {
        this.signed_order_count = signed_order_count;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public void setLast_modified(String last_modified) {
        this.last_modified = last_modified;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }


    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPlatform_user_name() {
        return platform_user_name;
    }

    public void setPlatform_user_name(String platform_user_name) {
        this.platform_user_name = platform_user_name;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getImported_order_count() {
        return imported_order_count;
    }

    public void setImported_order_count(long imported_order_count) {
        this.imported_order_count = imported_order_count;
    }

    public String getBind_time() {
        return bind_time;
    }

    public void setBind_time(String bind_time) {
        this.bind_time = bind_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
