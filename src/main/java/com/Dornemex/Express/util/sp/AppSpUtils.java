/*
 * Keeps app-wide flags and small values in one SharedPreferences file named "AppSpUtils", reached
 * through a lazily created singleton. Each getter reads a fixed key with a fixed default, and each
 * setter writes that key with apply(), which updates memory at once and writes to disk in the
 * background. Getters and setters pair up on shared keys, so a getter returns its default until
 * its setter has run. The privacy pair works as a version check that decides whether the prompt
 * flag is raised again.
 */
package com.Dornemex.Express.util.sp;

import android.content.SharedPreferences;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.pojo.Account;

/**
 * 公共传值相关 SharedPreferences 存取的方法
 */
public class AppSpUtils {

    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile AppSpUtils _instance;
    private SharedPreferences prefs;

    private AppSpUtils() {
        // Mode 0 is Context.MODE_PRIVATE; the constructor runs only once, so every caller shares
        // this prefs handle.
        prefs = ExpressApplication.getInstance().getSharedPreferences("AppSpUtils", 0);
    }

    public static AppSpUtils getInstance() {
        // The outer check avoids locking after creation; the inner check stops two threads that
        // both saw null from building two instances.
        if (_instance == null) {
            synchronized (AppSpUtils.class) {
                if (_instance == null) {
                    _instance = new AppSpUtils();
                }
            }
        }
        return _instance;
    }

    /**
     * 保存设备的 UUID
     */
    public void saveDeviceUuid(String uuid) {
        prefs.edit().putString("kd100_device_uuid", uuid).apply();
    }

    /**
     * 获取设备的 UUID
     */
    public String getDeviceUuid() {
        // Returns an empty string until saveDeviceUuid has stored a value.
        return prefs.getString("kd100_device_uuid", "");
    }


    /**
     * 是否标记某一件事情
     * @param flag 标记的 key
     * @return 为true则表示已标记
     */
    public boolean readFlag(String flag) {
        // Any key name can be used as a flag; a key never marked reads false, and nothing here
        // sets it back to false.
        return prefs.getBoolean(flag, false);
    }

    /**
     * 标记一件事情
     * @param flag flag
     */
    public void markFlag(String flag) {
        prefs.edit().putBoolean(flag, true).apply();
    }

    public boolean isHelpImproveShown() {
        return prefs.getBoolean("HELP_IMPROVE3.2.0", false);
    }

    public void setHelpImproveShown() {
        prefs.edit().putBoolean("HELP_IMPROVE3.2.0", true).apply();
    }

    /**
     * 保存 NewHome 列表切换的位置类型
     * @param pagerIndex pagerIndex
     */
    public void setHomeViewPagerPosition(int pagerIndex) {
        prefs.edit().putInt("NewHomeViewPagerPosition", pagerIndex).apply();
    }

    /**
     * 获取 NewHome 列表切换的位置类型，默认为 0
     */
    public int getHomeViewPagerPosition() {
        int pagerIndex = prefs.getInt("NewHomeViewPagerPosition", 0);
        return pagerIndex;
    }

    /**
     * 是否已标记首次使用多选
     */
    public boolean isFirstUserMultiSelect() {
        return prefs.getBoolean("firstUserMultiSelect_5_1_0", false);
    }

    /**
     * 标记已首次使用多选
     */
    public void setFirstUserMultiSelect() {
        prefs.edit().putBoolean("firstUserMultiSelect_5_1_0", true).apply();
    }

    /**
     * 是否要再次弹出隐私协议提示
     */
    public boolean isPrivacyAgainNeeded() {
        // Defaults to true, so the prompt is due on first run until clearPrivacyAgain or
        // setPrivacyProtocolVersion writes false.
        return prefs.getBoolean("needShowPrivacyAgain_NEW", true);
    }

    /**
     * 记录用户已同意最新隐私协议
     */
    public void clearPrivacyAgain() {
        prefs.edit().putBoolean("needShowPrivacyAgain_NEW", false).apply();
    }

    /**
     * 保存隐私协议的版本；版本大于已存储的版本时，需要再次弹出隐私协议
     *
     * @param versionCode versionCode
     */
    public void setPrivacyProtocolVersion(int versionCode) {
        // Example: stored 2, called with 3 → 3 > 2, so the flag becomes true and 3 is stored;
        // called again with 3 → 3 > 3 is false and the flag is written false. With nothing stored,
        // the default 0 makes any positive version raise the flag.
        int saveCode = prefs.getInt("PrivacyProtocolVersion", 0);
        // 若本次版本大于 sp 中存储的版本，意味着隐私条款有了新的修改，需要再次弹窗让用户确认
        boolean showPrivacyAgain = versionCode > saveCode;
        prefs.edit().putBoolean("needShowPrivacyAgain_NEW", showPrivacyAgain)
                    .putInt("PrivacyProtocolVersion", versionCode).apply();
    }

    /**
     * 快递列表的展示规则
     * @return 默认为 ShowRule 注解展示的 ADDTIME
     */
    public int getExpressListShowRule() {
        // Normally returns a ShowRule value, but whatever int setExpressListShowRule stored comes
        // back unchecked.
        return prefs.getInt("getExpressListShowRule", ShowRule.ADDTIME);
    }

    /**
     * 快递列表的展示规则
     */
    public @interface ShowRule {
        /**
         * ADDTIME is the rule used when no rule has been saved.
         */
        int ADDTIME = 0;
        int UPDATETIME = 1;
    }

    /**
     * 是否首次检查
     */
    public boolean isFirstCheck() {
        return prefs.getBoolean("isFirstCheck", true);
    }

    /**
     * 设置是否首次检查
     */
    public void setFirstCheck(boolean firstCheck) {
        prefs.edit().putBoolean("isFirstCheck", firstCheck).apply();
    }

    /**
     * 卡片类型不同于当前用户上次保存的类型时返回 true
     */
    public boolean isCardTypeChanged(String code) {
        // The key carries the current user id, so each account keeps its own last code. Example:
        // nothing stored, code "A" → true; after saveCardType("A"), "A" → false; a null code
        // always gives false.
        String lastCode = prefs.getString("APP_CARD_TYPE_" + Account.getUserId(), "");
        return code != null && !code.equals(lastCode);
    }

    /**
     * 保存当前用户的卡片类型
     */
    public void saveCardType(String code) {
        prefs.edit().putString("APP_CARD_TYPE_" + Account.getUserId(), code).apply();
    }

    /**
     * 设置快递列表的规则
     */
    public void setExpressListShowRule(int showRule) {
        prefs.edit().putInt("getExpressListShowRule", showRule).apply();
    }

}
