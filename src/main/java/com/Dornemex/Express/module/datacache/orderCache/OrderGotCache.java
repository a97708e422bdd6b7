package com.Dornemex.Express.module.datacache.orderCache;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.ExpressApplication;

/**
 * Orders (by id) whose picked-up state was shown on the order detail page.
 */
public class OrderGotCache {

    private static volatile OrderGotCache instance;

    private final SharedPreferences prefs;

    private OrderGotCache() {
        prefs = ExpressApplication.getAppContext().getSharedPreferences("OrderGotCache", Context.MODE_PRIVATE);
    }

    public static OrderGotCache getInstance() {
        if (instance == null) {
            synchronized (OrderGotCache.class) {
                if (instance == null) {
                    instance = new OrderGotCache();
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
