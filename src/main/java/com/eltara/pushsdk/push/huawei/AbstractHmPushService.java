/*
 * Base HMS message service for subclasses: it passes each non-empty new token to onTokenReceived
 * tagged "HUAWEI", while the delivery, receive, send and delete callbacks only log through PushLog
 * after calling the superclass.
 */
package com.eltara.pushsdk.push.huawei;

import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.eltara.pushsdk.push.b.PushLog;

/**
 * 华为推送服务
 */
public abstract class AbstractHmPushService extends HmsMessageService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Null or empty tokens are skipped, so onTokenReceived never sees them.
        if (!TextUtils.isEmpty(token)) {
            onTokenReceived(token, "HUAWEI");
        }
    }

    @Override
    public void onMessageDelivered(String s, Exception e) {
        super.onMessageDelivered(s, e);
        PushLog.logError("华为消息推送服务 onMessageDelivered:" + s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Only the callback name is logged here, not the message content.
        PushLog.logError("华为消息推送服务 onMessageReceived:");
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
        PushLog.logError("华为消息推送服务 onMessageSent:" + s);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        PushLog.logError("华为消息推送服务 onDeletedMessages:");
    }


    /**
     * token到达
     */
    protected abstract void onTokenReceived(String token, String pushType);

}
