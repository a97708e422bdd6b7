/*
 * Glide connectivity-monitor factory whose monitors ignore start, stop and destroy, so the
 * listener passed to build is never told of network changes. Static helpers detect Huawei or Honor
 * devices running below Android 6.0.
 */
package com.Dornemex.Express.imageloader.config.huawei;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.ConnectivityMonitorFactory;

/**
 * 提供空实现的网络连接监听，不做任何处理
 */

public class HuaweiRequestManagerFactory implements ConnectivityMonitorFactory {

    /**
     * Lowercases Build.BRAND and matches by substring, so "HONOR" and "HUAWEI" both count.
     */
    static boolean isHuaweiDevice() {
        String brand = Build.BRAND.toLowerCase();
        return brand.contains("huawei") || brand.contains("honor");
    }

    /**
     * 华为或荣耀设备，且系统版本低于 Android 6.0
     */
    public static boolean isHuaweiLegacy() {
        // Also requires SDK_INT under 23, the API level of M.
        return isHuaweiDevice() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    @NonNull
    @Override
    public ConnectivityMonitor build(@NonNull Context context, @NonNull ConnectivityMonitor.ConnectivityListener listener) {
        return new ConnectivityMonitor() {
            @Override
            public void onStart() {
            }

            @Override
            public void onDestroy() {

            }

            @Override
            public void onStop() {

            }
        };
    }
}
