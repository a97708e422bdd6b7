/*
 * Wraps one private SharedPreferences file named "AppSpUtils" behind a lazily created singleton.
 * It offers typed getters and setters for app-wide state: device id, one-shot markers, home pager
 * position, list sort rule, privacy prompt state and time-limited protocol consent. Every write
 * goes through apply(), so a value is readable from the in-memory prefs at once while the disk
 * write runs in the background. Consent setters store a timestamp, or 0 to clear it, and the
 * matching checkers count anything younger than 30 days as still agreed.
 */
package com.Dornemex.Express.module.datacache;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.ExpressApplication;

/**
 * <p>Description: 用于整个App应用全局的一些SP数据的存储</p>
 */
public class AppSpUtils {

    /**
     * Holds the int values stored under "getExpressListShowRule"; ADDTIME (0) is what
     * getExpressListShowRule returns when nothing was saved.
     */
    public @interface ShowRule {
        int ADDTIME = 0;
        int UPDATETIME = 1;
    }

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile AppSpUtils instance;
    private SharedPreferences prefs;

    private AppSpUtils() {
        // ExpressApplication.getInstance() must already be set before the first getInstance()
        // call, because the prefs file is opened through it.
        prefs = ExpressApplication.getInstance().getSharedPreferences("AppSpUtils", Context.MODE_PRIVATE);
    }

    public static AppSpUtils getInstance() {
        if (instance == null) {
            synchronized (AppSpUtils.class) {
                if (instance == null) {
                    instance = new AppSpUtils();
                }
            }
        }
        return instance;
    }


    /**
     * <p>Description: 保存设备uuid</p>
     *
     * @param device_uuid device_uuid
     */
    public void setDeviceUuid(String device_uuid) {
        prefs.edit().putString("kd100_device_uuid", device_uuid).apply();
    }

    public String getDeviceUuid() {
        return prefs.getString("kd100_device_uuid", "");
    }

    /**
     * <p>Description: 是否已标记过指定id的flag，默认为false，未标记的。</p>
     *
     * @return 是否已标记过
     */
    public boolean getFlag(String flag) {
        // Any string works as a key. An unknown key reads as false, and after markFlag it reads
        // true with no method here to set it back.
        return prefs.getBoolean(flag, false);
    }

    /**
     * <p>Description: 标记指定id的flag，设置一次后，下次调用getFlag(id)就会返回true</p>
     */
    public void markFlag(String flag) {
        prefs.edit().putBoolean(flag, true).apply();
    }

    public void markHelpImprove() {
        prefs.edit().putBoolean("HELP_IMPROVE3.2.0", true).apply();
    }

    public void setHomeViewPagerPosition(int position) {
        prefs.edit().putInt("NewHomeViewPagerPosition", position).apply();
    }

    public int getHomeViewPagerPosition() {
        return prefs.getInt("NewHomeViewPagerPosition", 0);
    }

    public boolean isFirstUserMultiSelect() {
        return prefs.getBoolean("firstUserMultiSelect_5_1_0", false);
    }

    public void markFirstUserMultiSelect() {
        prefs.edit().putBoolean("firstUserMultiSelect_5_1_0", true).apply();
    }


    public boolean shouldShowPrivacyAgain() {
        // True while either flag is unset or true; only resetPrivacyFlags sets both to false so
        // this returns false.
        return prefs.getBoolean("needShowPrivacyAgain_NEW", true) || prefs.getBoolean("isFirstStartShowPrivacy", true);
    }

    public boolean isFirstStartShowPrivacy() {
        return prefs.getBoolean("isFirstStartShowPrivacy", true);
    }

    public void markFirstStartShowPrivacy() {
        prefs.edit().putBoolean("isFirstStartShowPrivacy", true).apply();
    }

    public void resetPrivacyFlags() {
        prefs.edit()
                .putBoolean("needShowPrivacyAgain_NEW", false)
                .putBoolean("isFirstStartShowPrivacy", false)
                .apply();
    }

