package com.Dornemex.Express.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.splash.SplashActivity;
import com.Dornemex.Express.service.ClipBroadMonitorService;
import com.Dornemex.Express.service.JobsNotification;
import com.Dornemex.Express.service.Kuaidi100Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's manifest receivers started by their broadcasts, and the reminder notification service. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent deliver(Class<?> receiver, Intent intent) {
        app.sendBroadcast(intent.setClass(app, receiver));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void startReceiversStartTheirServices() {
        assertEquals(Kuaidi100Service.class.getName(),
                deliver(Kuaidi100Receiver.class, new Intent(Intent.ACTION_BOOT_COMPLETED)).getComponent().getClassName());
        assertEquals(ClipBroadMonitorService.class.getName(),
                deliver(ClipBroadMonitorReceiver.class, new Intent()).getComponent().getClassName());
    }

    @Test
    public void clickedPickupReminderOpensTheAppAndHandsTheMessageOn() {
        deliver(OrderNotificationReceiver.class, new Intent("com.express.ordernotification.click").putExtra("msg", "Courier Li is due"));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, main.getAction());
        Intent told = null;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("android.intent.action.MainActivity.ORDER_NOTIFICATION".equals(i.getAction())) {
                told = i;
            }
        }
        assertEquals("Courier Li is due", told.getStringExtra("msg"));
    }

    @Test
    public void jobsNotificationRemindsOfUnsignedParcelsAndOpensTheApp() throws Exception {
        Robolectric.buildService(JobsNotification.class).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("有些快递没签收，别忘看下他们", shadowOf(n).getContentTitle().toString());
        n.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertTrue(opened.getComponent().getClassName(), opened.getComponent().getClassName().equals(SplashActivity.class.getName()));
    }
}
