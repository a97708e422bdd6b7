/*
 * Stores and reads integers by caller-supplied key in the "ShareOrderSpUtils" SharedPreferences
 * file through one lazily created shared instance.
 */
package com.Dornemex.Express.module.datacache;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.ExpressApplication;

public class ShareOrderPrefs {

    private SharedPreferences sp;

    private static ShareOrderPrefs instance;

    public static ShareOrderPrefs getInstance(){
        if (instance == null){
            instance = new ShareOrderPrefs();
        }
        return instance;
    }

    private ShareOrderPrefs(){
        sp = ExpressApplication.getInstance().getSharedPreferences("ShareOrderSpUtils", Context.MODE_PRIVATE);
    }

    public void saveInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        // A missing key reads as 0, indistinguishable from a stored 0.
        return sp.getInt(key, 0);
    }
}
