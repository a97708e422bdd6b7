/*
 * Registers a demo notification channel and posts one notification, and wraps checking whether the
 * user allows this app's notifications and opening the matching system settings page. Each boolean
 * helper delegates to isNotificationEnabled, negated in isSystemNotifyClosed and isDisabled, and
 * each settings opener ends in openNotificationSettings(Context, String).
 */
package com.Dornemex.Express.module.notifycation;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;

import com.Dornemex.Express.R;

//通知工具
public class NotificationUtil {

    /**
     * 通用 Android8
     */
    public static void android8Notification(Context context) {
        // These ids are fixed, so repeated calls register the same group and channel again;
        // recreating a channel with an existing id does not add a second one.
        String groupId = "group_001";
        String groupName = "广告";
        String channelId = "channel_001";
        String channelName = "推广信息";
        String channelDes = "推广信息";

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannelGroup channelGroup = new NotificationChannelGroup(groupId,groupName);
        manager.createNotificationChannelGroup(channelGroup);
        //设置一些展示策略
        NotificationChannel channel = new NotificationChannel(channelId,channelName, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(channelDes);
        // Places the channel under the group registered just above, so system settings list it
        // there.
        channel.setGroup(groupId);
        manager.createNotificationChannel(channel);

        //显示
        Notification.Builder builder= new Notification.Builder(context,channelId);
        // This builder constructor and NotificationChannel need API 26, so this method must only
        // run on Android 8.0 or later; setProgress(100, 5, false) draws a determinate bar at 5
        // percent.
        Notification notification = builder.setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_launcher))
                .setContentTitle("一条新通知")
                .setContentText("这是一条测试消息")
                .setAutoCancel(true)
                .setProgress(100,5,false)
                .build();
        // The fixed id 1 makes each call replace the previous notification instead of stacking a
        // new one.
        manager.notify(1,notification);


    }

    // ---- members the callers of the other NotificationUtils names use ----

    /**
     * Whether the user allows this app's notifications in the system settings.
     */
    public static boolean isNotificationEnabled() {
        // Reads the app-wide context from AppContext, so no argument is needed; on Android 8.0 and
        // later this reflects the app-wide switch, and a single channel can still be off while
        // this returns true.
        return androidx.core.app.NotificationManagerCompat.from(com.eltara.util.AppContext.getContext()).areNotificationsEnabled();
    }

    public static boolean isEnabled() {
        return isNotificationEnabled();
    }

    public static boolean areNotificationsEnabled() {
        return isNotificationEnabled();
    }

    public static boolean isSystemNotifyClosed() {
        return !isNotificationEnabled();
    }

    public static boolean isSystemNotificationEnabled() {
        return isNotificationEnabled();
    }

    public static boolean isDisabled() {
        return !isNotificationEnabled();
    }

    /**
     * Opens the system page where the user turns this app's notifications on; falls back to the
     * app's details page where that page does not exist.
     */
    public static void openNotificationSettings(Context context, String packageName) {
        // A null package falls back to this app's own package.
        String pkg = packageName == null ? context.getPackageName() : packageName;
        android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, pkg);
        // Besides EXTRA_APP_PACKAGE, the "app_package" and "app_uid" extras are set for settings
        // screens that read those keys.
        intent.putExtra("app_package", pkg);
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            android.content.Intent details = new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    android.net.Uri.fromParts("package", pkg, null));
            details.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(details);
        }
    }

    public static void openNotificationSettings(Context context) {
        openNotificationSettings(context, context.getPackageName());
    }

    public static void openSettings(Context context, String packageName) {
        openNotificationSettings(context, packageName);
    }

    public static void openSettings(Context context) {
        openNotificationSettings(context);
    }

    public static void openNotificationSetting(Context context, String packageName) {
        openNotificationSettings(context, packageName);
    }

    public static void jumpToNotificationSettings(Context context, String packageName) {
        openNotificationSettings(context, packageName);
    }
}
