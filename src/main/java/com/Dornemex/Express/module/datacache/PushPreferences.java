/*
 * Keeps the app's push-notification settings in one private SharedPreferences file, reached
 * through a lazily created shared instance. Each setting is a getter and setter pair over one key.
 * Getters fall back to a fixed default when the key was never written. Setters save with apply(),
 * so the new value reads back at once while the disk write happens in the background. Some keys
 * are built at call time from a message type or from the current account's user id, so those
 * settings are kept per type or per user.
 */
package com.Dornemex.Express.module.datacache;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.pojo.Account;

import com.Dornemex.Express.module.notifycation.NotificationUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * @description 推送设置单例缓存类
 */
public class PushPreferences {

    private SharedPreferences preferences;

    private static PushPreferences instance;

    private PushPreferences() {
        preferences = ExpressApplication.getInstance().getSharedPreferences("key_accept_push", Context.MODE_PRIVATE);
    }

    /**
     * Created on the first call; later calls return the same object, so every caller shares one
     * preferences handle.
     */
    public static PushPreferences getInstance() {
        if (instance == null) {
            instance = new PushPreferences();
        }
        return instance;
    }

    /**
     * 系统级别的是否接受推送的权限值
     */
    private boolean isPushAllowed(){
        // Reads the system notification permission on each call instead of a stored value.
        return NotificationUtil.isNotificationEnabled();
    }
    /**
     * 系统级别的是否接受推送的权限值
     */
    private void setAcceptPush(boolean isAccept) {
        preferences.edit().putBoolean("key_accept_push", isAccept).apply();
    }

    public boolean isPushAt722() {
        return preferences.getBoolean("key_push_at_7_22", true);
    }

    public void setPushAt722(boolean pushAt722) {
        preferences.edit().putBoolean("key_push_at_7_22", pushAt722).apply();
    }

    /**
     * 通知开启后 - 是否允许震动 - 默认不震动
     */
    public boolean isNotifyShock() {
        return preferences.getBoolean("key_notify_shock", false);
    }

    public void setNotifyShock(boolean isNotifyShock) {
        preferences.edit().putBoolean("key_notify_shock", isNotifyShock).apply();
    }

    /**
     * 通知开启后 - 是否允许声音提醒 - 默认允许提醒
     */
    public boolean isNotifyVoice() {
        return preferences.getBoolean("key_notify_voice", true);
    }

    public void setNotifyVoice(boolean isNotifyVoice) {
        preferences.edit().putBoolean("key_notify_voice", isNotifyVoice).apply();
    }

    /**
     * 关闭的物流消息类型
     */
    public Set<String> getCancelSubscribeTypes() {
        // Returns an empty set when nothing has been stored yet.
        return preferences.getStringSet("key_cancel_subscribe_type", new HashSet<String>());
    }

    public void setCancelSubscribeTypes(Set<String> cancelTypes) {
        preferences.edit().putStringSet("key_cancel_subscribe_type", cancelTypes).apply();
    }

    /**
     * 快递搜索结果是否订阅推送
     */
    public boolean isSearchResultEnabled(int type) {
        // The key carries the type, so type 3 reads key_search_result_3; each type reads as off
        // until it is set.
        return preferences.getBoolean("key_search_result_" + type, false);
    }

    public void setSearchResultEnabled(int type, boolean isSubscribe) {
        preferences.edit().putBoolean("key_search_result_" + type, isSubscribe).apply();
    }

    /**
     * 是否订阅所有推送
     */
    public boolean isSubscribeAllPush() {
        return preferences.getBoolean("key_subscribe_all_push", true);
    }

    public void setSubscribeAllPush(boolean isSubscribeAllPush) {
        preferences.edit().putBoolean("key_subscribe_all_push", isSubscribeAllPush).apply();
    }

    /**
     * 是否首次更新
     */
    public boolean isFirstUpdate() {
        // Reads true until setFirstUpdateDone stores false; nothing in this class sets it back to
        // true.
        return preferences.getBoolean("key_is_first_update", true);
    }

    public void setFirstUpdateDone() {
        preferences.edit().putBoolean("key_is_first_update", false).apply();
    }

    public boolean isUpdateNotified() {
        // The current user id is appended to the key, so an id of 42 reads key_is_update42. It
        // reads true until setUpdateNotified stores false under that same id.
        return preferences.getBoolean("key_is_update" + Account.getUserId(), true);
    }

    public void setUpdateNotified() {
        preferences.edit().putBoolean("key_is_update" + Account.getUserId(), false).apply();
    }

}
