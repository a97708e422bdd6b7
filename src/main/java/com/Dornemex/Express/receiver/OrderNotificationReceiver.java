/*
 * When a notification broadcast arrives, reads an optional "msg" extra, starts MainActivity as a
 * launcher-style main intent, and then rebroadcasts the message under a custom MainActivity action
 * so a registered listener can show it.
 */
package com.Dornemex.Express.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.Dornemex.Express.module.main.MainActivity;

/**
 * 从广播接收Notification
 * 启动APP
 * 并发送广播通知MainActivity去显示信息
 */
public class OrderNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        // Stays null when the intent has no extras, and the null is still forwarded in the
        // broadcast below.
        String msg = null;
        if(bundle!=null) {
            msg   = bundle.getString("msg");
        }

        Intent launchIntent = new Intent(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        launchIntent.setClass(context, MainActivity.class);
        // setFlags replaces any existing flags; NEW_TASK is mandatory when starting an activity
        // from a receiver.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);


        Intent orderPushIntent = new Intent("android.intent.action.MainActivity.ORDER_NOTIFICATION");
        orderPushIntent.putExtra("msg", msg);
        context.sendBroadcast(orderPushIntent);
    }

}
