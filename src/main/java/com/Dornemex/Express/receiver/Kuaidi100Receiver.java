/*
 * Starts Kuaidi100Service whenever a broadcast arrives for this receiver; the incoming intent's
 * action and extras are not read.
 */
package com.Dornemex.Express.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.Dornemex.Express.service.Kuaidi100Service;

public class Kuaidi100Receiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context,Kuaidi100Service.class));
    }
}
