/*
 * Stand-in for the Umeng push SDK (com.umeng.message); no Umeng push service is reachable here.
 * PushAgent: onAppStart records the app start (for Umeng's daily-active statistics) in the stand-in MobclickAgent.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void onAppStart() {
        MobclickAgent.onEvent(context, "push_app_start");
    }
}
