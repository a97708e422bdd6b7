/*
 * OPPO data-message callback service that first runs the superclass processing, then logs the
 * message text through PushLogger.error, or 空 when the message is null.
 */
package com.eltara.pushsdk.push.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

import push.util.PushLogger;

public abstract class AbstractOppoPushCompatibleDataMessageService extends CompatibleDataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);
        PushLogger.error("oppo推送服务 processMessage:" + (dataMessage != null ? dataMessage.toString() : "空"));
    }
}
