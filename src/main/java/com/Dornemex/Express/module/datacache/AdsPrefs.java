/*
 * Keeps ad display choices in the private SharedPreferences file key_app_ads: per-ad shown flags,
 * per-banner "hidden today" marks and splash timing settings. Each daily mark stores the current
 * date as yyyy-MM-dd, and its check compares that with today's date. A mark therefore stops
 * matching once the date changes, with no cleanup needed. Writes use apply(), which updates the
 * in-memory values at once and saves to disk in the background.
 */
package com.Dornemex.Express.module.datacache;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.ExpressApplication;
import com.eltara.text.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 广告位引导相关Prefs
 */
public class AdsPrefs {

    private static AdsPrefs instance;

    private SharedPreferences prefs;

    public static AdsPrefs getInstance() {
        if(instance == null){
            instance =  new AdsPrefs();
        }
        return instance;
    }

    private AdsPrefs() {
        this.prefs = ExpressApplication.getInstance().getSharedPreferences("key_app_ads", Context.MODE_PRIVATE);
    }

    /**
     * 区分不同的广告，是否显示过
     */
    public boolean isHashShown(String hash) {
        // The preference key is the hashCode of the string, e.g. "abc" becomes "96354"; a null
        // hash counts as not shown.
        return hash != null && prefs.getBoolean(String.valueOf(hash.hashCode()), false);
    }

    public void markHashShown(String hash) {
        if (hash == null)
            return;
        prefs.edit().putBoolean(String.valueOf(hash.hashCode()), true).apply();
    }

    public boolean isHomeBannerHiddenToday() {
        // equals against a null stored value is false, so a banner that was never hidden reads as
        // visible; the other is...HiddenToday checks work the same way.
        return today().equals(prefs.getString("setNotShowHomeBannerToday", null));
    }

    public void setHomeBannerHiddenToday() {
        String today = today();
        // Skips the write when today() failed and returned an empty string; the other daily
        // setters below do the same.
        if (StringUtils.isNullOrEmpty(today))
            return;
        prefs.edit().putString("setNotShowHomeBannerToday", today).apply();
    }

    public void setOrderPayBannerHiddenToday() {
        String today = today();
        if (StringUtils.isNullOrEmpty(today))
            return;
        prefs.edit().putString("setNotSHowOrderPayBannerToday", today)
                .apply();
    }

    public boolean isOrderPayBannerHiddenToday() {
        return today().equals(prefs.getString("setNotSHowOrderPayBannerToday", null));
    }

    public boolean isMyCourierBannerHiddenToday() {
        return today().equals(prefs.getString("setNotMyCourierBannerToday", null));
    }

    public void setMyCourierBannerHiddenToday() {
        String today = today();
        if (StringUtils.isNullOrEmpty(today))
            return;
        prefs.edit().putString("setNotMyCourierBannerToday", today).apply();// 记录保存当天
    }

    public boolean isCourierAroundBannerHiddenToday() {
        return today().equals(prefs.getString("setNotShowCourierAroundBannerToday", null));
    }

    public void setAdHiddenToday(String adHash) {
        String today = today();
        if (StringUtils.isNullOrEmpty(today))
            return;
        if (adHash == null)
            return;
        // Each ad gets its own key from its hashCode, so hiding one ad leaves the others visible.
        prefs.edit().putString("setNotShowAdsToday_" + adHash.hashCode(), today).apply();// 记录保存当天
    }

    public boolean isAdHiddenToday(String adHash) {
        String today = today();
        if (adHash == null || today == null)
            return false;
        return today.equals(prefs.getString("setNotShowAdsToday_" + adHash.hashCode(), null));
    }

    public void setCourierAroundBannerHiddenToday() {
        String today = today();
        if (StringUtils.isNullOrEmpty(today))
            return;
        prefs.edit().putString("setNotShowCourierAroundBannerToday", today).apply();
    }

    public boolean isQueryResultBannerHiddenToday() {
        return today().equals(prefs.getString("setNotShowQueryResultBannerToday", null));
    }

    public void setQueryResultBannerHiddenToday() {
        String today = today();
        if (StringUtils.isNullOrEmpty(today))
            return;
        prefs.edit().putString("setNotShowQueryResultBannerToday", today).apply();
    }

    public boolean isRedPacketShownToday() {
        return today().equals(prefs.getString("setShowRedPacketToday", null));
    }

    public void setRedPacketShownToday() {
        String today = today();
        if (StringUtils.isNullOrEmpty(today))
            return;
        prefs.edit().putString("setShowRedPacketToday", today).apply();
    }

    /**
     * Formats with the default locale and returns an empty string on any exception, which the
     * setters refuse to store.
     */
    private String today() {
        try {
            Date now = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            return formatter.format(now);
        } catch (Exception e) {
            return "";
        }
    }

    public void setInmobiAdHiddenToday() {
        String today = today();
        if (StringUtils.isNullOrEmpty(today))
            return;
        prefs.edit().putString("setNotShowInmobiAdToday", today).apply();
    }

    //闪屏显示间隔
    public long getSplashShowAgainTime() {
        // Defaults to 5*60*1000 = 300000 ms, five minutes, until setSplashShowAgainTime stores
        // another value.
        return prefs.getLong("SplashShowAgainTime", 5 * 60 * 1000);
    }

    public void setSplashShowAgainTime(long time) {
        prefs.edit().putLong("SplashShowAgainTime", time).apply();
    }

    //是否显示闪屏
    public boolean isSplashShown() {
        return prefs.getBoolean("isShowSplash", true);
    }

    //是否显示闪屏
    public void setSplashShown(int isCount) {
        // Stores true only for a count of 0, e.g. 0 means shown and 2 means not shown; before any
        // call, isSplashShown reports true.
        prefs.edit().putBoolean("isShowSplash", isCount == 0).apply();
    }


}
