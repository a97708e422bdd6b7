package com.Dornemex.Express.module.datacache.orderCache;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.ExpressApplication;

/**
 * Orders (by id) whose weight tip was shown.
 */
public class OrderWeightCache {

    private static volatile OrderWeightCache instance;

    private final SharedPreferences prefs;

    private OrderWeightCache() {
        prefs = ExpressApplication.getAppContext().getSharedPreferences("OrderWeightCache", Context.MODE_PRIVATE);
    }

    public static OrderWeightCache getInstance() {
        if (instance == null) {
            synchronized (OrderWeightCache.class) {
                if (instance == null) {
                    instance = new OrderWeightCache();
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
