/*
 * Persists ad-slot data and small click and shown markers in an ACache store kept in a directory
 * named AppAdsCache under the app's files directory, or under the cache directory when that
 * directory cannot be created. One lazily created instance owns the store, and every method is a
 * single put, get or remove on a fixed or derived key. Getters check the stored object's type with
 * instanceof and return null when the entry is missing or of another type. Per-item keys are built
 * from String.hashCode of the URL, courier or phone, so equal inputs always reach the same entry.
 */
package com.Dornemex.Express.module.datacache;

import android.content.Context;

import com.Dornemex.Express.download.DownloadInfo;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.SplashNativeAds;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 广告位数据缓存到AppContext.getContext()里面
 */
public class AdsCache {

    public static final String VIDEO_PREFIX = "video_";

    public static final String SPLASH_ACTIVITY = "splash_activity";
    public static final String SPLASH_DADI = "splash_dadi";


    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile AdsCache instance;

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each building a store.
     */
    public static AdsCache getInstance() {
        if (instance == null) {
            synchronized (AdsCache.class) {
                if (instance == null) {
                    instance = new AdsCache();
                }
            }
        }
        return instance;
    }

    private ACache store;

    private AdsCache() {
        Context context = AppContext.getContext();
        File file = new File(context.getFilesDir(), "AppAdsCache");
        // mkdirs runs only when the directory is absent; if it fails, the store moves to the cache
        // directory, which Android may clear when storage runs low.
        if (!file.exists() && !file.mkdirs()) {
            file = new File(context.getCacheDir(), "AppAdsCache");
        }
        this.store = ACache.create(file);
    }

    public void saveSplashAds(SplashNativeAds spads) {
        store.put(SPLASH_ACTIVITY, spads);
    }

    public void removeByKey(String key) {
        store.remove(key);
    }

    public SplashNativeAds getSplashAds() {
        Object o = store.get(SPLASH_ACTIVITY);
        // instanceof is false for null, so a missing entry and an entry of another type both yield
        // null.
        if (o instanceof SplashNativeAds)
            return ((SplashNativeAds) o);
        else
            return null;
    }

    public void saveSplashDadiAds(SplashNativeAds spads) {
        store.put(SPLASH_DADI, spads);
    }

    public SplashNativeAds getSplashDadiAds() {
        Object o = store.get(SPLASH_DADI);
        if (o instanceof SplashNativeAds)
            return ((SplashNativeAds) o);
        else
            return null;
    }

    public boolean hasSplashDadiAds() {
        return store.containsKey(SPLASH_DADI);
    }

    public DownloadInfo getDownloadTask(String url) {
        // A null URL returns here, before hashCode is called on it.
        if (url == null)
            return null;
        // The key is "download_" plus the URL's hashCode, e.g. "abc" gives "download_96354";
        // hasDownloadTask and saveDownloadTask build the same key, so all three must change
        // together.
        Object o = store.get("download_" + url.hashCode());
        if (o instanceof DownloadInfo) {
            return ((DownloadInfo) o);
        }
        return null;
    }

    public boolean hasDownloadTask(String url) {
        return store.containsKey("download_" + url.hashCode());
    }

    public void saveDownloadTask(String url, DownloadInfo downloadInfo) {
        store.put("download_" + url.hashCode(), downloadInfo);
    }

    public boolean isShowedFlagSet(String flag) {
        return StringUtils.isNullOrEmpty(store.getString(flag));
    }

    public void markShowed(String flag) {
        store.put(flag, "showed");
    }

    public NativeAds getPayResultBanner() {
        Object o = store.get("payresult_banner");
        return o instanceof NativeAds ? (NativeAds) o : null;
    }

    public void savePayResultBanner(NativeAds payresult_banner) {
        store.put("payresult_banner", payresult_banner);
    }

    public void clearPayResultBanner() {
        store.remove("payresult_banner");
    }

    public void saveAdsMineBanner(NativeAds adsMine) {
        store.put("adsminebanner", adsMine);
    }

