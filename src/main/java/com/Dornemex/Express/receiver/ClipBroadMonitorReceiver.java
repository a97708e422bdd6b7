package com.Dornemex.Express.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.Dornemex.Express.service.ClipBroadMonitorService;

public class ClipBroadMonitorReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any broadcast delivered here starts the clipboard monitor service.
        context.startService(new Intent(context, ClipBroadMonitorService.class));
    }
}
