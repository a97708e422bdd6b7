/*
 * Registers the app with Xiaomi push while the main process is running, then turns off the push
 * SDK's file logging.
 */
package com.Dornemex.Express.module.push.miui;

import com.Dornemex.Express.module.push.PushChannel;
import com.eltara.util.AppContext;
import com.eltara.util.foreground.AppForegroundUtil;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.Logger;

/**
 * 小米推送
 */
public class MiPushInitializer extends PushChannel {

    @Override
    public void initPush() {
        try {
            // Registration is attempted only in the main process; any exception is printed and
            // swallowed, so the log switch below still runs.
            if (AppForegroundUtil.isMainProcessRunning(AppContext.getContext())) {
                MiPushClient.registerPush(AppContext.getContext(), "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Logger.disablePushFileLog(AppContext.getContext());
    }

}