    public NativeAds getAdsMineBanner() {
        Object o = store.get("adsminebanner");
        return o instanceof NativeAds ? (NativeAds) o : null;
    }

    public void clearAdsMineBanner() {
        store.remove("adsminebanner");
    }

    public void saveAdsMineListBanner(NativeAds adsMine) {
        store.put("adsminelistbanner", adsMine);
    }

    public NativeAds getAdsMineListBanner() {
        Object o = store.get("adsminelistbanner");
        return o instanceof NativeAds ? (NativeAds) o : null;
    }

    public void clearAdsMineListBanner() {
        store.remove("adsminelistbanner");
    }

    /**
     * 记录已点击的快递
     */
    public void markCourierClicked(String courier) {
        // The key is only the decimal hashCode, e.g. courier "abc" is stored under "96354", with
        // value "Y" that isCourierClicked compares case-insensitively.
        store.put(String.valueOf(StringUtils.nullToEmpty(courier).hashCode()), "Y");
    }

    /**
     * 判断快递是否已点击
     */
    public boolean isCourierClicked(String courier) {
        return "Y".equalsIgnoreCase(store.getString(String.valueOf(StringUtils.nullToEmpty(courier).hashCode())));
    }

    /**
     * 记录已点击的快递
     */
    public void markClickedWhole(String phone) {
        // The "ClickWhole" prefix keeps these flags apart from the bare-number courier keys, even
        // for the same input string.
        store.put("ClickWhole" + StringUtils.nullToEmpty(phone).hashCode(), "Y");
    }

    /**
     * 判断快递是否已点击
     */
    public boolean isClickedWhole(String phone) {
        return "Y".equalsIgnoreCase(store.getString("ClickWhole" + StringUtils.nullToEmpty(phone).hashCode()));
    }

    /**
     * Returns the current day as yyyy-MM-dd, or an empty string if formatting throws; a new
     * SimpleDateFormat per call means no formatter instance is shared between threads.
     */
    private String today() {
        try {
            Date now = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            return formatter.format(now);
        } catch (Exception e) {
            return "";
        }
    }

    public void markUnloginClick(String phone) {
        // Stores the day of the click instead of a flag, so the mark lapses by itself when the
        // date changes.
        store.put("ClickWhole_UNLOGIN" + StringUtils.nullToEmpty(phone).hashCode(), today());
    }

    public boolean isUnloginClickedToday(String phone) {
        String today = today();
        String s = store.getString("ClickWhole_UNLOGIN" + StringUtils.nullToEmpty(phone).hashCode());
        // True only when the stored day equals today; yesterday's value or a missing entry gives
        // false.
        return today.equalsIgnoreCase(s);
    }

    public void saveMyCouriersBanner(NativeAds adsMine) {
        store.put("mycouriersbanner", adsMine);
    }

    public void clearMyCouriersBanner() {
        store.remove("mycouriersbanner");
    }

    public NativeAds getMyCouriersBanner() {
        Object o = store.get("mycouriersbanner");
        return o instanceof NativeAds ? (NativeAds) o : null;
    }

    public void saveRedPacketAds(NativeAds ads) {
        store.put("AdsRedPacket", ads);
    }

    public NativeAds getRedPacketAds() {
        Object o = store.get("AdsRedPacket");
        return o instanceof NativeAds ? (NativeAds) o : null;
    }

    public String getGameApiData() {
        String data = store.getString("GameApiForMeishuImpl_ADD_DATA");
        // A missing or empty entry falls back to a JSON object whose type is 0.
        if (StringUtils.isNullOrEmpty(data))
            data = "{\"type\": 0}";
        return data;
    }

    public void saveGameApiData(String data) {
        store.put("GameApiForMeishuImpl_ADD_DATA", data);
    }

    public boolean isSplashClicked(String id) {
        String splashClickId = store.getString("splashClickId");
        // Only one click id is kept, so saving a new id makes earlier ids report false; the match
        // ignores case, and a null id is never clicked.
        return id != null && id.equalsIgnoreCase(splashClickId);
    }

    public void saveSplashClickId(String id) {
        store.put("splashClickId", id);
    }

}
