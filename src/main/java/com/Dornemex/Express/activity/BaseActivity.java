/*
 * Abstract base for the app's screens. On create it registers a receiver that finishes the
 * activity when the logout broadcast arrives, then applies immersive setup and status-bar tinting.
 * Pause and resume are forwarded to the analytics agent, and stop saves the foreground state.
 * Subclasses share a lazily created progress dialog, toast helpers, a title bar wired to the ids
 * iv_back, tv_title, iv_right and tv_right, and helpers that start activities or queue tagged
 * requests on the application's request queue. Overrides of the lifecycle methods must call super,
 * or the receiver is never unregistered and the dialog is left open.
 */
package com.Dornemex.Express.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.volley.ApiRequest;
import com.Dornemex.Express.net.RequestFactory;
import com.eltara.util.foreground.AppForegroundUtil;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.widget.ImmersiveHelper;
import com.eltara.widgets.statusbar.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.swipebackfragment.SwipeBackActivity;

import org.json.JSONObject;

public abstract class BaseActivity extends SwipeBackActivity implements View.OnClickListener {
	/**
	 * Created and registered in onCreate and unregistered in onDestroy; unregisterReceiver throws
	 * if the receiver was never registered, so the two calls must stay paired.
	 */
	private BroadcastReceiver logoutReceiver;

