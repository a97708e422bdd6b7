/*
 * Receives callbacks from the vivo push SDK: notification clicks are only logged, while each
 * registration id is passed to the subclass's onRegIdReceived with the platform tag "VIVO" and
 * then logged.
 */
package com.eltara.pushsdk.push.vivo;

import android.content.Context;

import com.eltara.pushsdk.push.b.PushLog;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public abstract class AbstractVivoPushMessageReceiver extends OpenClientPushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        // A null message logs the text 空 instead of calling toString.
        PushLog.logError("vivo推送服务 onNotificationMessageClicked:" + (msg == null ? "空" : msg.toString()));
    }

    /**
     * Final, so subclasses get the id only through onRegIdReceived and cannot skip the forwarding.
     */
    @Override
    public final void onReceiveRegId(Context context, String s) {
        onRegIdReceived(s, "VIVO");
        PushLog.logError("vivo推送服务 onReceiveRegId:" + s);
    }

    protected abstract void onRegIdReceived(String regId, String platform);
}
