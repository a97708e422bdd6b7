/*
 * Started service that posts a fixed reminder notification each time it receives a start command.
 * Tapping the notification opens SplashActivity on top of its declared parent back stack. On API
 * 26 and later the "jobs_reminder" channel is created before posting so the notification can be
 * shown.
 */
package com.Dornemex.Express.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.splash.SplashActivity;
import com.eltara.utils.log.LogUtils;

public class JobsNotification extends Service{

	private static final String CHANNEL_ID = "jobs_reminder";
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service is only started.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtils.log("onStartCommand job");
		/**
		 * 生成一个通知
		 */
		NotificationCompat.Builder mBuilder =new NotificationCompat.Builder(this, CHANNEL_ID)
		.setSmallIcon(R.drawable.ic_launcher)
		.setContentTitle("有些快递没签收，别忘看下他们")
		.setContentText("有些快递没签收，别忘看下他们");
		Intent resultIntent = new Intent(this, SplashActivity.class);
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
		// Adds the back stack for the Intent (but not the Intent itself)
		stackBuilder.addParentStack(SplashActivity.class);
		// Adds the Intent that starts the Activity to the top of the stack
		stackBuilder.addNextIntent(resultIntent);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent; FLAG_IMMUTABLE
		// declares the mutability that API 31 and later require.
		PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                    0,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );
		mBuilder.setContentIntent(resultPendingIntent);
		mBuilder.setAutoCancel(true);
		Notification notification= mBuilder.build();
		NotificationManager mgr=(NotificationManager)getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Creating a channel whose ID already exists does not duplicate it, so repeating this
			// on every start keeps a single channel.
			mgr.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "快递提醒",
					NotificationManager.IMPORTANCE_DEFAULT));
		}
		// The fixed ID 1 makes each start replace the previous reminder instead of stacking
		// another.
		mgr.notify(1, notification);
		
		// Returns the base Service's default start mode.
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
