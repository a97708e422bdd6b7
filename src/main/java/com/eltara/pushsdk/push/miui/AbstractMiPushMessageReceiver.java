/*
 * Base MiPush receiver for subclasses: clicks and arrivals hand the "custom" extra to
 * handleClickedMessage or handleArrivedMessage, a "register" command result with code 0 passes its
 * first argument to onTokenReceived as "XIAOMI", and the other callbacks only log through PushLog.
 */
package com.eltara.pushsdk.push.miui;

import android.content.Context;

import com.eltara.pushsdk.push.b.PushLog;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public abstract class AbstractMiPushMessageReceiver extends PushMessageReceiver {

    /**
     * 透传消息
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // Pass-through messages are logged only and reach no subclass hook.
        PushLog.logError("小米推送集成 onReceivePassThroughMessage:" + (message != null ? message.toString() : "空"));

    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // The subclass gets only the value stored under "custom" in the message extras, null when
        // that key is absent.
        handleClickedMessage(context, message.getExtra().get("custom"));
        PushLog.logError("小米推送集成 onNotificationMessageClicked:" + (message != null ? message.toString() : "空"));
    }

    /**
     * 消息到达
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        // The boolean returned by handleArrivedMessage is ignored here.
        handleArrivedMessage(message.getExtra().get("custom"));
        PushLog.logError("小米推送集成 onNotificationMessageArrived:" + (message != null ? message.toString() : "空"));
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        PushLog.logError("小米推送集成 onCommandResult:" + (message != null ? message.toString() : "空"));
    }

    //注册结果回调方法
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        PushLog.logError("小米推送集成 onReceiveRegisterResult:" + (message != null ? message.toString() : "空"));
        // The token is the first command argument, or null when the list is null or empty.
        String deviceToken = (arguments != null && arguments.size() > 0) ? arguments.get(0) : null;
        if ("register".equals(command)) {
            // Only result code 0 on a "register" command reaches onTokenReceived, and it can still
            // pass a null token when the arguments were empty.
            if (message.getResultCode() == 0L) {
                onTokenReceived(deviceToken, "XIAOMI");
            }
        }
    }

    /**
     * 处理消息的点击
     */
    protected abstract void handleClickedMessage(Context context, String extra);

    /**
     * token到达
     */
    protected abstract void onTokenReceived(String token, String pushType);

    /**
     * 处理到达的消息
     */
    protected abstract boolean handleArrivedMessage(String extra);

}
