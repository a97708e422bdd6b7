/*
 * Wraps one private SharedPreferences file, "AppSpUtils", behind a lazily created singleton, with
 * typed getters and setters for one-off flags, privacy state, agreement timestamps and small
 * settings. Every write goes through apply(), so the in-memory value changes at once and the disk
 * write happens asynchronously. The privacy methods share two keys, needShowPrivacyAgain_NEW and
 * isFirstStartShowPrivacy, and isNeedShowPrivacyAgain ORs them, so both must be false before the
 * dialog is skipped.
 */
package com.Dornemex.Express.module.datacache;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.Dornemex.Express.ExpressApplication;

/**
 * app SP数据存储工具类
 */
public class AppSpManager {

    /**
     * 快递列表展示规则
     */
    public @interface ShowRule {
        /**
         * These are the values setExpressListShowRule stores, and RULE_DEFAULT is what
         * getExpressListShowRule returns when nothing has been stored yet.
         */
        int RULE_DEFAULT = 0;
        int RULE_ALTERNATE = 1;
    }

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile AppSpManager instance;

    /**
     * This is resolved when the singleton is constructed, so ExpressApplication.getInstance() must
     * already return the application by the first getInstance() call.
     */
    private SharedPreferences sp = ExpressApplication.getInstance().getSharedPreferences("AppSpUtils", Context.MODE_PRIVATE);

    private AppSpManager() {}

    public static AppSpManager getInstance() {
        if (instance == null) {
            synchronized (AppSpManager.class) {
                if (instance == null) {
                    instance = new AppSpManager();
                }
            }
        }
        return instance;
    }

    //新人启动是否多选
    public boolean isFirstUserMultiSelect() {
        //最后一个参数是其实就是KEY作为版本号
        return sp.getBoolean("firstUserMultiSelect_5_1_0", false);
    }

    /**
     * It only ever writes true, and no method in this class resets the key, so
     * isFirstUserMultiSelect stays true after the first call.
     */
    public void setFirstUserMultiSelect() {
        sp.edit().putBoolean("firstUserMultiSelect_5_1_0", true).apply();
    }
//    新用户弹出地址位置申请弹窗   true为未弹出过

    public Boolean getNewUserLocationState(String inTime) {
        // Each distinct inTime value gets its own key, so a flag cleared for one inTime still
        // reads true (not yet shown) for another.
        return sp.getBoolean("setNewUserLocationState_" + inTime, true);
    }

    //只展示一次地址权限弹窗后置为false
    public void setNewUserLocationState(String inTime) {
        sp.edit().putBoolean("setNewUserLocationState_" + inTime, false).apply();
    }

//	‘谁想寄件’ 是否引导过

    public Boolean getWhoWantSendState(String inTime) {
        return sp.getBoolean("setWhoWantSendState_" + inTime, true);
    }

    //只引导一次，引导后置为false
    public void setWhoWantSendState(String inTime) {
        sp.edit().putBoolean("setWhoWantSendState_" + inTime, false).apply();
    }

    //写入保险协议已经同意时间
    public void setFreshSendInsuredProtocolTime(boolean isChecked) {
        // Unchecking stores 0, which isFreshSendInsuredProtocolValid treats as never agreed.
        long time = isChecked ? System.currentTimeMillis() : 0;
        sp.edit()
                .putLong("FreshSendInsuredProtocolTime", time)
                .apply();
    }

    public boolean isFreshSendInsuredProtocolValid() {
        long realTime = sp.getLong("FreshSendInsuredProtocolTime", 0);
        if (realTime == 0) return false;
        // The trailing L makes the last multiplication long: 30*24*60*60 is 2,592,000 as an int,
        // and times 1000L it gives 2,592,000,000 ms, which would overflow an int. An agreement
        // made 29 days ago is valid, while one made 31 days ago is not.
        return System.currentTimeMillis() - realTime < 30 * 24 * 60 * 60 * 1000L;
    }

    //写入协议勾选时间
    public void setFreshSendProtocolCheckedTime(boolean isChecked) {
        long time = isChecked ? System.currentTimeMillis() : 0;
        sp.edit()
                .putLong("FreshSendProtocolCheckedTime", time)
                .apply();
    }

    //协议勾选时间是否仍在有效期内（30天）
    public boolean isFreshSendProtocolChecked() {
        long realTime = sp.getLong("FreshSendProtocolCheckedTime", 0);
        if (realTime == 0) return false;
        return System.currentTimeMillis() - realTime < 30 * 24 * 60 * 60 * 1000L;
    }

