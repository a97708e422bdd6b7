/*
 * Gives Glide a connectivity monitor whose start, stop and destroy hooks do nothing, so the
 * listener passed to build is never called by it. needDisableNetCheck reports whether the device
 * brand contains huawei or honor and the system runs below Android 6.0 (API 23).
 */
package com.Dornemex.Express.imageloader.config.huawei;

import android.content.Context;
import android.os.Build;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.ConnectivityMonitorFactory;

/**
 * 不做网络状态监听的 ConnectivityMonitorFactory
 */
public class NoConnectivityMonitorFactory implements ConnectivityMonitorFactory {

    @Override
    public ConnectivityMonitor build(Context context, ConnectivityMonitor.ConnectivityListener listener) {

        return new ConnectivityMonitor() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onDestroy() {

            }
        };
    }

    /**
     * 华为/荣耀机型且安卓版本低于 6.0 时需要关闭网络监听
     */
    public static boolean needDisableNetCheck(){
        return isHuawei() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }
    static boolean isHuawei() {
        // The brand is lowercased first, so matching ignores case.
        String brand = (android.os.Build.BRAND).toLowerCase();
        return brand.contains("huawei") || brand.contains("honor");
    }
}
