/*
 * Keeps ad-related state in an ACache rooted at an "AppAdsCache" folder, shared through a
 * double-checked, volatile singleton. Serialized beans (splash ads, native banner ads, download
 * task info) are saved and read back under fixed keys, and each getter uses instanceof, so a
 * missing entry or one of another type comes back as null. Small string markers record one-off
 * user actions: "Y" for closed or clicked campaigns, "showed" for seen query numbers, today's date
 * for clicks made while logged out, and the last clicked splash id.
 */
package com.Dornemex.Express.module.datacache;

import android.content.Context;

import com.Dornemex.Express.download.DownloadInfo;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.SplashNativeAds;
import com.eltara.util.AppContext;
import com.eltara.utils.string.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * APP开屏广告缓存类，提供缓存广告信息和读取广告信息
 */
public class AppAdsCache {
    public static final String SPLASH_ACTIVITY = "splash_activity";//保存开屏页广告的key
    public static final String SPLASH_DADI = "splash_dadi";//保存资金方开屏页广告的key

    private static volatile AppAdsCache instance;
    private ACache mAcache;

    public static final String SPLASH_VIDEO_CACHE_STATE = "video_";

    /**
     * Prefers the app's files directory; only if the folder is absent and mkdirs fails does it
     * switch to a folder of the same name in the cache directory, which is passed to ACache
     * without a check of its own.
     */
    private AppAdsCache() {
        Context appContext = AppContext.getContext();
        File mCacheDir = new File(appContext.getFilesDir(), "AppAdsCache");
        if (!mCacheDir.exists()) {
            if (!mCacheDir.mkdirs()) {
                mCacheDir = new File(appContext.getCacheDir(), "AppAdsCache");
            }
        }
        mAcache = ACache.get(mCacheDir);
    }

    /**
     * Double-checked locking: the outer check avoids locking once the instance exists, the inner
     * check stops two threads that both saw null from creating two instances, and the volatile
     * field makes the finished instance visible to other threads.
     */
    public static AppAdsCache getInstance() {
        if (instance == null) {
            synchronized (AppAdsCache.class) {
                if (instance == null) {
                    instance = new AppAdsCache();
                }
            }
        }
        return instance;
    }

    public void saveSplashAds(SplashNativeAds splashNativeAds) {
        mAcache.put(SPLASH_ACTIVITY, splashNativeAds);
    }

    public void remove(String key) {
        mAcache.remove(key);
    }

    public SplashNativeAds getSplashAds() {
        Object asObject = mAcache.getAsObject(SPLASH_ACTIVITY);
        // The instanceof test is also false for null, so nothing saved yet gives null rather than
        // an exception.
        if (asObject instanceof SplashNativeAds) {
            SplashNativeAds data = (SplashNativeAds) asObject;
            return data;
        } else {
            return null;
        }
    }

    /**
     * 获取存储的拿地资金方开屏广告信息
     */
    public SplashNativeAds getSplashDadiAds() {
        Object asObject = mAcache.getAsObject(SPLASH_DADI);
        if (asObject instanceof SplashNativeAds) {
            SplashNativeAds data = (SplashNativeAds) asObject;
            return data;
        } else {
            return null;
        }
    }

    /**
     * 清除存储的拿地资金方开屏广告信息
     */
    public boolean clearSplashDadiAds() {
        return mAcache.remove(SPLASH_DADI);
    }

    /**
     * 获取广告下载任务信息
     *
     * @param key 根据key区分
     */
    public DownloadInfo getCacheDownTaskInfo(String key) {
        // A null key returns null here, while clearCacheDownTaskInfo and saveCacheDownTaskInfo
        // call hashCode on their argument and throw NullPointerException for null.
        if (key == null) {
            return null;
        }
        // Keys are "download_" plus the hash of the URL, e.g. "ab" gives "download_3105", matching
        // the key the save and clear methods build.
        Object asObject = mAcache.getAsObject("download_" + key.hashCode());
        if (asObject instanceof DownloadInfo) {
            DownloadInfo data = (DownloadInfo) asObject;
            return data;
        } else {
            return null;
        }
    }

