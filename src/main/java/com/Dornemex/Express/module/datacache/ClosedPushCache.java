package com.Dornemex.Express.module.datacache;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.ExpressApplication;

/**
 * Push cards of the query result list the user closed, by push id.
 */
public class ClosedPushCache {

    private static volatile ClosedPushCache instance;

    private final SharedPreferences prefs;

    private ClosedPushCache() {
        prefs = ExpressApplication.getAppContext().getSharedPreferences("ClosedPushCache", Context.MODE_PRIVATE);
    }

    public static ClosedPushCache getInstance() {
        if (instance == null) {
            synchronized (ClosedPushCache.class) {
                if (instance == null) {
                    instance = new ClosedPushCache();
                }
            }
        }
        return instance;
    }

    public boolean isClosed(long pushId) {
        return prefs.getBoolean(String.valueOf(pushId), false);
    }
}
