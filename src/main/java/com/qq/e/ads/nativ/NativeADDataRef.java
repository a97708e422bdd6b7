/*
 * Describes one native ad as read-only data, such as title, description, image and icon URLs,
 * status, price, download figures and timestamp, plus two callbacks that take the view that showed
 * the ad or was clicked.
 */
package com.qq.e.ads.nativ;

import android.view.View;

import java.util.List;

public interface NativeADDataRef {

    public abstract String getTitle();

    public abstract String getDesc();

    public abstract String getImageUrl();

    public abstract String getIconUrl();

    public abstract int getAdStatus();

    public abstract double getPrice();

    public abstract void onExposured(View view);

    public abstract void onClicked(View view);

    public abstract int getProgress();

    public abstract int getDownloadCount();

    public abstract boolean isAPP();

    public abstract int getPatternType();

    public abstract List<String> getImageUrls();

    public abstract long getTimestamp();

    public abstract boolean isSameAd(NativeADDataRef adDataRef);

    public void onFinalDataLoaded();
}
