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
        // These ids are fixed here and are not taken from NotificationCons.
        String groupId = "group_001";
        String groupName = "广告";
        String channelId = "channel_001";
        String channelName = "推广信息";
        String channelDes = "推广信息";

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The group has to exist before the channel points to it through setGroup.
        NotificationChannelGroup channelGroup = new NotificationChannelGroup(groupId,groupName);
        manager.createNotificationChannelGroup(channelGroup);
        //设置一些展示策略
        NotificationChannel channel = new NotificationChannel(channelId,channelName, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(channelDes);
        channel.setGroup(groupId);
        // Creating a channel that already exists leaves the user's settings as they are, so
        // calling this again is allowed.
        manager.createNotificationChannel(channel);

        //显示
        Notification.Builder builder= new Notification.Builder(context,channelId);
        // This Builder constructor and channels need API 26 or higher. The progress bar is
        // determinate and sits at 5 of 100.
        Notification notification = builder.setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_launcher))
                .setContentTitle("一条新通知")
                .setContentText("这是一条测试消息")
                .setAutoCancel(true)
                .setProgress(100,5,false)
                .build();
        // Id 1 is fixed, so each call replaces the previous notification instead of adding
        // another.
        manager.notify(1,notification);


    }


}
