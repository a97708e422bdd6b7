package com.Dornemex.Express.module.datacache.orderCache;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.ExpressApplication;

/**
 * Orders (by id) whose volume tip was shown.
 */
public class OrderVolumeCache {

    private static volatile OrderVolumeCache instance;

    private final SharedPreferences prefs;

    private OrderVolumeCache() {
        prefs = ExpressApplication.getAppContext().getSharedPreferences("OrderVolumeCache", Context.MODE_PRIVATE);
    }

    public static OrderVolumeCache getInstance() {
        if (instance == null) {
            synchronized (OrderVolumeCache.class) {
                if (instance == null) {
                    instance = new OrderVolumeCache();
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
