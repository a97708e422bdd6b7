/*
 * Base heytap PushService for subclasses that keeps the superclass handling for command, app and
 * SPT data messages and logs each message, or a placeholder when it is null, through PushLog.
 */
package com.eltara.pushsdk.push.oppo;

import android.content.Context;

import com.heytap.mcssdk.PushService;
import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.SptDataMessage;
import com.eltara.pushsdk.push.b.PushLog;

public abstract class AbstractOppoPushMessageService extends PushService {


    @Override
    public void processMessage(Context context, CommandMessage commandMessage) {
        super.processMessage(context, commandMessage);
        // All three overloads share one log prefix, so the entry alone does not show which message
        // type arrived.
        PushLog.logError("oppo推送服务 processMessage:" + (commandMessage != null ? commandMessage.toString() : "空"));
    }

    @Override
    public void processMessage(Context context, AppMessage appMessage) {
        super.processMessage(context, appMessage);
        PushLog.logError("oppo推送服务 processMessage:" + (appMessage != null ? appMessage.toString() : "空"));

    }

    @Override
    public void processMessage(Context context, SptDataMessage dataMessage) {
        // Only this overload hands the superclass the application context instead of the context
        // it received.
        super.processMessage(context.getApplicationContext(), dataMessage);
        PushLog.logError("oppo推送服务 processMessage:" + (dataMessage != null ? dataMessage.toString() : "空"));

    }

}