    public boolean clearCacheDownTaskInfo(String adUrl) {
        return mAcache.remove("download_" + adUrl.hashCode());
    }

    /**
     * 缓存下载任务信息
     *
     * @param adUrl
     * @param mInfo
     */
    public void saveCacheDownTaskInfo(String adUrl, DownloadInfo mInfo) {
        mAcache.put("download_" + adUrl.hashCode(), mInfo);
    }

    /**
     * 检查传入单号前 的新人广告 弹窗是否点击显示过
     *
     * @param query_number
     */
    public boolean isNewOptionsArrayAds(String query_number) {
        // The query number itself is the key, with no prefix; any non-empty string stored under
        // it, not just "showed", makes this return false.
        String asString = mAcache.getAsString(query_number);
        if (StringUtils.isEmpty(asString)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 缓存点击过运营活动的单号字符串
     */
    public void saveOptionsArrayAds(String query_number) {
        // Marks the number as shown, so isNewOptionsArrayAds returns false for it from then on.
        mAcache.put(query_number, "showed");
    }

    public NativeAds getPayResultAds() {
        Object asObject = mAcache.getAsObject("payresult_banner");
        if (asObject instanceof NativeAds) {
            NativeAds data = (NativeAds) asObject;
            return data;
        } else {
            return null;
        }
    }

    public void savePayResultAds(NativeAds ads) {
        mAcache.put("payresult_banner", ads);
    }

    public void clearPayResultAds() {
        mAcache.remove("payresult_banner");
    }

    /**
     * 缓存我的界面运营活动位置的信息
     *
     * @param nativeAds bean
     */
    public void saveAdsMineBanner(NativeAds nativeAds) {
        mAcache.put("adsminebanner", nativeAds);
    }

    /**
     * 取出上次缓存的我的界面运营数据
     *
     * @return bean
     */
    public NativeAds getAdsMineBanner() {

        Object asObject = mAcache.getAsObject("adsminebanner");
        if (asObject instanceof NativeAds) {
            NativeAds data = (NativeAds) asObject;
            return data;
        } else {
            return null;
        }
    }

    public void clearAdsMineBanner() {
        mAcache.remove("adsminebanner");
    }

    public void saveAdsMineListBanner(NativeAds nativeAds) {
        mAcache.put("adsminelistbanner", nativeAds);
    }

    public NativeAds getAdsMineListBanner() {
        Object asObject = mAcache.getAsObject("adsminelistbanner");
        if (asObject instanceof NativeAds) {
            NativeAds data = (NativeAds) asObject;
            return data;
        } else {
            return null;
        }
    }

    public void clearAdsMineListBanner() {
        mAcache.remove("adsminelistbanner");
    }

    /**
     * 标记关闭过的运营活动为关闭 防止二次显示
     *
     * @param url
     */
    public void closeWholeOperatsAds(String url) {
        // The key is only the decimal hash of the URL with no prefix, unlike the "ClickWhole" keys
        // below, which keeps the closed and clicked flags for one URL apart.
        mAcache.put(String.valueOf(StringUtils.getString(url).hashCode()), "Y");
    }

    /**
     * 检查关闭过的运营活动显示开关
     *
     * @param url
     * @return true 已经关闭过 false
     */
    public boolean isClosedOperatsAds(String url) {
        // True only for a stored "Y" in either case; an absent entry or any other value gives
        // false.
        return "Y".equalsIgnoreCase(mAcache.getAsString(String.valueOf(StringUtils.getString(url).hashCode())));
    }

    /**
     * 记录点击过的id，下次不再显示
     */
    public void setClickedWholeUrl(String url) {
        mAcache.put("ClickWhole" + StringUtils.getString(url).hashCode(), "Y");
    }

    /**
     * @return 该id对应的运营位已经被点击过了
     */
    public boolean isShowedWholeUrl(String url) {
        return "Y".equalsIgnoreCase(mAcache.getAsString("ClickWhole" + StringUtils.getString(url).hashCode()));
    }

    private String getNowyyyyMMdd() {
        try {
            Date date = new Date();
            // Uses Locale.CHINA with the pattern yyyy-MM-dd, so the text is all digits and dashes
            // and compares cleanly below; on failure "" is returned.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 记录未登录时点击红包后的日期
     */
    public void setClickedNoLogin(String activiyId) {
        // Stores today's date rather than a flag, so the mark counts as set only on the day it was
        // written.
        mAcache.put("ClickWhole_UNLOGIN" + StringUtils.getString(activiyId).hashCode(), getNowyyyyMMdd());
    }

    /**
     * @param activiyId
     * @return 未登录时该运营位是否今天已经点击过
     */
    public boolean isClickedNoLogin(String activiyId) {
        String today = getNowyyyyMMdd();
        String sr = mAcache.getAsString("ClickWhole_UNLOGIN" + StringUtils.getString(activiyId).hashCode());
        // Compares the stored date with today; an entry from an earlier day or none at all gives
        // false.
        return today.equalsIgnoreCase(sr);
    }

    /**
     * 缓存我的界面我的快递运营活动位置的信息
     *
     * @param nativeAds bean
     */
    public void saveAdsMyCourierBanner(NativeAds nativeAds) {
        mAcache.put("mycouriersbanner", nativeAds);
    }

    public void clearAdsMyCourierBanner() {
        mAcache.remove("mycouriersbanner");
    }

    /**
     * 取出上次缓存的我的界面运营数据
     *
     * @return bean
     */
    public NativeAds getAdsMyCourierBanner() {

        Object asObject = mAcache.getAsObject("mycouriersbanner");
        if (asObject instanceof NativeAds) {
            NativeAds data = (NativeAds) asObject;
            return data;
        }
        return null;
    }

    /**
     * 缓存动画红包
     *
     * @param nativeAds bean
     */
    public void saveAdsRedPacket(NativeAds nativeAds) {
        mAcache.put("AdsRedPacket", nativeAds);
    }

    public NativeAds getAdsRedPacket() {
        Object asObject = mAcache.getAsObject("AdsRedPacket");
        if (asObject instanceof NativeAds) {
            NativeAds data = (NativeAds) asObject;
            return data;
        } else {
            return null;
        }
    }

    //美数流量获取缓存需要加的额外数据
    private static final String KEY_MEISHU_DATA = "GameApiForMeishuImpl_ADD_DATA";

    /**
     * @return 缓存的第三方渠道接入信息
     */
    public String getMeishuCachedData() {
        String sr = mAcache.getAsString(KEY_MEISHU_DATA);
        if (StringUtils.isEmpty(sr)) {
            // With nothing cached the caller gets the JSON text {"type": 0} instead of null or an
            // empty string.
            sr = "{\"type\": 0}";
        }
        return sr;
    }

    /**
     * @param data 缓存的第三方渠道接入信息
     */
    public void setMeishuCacheData(String data) {
        mAcache.put(KEY_MEISHU_DATA, data);
    }

    private static final String KEY_SPLASH_CLICKID = "splashClickId";

    /**
     * @return 是否点击过该广告
     */
    public boolean isSplashAdsClicked(String clickIds) {
        // Only one id is kept: saveLastClickSplashAds overwrites it, so after another id is saved
        // the earlier one reads as not clicked; a null argument gives false.
        String sr = mAcache.getAsString(KEY_SPLASH_CLICKID);
        if (clickIds != null) {
            return clickIds.equalsIgnoreCase(sr);
        }
        return false;
    }

    /**
     * @param clickIds
     */
    public void saveLastClickSplashAds(String clickIds) {
        mAcache.put(KEY_SPLASH_CLICKID, clickIds);
    }
}