	/**
	 * Created on the main thread in onCreate; the logout receiver posts finish through it.
	 */
	Handler handler;
	/**
	 * One dialog per activity, created by the first showProgressDialog call and reused afterwards.
	 */
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
		logoutReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The action string must match the one added to the filter below; changing only
				// one of them stops logout from closing screens.
				if (intent.getAction().equals("Util.KUAIDI100_COURIER_LOGOUT_EVENT")) {
					// Posting defers finish to a later turn of the main loop instead of running it
					// inside onReceive.
					handler.post(new Runnable() {
						@Override
						public void run() {
							finish();
						}
					});
				}
			}
		};
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("Util.KUAIDI100_COURIER_LOGOUT_EVENT");
		registerReceiver(logoutReceiver, intentFilter);

		ImmersiveHelper.setup(getWindow().getDecorView());
		setupStatusBar();
	}

	/**
	 * Empty default so subclasses without clickable views need no handler; subclasses override it
	 * and switch on the view id.
	 */
	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		AppForegroundUtil.saveForegroundState(this);
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog window from outliving the activity.
		unregisterReceiver(logoutReceiver);
		dismissProgressDialog();
		super.onDestroy();
	}

	/**
	 * Does work only on API 19 and 20: it sets the translucent status flag and tints the status
	 * and navigation bars with the fixed blue color resource. On 21 and above it returns as well,
	 * so those versions keep the theme's own status bar. onCreate calls it, and subclasses may
	 * call it again after setContentView.
	 */
	public void setupStatusBar() {
		//android版本4.4以下的不用设置
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return;
		}
		Window window = getWindow();
		final WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		window.setAttributes(attributes);
		SystemBarTintManager statusBarHelper = new SystemBarTintManager(this);
		statusBarHelper.setStatusBarTintEnabled(true);
		statusBarHelper.setNavigationBarTintEnabled(true);

		int toolbarColor = ContextCompat.getColor(this, R.color.blue_kuaidi100);
		statusBarHelper.setTintColor(toolbarColor);
	}

	/**
	 * Below API 19 nothing happens; on 19 and 20 it uses the translucent flag and tint path with
	 * the given color; from 21 it sets the window status bar color directly, which is why the
	 * NewApi lint warning is suppressed.
	 */
	@SuppressLint("NewApi")
	public void setStatusBarColor2(@ColorInt int color) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return;
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			final WindowManager.LayoutParams attributes = window.getAttributes();
			attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			window.setAttributes(attributes);
			SystemBarTintManager statusBarHelper = new SystemBarTintManager(this);
			statusBarHelper.setStatusBarTintEnabled(true);
			statusBarHelper.setNavigationBarTintEnabled(true);
			statusBarHelper.setTintColor(color);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.setStatusBarColor(color);
		}
	}

	/**
	 * 显示进度框
	 * @param msg
	 */
	protected void showProgressDialog(final String msg, DialogInterface.OnCancelListener cancelListener) {
		// A null message falls back to the default loading text; an empty string is kept as it is.
		String msgToShown = msg;
		if (msgToShown == null) {
			msgToShown = "奋力加载中...";
		}
		if (progressDialog == null) {
			// show() creates and displays the dialog at once; the cancel listener is attached only
			// here, so listeners passed on later calls are ignored.
			progressDialog = ProgressDialog.show(this, null, msgToShown);
			// The back key cancels the dialog and fires the listener; touching outside does not.
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnCancelListener(cancelListener);
		}
		// While the dialog is showing, an empty message leaves the current text alone; a hidden
		// dialog always gets the new message before it is shown again.
		if (progressDialog.isShowing()) {
			if (!TextUtils.isEmpty(msgToShown)) {
				progressDialog.setMessage(msgToShown);
			}
		} else {
			progressDialog.setMessage(msgToShown);
			progressDialog.show();
		}
	}

	/**
	 * 取消进度框
	 */
	protected void dismissProgressDialog() {
		// Does nothing when no dialog was ever created or it is already hidden, so onDestroy can
		// call it every time.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void showNetworkErrorToast() {
		Toast.makeText(this, R.string.error_no_network, Toast.LENGTH_SHORT).show();
	}

	public void showNoDataToast() {
		Toast.makeText(this, R.string.error_no_data, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示短时间Toast
	 * @param resid
	 */
	public void showToast(final int resid) {
		Toast.makeText(this, resid, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示短时间Toast
	 * @param msg
	 */
	public void showToast(final String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	protected void setTitleOnly(String titleName) {
		// Passing neither a drawable nor text leaves both right buttons untouched, so only the
		// back button and title are set.
		setTitleBar(titleName, (Drawable) null, (String)null, (View.OnClickListener)null);
	}

	/**
	 * 设置标题
	 * @param titleName
	 */
	protected void setTitleBar(String titleName, Drawable drawablePath, View.OnClickListener rightBtnClickListener) {
		setTitleBar(titleName, drawablePath, null, rightBtnClickListener);
	}
  /**
	 * 设置标题
	 * @param title
	 */
	protected void setTitleBar(String title, String rightButtonText, View.OnClickListener rightBtnClickListener) {
		setTitleBar(title, null, rightButtonText, rightBtnClickListener);
	}

	/**
	 * The current layout must contain iv_back and tv_title or this throws a NullPointerException.
	 * The right buttons are only ever made visible, never hidden, and the drawable wins over the
	 * text when both are given.
	 */
	protected void setTitleBar(String titleName, Drawable drawablePath, String rightButtonText, View.OnClickListener rightBtnClickListener) {
		//设置返回按钮的监听器
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		((TextView) findViewById(R.id.tv_title)).setText(titleName);
		// 有图片时显示右侧图片按钮，否则有文字时显示右侧文字按钮
		if (drawablePath != null) {
			ImageView rightButtonIv = ((ImageView) findViewById(R.id.iv_right));
			rightButtonIv.setImageDrawable(drawablePath);
			rightButtonIv.setVisibility(View.VISIBLE);
			rightButtonIv.setOnClickListener(rightBtnClickListener);
		} else if (!StringUtils.isEmpty(rightButtonText)) {
			TextView rightBtn = (TextView) findViewById(R.id.tv_right);
			rightBtn.setText(rightButtonText);
			rightBtn.setVisibility(View.VISIBLE);
			rightBtn.setOnClickListener(rightBtnClickListener);
		}
	}

	/**
	 * 跳转Activity
	 *
	 * @param toActivity
	 *            哪一个Activiy
	 * @param options
	 *            参数
	 * @param requestCode
	 *            请求码
	 */
	public void openActivityForResult(Class toActivity, Bundle options,
			int requestCode) {
		// A null bundle just starts the activity with no extras; the result comes back to
		// onActivityResult with requestCode.
		Intent intent = new Intent(this, toActivity);
		if (options != null) {
			intent.putExtras(options);
		}
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 请求提交json数据
	 *
	 * @param url
	 * @param tag
	 * @param data
	 * @param listener
	 */
	protected void requestJson(@NonNull String url, @NonNull String tag, JSONObject data,
							   RequestFactory.JsonResponseListener listener) {
		// A null body becomes an empty JSON object. The tag goes to both the factory and the
		// queue, so cancelling pending requests by the same tag stops them.
		ApiRequest request = RequestFactory.createJsonRequest(url, tag, data != null ? data : new JSONObject(), listener);
		ExpressApplication.getInstance().addToRequestQueue(request, tag);
	}

	/**
	 * 请求提交map数据
	 * @param url
	 * @param tag
	 * @param data
	 * @param listener
	 */
	protected void requestMap(@NonNull String url, @NonNull String tag, Map<String, String> data,
							  RequestFactory.JsonResponseListener listener) {
		// Unlike requestJson, the tag reaches only the queue; a null map is sent as an empty one.
		ApiRequest request = RequestFactory.createMapRequest(url, data != null ? data : new HashMap<String, String>(),listener);
		ExpressApplication.getInstance().addToRequestQueue(request, tag);
	}

	/**
	 * 跳到目标界面
	 * @param toActivity 目标界面
	 * @param options    需要传递的参数
	 */
	protected void openActivity(Class toActivity, Bundle options) {
		// Same as openActivityForResult but without waiting for a result.
		Intent intent = new Intent(this, toActivity);
		if (options != null) {
			intent.putExtras(options);
		}
		startActivity(intent);
	}
}
