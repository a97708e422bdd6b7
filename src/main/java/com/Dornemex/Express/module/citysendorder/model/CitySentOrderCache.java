/*
 * Records, per order, whether a one-time tip has been shown, using a private SharedPreferences
 * file named "CitySentOrderCache". The single instance is created by the holder class on the first
 * getInstance call.
 */
package com.Dornemex.Express.module.citysendorder.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltara.util.AppContext;

public class CitySentOrderCache {
    private SharedPreferences preferences;

    public static CitySentOrderCache getInstance(){
        return CitySentOrderCache.Holder.instance;
    }

    private static class Holder{
        private static CitySentOrderCache instance = new CitySentOrderCache();
    }

    private CitySentOrderCache(){
        preferences = AppContext.getContext().getSharedPreferences("CitySentOrderCache", Context.MODE_PRIVATE);
    }

    /**
     * Keys join the id and the sign, so id 42 with sign "ab" gives "show42_ab". A key that was
     * never written reads as false.
     */
    public boolean isShown(long id,String sign){
        return preferences.getBoolean("show"+id+"_"+sign, false);
    }

    public void markShown(long id,String sign){
        preferences.edit().putBoolean("show"+id+"_"+sign,true).apply();
    }

}
