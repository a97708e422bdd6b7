/*
 * Reads and writes push-notification preferences in the "key_accept_push" SharedPreferences file:
 * sound, vibration, per-position search-result flags, subscribe-all, the cancelled push-type set
 * and a timed-push flag. It also keeps a per-user update flag and a global first-update flag.
 * Every setter writes through apply(), so the in-memory value changes at once and the disk write
 * happens in the background. One lazily created instance is shared.
 */
package com.Dornemex.Express.module.datacache;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.module.notifycation.NotificationUtil;
import com.Dornemex.Express.pojo.Account;

import java.util.HashSet;
import java.util.Set;

/**
 * @Description 推送消息相关设置
 * 
 */

public class PushSettings {

    private static PushSettings instance;
    private SharedPreferences sp;

    public static PushSettings getInstance(){
        if (instance == null){
            // Created on first call; the same instance and SharedPreferences object are returned
            // afterwards.
            instance = new PushSettings();
        }
        return instance;
    }

    private PushSettings(){
        sp = ExpressApplication.getInstance().getSharedPreferences("key_accept_push",Context.MODE_PRIVATE);
    }

    private boolean isEnabledByConfig(){
        // Answers from NotificationUtil.isEnabled alone; nothing in sp is read.
        return NotificationUtil.isEnabled();
    }

    private void setAcceptPush(boolean isAccept){
        sp.edit().putBoolean("key_accept_push",isAccept).apply();
    }

    /**
     * 获取声音提示的状态
     * @return true表示打开，false表示关闭
     */
    public boolean isVoiceNotifyEnabled(){
        // Sound is on by default until the user turns it off.
        return sp.getBoolean("key_notify_voice",true);
    }

    public void setVoiceNotifyEnabled(boolean isAccept) {
        sp.edit().putBoolean("key_notify_voice",isAccept).apply();
    }

    /**
     * 获取震动提示的状态
     * @return true表示打开，false表示关闭
     */
    public boolean isShockNotifyEnabled(){
        // Vibration defaults to off.
        return sp.getBoolean("key_notify_shock",false);
    }

    public void setShockNotifyEnabled(boolean isAccept){
        sp.edit().putBoolean("key_notify_shock",isAccept).apply();
    }

    /**
     * 获取查询结果提示
     */
    public boolean getSearchResultFlag(int position) {
        // One flag per position, e.g. position 2 reads "key_search_result_2", false if never set.
        return sp.getBoolean("key_search_result_"+position,false);
    }

    /**
     * 保存查询结果提示
     */
    public void  setSearchResultFlag(int position, boolean flag) {
        sp.edit().putBoolean("key_search_result_"+position,flag).apply();
    }

    /** 获取是否订阅了所有推送*/
    public boolean isSubscribeAllPush() {
        // Defaults to subscribed to all pushes.
        return sp.getBoolean("key_subscribe_all_push",true);
    }

    /**是否订阅所有推送*/
    public void setSubscribeAllPush(boolean isSubscribeAll) {
        sp.edit().putBoolean("key_subscribe_all_push",isSubscribeAll).apply();
    }

    public Set<String> getCancelSubscribeTypes() {
        // Android requires the returned set not to be modified. Callers should copy it, edit the
        // copy and pass that to setCancelSubscribeTypes. A fresh empty set is returned when
        // nothing is saved.
        return sp.getStringSet("key_cancel_subscribe_type",new HashSet<>());
    }

    /**
     * 不订阅的推送类型集合，进行本地保存
     * @param typeSet 推送类型的key集合
     */
    public void setCancelSubscribeTypes(Set<String> typeSet) {
        // Replaces the whole saved set; passing null removes the entry, so the getter returns an
        // empty set again.
        sp.edit().putStringSet("key_cancel_subscribe_type",typeSet).apply();
    }

    /** 获取是否允许推送到7:22*/
    public boolean isPushAt722() {
        // Defaults to true when never saved.
        return sp.getBoolean("key_push_at_7_22",true);
    }

    public void setPushAt722(boolean is) {
        sp.edit().putBoolean("key_push_at_7_22",is).apply();
    }

    public boolean isUpdateNeeded(){
        // The user id is appended to the key, e.g. id 42 gives "key_is_update42", so each account
        // has its own flag. It stays true until clearUpdateFlag runs for that same user.
        return sp.getBoolean("key_is_update"+ Account.getUserId(),true);
    }

    public void clearUpdateFlag(){
        sp.edit().putBoolean("key_is_update"+Account.getUserId(),false).apply();
    }

    public boolean isFirstUpdate() {
        // Unlike isUpdateNeeded this key has no user id, so it is shared by every account on the
        // device.
        return sp.getBoolean("key_is_first_update",true);
    }

    public void clearFirstUpdate(){
        sp.edit().putBoolean("key_is_first_update",false).apply();
    }
}
