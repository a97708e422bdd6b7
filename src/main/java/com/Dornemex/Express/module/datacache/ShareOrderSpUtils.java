/*
 * Stores the last chosen share style as an int under a key the caller gives, in a private
 * SharedPreferences file of its own, through a lazily created shared instance. A key that was
 * never saved reads back as 0.
 */
package com.Dornemex.Express.module.datacache;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.ExpressApplication;

public class ShareOrderSpUtils {

    private static ShareOrderSpUtils instance;
    private SharedPreferences sp;

    public static ShareOrderSpUtils getInstance(){
        if(instance == null)
            instance = new ShareOrderSpUtils();
        return instance;
    }

    private ShareOrderSpUtils() {
        sp = ExpressApplication.getInstance().getSharedPreferences("ShareOrderSpUtils", Context.MODE_PRIVATE);
    }

    //晒单
    public void saveLastShareStyle(String key, int style){
        sp.edit().putInt(key,style).apply();
    }
    public int getLastShareStyle(String key){
        return sp.getInt(key,0);
    }

}
