/*
 * Records a time paired with a count, parceled and mapped by the db annotations to table "UL" with
 * columns t and c.
 */
package com.melvarex.x.collect.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvarex.x.db.Column;
import com.melvarex.x.db.Id;
import com.melvarex.x.db.Table;

@Table(name = "UL")
public class LogUpload implements Parcelable {
    public static final Parcelable.Creator<LogUpload> CREATOR = new Parcelable.Creator<LogUpload>() {
        @Override
        public LogUpload createFromParcel(Parcel parcel) {
            return new LogUpload(parcel);
        }

        @Override
        public LogUpload[] newArray(int size) {
            return new LogUpload[size];
        }
    };
    @Id(
            autoIncrement = true
    )
    private long _id;
    @Column(
            name = "t"
    )
    private long time;
    @Column(
            name = "c"
    )
    private int count;

    public LogUpload() {
    }

    /**
     * Leaves _id at 0; setId or the Parcel constructor supplies it.
     */
    public LogUpload(long time, int count) {
        this.time = time;
        this.count = count;
    }

    /**
     * Reads _id, time and count in the order writeToParcel writes them, so both methods must
     * change together.
     */
    protected LogUpload(Parcel parcel) {
        this._id = parcel.readLong();
        this.time = parcel.readLong();
        this.count = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCount() {
        return this.count;
    }

    public long getId() {
        return this._id;
    }

    public long getTime() {
        return this.time;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(long id) {
        this._id = id;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "LogUpload{_id=" + this._id + ", time=" + this.time + ", count=" + this.count + '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this._id);
        parcel.writeLong(this.time);
        parcel.writeInt(this.count);
    }
}
