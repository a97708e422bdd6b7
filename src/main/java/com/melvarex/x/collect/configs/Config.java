/*
 * Holds one row of collection settings for table GC, with a default value set on every field, so a
 * plain new instance is already usable. The @Column annotations map each field to a short column
 * code. The same values travel between Android components as a Parcelable, where the private
 * Parcel constructor must read fields in exactly the order writeToParcel writes them. copy() gives
 * an independent instance with the same values, including the row id.
 */
package com.melvarex.x.collect.configs;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvarex.x.db.Column;
import com.melvarex.x.db.Id;
import com.melvarex.x.db.Table;

@Table(name = "GC")
public class Config implements Parcelable {

    /**
     * The Android framework uses this to rebuild instances. createFromParcel goes through the
     * private Parcel constructor, and newArray only allocates an array whose slots start as null.
     */
    public static final Creator<Config> CREATOR = new Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel source) {
            return new Config(source);
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };

    @Id(autoIncrement = true)
    public long _id = 0;

    /**
     * Column codes are abbreviations of the field names. toDisplayString labels this field "wf"
     * although its column code is "fw".
     */
    @Column(name = "fw")
    public int wifiFrequency = 1;

    @Column(name = "ap")
    public int apFrequency = 1;

    @Column(name = "ts")
    public int timeSpan = 20;

    @Column(name = "tg")
    public int tagFlag = 1;

    @Column(name = "pc")
    public int pollCycle = 60;

    @Column(name = "pa")
    public int pollAge = 30;

    @Column(name = "pd")
    public int pollDelay = 30;

    @Column(name = "pcp")
    public int pollCount = 5;

    /**
     * apiUrl is the only String field, so it is the only value written with writeString and the
     * only one that can be null after unparceling.
     */
    @Column(name = "ur")
    public String apiUrl = "https://api.collector.example/v3/scene/sdk";

    @Column(name = "ll")
    public int logLevel = 5;

    @Column(name = "nl")
    public int networkLimit = 30;

    @Column(name = "nul")
    public int networkUploadLimit = 10;

    public Config() {
    }

    /**
     * Used only by copy(). It takes every persisted field in declaration order, so adding a field
     * means extending this signature, the copy() call, and both Parcel paths.
     */
    private Config(long id, int wifiFrequency, int apFrequency, int timeSpan, int tagFlag, int pollCycle, int pollAge, int pollDelay, int pollCount, String apiUrl, int logLevel, int networkLimit, int networkUploadLimit) {
        this._id = id;
        this.wifiFrequency = wifiFrequency;
        this.apFrequency = apFrequency;
        this.timeSpan = timeSpan;
        this.tagFlag = tagFlag;
        this.pollCycle = pollCycle;
        this.pollAge = pollAge;
        this.pollDelay = pollDelay;
        this.pollCount = pollCount;
        this.apiUrl = apiUrl;
        this.logLevel = logLevel;
        this.networkLimit = networkLimit;
        this.networkUploadLimit = networkUploadLimit;
    }

    /**
     * Reads one long, eight ints, one string, then three ints, mirroring writeToParcel. Swapping
     * any two reads shifts every later field onto the wrong value without raising an error.
     */
    private Config(Parcel source) {
        _id = source.readLong();
        wifiFrequency = source.readInt();
        apFrequency = source.readInt();
        timeSpan = source.readInt();
        tagFlag = source.readInt();
        pollCycle = source.readInt();
        pollAge = source.readInt();
        pollDelay = source.readInt();
        pollCount = source.readInt();
        apiUrl = source.readString();
        logLevel = source.readInt();
        networkLimit = source.readInt();
        networkUploadLimit = source.readInt();
    }

    /**
     * Builds a new instance with identical values, including _id, so the copy still refers to the
     * same table row. apiUrl shares the same immutable String reference.
     */
    public Config copy() {
        return new Config(_id, wifiFrequency, apFrequency, timeSpan, tagFlag, pollCycle, pollAge, pollDelay, pollCount, apiUrl, logLevel, networkLimit, networkUploadLimit);
    }

    /**
     * Simply delegates to copy(), which never throws, but callers still have to handle the
     * declared checked exception.
     */
    public Object duplicate() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Produces a one-line summary of every setting except _id, for example "Config{wf=1, ap=1,
     * ts=20, ...}" with the default values.
     */
    public String toDisplayString() {
        return Config.class.getSimpleName() + "{" +
                "wf=" + wifiFrequency +
                ", ap=" + apFrequency +
                ", ts=" + timeSpan +
                ", tg=" + tagFlag +
                ", pc=" + pollCycle +
                ", pa=" + pollAge +
                ", pd=" + pollDelay +
                ", pcp=" + pollCount +
                ", ur=" + apiUrl +
                ", ll=" + logLevel +
                ", nl=" + networkLimit +
                ", nul=" + networkUploadLimit +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract that the Parcel constructor reads back. Any new field
     * must be added at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(_id);
        dest.writeInt(wifiFrequency);
        dest.writeInt(apFrequency);
        dest.writeInt(timeSpan);
        dest.writeInt(tagFlag);
        dest.writeInt(pollCycle);
        dest.writeInt(pollAge);
        dest.writeInt(pollDelay);
        dest.writeInt(pollCount);
        dest.writeString(apiUrl);
        dest.writeInt(logLevel);
        dest.writeInt(networkLimit);
        dest.writeInt(networkUploadLimit);
    }
}
