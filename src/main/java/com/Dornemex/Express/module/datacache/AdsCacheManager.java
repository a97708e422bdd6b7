/*
 * Keeps ad payloads and per-ad click markers in an on-disk ACache under an "AppAdsCache"
 * directory, reached through one lazily built shared instance. Each save method writes a fixed or
 * id-derived key, and the matching get, has or is method reads that same key back. Object getters
 * return null unless the stored value has the expected type. Ids become keys through
 * String.hashCode after null is turned into an empty string, so unequal ids with equal hashes
 * share one entry.
 */
package com.Dornemex.Express.module.datacache;

import android.content.Context;

import com.Dornemex.Express.download.DownloadInfo;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.SplashNativeAds;
import com.eltara.utils.ContextUtils;
import app.util.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AdsCacheManager {

  private ACache  cache;
  /**
   * volatile so the double-checked locking in getInstance never hands out a reference to a partly
   * built manager.
   */
  private static volatile AdsCacheManager  instance;

  public final static String VIDEO_KEY_PREFIX = "video_";
  public final static String SPLASH_ACTIVITY_KEY = "splash_activity";
  public final static String SPLASH_DADI_KEY = "splash_dadi";

  private AdsCacheManager() {
    Context context = ContextUtils.getContext();

    // Internal files storage is preferred; if the directory is missing and mkdirs fails, the
    // same-named directory under the cache dir is used instead.
    File filesDir = new File(context.getFilesDir(), "AppAdsCache");
    if (!filesDir.exists()) {
      boolean mkdirs = filesDir.mkdirs();
      if (!mkdirs) {
        filesDir = new File(context.getCacheDir(), "AppAdsCache");
      }
    }
    cache = ACache.get(filesDir);
  }

  public static AdsCacheManager getInstance() {

    // The outer check skips locking once the instance exists; the inner one, inside the lock,
    // stops two racing threads from each building a manager.
    if (instance == null) {
      synchronized (AdsCacheManager.class) {
        if (instance == null) {
          instance = new AdsCacheManager();
        }
      }
    }
    return instance;
  }

  private String getTodayDate() {
    try {
      Date today = new Date();
      // A fixed locale keeps the written date format the same whatever the device locale, so a
      // stored date and today's date compare equal on the same day.
      SimpleDateFormat tdFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
      return tdFormat.format(today);

    } catch (Exception e) {
      //当做格式化出错或者乱七八糟的情况，当做不相同,但会影响今日是否展示的功能

    }
    return "";
  }

  public void saveMyCouriersBanner(NativeAds nativeAds) {
    cache.putObject("mycouriersbanner", nativeAds);
  }

  public void saveRedPacketAds(NativeAds ads) {
    cache.putObject("AdsRedPacket", ads);
  }

  public void saveDownloadInfo(String id, DownloadInfo di) {

    // id must be non-null here; only its hashCode enters the key, so ids such as "Aa" and "BB"
    // (both 2112) land on the same entry.
    cache.putObject("download_" + id.hashCode(), di);
  }

  public void saveSplashClickId(String splashId) {
    cache.putString("splashClickId", splashId);
  }

  public void markAdShowed(String k){
    cache.putString(k, "showed");
  }

  public void savePayResultBanner(NativeAds nativeAds) {
    cache.putObject("payresult_banner", nativeAds);
  }

  public void saveSplashAds(SplashNativeAds splashAds) {
    cache.putObject(SPLASH_ACTIVITY_KEY, splashAds);
  }

  public void saveClickWholeUnlogin(String id) {
    String idHash = StringUtils.nullToEmpty(id).hashCode() + "";
    // Stores today's date rather than a flag, so isClickedUnloginToday turns false again once the
    // date changes.
    cache.putString("ClickWhole_UNLOGIN" + idHash, getTodayDate());
  }

  public void saveClickWhole(String id) {
    String idHash = StringUtils.nullToEmpty(id).hashCode() + "";
    cache.putString("ClickWhole" + idHash, "Y");
  }

  public void saveGameApiData(String s) {
    cache.putString("GameApiForMeishuImpl_ADD_DATA", s);
  }

  public void clearAdsMineBanner() {
    cache.remove("adsminebanner");
  }

  public void clearAdsMineListBanner() {
    cache.remove("adsminelistbanner");
  }

  public void clearMyCouriersBanner() {
    cache.remove("mycouriersbanner");
  }

  // 检查是否存在下载记录
  public boolean hasDownload(String id) {
    return getDownloadInfo(id) != null;
  }

  public void clearPayResultBanner() {
    cache.remove("payresult_banner");
  }

  // 检查是否存在缓存的开屏广告
  public boolean hasSplashDadi() {
    return getSplashDadi() != null;
  }

  public void markClickWhole(String id) {

    String idHash = StringUtils.nullToEmpty(id).hashCode() + "";
    // The bare hash string is the key, kept apart from the "ClickWhole" prefixed key of
    // saveClickWhole; a null or empty id hashes to 0 and writes key "0".
    cache.putString(idHash, "Y");
  }

  public NativeAds getAdsMineBanner() {
    Object o = cache.getAsObject("adsminebanner");
    // instanceof is false for a missing entry as well as for a value of another type, so both
    // cases return null.
    if (o instanceof NativeAds) {
      return (NativeAds) o;
    }
    return null;
  }

  public NativeAds getAdsMineListBanner() {
    Object o = cache.getAsObject("adsminelistbanner");
    if (o instanceof NativeAds) {
      return (NativeAds) o;
    }
    return null;
  }

  public NativeAds getMyCouriersBanner() {
    Object o = cache.getAsObject("mycouriersbanner");
    if (o instanceof NativeAds) {
      return (NativeAds) o;
    }
    return null;
  }

  public NativeAds getRedPacketAds() {
    Object o = cache.getAsObject("AdsRedPacket");
    if (o instanceof NativeAds) {
      return (NativeAds) o;
    }
    return null;
  }

  public DownloadInfo getDownloadInfo(String id) {
    // A null id returns null instead of being hashed, so hasDownload(null) is false.
    if (id == null) {
      return null;
    }
    Object o = cache.getAsObject("download_" + id.hashCode());
    if (o instanceof DownloadInfo) {
      return (DownloadInfo) o;
    }
    return null;
  }

  public String getGameApiData() {
    String s = cache.getAsString("GameApiForMeishuImpl_ADD_DATA");
    // A missing or blank value falls back to a JSON object with type 0.
    if (StringUtils.isBlank(s)) {
      return "{\"type\": 0}";
    }
    return s;
  }

  public NativeAds getPayResultBanner() {
    Object o = cache.getAsObject("payresult_banner");
    if (o instanceof NativeAds) {
      return (NativeAds) o;
    }
    return null;
  }

  public SplashNativeAds getSplashAds() {
    Object o = cache.getAsObject(SPLASH_ACTIVITY_KEY);
    if (o instanceof SplashNativeAds) {
      return (SplashNativeAds) o;
    }
    return null;
  }

  public SplashNativeAds getSplashDadi() {
    Object o = cache.getAsObject(SPLASH_DADI_KEY);
    if (o instanceof SplashNativeAds) {
      return (SplashNativeAds) o;
    }
    return null;
  }

  public boolean isClickedUnloginToday(String id) {
    String idHash = StringUtils.nullToEmpty(id).hashCode() + "";
    String s = cache.getAsString("ClickWhole_UNLOGIN" + idHash);
    // Matches only when the stored date equals today's string; a missing entry reads as null, and
    // equalsIgnoreCase then returns false.
    return getTodayDate().equalsIgnoreCase(s);
  }

  public boolean isClickMarked(String id) {
    String s = cache.getAsString(StringUtils.nullToEmpty(id).hashCode() + "");
    return "Y".equalsIgnoreCase(s);
  }

  public boolean isValueEmpty(String key) {
    // True both for a missing key and for a stored blank string.
    return StringUtils.isBlank(cache.getAsString(key));
  }

  public boolean isClickWhole(String id) {

    String s = cache.getAsString("ClickWhole" + StringUtils.nullToEmpty(id).hashCode() + "");
    return "Y".equalsIgnoreCase(s);
  }

  public boolean isSplashClicked(String splashId) {
    String s = cache.getAsString("splashClickId");
    // Only the most recently saved splash id is kept, so a click on another splash replaces the
    // earlier one; a null id is never treated as clicked.
    return splashId != null && splashId.equalsIgnoreCase(s);
  }

  public void removeAdsKey(String k){
    // Generic removal for keys that callers pass in, such as those written through markAdShowed.
    cache.remove(k);
  }

  public void saveAdsMineBanner(NativeAds nativeAds) {

    cache.putObject("adsminebanner", nativeAds);
  }

  public void saveAdsMineListBanner(NativeAds nativeAds) {

    cache.putObject("adsminelistbanner", nativeAds);
  }
}
