/*
 * Xiaomi push receiver for pass-through messages, notification arrivals and clicks, and the
 * registration result. Message handlers read the JSON in the "custom" extra; type 10 becomes a
 * MarketChangeBean posted on the default EventBus, and clicks go to PushIntentHandler. A
 * successful registration binds the token as XIAOMI, caches it in AppDataCache and subscribes once
 * to a province-plus-city topic, recording that in the KEY_DEVICE_TOKEN preferences flag that
 * isSetTopicSuccess reads.
 */
package com.Dornemex.Express.module.push.miui;

import android.content.Context;
import android.text.TextUtils;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.model.MarketChangeBean;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.module.push.PushIntentHandler;
import com.Dornemex.Express.module.push.PushReportHandler;
import com.eltara.util.AppContext;
import com.eltara.text.StringUtils;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小米离线消息透传
 */
public class MiPushMessageReceiver extends PushMessageReceiver {
    private static final String TAG = "MiPushMessageReceiver";

    /**
     * 接受官方透传
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        String customMsg = message.getExtra().get("custom");

        // A missing or empty payload ends handling here, before any JSON parsing.
        if (StringUtils.isNullOrEmpty(customMsg))
            return;

        try {
            JSONObject contentJson = new JSONObject(customMsg);
            // optInt yields 0 when "t" is absent or not numeric, so such messages fall through
            // without posting anything.
            int contentType = contentJson.optInt("t"); //消息类型
            if (10 == contentType) { //掌上市场推送消息

                MarketChangeBean marketChangeBean = new MarketChangeBean();
                // Fields are read with opt getters, so absent keys give 0 or an empty string
                // rather than an exception; only malformed JSON reaches the catch.
                marketChangeBean.timestamp = contentJson.optInt("expid"); //快递公司Id
                marketChangeBean.message = contentJson.optString("sign"); //官方签名
                marketChangeBean.type = contentJson.optString("dealtype");  //报价方式
                EventBus.getDefault().post(marketChangeBean); //发送
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 用于接收通知消息被点击事件的回调，仅针对通知栏消息。
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        String customMsg = message.getExtra().get("custom");
        new PushIntentHandler().openPushLink(AppContext.getContext(), customMsg);
    }

    /**
     * 用于接收通知消息到达事件，仅针对通知栏消息。
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        String customMsg = message.getExtra().get("custom");
        // The single & evaluates both sides, so reportPushReceived is called for every arrival,
        // even with empty content; parsing proceeds only when it returns false and the content is
        // non-empty.
        if (!PushReportHandler.reportPushReceived(customMsg) & !TextUtils.isEmpty(customMsg)) {
            try {
                JSONObject contentJson = new JSONObject(customMsg);
                int contentType = contentJson.optInt("t"); //消息类型
                // Same type-10 mapping as onReceivePassThroughMessage, so both paths post
                // identical events.
                if (10 == contentType) { //掌上市场推送消息

                    MarketChangeBean marketChangeBean = new MarketChangeBean();
                    marketChangeBean.timestamp = contentJson.optInt("expid"); //快递公司Id
                    marketChangeBean.message = contentJson.optString("sign"); //官方签名
                    marketChangeBean.type = contentJson.optString("dealtype");  //报价方式
                    EventBus.getDefault().post(marketChangeBean); //发送
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Command results other than registration are ignored.
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {}

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {

        String cmdResult = message.getCommand();
        List<String> alias = message.getCommandArguments();
        String token = null;

        // The first command argument is taken as the token; with no arguments the token stays
        // null.
        if (alias != null && alias.size() > 0)
            token = alias.get(0);

        // Only a successful register command with result code 0 binds and caches the token;
        // failures leave both untouched.
        if ("register".equals(cmdResult) && message.getResultCode() == 0L) {
            ExpressApi.bindPushDevice(token, "XIAOMI");
            AppDataCache.getInstance().setRegId(token);

            // The flag is set only after subscribing with a known location, so registrations that
            // arrive before a location is known retry the subscription next time.
            if (!isSetTopicSuccess()) {
                if (MainState.lastLocation != null) {
                    String subscribeTopic = MainState.lastLocation.getProvince() + MainState.lastLocation.getCity();
                    MiPushClient.subscribe(AppContext.getContext(), subscribeTopic, null);
                    ExpressApplication.getInstance().getSharedPreferences("KEY_DEVICE_TOKEN",
                            Context.MODE_PRIVATE
                    ).edit().putBoolean(com.Dornemex.Express.constant.PreferenceKeys.IS_SET_TOPIC_SUCCESS, true).apply();
                }
            }
        }
    }

    // 本地数据查看是否已经设置过
    public boolean isSetTopicSuccess() {
        // Uses the same preferences file and key as MiPushMessage.isTokenSaved, so the flag
        // written by either class stops both from subscribing again.
        return ExpressApplication.getInstance().getSharedPreferences("KEY_DEVICE_TOKEN",
                Context.MODE_PRIVATE
        ).getBoolean(com.Dornemex.Express.constant.PreferenceKeys.IS_SET_TOPIC_SUCCESS, false);
    }

}
