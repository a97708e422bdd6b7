/*
 * Carries one list entry's company identity, counts, average time, from/to values and type, and
 * moves it between Android components as a Parcelable. The default constructor plus setters build
 * it, and the getters read it back. writeToParcel and the protected Parcel constructor form a
 * pair: CREATOR calls that constructor, which reads fields in the exact order they were written,
 * so both must change together.
 */
package com.Dornemex.Express.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeListBean implements Parcelable {

    private String comNumber;
    private int tackCount;
    private long avgTime;
    private String fromNum;
    private String toNum;
    private String companyLogoUrl;
    private String companyName;
    private String type;

    public TimeListBean() {
    }

    public long getAvgTime() {
        return avgTime;
    }

    public String getComNumber() {
        return comNumber;
    }

    public String getCompanyLogoUrl() {
        return companyLogoUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getFromNum() {
        return fromNum;
    }

    public int getTackCount() {
        return tackCount;
    }

    public String getToNum() {
        return toNum;
    }

    public String getType() {
        return type;
    }

    public void setAvgTime(long avgTime) {
        this.avgTime = avgTime;
    }

    public void setComNumber(String comNumber) {
        this.comNumber = comNumber;
    }

    public void setCompanyLogoUrl(String companyLogoUrl) {
        this.companyLogoUrl = companyLogoUrl;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setFromNum(String fromNum) {
        this.fromNum = fromNum;
    }

    public void setTackCount(int tackCount) {
        this.tackCount = tackCount;
    }

    public void setToNum(String toNum) {
        this.toNum = toNum;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so no special contents flag is
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is comNumber, tackCount, avgTime, then the five remaining strings, and
        // the Parcel constructor reads them back in the same sequence; reordering or adding a
        // field here without the matching read would shift every later value.
        dest.writeString(this.comNumber);
        dest.writeInt(this.tackCount);
        dest.writeLong(this.avgTime);
        dest.writeString(this.fromNum);
        dest.writeString(this.toNum);
        dest.writeString(this.companyLogoUrl);
        dest.writeString(this.companyName);
        dest.writeString(this.type);
    }

    protected TimeListBean(Parcel in) {
        this.comNumber = in.readString();
        this.tackCount = in.readInt();
        this.avgTime = in.readLong();
        this.fromNum = in.readString();
        this.toNum = in.readString();
        this.companyLogoUrl = in.readString();
        this.companyName = in.readString();
        this.type = in.readString();
    }

    public static final Creator<TimeListBean> CREATOR = new Creator<TimeListBean>() {
        @Override
        public TimeListBean createFromParcel(Parcel source) {
            return new TimeListBean(source);
        }

        @Override
        public TimeListBean[] newArray(int size) {
            // Returns an array of the given size with every slot null, for the framework to fill.
            return new TimeListBean[size];
        }
    };
}
