/*
 * Supplies a shared base for fragment-hosting screens: on creation it registers a receiver that
 * closes the screen when a logout broadcast arrives, tints the status bar, prepares a progress
 * dialog and sets up the decor view. Pause and resume are reported to an analytics agent, and
 * destruction unregisters the receiver, dismisses both dialogs and stops the timer loop. Two
 * loading overlays are offered: a plain progress dialog, and a timing dialog whose label is
 * refreshed by a runnable that reposts itself on the main-thread handler every DELAY_MS. The
 * dialogs, the handler and the elapsed-time fields are shared across these calls.
 */
package com.Dornemex.Express.fragment.message;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.Dornemex.Express.R;
import com.Dornemex.Express.helper.LifecycleHelper;
import com.Dornemex.Express.widget.StatusBarUtils;
import com.Dornemex.Express.widget.StatusBarTint;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener{

	/**
	 * Registered in onCreate and unregistered in onDestroy; every broadcast carrying the logout
	 * action finishes this activity.
	 */
	private BroadcastReceiver logoutReceiver;
	ProgressDialog progressDialog;
	Dialog timingDialog;
	private TextView loadingTextView;
	TextView costTimeTextView;
	private View timingLoadingView;
	Handler handler;
	/**
	 * Milliseconds counted by the timing runnable, grown by DELAY_MS per tick, so it counts ticks
	 * rather than reading a clock.
	 */
	long elapsedTime = 0L;
	/**
	 * Set by the timing dialog's dismiss listener; the runnable checks it and stops reposting,
	 * which ends the tick loop.
	 */
	boolean timingStopped = false;
	/**
	 * Both the tick interval and the amount added to elapsedTime on each tick.
	 */
	public static final long DELAY_MS = 100;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		PushAgent.getInstance(this).onAppStart();
		
		// Created without a looper argument, so it posts to the thread running onCreate, the main
		// thread, where the runnable may touch views.
		handler = new Handler();
		// 退出登录事件
		logoutReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				finish();
			}
		};

		IntentFilter filter = new IntentFilter();
		filter.addAction("Util.KUAIDI100_COURIER_LOGOUT_EVENT"); // 退出登录事件
		registerReceiver(logoutReceiver, filter);
		
		initStatusBar();
		progressDialog = new ProgressDialog(this);
		
		StatusBarUtils.setupDecorView(this.getWindow().getDecorView());
	}

	/**
	 * Empty default, so subclasses can override it only for the views they register.
	 */
	@Override
	public void onClick(View v) {

	}

	/**
	 * 友盟session结束统计
	 * 
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 友盟session开始统计
	 * 
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		LifecycleHelper.onStop(this);
	}

	@Override
	protected void onDestroy() {
		// Receiver and dialogs are released before super.onDestroy so nothing outlives the window;
		// removing the callbacks stops a pending tick from running after destruction.
		unregisterReceiver(logoutReceiver);
		dismissLoading();
		dismissTimingLoading();
		if (timingRunnable != null) {
			handler.removeCallbacks(timingRunnable);
		}
		super.onDestroy();

	}
	public void initStatusBar(){
		// Takes effect only on API 19 and 20; other versions leave the status bar unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// translucent status bar
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				Window win = getWindow();
				WindowManager.LayoutParams winParams = win.getAttributes();
				winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
				win.setAttributes(winParams);
				StatusBarTint tintManager = new StatusBarTint(this);
				tintManager.setStatusBarTintEnabled(true);
				tintManager.setNavigationBarTintEnabled(true);
				tintManager.setTintColor(getResources().getColor(R.color.blue_kuaidi100));
			}
		}
	}

	/**
	 * Set status bar tint color int
	 * 
	 * @param color
	 */
	@SuppressLint("NewApi")
	public void setStatusBarColor2(int color) {
		// On API 19-20 the color is drawn by a tint view behind a translucent status bar; from API
		// 21 the window colors the bar itself; below 19 nothing happens.
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)) {
			Window win = getWindow();
			WindowManager.LayoutParams winParams = win.getAttributes();
			winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			win.setAttributes(winParams);
			StatusBarTint tintManager = new StatusBarTint(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setNavigationBarTintEnabled(true);

			// set a custom tint color
			tintManager.setTintColor(color);

		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(color);
		}
	}
	
	/**
	 * 正在加载
	 * 
	 * @param msg
	 * @param onCancelListener
	 */
	void showLoading(String msg, DialogInterface.OnCancelListener onCancelListener) {
		if (msg == null) {
			msg = "奋力加载中...";
		}
		// onCreate already builds a dialog, so this branch runs only when the field is null.
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(this, null, msg);
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.setOnCancelListener(onCancelListener);

		// A null msg has already been replaced by the default text, so only an empty string passed
		// in keeps an open dialog's current message.
		if (progressDialog.isShowing()) {
			if (!TextUtils.isEmpty(msg)) {
				progressDialog.setMessage(msg);
			}
		} else {
			progressDialog.setMessage(msg);
			progressDialog.show();
		}
	}

	void dismissLoading() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	public void showNoNetworkToast() {
		Toast.makeText(this, R.string.error_no_network, Toast.LENGTH_SHORT).show();
	}

	public void showNoDataToast() {
		Toast.makeText(this, R.string.error_no_data, Toast.LENGTH_SHORT).show();
	}
	
	public void showEmptyDataToast() {
		Toast.makeText(this, R.string.error_no_data, Toast.LENGTH_SHORT).show();
	}

	public void showLocationErrorToast() {
		Toast.makeText(this, R.string.error_location, Toast.LENGTH_SHORT).show();
	}

	public void showToastResource(int resourceId) {
		Toast.makeText(this, resourceId, Toast.LENGTH_SHORT).show();
	}

	public void showToast(String content) {
		Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
	}
	
	//**
	// **********************计时弹层*********************************//
	// **
	Runnable timingRunnable;
	Timer timer;
	TimerTask timerTask;

	/**
	 * 正在加载
	 * 
	 * @param msg
	 * @param onCancelListener
	 */
	void showTimingLoading(String msg, DialogInterface.OnCancelListener onCancelListener) {
		// The dialog and its views are built once and reused; later calls only swap the cancel
		// listener and the text.
		if (timingDialog == null) {
			timingDialog = new Dialog(this);
			timingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			timingLoadingView = LayoutInflater.from(this).inflate(R.layout.layout_timing_loading, null);
			loadingTextView = (TextView) timingLoadingView.findViewById(R.id.tv_loading);
			costTimeTextView = (TextView) timingLoadingView.findViewById(R.id.tv_cost_time);
			timingDialog.setContentView(timingLoadingView);
			timingDialog.setCancelable(true);
			timingDialog.setCanceledOnTouchOutside(false);
			timingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface arg0) {
					timingStopped = true;
				}
			});
		}
		timingDialog.setOnCancelListener(onCancelListener);
		loadingTextView.setText(msg);
		costTimeTextView.setText(null);
		// Elapsed time is reset only when the dialog is hidden, so calling again while it is
		// visible keeps counting from the current value.
		if (!timingDialog.isShowing()) {
			elapsedTime = 0L;
		}
		timingDialog.show();
		// Cleared after show so a loop stopped by an earlier dismiss can run again.
		timingStopped = false;
		if (timingRunnable == null) {
			timingRunnable = new Runnable() {
				@Override
				public void run() {
					if (timingStopped){
						return;
					}
					// Rounds milliseconds to hundredths of a second, e.g. elapsedTime 1230 gives
					// round(123.0) = 123, then 1.23, shown as "1.23s"; the first tick shows
					// "0.0s".
					float cost = ((float) Math.round(elapsedTime / 10f)) / 100;
					costTimeTextView.setText(String.valueOf(cost) + "s");
					elapsedTime = elapsedTime + DELAY_MS;
					handler.postDelayed(this, DELAY_MS);
				}
			};
		}
		// Drops any tick already queued so that repeated calls never leave two chains running,
		// which would double the count.
		handler.removeCallbacks(timingRunnable);
		handler.postDelayed(timingRunnable, DELAY_MS);
	}

	void dismissTimingLoading() {
		if (timingDialog != null && timingDialog.isShowing()) {
			timingDialog.dismiss();
		}
	}
	
	/**
	 * Looks in this activity's support fragment manager; the result is null when no fragment has
	 * that tag.
	 */
	protected Fragment getFragmentByTag(String tag) {
		FragmentManager fm = this.getSupportFragmentManager();
		Fragment f = fm.findFragmentByTag(tag);
		return f;
	}

}
