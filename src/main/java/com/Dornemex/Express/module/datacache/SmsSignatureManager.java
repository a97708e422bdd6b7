package com.Dornemex.Express.module.datacache;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.ExpressApplication;

/**
 * The SMS signature of the notice pages (the one SignatureCache keeps) and whether the tip about
 * it was shown.
 */
public class SmsSignatureManager {

    private static volatile SmsSignatureManager instance;

    private final SharedPreferences prefs;

    private SmsSignatureManager() {
        prefs = ExpressApplication.getAppContext().getSharedPreferences("SmsSignatureManager", Context.MODE_PRIVATE);
    }

    public static SmsSignatureManager getInstance() {
        if (instance == null) {
            synchronized (SmsSignatureManager.class) {
                if (instance == null) {
                    instance = new SmsSignatureManager();
                }
            }
        }
        return instance;
    }

    public String getSignature() {
        return SignatureCache.getInstance().getSignature();
    }

    public boolean isTipShown() {
        return prefs.getBoolean("tipShown", false);
    }

    public void setTipShown() {
        prefs.edit().putBoolean("tipShown", true).apply();
    }
}
