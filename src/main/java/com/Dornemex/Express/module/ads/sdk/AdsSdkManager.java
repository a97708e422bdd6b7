/*
 * Singleton that initializes the Baidu ad SDK once with an app id and then tells it which runtime
 * permissions the app holds. init builds and starts a BDAdConfig and sets the device id, location
 * and storage flags from EasyPermissions checks made at that moment, with app-list access always
 * off. Once the first call succeeds, later calls return at once, so permissions granted afterwards
 * are not passed on by this class.
 */
package com.Dornemex.Express.module.ads.sdk;

import android.Manifest;
import android.content.Context;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 百度广告sdk
 */
public class AdsSdkManager {
    private static volatile AdsSdkManager instance;
    private String appId;
    private boolean initialized = false;

    private AdsSdkManager() {

    }

    public static AdsSdkManager getInstance() {
        if (instance == null) {
            synchronized (AdsSdkManager.class) {
                if (instance == null) {
                    instance = new AdsSdkManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String appId) {
        if (initialized) return;

        // Skips an id equal to the stored one, ignoring case; on the first call the stored id is
        // null, so this check cannot fire then.
        if (appId != null && appId.equalsIgnoreCase(this.appId)) return;

        this.appId = appId;

        BDAdConfig baiduAdConfig = new BDAdConfig.Builder()
                // 设置显示的App Name
                .setAppName("包裹通")
                // 在百度通联平台申请的 AppSID
                .setAppsid(appId)
                // 是否在联网类广告中使用https协议
                .setHttps(true)
                .build(context);

        baiduAdConfig.init();

        // 按已获取的动态权限设置
        MobadsPermissionSettings.setPermissionReadDeviceID(EasyPermissions.hasPermissions(context, Manifest.permission.READ_PHONE_STATE));
        MobadsPermissionSettings.setPermissionLocation(EasyPermissions.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION));
        MobadsPermissionSettings.setPermissionStorage(EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        MobadsPermissionSettings.setPermissionAppList(false);
        initialized = true;
    }
}
