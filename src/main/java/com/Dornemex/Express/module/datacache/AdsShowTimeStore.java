/*
 * Persists ad display settings in the private SharedPreferences file "key_app_ads" through one
 * lazily created instance. Most "today" settings store a yyyy-MM-dd string under a fixed key. They
 * read back as true only while that string equals the current date, so each one lapses when the
 * date changes without any cleanup. Show-time records are Java-serialized, Base64-encoded and kept
 * as strings. Hashed flags, the splash switch and the splash repeat interval are plain boolean and
 * long entries, and every write goes through apply, which queues the disk write and returns at
 * once.
 */
package com.Dornemex.Express.module.datacache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.pojo.resp.AdsShowTimeBean;
import com.huawei.hms.support.log.common.Base64;
import app.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AdsShowTimeStore {

    private static AdsShowTimeStore instance;
    private final SharedPreferences prefs;

    private AdsShowTimeStore() {
        prefs = ExpressApplication.getInstance().getSharedPreferences("key_app_ads", Context.MODE_PRIVATE);
    }

    public static AdsShowTimeStore getInstance() {
        if (instance == null) {
            instance = new AdsShowTimeStore();
        }
        return instance;
    }

    private String getTodayDate() {
        try {
            Date today = new Date();
            // Day precision only: every call on the same calendar day returns the same string,
            // which is what the today checks compare against.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            return format.format(today);
        } catch (Exception e) {
            // 当做格式化出错或者乱七八糟的情况，当做不相同,但会影响今日是否展示的功能
        }
        return "";
    }

    public AdsShowTimeBean getShowTime(String key) {
        String objStr = prefs.getString(key, null);
        if (StringUtils.isBlank(objStr)) {
            return null;
        }

        // Reverses saveShowTime: the Base64 text is turned back into bytes, then read with Java
        // deserialization.
        byte[] base64Bytes = Base64.decode(objStr);

        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
        ObjectInputStream ois;
        try {
            ois = new ObjectInputStream(bais);
            // A stream error, or a stored object of another class failing the cast, lands in the
            // catch and yields null, the same result as a missing key.
            AdsShowTimeBean obj = (AdsShowTimeBean) ois.readObject();
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public long getSplashShowAgainTime() {
        // Defaults to 5 * 60 * 1000 = 300000 ms, five minutes, until setSplashShowAgainTime stores
        // another value.
        return prefs.getLong("SplashShowAgainTime", 5 * 60 * 1000);
    }

    public boolean isFlagged(String flag) {
        if (flag != null) {
            // The key is the decimal hashCode, so flag "a" reads key "97"; a null flag is never
            // flagged.
            int hashcode = flag.hashCode();
            return prefs.getBoolean(String.valueOf(hashcode), false);
        } else {
            return false;
        }
    }

    public boolean isNotMyCourierBannerToday() {
        String today = getTodayDate();
        String noDate = prefs.getString("setNotMyCourierBannerToday", null);
        // today.equals(null) is false, so a never-set key reads as not suppressed, and a date
        // stored on an earlier day fails to match as well.
        return today.equals(noDate);
    }

    public boolean isNotShowOrderPayBannerToday() {

        String today = getTodayDate();
        String noDate = prefs.getString("setNotSHowOrderPayBannerToday", null);
        return today.equals(noDate);

    }

    public boolean isNotShowAdsToday(String ads) {
        String today = getTodayDate();
        // today is never null here, since getTodayDate returns an empty string on failure instead.
        if (ads != null && today != null) {
            int adsHash = ads.hashCode();
            String noShowDate = prefs.getString("setNotShowAdsToday_" + adsHash, null);
            return today.equals(noShowDate);
        }
        return false;
    }

    public boolean isNotShowCourierAroundBannerToday() {

        String today = getTodayDate();
        String noDate = prefs.getString("setNotShowCourierAroundBannerToday", null);
        return today.equals(noDate);

    }

    public boolean isNotShowHomeBannerToday() {

        String today = getTodayDate();
        String noDate = prefs.getString("setNotShowHomeBannerToday", null);
        return today.equals(noDate);

    }

    /**
     * 今天是否不显示查询结果轮播的广告
     */
    public boolean isNotShowQueryResultBannerToday(){
        String today = getTodayDate();
        String noDate = prefs.getString("setNotShowQueryResultBannerToday", null);
        return today.equals(noDate);
    }

    public boolean isShowRedPacketToday() {

        String today = getTodayDate();
        String noDate = prefs.getString("setShowRedPacketToday", null);
        // Unlike the other checks this one is positive: true only if setShowRedPacketToday ran
        // earlier the same day.
        return today.equals(noDate);

    }

    public boolean isShowSplash() {
        // The splash is shown by default until setShowSplash writes a value.
        return prefs.getBoolean("isShowSplash", true);
    }


    public void saveShowTime(String key, AdsShowTimeBean obj) {
        String objStr;
        // SharedPreferences treats putString with null as a removal, so a null bean clears the key
        // and getShowTime then returns null.
        if (obj == null) {
            objStr = null;
            prefs.edit().putString(key, objStr).apply();
        } else {

            try {
                //创建一个内存输出流
                ByteArrayOutputStream bos = new ByteArrayOutputStream();

                //创建一个对象输出流,并把对象输出到内存输出流中去
                ObjectOutputStream oos = new ObjectOutputStream(bos);

                oos.writeObject(obj);

                //从内存输出流中得到二进制数据
                byte[] bytes = bos.toByteArray();


                // Base64 turns the binary serialized form into text that can be stored as a string
                // preference.
                objStr = Base64.encode(bytes);
                prefs.edit().putString(key, objStr).apply();
            } catch (Exception e) {

                // Serialization failure is only logged, and any previously stored value for the key
                // is left in place.
                Log.e("AdsShowTime", "saveObject error", e);
            }
        }
    }

    public void setSplashShowAgainTime(long val) {
        prefs.edit().putLong("SplashShowAgainTime", val).apply();
    }

    public void setFlagged(String flag) {
        if (flag != null) {
            int hashcode = flag.hashCode();
            prefs.edit().putBoolean(String.valueOf(hashcode), true).apply();
        }
    }


    /**
     * 今日不显示我的快递员轮播广告
     */
    public void setNotMyCourierBannerToday() {

        String today = getTodayDate();
        // Skipping on a blank date keeps an empty string out of storage; otherwise it would match
        // a later failed date format and read as suppressed.
        if (StringUtils.isBlank(today)) {
            return;
        }

        prefs.edit().putString("setNotMyCourierBannerToday", today).apply();
    }


    /**
     * 今日不显示订单支付轮播广告
     */
    public void setNotShowOrderPayBannerToday() {

        String today = getTodayDate();
        if (StringUtils.isBlank(today)) {
            return;
        }

        prefs.edit().putString("setNotSHowOrderPayBannerToday", today).apply();
    }

    /**
     * 今日不显示指定广告
     * @param ads 广告标识
     */
    public void setNotShowAdsToday(String ads) {

        String today = getTodayDate();
        if (StringUtils.isBlank(today)) {
            return;
        }

        if (ads != null) {
            int adsHash = ads.hashCode();
            // The key includes the ad id's hash, so each ad gets its own date entry; a null ad id
            // stores nothing.
            prefs.edit().putString("setNotShowAdsToday_" + adsHash, today).apply();
        }
    }


    /**
     * 今日不显示快递员轮播广告
     */
    public void setNotShowCourierAroundBannerToday() {
        String today = getTodayDate();
        if (StringUtils.isBlank(today)) {
            return;
        }

        prefs.edit().putString("setNotShowCourierAroundBannerToday", today).apply();
    }

    /**
     * 今日不显示首页轮播图
     */
    public void setNotShowHomeBannerToday() {
        String today = getTodayDate();
        if (StringUtils.isBlank(today)) {
            return;
        }

        prefs.edit().putString("setNotShowHomeBannerToday", today).apply();
    }

    /**
     * 今日不显示Inmobi广告
     */
    public void setNotShowInmobiAdToday() {
        String today = getTodayDate();
        if (StringUtils.isBlank(today)) {
            return;
        }

        prefs.edit().putString("setNotShowInmobiAdToday", today).apply();
    }

    /**
     * 今日展示红包提示
     */
    public void setShowRedPacketToday() {

        String today = getTodayDate();
        if (StringUtils.isBlank(today)) {
            return;
        }

        prefs.edit().putString("setShowRedPacketToday", today).apply();
    }


    /**
     * 今日不显示查询结果轮播的广告
     */
    public void setNotShowQueryResultBannerToday(){
        String today = getTodayDate();
        if (StringUtils.isBlank(today)) {
            return;
        }

        prefs.edit().putString("setNotShowQueryResultBannerToday", today).apply();
    }

    public void setShowSplash(int isHave) {
        // Only 0 turns the splash on; any other value, such as 1, stores false.
        prefs.edit().putBoolean("isShowSplash", isHave == 0).apply();
    }
}
