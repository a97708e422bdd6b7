package com.Dornemex.Express.thirdplatform;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ThirdPlatformBean instances from a Parcel.
 */
public class ThirdPlatformBeanCreator implements Parcelable.Creator<ThirdPlatformBean> {

    @Override
    public ThirdPlatformBean createFromParcel(Parcel in) {
        return new ThirdPlatformBean(in);
    }

    @Override
    public ThirdPlatformBean[] newArray(int size) {
        return new ThirdPlatformBean[size];
    }
}
