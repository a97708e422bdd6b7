/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app). The served aar needs the Alipay app or its H5 cashier with Alipay's servers, absent here; this plain stand-in lets the code run and a payment always stays unpaid.
 * OpenAuthTask: execute reports, on the main looper, status 4001 (Alipay app not installed), never 9000.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class OpenAuthTask {
    public static final int OK = 9000;
    public static final int SYS_ERR = 4000;
    public static final int NOT_INSTALLED = 4001;

    public enum BizType { Invoice, AccountAuth, Deduct }

    public interface Callback {
        void onResult(int status, String memo, Bundle extras);
    }

    private final Activity activity;

    public OpenAuthTask(Activity activity) {
        this.activity = activity;
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, final Callback callback, boolean showLoading) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(NOT_INSTALLED, "Alipay is not installed", new Bundle()));
        }
    }
}
