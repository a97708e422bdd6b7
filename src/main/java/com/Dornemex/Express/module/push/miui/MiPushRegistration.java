/*
 * Implements the push factory's register step for MiPush. It registers with the app id and key
 * only when running in the main process, and prints any exception instead of throwing it. It then
 * turns off the SDK's push file log.
 */
package com.Dornemex.Express.module.push.miui;

import com.Dornemex.Express.module.push.BasePushFactory;
import com.eltara.utils.ContextUtils;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.Logger;

import app.foreground.AppForegroundUtils;

public class MiPushRegistration extends BasePushFactory {

    @Override
    public void register() {
        try {
            if (AppForegroundUtils.isMainProcess(ContextUtils.getContext())) {
                MiPushClient.registerPush(ContextUtils.getContext(),
                        /*app_Id*/"YOUR_MIPUSH_APP_ID",
                        /*app_key*/"YOUR_MIPUSH_APP_KEY"
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This call sits outside the try block, so it runs whether registration was skipped,
        // succeeded or threw.
        Logger.disablePushFileLog(ContextUtils.getContext());
    }
}