    public void setPrivacyProtocolVersion(int version) {
        // With no stored version the baseline is 20, so a first call with 21 sets
        // needShowPrivacyAgain_NEW to true, and a repeat call with 21 sets it back to false.
        int oldVersion = prefs.getInt("PrivacyProtocolVersion", 20);
        prefs.edit()
                .putBoolean("needShowPrivacyAgain_NEW",version > oldVersion)
                .putInt("PrivacyProtocolVersion",version)
                .apply();
    }

    public void markPrivacyShown(boolean showTipAgain) {

        markFirstStartShowPrivacy();
    }

    public int getExpressListShowRule() {
        return prefs.getInt("getExpressListShowRule",
                AppSpUtils.ShowRule.ADDTIME);
    }

    public boolean isFirstCheck() {
        return prefs.getBoolean("isFirstCheck", true);
    }

    public void setFirstCheck(boolean isFirstCheck) {
        prefs.edit().putBoolean("isFirstCheck", isFirstCheck).apply();
    }

    public void setExpressListShowRule(int rule) {
        prefs.edit().putInt("getExpressListShowRule", rule).apply();
    }

    /**
     * 记录协议勾选时间，勾选状态30天内有效
     *
     * @param checked checked
     */
    public void setFreshSendProtocolChecked(boolean checked) {
        prefs.edit().putLong("FreshSendProtocolCheckedTime", checked ? System.currentTimeMillis() : 0).apply();
    }

    public boolean isFreshSendProtocolChecked() {
        long setTime = prefs.getLong("FreshSendProtocolCheckedTime",0);
        // A stored 0 means cleared or never set. Otherwise 2592000000 ms is 30 × 24 × 3600 × 1000,
        // so a tick 29 days ago is still valid and one 31 days ago is not.
        if (setTime == 0) return false;
        // 30天
        return System.currentTimeMillis() - setTime < 2592000000L;
    }

    public void setProtocolChecked(boolean checked,String protocolCode) {
        // The key is the protocol code followed by "ProtocolCheckedTime", so each code keeps its
        // own 30-day timestamp, which isProtocolChecked tests the same way.
        prefs.edit().putLong(protocolCode+"ProtocolCheckedTime", checked ? System.currentTimeMillis() : 0).apply();
    }

    public boolean isProtocolChecked(String protocolCode) {
        long setTime = prefs.getLong(protocolCode+"ProtocolCheckedTime",0);
        if (setTime == 0) return false;
        // 30天
        return System.currentTimeMillis() - setTime < 2592000000L;
    }

    /** 保价协议勾选时间，勾选状态30天内有效
     *
     * @param checked checked
     */
    public void setFreshSendInsuredProtocolChecked(boolean checked) {
        prefs.edit().putLong("FreshSendInsuredProtocolTime", checked ? System.currentTimeMillis() : 0).apply();
    }

    public boolean isFreshSendInsuredProtocolChecked() {
        long setTime = prefs.getLong("FreshSendInsuredProtocolTime",0);
        if (setTime == 0) return false;
        // 30天
        return System.currentTimeMillis() - setTime < 2592000000L;
    }

    /**
     * <p>Description: 标记allian_pay_id的谁帮我寄提示已弹出，不再显示</p>
     *
     * @param allian_pay_id 渠道信息
     */
    public void hideWhoWantSend(String allian_pay_id) {
        // Storing false rather than removing the key keeps the per-channel tip hidden;
        // getWhoWantSendState defaults to true for channels never hidden.
        prefs.edit().putBoolean("setWhoWantSendState_" + allian_pay_id, false).apply();
    }

    public Boolean getWhoWantSendState(String allian_pay_id) {
        return prefs.getBoolean("setWhoWantSendState_" + allian_pay_id,true);
    }

    /**
     * <p>Description: 标记指定allian_pay_id的新用户地址提示已弹出，不再显示</p>
     *
     * @param allian_pay_id 渠道信息
     */
    public void hideNewUserLocation(String allian_pay_id) {
        prefs.edit().putBoolean("setNewUserLocationState_" + allian_pay_id, false).apply();
    }

    /**
     * Same per-channel pattern as getWhoWantSendState, under its own key prefix.
     */
    public Boolean getNewUserLocationState(String allian_pay_id) {
        return prefs.getBoolean("setNewUserLocationState_" + allian_pay_id,true);
    }
}
