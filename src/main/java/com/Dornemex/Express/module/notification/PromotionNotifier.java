/*
 * Registers a promotion channel group and a channel inside it, then posts one auto-cancelling
 * notification with the app icon as both small and large icon. The notification carries a progress
 * bar at 5 of 100.
 */
package com.Dornemex.Express.module.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.Dornemex.Express.R;

/**
 * 创建推广通知渠道并发送一条带进度条的测试通知
 */
public class PromotionNotifier {
    /**
     * Requires API 26 or later, because channel groups, channels and the Builder constructor that
     * takes a channel id exist only there.
     */
    public static void showPromotionNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // 第一步：创建通知渠道组
        NotificationChannelGroup group = new NotificationChannelGroup("group_001", "广告");
        // Registering a group or channel whose id already exists updates it instead of creating a
        // duplicate, so repeated calls do not add entries.
        manager.createNotificationChannelGroup(group); // 注册渠道组

        // 第二步：创建通知渠道
        NotificationChannel channel = new NotificationChannel("channel_001", "推广信息", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("推广信息");
        channel.setGroup(group.getId()); // 关联到渠道组
        // The builder below must use the same channel id as this channel, or the system does not
        // show the notification. It is posted under id 1, so each call replaces the previous one.
        manager.createNotificationChannel(channel); // 注册渠道

        // 读取本地图片资源
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher); // 使用应用的图标

        // 第三步：构建通知
        Notification notification = new Notification.Builder(context, "channel_001")
                .setSmallIcon(R.drawable.ic_launcher) // 设置小图标
                .setLargeIcon(largeIcon) // 设置大图标
                .setContentTitle("一条新通知") // 标题
                .setContentText("这是一条测试消息") // 内容
                .setAutoCancel(true) // 点击后自动取消
                .setProgress(100, 5, false) // 设置进度条
                .build();

        // 第四步：显示通知
        manager.notify(1, notification);
    }
}
