/*
 * Reads device and app details and keeps most of them in static fields, so each is looked up once
 * per process. The version code, version name and package name lookups share one PackageInfo that
 * is fetched on first use. A failed fetch leaves it null, and the next call tries again. There are
 * two kinds of identifier. One is a random UUID persisted in the "setting" preferences. The other
 * is a device id taken from AppSpUtils, then from the secure Android ID, then from a random UUID,
 * and the chosen value is saved back through AppSpUtils.
 */
package com.Dornemex.Express.channel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.eltara.text.StringUtils;

import java.util.List;
import java.util.UUID;

/**
 * 获取设备信息 方法的帮助类
 */
public class DeviceInfo2 {

    /**
     * os param name
     */
    public static final String PREFIX_OS = "OS:";
    /**
     * mobile param name
     */
    public static final String PREFIX_MOBILE = "Mobile:";
    /**
     * app_version param name
     */
    public static final String PREFIX_APP_VERSION = "AppVersion:";
    /**
     * platform data
     */
    public static final String PLATFORM = "android";
    /**
     * share pre uuid key
     */
    public static final String KEY_UUID = "tra";
    /**
     * Shared by the version code, version name and package name getters; it is filled only when a
     * lookup succeeds.
     */
    private static PackageInfo packageInfo;
    /**
     * -1 means not read yet; if the package lookup fails it stays -1, so the next call retries.
     */
    private static long versionCode = -1;
    private static String versionName;
    private static String packageName;
    private static String osVersion;
    private static String deviceModel;
    private static String uuid;

    /**
     * 获取包信息
     */
    private static PackageInfo getPackageInfo2(Context context) {
        // Caches only on success; after an exception the field stays null and the next caller
        // fetches again.
        if (packageInfo == null) {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
            } catch (Exception e) {
                e.printStackTrace();
                packageInfo = null;
            }
        }
        return packageInfo;
    }

    /**
     * 获取平台版本
     */
    public static String getPlatformVersion() {
        if (TextUtils.isEmpty(osVersion)) {
            // Joined with no separator, so a release of "10" gives "android10".
            osVersion = PLATFORM + Build.VERSION.RELEASE;
        }
        return osVersion;
    }

    /**
     * 设备型号
     */
    public static String getDeviceModel() {
        if (TextUtils.isEmpty(deviceModel)) {
            deviceModel = Build.MODEL;
        }
        return deviceModel;
    }

    /**
     * 获取应用版本号
     */
    public static long getVersionCode(Context context) {
        if (-1 == versionCode) {
            PackageInfo packageInfo = getPackageInfo2(context);
            if (packageInfo != null) {
                // The int version code is widened to long.
                versionCode = packageInfo.versionCode;
            }
        }
        return versionCode;
    }

    /**
     * 获取应用的版本名称
     */
    public static String getVersionName(Context context) {
        if (TextUtils.isEmpty(versionName)) {
            PackageInfo packageInfo = getPackageInfo2(context);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        }
        return versionName;
    }

    /**
     * 包名
     */
    public static String getPackageName(Context context) {
        if (TextUtils.isEmpty(packageName)) {
            PackageInfo packageInfo = getPackageInfo2(context);
            if (packageInfo == null) {
                // The empty string cached here still counts as unset for TextUtils.isEmpty, so the
                // next call retries the lookup.
                return packageName = "";
            }
            packageName = packageInfo.packageName;
        }
        return packageName;
    }

    /**
     * 判断当前手机是否有android内置闪光灯
     */
    public static boolean hasFlash(Camera mCamera) {
        if (null == mCamera) return false;
        android.hardware.Camera.Parameters parameters = mCamera.getParameters();
        // A null current flash mode is taken to mean the camera has no flash.
        if (parameters.getFlashMode() == null) {
            return false;
        }
        List<String> supportedFlashModes = parameters.getSupportedFlashModes();
        // A list holding only OFF counts as no flash: [off] gives false, while [off, torch] gives
        // true.
        if (supportedFlashModes == null || supportedFlashModes.isEmpty()
                || (supportedFlashModes.size() == 1 && supportedFlashModes.get(0).equals(Camera.Parameters.FLASH_MODE_OFF))) {
            return false;
        }
        return true;
    }

    /**
     * 获取当前设备的唯一标识码
     */
    public static String getUuid(final Context context) {
        if (TextUtils.isEmpty(uuid)) {
            // Mode 0 is MODE_PRIVATE. The id survives restarts because it is stored here, and the
            // static field makes later calls skip the preferences read.
            final SharedPreferences shp = context.getSharedPreferences("setting", 0);
            String shpUuid = shp.getString(KEY_UUID, null);
            if (TextUtils.isEmpty(shpUuid)) {
                shpUuid = UUID.randomUUID().toString();
                // apply writes to disk asynchronously, but the value is already in shpUuid and is
                // cached just below.
                shp.edit().putString(KEY_UUID, shpUuid).apply();
            }
            uuid = shpUuid;
        }
        return uuid;
    }

    public static String getDeviceId(Context context) {
        String deviceUUid = AppSpUtils.getInstance().getDeviceUuid();
        if (StringUtils.isNotEmpty(deviceUUid)) {
            return deviceUUid;
        }
        if (StringUtils.isNullOrEmpty(deviceUUid)) {
            deviceUUid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (StringUtils.isNullOrEmpty(deviceUUid) || "9774d56d682e549c".equals(deviceUUid)) { //为空或为该固定值时改用随机UUID
            deviceUUid = UUID.randomUUID().toString();
        }
        // Saving the chosen value makes every later call return it from the first check, even when
        // it was randomly generated.
        AppSpUtils.getInstance().setDeviceUuid(deviceUUid);
        return deviceUUid;
    }


    /**
     * 获取metadata里面的配置内容
     *
     * @param context    上下文对象
     * @param metaDataKey 其中一个key
     */
    public static String getMetaData(Context context, String metaDataKey) {
        // Stays null when the context or key is missing, when the app has no metadata, or when the
        // package is not found.
        String resultData = null;
        try {
            if (context != null && !TextUtils.isEmpty(metaDataKey)) {
                PackageManager pkgMgaManager = context.getPackageManager();
                if (pkgMgaManager != null) {
                    ApplicationInfo applicationInfo = pkgMgaManager.getApplicationInfo(
                            context.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null && applicationInfo.metaData != null) {
                        // String.valueOf turns a key missing from the bundle into the text "null"
                        // rather than a null reference, and non-string values come back as their
                        // string form.
                        resultData = String.valueOf(applicationInfo.metaData.get(metaDataKey));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return resultData;
    }

}
