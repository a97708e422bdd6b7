package com.Dornemex.Express.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.eltara.common.database.express.MyOrderRepository;
import com.eltara.utils.VersionUtils;

import com.Dornemex.Express.R;
import com.eltara.utils.task.ContextAsyncTask;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.table.MyOrder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Reminds the user when a booked pickup time has been reached.
 */
public class MyBroadcastReceiver extends BroadcastReceiver {
	private List<MyOrder> pendingOrders = new ArrayList<MyOrder>();
	@Override
	public void onReceive(Context context, Intent intent) {
		Calendar c = Calendar.getInstance();
		// Only continues at minutes divisible by ten, for example 14:20 but not 14:23.
		if(c.get(Calendar.MINUTE)%10!=0){
			return;
		}
		new OrderNoticeTask(context,c).execute();
	}

	private boolean isAppForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty()) {
			return false;
		}
		ActivityManager.RunningTaskInfo task = tasks.get(0);
		String runningActivity = task.topActivity.getPackageName();
		if (TextUtils.isEmpty(runningActivity)) {
			return false;
		}
		return runningActivity.equals(context.getPackageName());
	}

	class OrderNoticeTask extends ContextAsyncTask<Void, Void, List<MyOrder>, Context>{
		Calendar calendar;
		public OrderNoticeTask(Context ctx,Calendar calendar) {
			super(ctx);
			this.calendar=calendar;
		}

		@Override
		protected List<MyOrder> doInBackground(Context context,
				Void... arg0) {
			 // Collects orders not yet picked up (gotTime <= 0) whose stored time equals this
			 // run's minute exactly.
			 List<MyOrder> orders=new ArrayList<MyOrder>();
			try{
				orders.clear();
				List<MyOrder> orderList=MyOrderRepository.getInstance()
						.listByUser(Account.getUserId());
				if(orderList==null || orderList.isEmpty()) return orders;
				for(MyOrder order:orderList){
					String preTime=order.getTime();
					if(order.getGotTime()>0){
						continue;
					}
					// An order whose time string cannot be parsed is skipped.
					try{
						Long time=Long.parseLong(preTime);
						// Seconds and milliseconds are zeroed so a run at 14:20:37.512 matches a
						// stored 14:20:00.000.
						calendar.set(Calendar.MILLISECOND, 0);
						calendar.set(Calendar.SECOND, 0);
						if(time==calendar.getTimeInMillis()){
							orders.add(order);
						}
					}catch(Exception e){

					}
				}
			}catch(Exception e){

			}
			return orders;
		}

		@Override
		protected void onPostExecute(Context context,
				List<MyOrder> orders) {
			if(orders==null || orders.isEmpty()) return;
			// All due orders are joined into one message.
			String msg="";
			for(MyOrder order:orders){
				msg+="您预约了"+order.getCourierName()+" "+order.getCourierPhone()+" 上门取件，已经到时间了，请准备好您要寄的包裹与快递员联系。";
			}
			// In the foreground, the main screen is notified by broadcast instead of a
			// notification.
			if(isAppForeground(context)){
				Intent intent = new Intent("android.intent.action.MainActivity.ORDER_NOTIFICATION");
				intent.putExtra("msg",msg);
				context.sendBroadcast(intent);
			}else{
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			Bundle bundle=new Bundle();
			bundle.putString("msg", msg);
			Intent jumpIntent = new Intent("com.express.ordernotification.click").setPackage(context.getPackageName());
			jumpIntent.putExtras(bundle);
			// FLAG_CANCEL_CURRENT makes the click carry the latest message. The fixed id 0 makes
			// each notice replace the previous one.
			PendingIntent pi = PendingIntent.getBroadcast(context, 0,jumpIntent,PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			// Below API 11 no notification is posted.
			if(VersionUtils.isSdkAtLeast(11)){
				Notification.Builder builder;
				if(VersionUtils.isSdkAtLeast(26)){
					nm.createNotificationChannel(new NotificationChannel("order_notice",
							context.getText(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
					builder = new Notification.Builder(context, "order_notice");
				}else{
					builder = new Notification.Builder(context);
				}
				builder.setContentTitle(context.getText(R.string.app_name));
				builder.setContentText(msg);
				builder.setTicker(msg);
				builder.setAutoCancel(true);
				builder.setSmallIcon(R.drawable.ic_launcher);
				builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
				builder.setContentIntent(pi);
				Notification notification = builder.build();
				nm.notify(0, notification);
			}
			}

		}

		@Override
		protected void onPreExecute(Context context) {

		}

	}
}
