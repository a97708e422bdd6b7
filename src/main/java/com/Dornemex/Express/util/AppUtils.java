package com.Dornemex.Express.util;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.core.app.NotificationManagerCompat;

import com.Dornemex.Express.channel.DeviceInfo2;

import java.util.Calendar;

/**
 * App and device facts the pages put into requests and links: package, version, OS, model,
 * screen size, channel and the device id ("tra"). Device values come from DeviceInfo2.
 */
public class AppUtils {

    public static String getPackageName(Context context) {
        return DeviceInfo2.getPackageName(context);
    }

    public static long getVersionCode(Context context) {
        return DeviceInfo2.getVersionCode(context);
    }

    public static String getVersionName(Context context) {
        return DeviceInfo2.getVersionName(context);
    }

    /**
     * "android" followed by the release, e.g. "android13", as sent in os_version.
     */
    public static String getOsVersion() {
        return DeviceInfo2.getPlatformVersion();
    }

    /**
     * The Android release, e.g. "13".
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The device model, as sent in os_name.
     */
    public static String getOsName() {
        return DeviceInfo2.getDeviceModel();
    }

    public static String getDeviceModel() {
        return DeviceInfo2.getDeviceModel();
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * The device id ("tra") the server knows this installation by.
     */
    public static String getUuid(Context context) {
        return DeviceInfo2.getUuid(context);
    }

    public static String getTrackId(Context context) {
        return getUuid(context);
    }

    public static String getTraceId(Context context) {
        return getUuid(context);
    }

    public static String getTrackingId(Context context) {
        return getUuid(context);
    }

    public static String getTraValue(Context context) {
        return getUuid(context);
    }

    public static String getTraCode(Context context) {
        return getUuid(context);
    }

    public static String getChannel(Context context) {
        return ChannelUtil.getChannel();
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isFlashSupported(Camera camera) {
        return DeviceInfo2.hasFlash(camera);
    }

    /**
     * The current year as text, e.g. "2024".
     */
    public static String getCurrentYear(Context context) {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }
}
