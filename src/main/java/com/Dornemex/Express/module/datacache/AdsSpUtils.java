/*
 * Persists per-day and one-off ad display flags in the "key_app_ads" SharedPreferences file,
 * reached through one lazily created shared instance. Each "today" pair works the same way: the
 * setter writes the current yyyy-MM-dd string under a fixed key, and the checker is true only
 * while the stored string still equals today's date, so the flag lapses on the next calendar day
 * without any cleanup. Per-URL and per-position flags key on the string's hashCode, splash
 * settings hold a long and a boolean, and show-time records are Java-serialized beans stored as
 * Base64 text.
 */
package com.Dornemex.Express.module.datacache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.pojo.resp.AdsShowTimeBean;
import com.huawei.hms.support.log.common.Base64;
import com.eltara.utils.string.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AdsSpUtils {

    private SharedPreferences sp;
    private static AdsSpUtils instance;

    public static AdsSpUtils getInstance() {
        if (instance == null)
            instance = new AdsSpUtils();
        return instance;
    }

    private AdsSpUtils() {
        sp = ExpressApplication.getInstance().getSharedPreferences("key_app_ads", Context.MODE_PRIVATE);
    }

    public boolean isNotIntrestingAds(String adsUrl) {
        if (adsUrl != null) {
            // The key is the decimal hashCode of the URL, e.g. "ab" gives "3105"; only the hash is
            // stored, never the URL, and a URL never marked reads false.
            return sp.getBoolean(String.valueOf(adsUrl.hashCode()), false);
        }
        return false;
    }

    public void setNotIntrestingAds(String adsUrl) {
        if (adsUrl != null) {
            sp.edit().putBoolean(String.valueOf(adsUrl.hashCode()), true).apply();
        }
    }

    public boolean isNotShowHomeBannerToday() {
        // getNowyyyyMMdd returns "" rather than null on failure, so calling equals on it cannot
        // throw; a missing entry (null) never matches, and a date saved on an earlier day no
        // longer matches, so the flag resets daily.
        return getNowyyyyMMdd().equals(sp.getString("setNotShowHomeBannerToday", null));
    }

    public void setNotShowHomeBannerToday() {
        String nowyyyyMMdd = getNowyyyyMMdd();
        // Skips the write when today's date could not be formatted, so an empty string is never
        // stored as a date.
        if (StringUtils.isEmpty(nowyyyyMMdd)) {
            return;
        }
        sp.edit().putString("setNotShowHomeBannerToday", nowyyyyMMdd).apply();
    }

    public void setNotSHowOrderPayBannerToday() {
        String nowyyyyMMdd = getNowyyyyMMdd();
        if (StringUtils.isEmpty(nowyyyyMMdd)) {
            return;
        }
        sp.edit().putString("setNotSHowOrderPayBannerToday", nowyyyyMMdd).apply();
    }

    public boolean isNotSHowOrderPayBannerToday() {
        return getNowyyyyMMdd().equals(sp.getString("setNotSHowOrderPayBannerToday", null));
    }

    public boolean isNotMyCourierBannerToday() {
        return getNowyyyyMMdd().equals(sp.getString("setNotMyCourierBannerToday", null));
    }

    public void setNotMyCourierBannerToday() {
        String nowyyyyMMdd = getNowyyyyMMdd();
        if (StringUtils.isEmpty(nowyyyyMMdd)) {
            return;
        }
        sp.edit().putString("setNotMyCourierBannerToday", nowyyyyMMdd).apply();
    }

    public boolean isNotShowCourierAroundBannerToday() {
        return getNowyyyyMMdd().equals(sp.getString("setNotShowCourierAroundBannerToday", null));
    }

    public void setNotShowAdsToday(String postion) {
        String nowyyyyMMdd = getNowyyyyMMdd();
        if (StringUtils.isEmpty(nowyyyyMMdd)) {
            return;
        }
        if (postion != null) {
            // The key joins the prefix and the position's hashCode, e.g. position "a" becomes
            // "setNotShowAdsToday_97"; a null position is ignored.
            sp.edit().putString("setNotShowAdsToday_" + postion.hashCode(), nowyyyyMMdd).apply();
        }
    }

    public boolean isNotShowAdsToday(String postion) {
        String nowyyyyMMdd = getNowyyyyMMdd();

        if (postion == null || nowyyyyMMdd == null)
            return false;

        return nowyyyyMMdd.equals(sp.getString("setNotShowAdsToday_" + postion.hashCode(), null));
    }

    public void setNotShowCourierAroundBannerToday() {
        String nowyyyyMMdd = getNowyyyyMMdd();
        if (StringUtils.isEmpty(nowyyyyMMdd)) {
            return;
        }
        sp.edit().putString("setNotShowCourierAroundBannerToday", nowyyyyMMdd).apply();
    }

    public boolean isNotShowQueryResultBannerToday() {
        return getNowyyyyMMdd().equals(sp.getString("setNotShowQueryResultBannerToday", null));
    }

    public void setShowQueryResultBannerToday() {
        String nowyyyyMMdd = getNowyyyyMMdd();
        if (StringUtils.isEmpty(nowyyyyMMdd)) {
            return;
        }
        // Writes the same key isNotShowQueryResultBannerToday reads, so calling it hides that
        // banner for the rest of the day.
        sp.edit().putString("setNotShowQueryResultBannerToday", nowyyyyMMdd).apply();
    }

    public boolean isNotShowRedPacketToday() {
        // Reads the key "setShowRedPacketToday", which setNotShowRedPacketToday writes with
        // today's date.
        return getNowyyyyMMdd().equals(sp.getString("setShowRedPacketToday", null));
    }

    public void setNotShowRedPacketToday() {
        String nowyyyyMMdd = getNowyyyyMMdd();
        if (StringUtils.isEmpty(nowyyyyMMdd)) {
            return;
        }
        sp.edit().putString("setShowRedPacketToday", nowyyyyMMdd).apply();
    }

    /**
     * Formats the current time as yyyy-MM-dd with the default locale and time zone, building a new
     * SimpleDateFormat on each call; any exception yields "", which every setter treats as "do not
     * write".
     */
    private String getNowyyyyMMdd() {
        try {
            Date date = new Date();
            return new SimpleDateFormat("yyyy-MM-dd").format(date);
        } catch (Exception e) {
            return "";
        }
    }

    public void setNotShowInmobiAdToday() {
        String nowyyyyMMdd = getNowyyyyMMdd();
        if (StringUtils.isEmpty(nowyyyyMMdd)) {
            return;
        }
        sp.edit().putString("setNotShowInmobiAdToday", nowyyyyMMdd).apply();
    }

    public long getSplashShowAgainTime() {
        return sp.getLong("SplashShowAgainTime", 1000 * 60 * 5);
    }

    public void saveSplashShowAgainTime(long time) {
        sp.edit().putLong("SplashShowAgainTime", time).apply();
    }

    public boolean isShowSplash() {
        return sp.getBoolean("isShowSplash", true);
    }

    public void setShowSplashForServer(int show) {
        // A server value of 0 enables the splash; any other value, e.g. 1 or -1, disables it.
        sp.edit().putBoolean("isShowSplash", show == 0 ? true : false).apply();
    }

    public void saveAdsDataShowTimes(String type, AdsShowTimeBean object) {

        // A null bean stores a null string under the key, which getAdsDataShowTimes then reads as
        // empty and answers with null.
        if (object == null) {
            sp.edit().putString(type, null).apply();
            return;
        }
        try {
            // 序列化为字节数组
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(baos);
            // writeObject needs the bean and its non-transient fields to be Serializable at run
            // time; otherwise the exception is logged below and nothing is written.
            out.writeObject(object);
            // Base64转码
            String base64 = Base64.encode(baos.toByteArray());
            // Stored under the type, the same key getAdsDataShowTimes reads.
            sp.edit().putString(type, base64).apply();

        } catch (Exception e) {
            Log.e("AdsShowTime", "saveObject error", e);
        }
    }

    public AdsShowTimeBean getAdsDataShowTimes(String type) {

        String result = sp.getString(type, null);
        if (StringUtils.isEmpty(result)) {
            return null;
        }

        //Base64解码
        byte[] base64ByteArray = Base64.decode(result);
        // 使用ObjectInputStream恢复对象
        ByteArrayInputStream bais = new ByteArrayInputStream(base64ByteArray);
        try {
            ObjectInputStream in = new ObjectInputStream(bais);
            Object readObject = in.readObject();
            // A stored object of another class makes this cast throw ClassCastException, which the
            // catch turns into a null result, as it does for any stream or class-loading failure.
            return (AdsShowTimeBean) readObject;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
