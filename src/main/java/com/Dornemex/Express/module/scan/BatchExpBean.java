/*
 * Carries an express number and company name as a Parcelable so it can travel inside Intents or
 * Bundles; the Parcel constructor reads the two strings back in the same order writeToParcel
 * writes them.
 */
package com.Dornemex.Express.module.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class BatchExpBean implements Parcelable {
    public String number;
    public String company;

    public BatchExpBean() {
    }

    /**
     * Read order must match writeToParcel: number first, then company.
     */
    protected BatchExpBean(Parcel in) {
        number = in.readString();
        company = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeString(company);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BatchExpBean> CREATOR = new Creator<BatchExpBean>() {
        @Override
        public BatchExpBean createFromParcel(Parcel in) {
            return new BatchExpBean(in);
        }

        @Override
        public BatchExpBean[] newArray(int size) {
            return new BatchExpBean[size];
        }
    };
}
