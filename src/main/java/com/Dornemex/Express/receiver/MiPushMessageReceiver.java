/*
 * Turns MiPush SDK callbacks into app-level actions. Pass-through and arrived messages both parse
 * the JSON in the "custom" extra and, when its "t" field is 10, post an EventMarketOrderRefresh on
 * the default EventBus. Clicked messages forward that raw string in a broadcast instead. A
 * successful registration result reports the registration ID to ExpressApi once per new token and
 * subscribes once to a location topic. Both of those checks read the same "KEY_DEVICE_TOKEN"
 * SharedPreferences file.
 */
package com.Dornemex.Express.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.event.EventMarketOrderRefresh;
import com.eltara.utils.log.LogUtils;
import com.eltara.util.AppContext;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives Xiaomi push callbacks. The "custom" extra carries a JSON string, and only payloads
 * whose "t" is 10 become an EventMarketOrderRefresh.
 */
public class MiPushMessageReceiver extends PushMessageReceiver {
    /**
     * Used only by the callback-entry log lines; the registration and token logs use the untagged
     * overload.
     */
    private static final String TAG = "MiUiPushMessage";

    /**
     * Holds the ID from the last successful register result; the failure branch logs whatever
     * value it still has, which is null before any success.
     */
    private String mRegId;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        LogUtils.log(TAG, "onReceivePassThroughMessage is called. " + message.toString());
        // A missing "custom" key gives null, which TextUtils.isEmpty treats like an empty string,
        // so nothing is parsed.
        String notification = message.getExtra().get("custom");
        if (!TextUtils.isEmpty(notification)) {
            try {
                // Throws JSONException only when the string is not a JSON object; the catch below
                // just prints the trace and drops the message.
                JSONObject notificationJson = new JSONObject(notification);
                // optInt returns 0 for a missing or non-numeric "t", so such payloads never match
                // 10 and post nothing.
                int t = notificationJson.optInt("t");
                if (10 == t) {
                    EventMarketOrderRefresh event = new EventMarketOrderRefresh();
                    // Missing fields fall back to 0 for expid and an empty string for sign and
                    // dealtype, so subscribers must handle those defaults.
                    event.expid = notificationJson.optInt("expid");
                    event.sign = notificationJson.optString("sign");
                    event.dealtype = notificationJson.optString("dealtype");
                    //发送一个event
                    EventBus.getDefault().post(event);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        LogUtils.log(TAG, "onNotificationMessageClicked is called. " + message.toString());
        String notification = message.getExtra().get("custom");
        if (!TextUtils.isEmpty(notification)) {
            // The payload is not parsed here; the raw JSON string goes out under
            // "param_notification" to whatever receiver listens for this action.
            Intent intent = new Intent("com.express.notification.logistics.click");
            intent.putExtra("param_notification", notification);
            ExpressApplication.getInstance().getApplication().sendBroadcast(intent);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        LogUtils.log(TAG, "onNotificationMessageArrived is called. " + message.toString());
        // Same parsing and event as the pass-through callback, run when a notification message
        // reaches the device.
        String notification = message.getExtra().get("custom");
        if (!TextUtils.isEmpty(notification)) {
            try {
                JSONObject notificationJson = new JSONObject(notification);
                int t = notificationJson.optInt("t");
                if (10 == t) {
                    EventMarketOrderRefresh event = new EventMarketOrderRefresh();
                    event.expid = notificationJson.optInt("expid");
                    event.sign = notificationJson.optString("sign");
                    event.dealtype = notificationJson.optString("dealtype");
                    //发送一个event
                    EventBus.getDefault().post(event);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        LogUtils.log(TAG, "onCommandResult is called. " + message.toString());
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Takes the first command argument, which for a register command carries the ID; null when
        // the list is missing or empty.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log;
        if ("register".equals(command)) {
            // A result code of 0 is the only value handled as success.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                log = "注册成功>>>>> mRegId = " + mRegId;
                // Binds only when the token is non-empty and differs from the stored one, so a
                // repeated register with the same ID sends no new bind.
                if(checkDeviceToken(mRegId)){
                    ExpressApi.bindPushDevice(mRegId, "XIAOMI");
                }
                // Subscribes at most once, since the stored flag blocks later registrations, and
                // only after MainState.lastLocation is set; province "P" and city "C" give topic
                // "PC" with no separator.
                if(!isSetTopicSuccess()&&MainState.lastLocation!=null) {
                    MiPushClient.subscribe(AppContext.getContext(), MainState.lastLocation.getProvince() + MainState.lastLocation.getCity(), null);
                    LogUtils.log("设置主题成功>>>>> 主题 = " + MainState.lastLocation.getProvince() + MainState.lastLocation.getCity());
                    SharedPreferences sharedPreferences = ExpressApplication.getInstance().getApplication().getSharedPreferences("KEY_DEVICE_TOKEN",Context.MODE_PRIVATE);
                    // The flag is written right after the subscribe call is issued with a null
                    // callback argument, so it records the request rather than a confirmed result.
                    sharedPreferences.edit().putBoolean("pre_xiaomi_device_topic_470",true).apply();
                }
            } else {
                log = "注册失败>>>>> mRegId = " + mRegId;
            }
        } else {
            // Results for other commands only log the SDK's reason text.
            log = message.getReason();
        }
        LogUtils.log(log);
    }

    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }
    /**
     * Returns true only for a non-empty token unequal to the stored "pre_xiaomi_device_token_470";
     * with no stored value, any non-empty token passes.
     */
    public boolean checkDeviceToken(String deviceToken) {
        SharedPreferences sharedPreferences = ExpressApplication.getInstance().getApplication().getSharedPreferences("KEY_DEVICE_TOKEN",Context.MODE_PRIVATE);
        String preDevice_Token = sharedPreferences.getString("pre_xiaomi_device_token_470", null);
        LogUtils.log("device_token:\n" +deviceToken+"\n"+"preDevice_Token:\n"+preDevice_Token);
        return null != deviceToken && !TextUtils.isEmpty(deviceToken) && !deviceToken.equals(preDevice_Token);
    }
    /**
     * Reads the flag set after the topic subscribe; false when it was never written.
     */
    public boolean isSetTopicSuccess(){
        SharedPreferences sharedPreferences = ExpressApplication.getInstance().getApplication().getSharedPreferences("KEY_DEVICE_TOKEN",Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("pre_xiaomi_device_topic_470",false);
    }
}
