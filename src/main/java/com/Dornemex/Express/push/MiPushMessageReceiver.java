package com.Dornemex.Express.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.constant.PreferenceKeys;
import com.Dornemex.Express.event.EventMarketOrderRefresh;
import com.Dornemex.Express.module.push.PushIntentHandler;
import com.eltara.text.StringUtils;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import com.eltara.util.AppContext;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles Xiaomi push callbacks. The "custom" extra carries the app's own JSON payload.
 */
public class MiPushMessageReceiver extends PushMessageReceiver {

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {

    }

    /* mi推送自带的注册结果反馈*/
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The first argument is the registration token. It is null when no arguments came back.
        String token = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // A result code of 0 means registration succeeded.
            if (message.getResultCode() == 0L) {
                //将设备token上传至服务器
                ExpressApi.bindPushDevice(token, "XIAOMI");
                // Subscribes to a topic only once, tracked by a flag stored in the
                // KEY_DEVICE_TOKEN preferences. If the location is not known yet, the flag stays
                // false and a later registration tries again.
                if (!isSetTopicSuccess()) {
                    //主题（这里以地市/省分）
                    if (MainState.lastLocation != null) {
                        // The topic name is the province followed by the city, for example
                        // "广东省深圳市".
                        MiPushClient.subscribe(AppContext.getContext(), MainState.lastLocation.getProvince() + MainState.lastLocation.getCity(), null);
                        ExpressApplication.getInstance().getSharedPreferences("KEY_DEVICE_TOKEN", Context.MODE_PRIVATE).edit().putBoolean(PreferenceKeys.IS_SET_TOPIC_SUCCESS, true).apply();
                    }
                }
            }
        }

    }

    public boolean checkDeviceToken(String token) {
        SharedPreferences devicePreferences = ExpressApplication.getInstance().getSharedPreferences("KEY_DEVICE_TOKEN", Context.MODE_PRIVATE);
        String deviceToken = devicePreferences.getString(PreferenceKeys.DEVICE_TOKEN, null);
        if (token != null && !TextUtils.isEmpty(token) && !token.equals(deviceToken)) {
            return true;
        }
        return false;

    }

    /**
     * Defaults to false, so the first successful registration subscribes.
     */
    public boolean isSetTopicSuccess() {
        SharedPreferences devicePreferences = ExpressApplication.getInstance().getSharedPreferences("KEY_DEVICE_TOKEN", Context.MODE_PRIVATE);
        return devicePreferences.getBoolean(PreferenceKeys.IS_SET_TOPIC_SUCCESS, false);
    }

    /* 消息到达 通知栏提示*/
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        // Only payloads with t == 10 become an EventMarketOrderRefresh on the EventBus. Missing fields
        // fall back to 0 or "". Other types are ignored, and malformed JSON is only logged.
        String extra = message.getExtra().get("custom");
        if (!TextUtils.isEmpty(extra)) {
            JSONObject extraObj;
            try {
                extraObj = new JSONObject(extra);
                int t = extraObj.optInt("t");
                if (10 == t) {
                    EventMarketOrderRefresh orderEventMessage = new EventMarketOrderRefresh();
                    orderEventMessage.expid = extraObj.optInt("expid");
                    orderEventMessage.sign = extraObj.optString("sign");
                    orderEventMessage.dealtype = extraObj.optString("dealtype");
                    EventBus.getDefault().post(orderEventMessage);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /* 点击通知栏后触发*/
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        String extra = message.getExtra().get("custom");
        // The raw payload string is passed through as is.
        new PushIntentHandler().openPushLink(AppContext.getContext(), extra);
    }

    /*透传到达*/
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        String extra = message.getExtra().get("custom");
        // Same handling as a notification that arrived. An empty payload stops here.
        if (StringUtils.isEmpty(extra)) {
            return;
        }
        JSONObject extraObj;
        try {
            extraObj = new JSONObject(extra);
            int t = extraObj.optInt("t");
            if (10 == t) {
                EventMarketOrderRefresh orderEventMessage = new EventMarketOrderRefresh();
                orderEventMessage.expid = extraObj.optInt("expid");
                orderEventMessage.sign = extraObj.optString("sign");
                orderEventMessage.dealtype = extraObj.optString("dealtype");
                EventBus.getDefault().post(orderEventMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
