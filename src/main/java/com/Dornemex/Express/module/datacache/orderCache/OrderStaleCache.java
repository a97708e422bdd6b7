package com.Dornemex.Express.module.datacache.orderCache;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.ExpressApplication;

/**
 * Orders (by id) shown as stale on the order detail page.
 */
public class OrderStaleCache {

    private static volatile OrderStaleCache instance;

    private final SharedPreferences prefs;

    private OrderStaleCache() {
        prefs = ExpressApplication.getAppContext().getSharedPreferences("OrderStaleCache", Context.MODE_PRIVATE);
    }

    public static OrderStaleCache getInstance() {
        if (instance == null) {
            synchronized (OrderStaleCache.class) {
                if (instance == null) {
                    instance = new OrderStaleCache();
                }
            }
        }
        return instance;
    }

    public boolean has(String key) {
        return prefs.getInt(key, 0) > 0;
    }

    public void put(String key) {
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }
}