    //写入协议勾选时间
    public void setProtocolCheckedTime(final boolean isChecked, @NonNull String specialName) {
        // specialName prefixes the key, so "Foo" writes FooProtocolCheckedTime, and each protocol
        // keeps its own 30-day window, which isProtocolChecked reads.
        long time = isChecked ? System.currentTimeMillis() : 0;
        sp.edit()
                .putLong(specialName + "ProtocolCheckedTime", time)
                .apply();
    }

    //协议勾选时间是否仍在有效期内（30天）
    public boolean isProtocolChecked(@NonNull String specialName) {
        long realTime = sp.getLong(specialName + "ProtocolCheckedTime", 0);
        if (realTime == 0) return false;
        return System.currentTimeMillis() - realTime < 30 * 24 * 60 * 60 * 1000L;
    }


    //首页类型选择持久化
    public void setNewHomeViewPagerPosition(int NewHomeViewPagerPosition) {
        sp.edit().putInt("NewHomeViewPagerPosition", NewHomeViewPagerPosition).apply();
    }

    public int getNewHomeViewPagerPosition() {
        return sp.getInt("NewHomeViewPagerPosition", 0);
    }

    public void setPrivacyNotShownAgain() {
        // This clears both keys read by isNeedShowPrivacyAgain in one edit. It also sets the
        // static privacyAgreed flag, which changes immediately even though the disk write is
        // asynchronous.
        sp.edit().putBoolean("needShowPrivacyAgain_NEW", false)
                .putBoolean("isFirstStartShowPrivacy", false)
                .apply();
        ExpressApplication.privacyAgreed = true;
    }

    public void setFirstStartShowPrivacy() {
        sp.edit().putBoolean("isFirstStartShowPrivacy", true)
                .apply();
    }

    public void setPrivacyProtocolVersion(int nowPrivacyCode) {
        // 上一次的隐私协议版本默认为20，版本升高时需要重新弹出隐私协议
        int lastPrivacyVersion = sp.getInt("PrivacyProtocolVersion", 20);
        // The method compares against the stored version (20 if none) and then stores the new one.
        // A first call with 21 sets needShow true, a later call with 21 again sets it back to
        // false, and 20 or lower never requests the dialog.
        boolean needShow = nowPrivacyCode > lastPrivacyVersion;
        sp.edit().putBoolean("needShowPrivacyAgain_NEW", needShow)
                .putInt("PrivacyProtocolVersion", nowPrivacyCode)
                .apply();
    }
//needShowPrivacyAgain_NEW 和 isFirstStartShowPrivacy 默认均为true
    public boolean isNeedShowPrivacyAgain() {
        // Both keys default to true, so on a fresh install this returns true until
        // setPrivacyNotShownAgain clears them. setFirstStartShowPrivacy makes it true again.
        return sp.getBoolean("needShowPrivacyAgain_NEW", true) ||
        sp.getBoolean("isFirstStartShowPrivacy",true);
    }

    public void setFirstCheck(boolean isFirstCheck) {
        sp.edit().putBoolean("isFirstCheck", isFirstCheck).apply();
    }

    public boolean isFirstCheck() {
        return sp.getBoolean("isFirstCheck", true);
    }

    public void setFirstStartShowPrivacyIf(boolean isFirstCheck) {
        // It delegates to setFirstStartShowPrivacy, so isNeedShowPrivacyAgain returns true
        // afterwards.
        setFirstStartShowPrivacy();
    }

    public void setExpressListShowRule(@ShowRule int rule) {
        sp.edit()
                .putInt("getExpressListShowRule", rule)
                .apply();
    }

    public int getExpressListShowRule() {
        return sp.getInt("getExpressListShowRule", ShowRule.RULE_DEFAULT);
    }

    public void setDeviceUuid(String deviceUuid) {
        sp.edit()
                .putString("kd100_device_uuid", deviceUuid)
                .apply();
    }

    public String getDeviceUuid() {
        return sp.getString("kd100_device_uuid", "");
    }

    /**
     * This is a generic flag pair with getBoolean: a key set here reads true there, and an unknown
     * key reads false. It shares the file with every key above, so reusing one of those names
     * overwrites it.
     */
    public void setKeyFlag(String key) {
        sp.edit()
                .putBoolean(key, true)
                .apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void setValinsState(boolean isFirstStartShowPrivacy) {
        sp.edit().putBoolean("ValinsState_", isFirstStartShowPrivacy).apply();
    }

    public boolean isValinsState() {
        return sp.getBoolean("ValinsState_", false);
    }

    public void setHelpImprove() {
        sp.edit()
                .putBoolean("HELP_IMPROVE3.2.0", true)
                .apply();
    }

}
