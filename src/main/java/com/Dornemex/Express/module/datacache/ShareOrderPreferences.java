/*
 * Stores integer values under caller-chosen keys in a private SharedPreferences file, reached
 * through one lazily created shared instance.
 */
package com.Dornemex.Express.module.datacache;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.ExpressApplication;

public class ShareOrderPreferences {
    //单例
    private static ShareOrderPreferences instance;
    private SharedPreferences preferences;

    private ShareOrderPreferences() {
        preferences =  ExpressApplication.getInstance().getSharedPreferences("ShareOrderSpUtils", Context.MODE_PRIVATE);

    }

    public static ShareOrderPreferences getInstance() {
        if (instance == null) {
            instance = new ShareOrderPreferences();
        }
        return instance;
    }

    public int getOrderValue(String key) {
        // Keys that were never written read as 0.
        return preferences.getInt(key, 0);
    }

    public void putOrderValue(String key, int value) {
        // apply() updates the in-memory value at once and writes it to disk in the background.
        preferences.edit().putInt(key,value).apply();
    }

}
