/*
 * Keeps push and notification preferences in one private SharedPreferences file, reached through a
 * lazily created shared instance. Each getter reads a boolean or string-set key with a fixed
 * default, and each setter writes it back with apply(), which saves in the background. Whether
 * push is accepted is read from the system notification setting, not from the file. The update
 * flag is stored per user: Account.getUserId() is appended to its key.
 */
package com.Dornemex.Express.module.datacache;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.module.notifycation.NotificationUtil;
import com.Dornemex.Express.pojo.Account;

import java.util.HashSet;
import java.util.Set;

public class PushSpUtils {

    private static PushSpUtils instance;
    private SharedPreferences sp;

    /**
     * Creates the instance on the first call, so the application object must already exist by
     * then; later calls reuse it.
     */
    public static PushSpUtils getInstance(){
        if(instance == null)
            instance = new PushSpUtils();
        return instance;
    }

    private PushSpUtils() {
        sp = ExpressApplication.getInstance().getSharedPreferences("key_accept_push", Context.MODE_PRIVATE);
    }

    // 是否接收推送消息
    private boolean isAcceptPush(){
        return NotificationUtil.isSystemNotificationEnabled();
    }
    private void setAcceptPush(boolean value){
        sp.edit().putBoolean("key_accept_push",value).apply();
    }
    //有声
    public boolean isNotifyWithVoice(){
        // Sound is on until something turns it off.
        return sp.getBoolean("key_notify_voice",true);
    }
    public void setNotifyWithVoice(boolean value){
        sp.edit().putBoolean("key_notify_voice",value).apply();
    }
    //振动
    public boolean isNotifyWithShock(){
        // Vibration is off until something turns it on.
        return sp.getBoolean("key_notify_shock",false);
    }
    public void setNotifyWithShock(boolean value){
        sp.edit().putBoolean("key_notify_shock",value).apply();
    }

    /*********语音已查过*************/
    public boolean isSearchResultShowed(int flag){
        // Each flag value has its own key, e.g. flag 2 reads key_search_result_2. A flag that was
        // never set reads false.
        return sp.getBoolean("key_search_result_"+flag,false);
    }
    public void setSearchResultShowed(int flag,boolean value){
        sp.edit().putBoolean("key_search_result_"+flag,value).apply();
    }

    /****************全局控制推送********************/
    public boolean isSubscribeAllPush(){
        return sp.getBoolean("key_subscribe_all_push", true);
    }
    public void setSubscribeAllPushState(boolean state){
        sp.edit().putBoolean("key_subscribe_all_push", state).apply();
    }

    /****************取消推送的类型********************/
    public Set<String> geCancelSubscribeType(){
        // Returns an empty set when nothing is stored. Under the SharedPreferences rules, callers
        // must not change the returned set in place, so pass a new set to the setter.
        return sp.getStringSet("key_cancel_subscribe_type", new HashSet<String>());
    }
    public void setCancelSubscribeType(Set<String> subscribeTypes){
        sp.edit().putStringSet("key_cancel_subscribe_type", subscribeTypes).apply();
    }
    //	是否只在7-22时推送
    public boolean isPushAt7_22(){
        return sp.getBoolean("key_push_at_7_22", true);
    }
    public void setBooleanPushTime(boolean isPush){
        sp.edit().putBoolean("key_push_at_7_22", isPush).apply();
    }

    //是否更新以通知栏
    public boolean isUpdate() {
        // Reads true until setUpdated() runs for the same user id, because each id gets its own
        // key.
        return sp.getBoolean("key_is_update" + Account.getUserId(), true);
    }

    public void setUpdated() {
        sp.edit().putBoolean("key_is_update" + Account.getUserId(), false).apply();
    }

    //是否首次运行新版本
    public boolean isFirst() {
        return sp.getBoolean("key_is_first_update", true);
    }

    public void setFirstUpdated(){
        sp.edit().putBoolean("key_is_first_update", false).apply();
    }

}
