/*
 * Holds one log entry (tag, message, time, level and a custom tag) as a Parcelable, and through
 * the db annotations as a row of table "EL" with short column names. The Parcel constructor and
 * writeToParcel must list the six fields in the same order.
 */
package com.melvarex.x.collect.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvarex.x.db.Column;
import com.melvarex.x.db.Id;
import com.melvarex.x.db.Table;

@Table(name = "EL")
public class LogEntity implements Parcelable {
    public static final Parcelable.Creator<LogEntity> CREATOR = new Parcelable.Creator<LogEntity>() {
        @Override
        public LogEntity createFromParcel(Parcel parcel) {
            return new LogEntity(parcel);
        }

        @Override
        public LogEntity[] newArray(int size) {
            return new LogEntity[size];
        }
    };
    @Id(
            autoIncrement = true
    )
    private long _id;
    @Column(
            name = "tl"
    )
    private String logTag;
    @Column(
            name = "ml"
    )
    private String logMsg;
    @Column(
            name = "t"
    )
    private long occurTime;
    @Column(
            name = "ll"
    )
    private int logLevel;
    @Column(
            name = "tc"
    )
    private String customTag;

    public LogEntity() {
    }

    protected LogEntity(Parcel parcel) {
        this._id = parcel.readLong();
        this.logTag = parcel.readString();
        this.logMsg = parcel.readString();
        this.occurTime = parcel.readLong();
        this.logLevel = parcel.readInt();
        this.customTag = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCustomTag() {
        return this.customTag;
    }

    /**
     * Boxes the primitive level, so the result is never null; getOccurTime does the same for the
     * time.
     */
    public Integer getLogLevel() {
        return this.logLevel;
    }

    public String getLogMsg() {
        return this.logMsg;
    }

    public String getLogTag() {
        return this.logTag;
    }

    public Long getOccurTime() {
        return this.occurTime;
    }

    public long get_id() {
        return this._id;
    }

    public void setCustomTag(String customTag) {
        this.customTag = customTag;
    }

    /**
     * Unboxes into an int field, so a null argument throws NullPointerException; null passed to
     * setOccurTime does the same.
     */
    public void setLogLevel(Integer logLevel) {
        this.logLevel = logLevel;
    }

    public void setLogMsg(String logMsg) {
        this.logMsg = logMsg;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    public void setOccurTime(Long occurTime) {
        this.occurTime = occurTime;
    }

    public void set_id(long id) {
        this._id = id;
    }

    @Override
    public String toString() {
        // Spells out every field, including _id, which stays 0 until set_id is called or a parcel
        // supplies it.
        return "LogEntity{_id=" + this._id + ", logTag='" + this.logTag + '\'' + ", logMsg='" + this.logMsg + '\'' + ", occurTime=" + this.occurTime + ", logLevel=" + this.logLevel + ", customTag='" + this.customTag + '\'' + '}';
    }

    /**
     * Matches the Parcel constructor field for field; a change on one side must be mirrored on the
     * other.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this._id);
        parcel.writeString(this.logTag);
        parcel.writeString(this.logMsg);
        parcel.writeLong(this.occurTime);
        parcel.writeInt(this.logLevel);
        parcel.writeString(this.customTag);
    }
}
