/*
 * Supplies device and app facts such as model, OS string, version code and name, package name and
 * manifest metadata, along with stable ids and a camera flash check. Most getters cache their
 * answer in a static field and recompute while that field is still empty or at its sentinel. The
 * package getters share one PackageInfo cached by getPackageInfo2. getDeviceId and getTrackId
 * persist a generated UUID so it survives restarts: the first through AppSpManager, the second in
 * the "setting" preferences.
 */
package com.Dornemex.Express.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.BaseBundle;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.Dornemex.Express.module.datacache.AppSpManager;
import com.eltara.utils.ContextUtils;

import app.util.StringUtils;

import java.util.List;
import java.util.UUID;

@SuppressLint("NewApi")
public class DeviceInfo {
    public static final String PLATFORM = "android";

    /**
     * 手机号码的前缀
     */
    public static final String PREFIX_MOBILE = "Mobile:";
    /**
     * 系统版本的前缀
     */
    public static final String PREFIX_OS = "OS:";
    /**
     * 应用版本的前缀
     */
    public static final String PREFIX_APP_VERSION = "AppVersion:";
    /**
     * 跟踪设备id
     */
    public static final String PREF_KEY_TRACK = "tra";

    private static String model;
    private static String osVersion;
    private static String trackId;
    private static String versionName;
    /**
     * -1 marks the version code as not yet read. It stays -1 if the package info cannot be loaded,
     * so the next call tries again.
     */
    private static long versionCodeCache = -1;
    private static String packageName;
    private static PackageInfo packageInfo;

    //获取app meta data
    public static String getMetaData(Context context, String name) {
        String result = null;
        if (null != context && !TextUtils.isEmpty(name)) {
            try {
                PackageManager pm = context.getPackageManager();
                if (null != pm) {
                    ApplicationInfo ap = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (null != ap) {
                        BaseBundle bd = ap.metaData;
                        if (bd != null) {
                            // String.valueOf turns an absent key into the text "null", not a null
                            // reference. Null is returned only for a null context, an empty name,
                            // a lookup failure or a missing metadata bundle.
                            result = String.valueOf(bd.get(name));
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return result;
    }


    public static long getVersionCode(Context context) {
        if (-1 == versionCodeCache) {
            PackageInfo info = getPackageInfo2(context);
            if (null != info) {
                versionCodeCache = info.versionCode;
            }
        }
        return versionCodeCache;
    }

    public static String getVersionName(Context context) {
        if (TextUtils.isEmpty(versionName)) {
            PackageInfo packageInfo = getPackageInfo2(context);
            if (null != packageInfo) {
                versionName = packageInfo.versionName;
            }
        }
        return versionName;
    }

    public static String getDeviceSummary() {
        StringBuilder sb = new StringBuilder("型号：");
        // Produces text such as "型号：<model> 系统版本：android<release> VersionCode:<code>
        // VersionName:<name>", reading versions through the application context.
        sb.append(getModel()).append(" ").append("系统版本：")
                .append(getOsVersion())
                .append(" VersionCode:").append(getVersionCode(ContextUtils.getContext()))
                .append(" VersionName:").append(getVersionName(ContextUtils.getContext()));
        return sb.toString();
    }

    public static String getModel() {
        if (TextUtils.isEmpty(model)) {
            model = Build.MODEL;
        }
        return model;
    }

    /**
     * 获取设备id
     * 优先使用已保存的id，其次使用ANDROID_ID，都不可用时生成随机UUID
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        // A stored id wins, so once saved the same value is returned on later calls.
        String deviceId = AppSpManager.getInstance().getDeviceUuid();
        if (StringUtils.notBlank(deviceId)) {
            return deviceId;
        }
        if (StringUtils.isBlank(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        // A blank ANDROID_ID, or the one listed value, is replaced by a random UUID. Whatever is
        // chosen is saved, so later calls return it.
        if (StringUtils.isBlank(deviceId) || "9774d56d682e549c".equals(deviceId)) {
            deviceId = UUID.randomUUID().toString();
        }
        AppSpManager.getInstance().setDeviceUuid(deviceId);
        return deviceId;
    }

    public static String getOsVersion() {
        if (TextUtils.isEmpty(osVersion)) {
            // The prefix is joined without a separator, so release "10" gives "android10".
            osVersion = PLATFORM + Build.VERSION.RELEASE;
        }
        return osVersion;
    }

    private static PackageInfo getPackageInfo2(Context context) {
        if (null == packageInfo) {
            try {
                // A failing lookup leaves packageInfo null, so callers retry on their next call
                // rather than caching the failure.
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        16384);
            } catch (Exception e) {
                e.printStackTrace();
                packageInfo = null;
            }
        }
        return packageInfo;
    }

    /**
     * 获取包名
     *
     * @param context
     * @return
     */
    public static String getPackageName(Context context) {
        if (TextUtils.isEmpty(packageName)) {
            PackageInfo info = getPackageInfo2(context);
            if (null == info) {
                // A failed lookup caches "", which TextUtils.isEmpty treats as unset, so a later
                // call retries.
                packageName = "";
            } else {
                packageName = info.packageName;
            }
        }
        return packageName;
    }

    public static String getTrackId(Context context) {
        if (TextUtils.isEmpty(trackId)) {
            // The track id lives in the "setting" preferences under "tra", separate from the
            // device id saved through AppSpManager. apply writes it in the background.
            SharedPreferences sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
            String id = sp.getString(PREF_KEY_TRACK, null);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                sp.edit().putString(PREF_KEY_TRACK, id).apply();
            }
            trackId = id;
        }
        return trackId;
    }

    public static boolean hasFlashlight(Camera mCamera) {
        if (null == mCamera) {
            return false;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            // A camera reporting no current flash mode is treated as having no flash.
            if (null == parameters.getFlashMode()) {
                return false;
            }
            List<String> supportedFlashModes = parameters.getSupportedFlashModes();
            if (null == supportedFlashModes || supportedFlashModes.isEmpty()) {
                return false;
            } else {
                // Any non-empty list counts as flash support except a single FLASH_MODE_OFF entry:
                // ["off"] gives false, ["off", "torch"] gives true.
                return supportedFlashModes.size() != 1 || !supportedFlashModes.get(0).equals(Camera
                        .Parameters.FLASH_MODE_OFF);
            }

        } catch (RuntimeException e) {
        }
        // Also reached when the camera throws a RuntimeException while its parameters are read.
        return false;
    }

}
