package com.Dornemex.Express.module.push.miui;

import com.Dornemex.Express.module.push.NoOpPushHandler;
import com.eltara.utils.ContextUtils;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.h_2;

import app.foreground.AppForegroundUtils;

public class MiPushRegistration extends NoOpPushHandler {

    @Override
    public void register() {
        try {
            // Registers only in the main process. Exceptions are logged, so the call after the try
            // always runs.
            if (AppForegroundUtils.isMainProcess(ContextUtils.getContext())) {
                MiPushClient.registerPush(ContextUtils.getContext(),
                        /*app_Id*/"YOUR_MIPUSH_APP_ID",
                        /*app_key*/"YOUR_MIPUSH_APP_KEY"
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        h_2.a(ContextUtils.getContext());
    }
}
