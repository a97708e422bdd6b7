/*
 * Registers the app with Xiaomi push through MiPushClient, only when AppForegroundUtil reports the
 * main process running; an exception from the check or the call is printed and swallowed.
 */
package com.Dornemex.Express.module.push.miui;

import com.Dornemex.Express.module.push.BasePushFactory;
import com.eltara.util.AppContext;
import com.eltara.util.foreground.AppForegroundUtil;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 小米手机推送服务的工厂类
 */
public class MiuiPushFactory extends BasePushFactory {

    @Override
    public void register() {
        try {
            // 仅在主进程中注册push服务
            if (AppForegroundUtil.isMainProcessRunning(AppContext.getContext())) {
                MiPushClient.registerPush(AppContext.getContext(), "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside the try, so push file logging is turned off whether registration ran, was
        // skipped or threw.
        Logger.disablePushFileLog(AppContext.getContext());
    }

}
