/*
 * Xiaomi push receiver that opens clicked notifications through PushIntentHandler and, when a
 * token arrives, binds it to the backend and subscribes once to a region topic. The one-time
 * subscription is guarded by a boolean in the KEY_DEVICE_TOKEN preferences, which isTokenSaved
 * reads and onTokenReceived sets after subscribing.
 */
package com.Dornemex.Express.module.push.miui;

import android.content.Context;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.module.push.PushIntentHandler;
import com.eltara.pushsdk.push.miui.AbstractMiPushMessageReceiver;
import com.eltara.util.AppContext;

import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 小米推送
 */
public class MiPushMessage extends AbstractMiPushMessageReceiver {

    @Override
    protected boolean handleArrivedMessage(String content) {
        // Reports false for every arrived message without inspecting its content.
        return false;
    }

    @Override
    protected void handleClickedMessage(Context context, String content) {
        new PushIntentHandler().openPushLink(AppContext.getContext(), content);
    }

    @Override
    protected void onTokenReceived(String token, String from) {
        ExpressApi.bindPushDevice(token, from);
        // Binding happens for every token, but the topic subscription only while the flag is
        // unset; with no known location the flag stays false, so a later token tries again.
        if (!isTokenSaved()) {
            if (MainState.lastLocation != null) {
                // The topic is province followed directly by city with no separator, e.g. province
                // "P" and city "C" give "PC".
                String subscribeTopic = MainState.lastLocation.getProvince() + MainState.lastLocation.getCity();
                MiPushClient.subscribe(AppContext.getContext(), subscribeTopic, null);
                // The flag is written right after the subscribe call, without waiting for its
                // result, since the callback is null.
                ExpressApplication.getInstance().getSharedPreferences("KEY_DEVICE_TOKEN",
                        Context.MODE_PRIVATE
                ).edit().putBoolean(com.Dornemex.Express.constant.PreferenceKeys.IS_SET_TOPIC_SUCCESS, true).apply();
            }
        }
    }

    //本地数据查看是否已经在用户进入app后进行了本地推送权限订阅
    public boolean isTokenSaved() {
        return ExpressApplication.getInstance().getSharedPreferences("KEY_DEVICE_TOKEN", Context.MODE_PRIVATE
        ).getBoolean(com.Dornemex.Express.constant.PreferenceKeys.IS_SET_TOPIC_SUCCESS, false);
    }

}
