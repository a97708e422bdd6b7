/*
 * Runs the launch screen. It starts analytics and a background service, then takes one of two
 * paths. A logged-in user gets a countdown to the main screen; a guest gets a splash ad. Meanwhile
 * a worker thread seeds location preferences, starts InitDataTask and loads city data. The
 * countdown path ends in a Timer task that calls jumpToMain through handler. The ad path ends in
 * tryJumpToMain, which works with onPause and onResume through the adFinished flag. InitDataTask
 * makes sure the local database exists and replaces the express-company list when the server
 * reports a newer version than the one stored in preferences.
 */
package com.Dornemex.Express.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.AppChannel;
import com.Dornemex.Express.R;
import com.Dornemex.Express.activity.main.MainActivity;
import com.Dornemex.Express.coupon.CouponHelper;
import com.Dornemex.Express.database.DbHelper;
import com.Dornemex.Express.database.LocalDbManager;
import com.Dornemex.Express.database.lookup.CompanyDao;
import com.Dornemex.Express.database.model.ExpressCompany;
import com.eltara.util.NetworkUtils;
import com.Dornemex.Express.net.ResponseChecker;
import com.Dornemex.Express.pojo.AdConfig;
import com.Dornemex.Express.pojo.UserInfo;
import com.Dornemex.Express.service.Kuaidi100Service;
import com.Dornemex.Express.util.AppUtils;
import com.Dornemex.Express.util.CityDataManager;
import com.eltara.utils.log.LogUtils;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.widget.CircleProgressBar;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashWithBaiduAllianceActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout adContainer;
	private ImageView skipButton;
	private TextView countDownText;

	/**
	 * Passed to startActivityForResult when a link from the ad view is opened.
	 */
	private int requestCode = 0;
	private Timer splashTimer = null; //倒计时
	/**
	 * Replaced in onCreate by the "time" value from the "setting" preferences, which has the same
	 * 3000 ms default.
	 */
	private long splashDuration = 3000L; //倒计时时间
	/**
	 * Set by jumpToMain after it starts MainActivity, so any later call does nothing.
	 */
	private boolean jumped = false;

	CircleProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String channel = AppChannel.getChannel(getApplicationContext(),"default");
		MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(
				getApplicationContext(), AnalyticsConfig
						.getAppkey(getApplicationContext()),
				channel));
		setContentView(R.layout.activity_splash_with_baidu_alience);
		configureWindow(false);

		// The value is later cast to int for the progress bar and the animator, so it must fit in
		// int range.
		splashDuration = getSharedPreferences("setting", Context.MODE_PRIVATE).getLong("time", 3000L);
		splashTimer = new Timer();

		progressBar = (CircleProgressBar) findViewById(R.id.custom_progress5);
		// Max and progress both start at the full duration, so the bar begins full and
		// startProgressAnimation drains it.
		progressBar.setMax((int)splashDuration);
		progressBar.setProgress((int) splashDuration);

		Intent serviceIntent = new Intent(this, Kuaidi100Service.class);
		startService(serviceIntent);

		boolean isLogged =  UserInfo.isLoggedIn();

		bindViews();

		if (isLogged){
			TimerTask splashTimerTask = new TimerTask() {
				public void run() {
					// TimerTask.run executes on the Timer's own thread, so the jump is posted to
					// handler instead of starting the activity from that thread.
					handler.post(new Runnable() {
						@Override
						public void run() {
							jumpToMain();
						}
					});
				}
			};
			splashTimer.schedule(splashTimerTask, splashDuration);
			startProgressAnimation();
		}else{
			//未登录时，展示广告，并跳过进度条展示
			countDownText.setVisibility(View.GONE);
			skipButton.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);

			// On this path the ad SDK callbacks decide when to leave: dismissal, or a missing ad,
			// leads to tryJumpToMain.
			new SplashAD(this, adContainer, AdConfig.SPLASH_APP_ID, "YOUR_SPLASH_POS_ID", new SplashADListener() {
				@Override
				public void onADDismissed() {
					LogUtils.log("onADDismissed");
					tryJumpToMain();
				}
				
				@Override
				public void onNoAD(int errorCode) {
					LogUtils.log("onNoAD");
					// With no ad it waits 2000 ms, then sets adFinished before calling
					// tryJumpToMain, so that call always navigates instead of only setting the
					// flag.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							adFinished=true;
							tryJumpToMain();
						}
					}, 2000);

				}
				
				@Override
				public void onADTick(long millisUntilFinished) {
				}
				
				@Override
				public void onADPresent() {
					LogUtils.log("onADPresent");
				}
				
				@Override
				public void onADClicked() {
					LogUtils.log("onADClicked");
						MobclickAgent.onEvent(SplashWithBaiduAllianceActivity.this, "kaipingdianji");
						CouponHelper.recordAdClick(0);
				}
			});

		}

		//新建一个线程获取一些本地资源
		new Thread() {
			@Override
			public void run() {
				//本地默认定位到北京
				SharedPreferences sp = getSharedPreferences("courier_param",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor spEditor = sp.edit();
				spEditor.putBoolean("local_xzq_ok", true);
				// Only missing keys get defaults, so a city the user already chose is kept across
				// launches, while the "local_xzq_ok" flag is rewritten every time.
				if (!sp.contains("user_xzq_name"))
					spEditor.putString("user_xzq_name", "北京");
				if (!sp.contains("user_xzq_number"))
					spEditor.putString("user_xzq_number", "110000");
				spEditor.apply();
				 
				// AsyncTask.execute must be called on the main thread, so the task is posted to
				// handler; city loading then continues on this worker thread alongside it.
				handler.post(new Runnable() {
					@Override
					public void run() {
						new InitDataTask().execute();
					}
				});
				
				long costTime = System.currentTimeMillis();
				CityDataManager.getInstance().loadCityData();
				costTime = System.currentTimeMillis() -costTime;
				LogUtils.log("load city data cost time: " + costTime + " ms");
			};
		}.start();
	}


	/**
	 * 准备本地数据库：版本号为7时首次启动删除已有数据库，数据库不存在时重新复制
	 */
	void prepareLocalData(){
		SharedPreferences dbSp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		// The reset happens once per install on version code 7, because the flag is saved before
		// the delete and later launches of that version skip the block.
		if (AppUtils.getVersionCode(this) == 7 && !dbSp.getBoolean("db_reset_v7", false)) {
			dbSp.edit().putBoolean("db_reset_v7", true).apply();
			//如果本地已经存在数据库,则删除并重新复制
			if (LocalDbManager.dbExists(this)) {
				//删除旧数据库
				LocalDbManager.deleteDb(this);
			}
		}

		// Runs after any reset, so a database deleted above is copied back in the same call; a
		// failed copy is only logged and leaves no database.
		if (!LocalDbManager.dbExists(this)) {
			try {
				LocalDbManager.copyDb(this,false);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * All of its work runs in doInBackground, off the main thread. It prepares the database first,
	 * so the save and cache refresh below find it in place.
	 */
	class InitDataTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			// 准备数据库
			prepareLocalData();
			SharedPreferences autoUpdate = getSharedPreferences(
					"auto_update_tag", Context.MODE_PRIVATE);
			// Stored data version, 0 before any sync, so the first request reports version 0 to
			// the server.
			int localVer = autoUpdate.getInt(
					"auto_update_data", 0);
			JSONObject params1 = new JSONObject();
			try {
				params1.put("method", "initialize");
				params1.put("version", localVer);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONObject data = ResponseChecker.post(
					"http://p.service.example/mobile/mobileapi.do", "initialize", params1,
					null, null);
			if (NetworkUtils.isSuccess(data)) {
				long ver = data.optLong("version", 0);
				// Example: local 5 and server 7 saves the list and stores 7; server 5 saves
				// nothing. The cache refresh below still runs in both cases.
				if (localVer < ver) {
					JSONArray companyArray = data
							.optJSONArray("companyList");
					List<ExpressCompany> companyList = new ArrayList<>();
					for (int index = 0; index < companyArray.length(); index++) {
						JSONObject companyObj = companyArray.optJSONObject(index);
						ExpressCompany company = ExpressCompany.fromJson(companyObj);
						companyList.add(company);
					}
					// 保存数据到数据库
					CompanyDao.saveAll(DbHelper.getInstance(getApplicationContext()), companyList, localVer);
					// The long version goes through its decimal string into Integer.valueOf, so a
					// version beyond int range throws NumberFormatException here.
					autoUpdate.edit()
							.putInt("auto_update_data", Integer.valueOf(""+ver)).apply();
				}
				//更新本地数据缓存
				if (LocalDbManager.dbExists(SplashWithBaiduAllianceActivity.this)){
					LocalDbManager.refreshCache(getApplicationContext(), DbHelper.getInstance(getApplicationContext()));
				}
			}
			return null;
		}
		
	}

	private void bindViews(){
		adContainer = (LinearLayout) this.findViewById(R.id.iv_show_advise);
		countDownText = findViewById(R.id.tv_count_down);
		skipButton = findViewById(R.id.iv_skip);
		skipButton.setOnClickListener(this);

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_show_advise:
			// The link comes from the view's tag; the tra value is appended as a new query or an
			// extra parameter, e.g. "page" becomes "page?tra=T" and "page?id=1" becomes
			// "page?id=1&tra=T".
			String url = (String) v.getTag();

			//判断URL是否合法
			if(!StringUtils.isEmpty(url) && StringUtils.isValidUrl(url)){
				// Cancelling the countdown keeps the timer from opening the main screen over the
				// web page.
				if (splashTimer != null) {
					splashTimer.cancel();
				}
				// tra 参数
				String tag = AppUtils.getTraValue(getApplicationContext());
				if (url.contains("?")) {
					url += "&tra=" + tag;
				} else {
					url += "?tra=" + tag;
				}

				Intent i = new Intent(SplashWithBaiduAllianceActivity.this,
						WebPageActivity.class);
				i.putExtra("is_activity", true);
				i.putExtra("url", url);
				startActivityForResult(i, requestCode);
			}

			break;
		case R.id.iv_skip:
			// The cancel alone stops the pending jumpToMain; jumped is not set on this path.
			if (splashTimer != null) {
				splashTimer.cancel();
			}
			startActivity(new Intent(SplashWithBaiduAllianceActivity.this,
					MainActivity.class));
			finish();
			overridePendingTransition(R.anim.fragment_fade_in,
					R.anim.slide_right_out);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes these keys, so the user cannot back out of the splash.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Stops a pending countdown task so it cannot fire after the activity is gone.
		if (splashTimer != null) {
			splashTimer.cancel();
			splashTimer = null;
		}
		super.onDestroy();
	}


	private void jumpToMain(){
		if (!jumped){
			Intent i = new Intent(SplashWithBaiduAllianceActivity.this,
					MainActivity.class);
			startActivity(i);
			finish();
			overridePendingTransition(R.anim.fragment_fade_in,
					R.anim.slide_right_out);
			jumped =true;
		}
	}

	private void startProgressAnimation(){

		ValueAnimator valueAnimator;
		// Animates 0 to the duration while the bar shows duration minus value. With 3000 ms, a
		// value of 1200 shows 1800.
		valueAnimator = ValueAnimator.ofInt(0, (int) splashDuration);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int val = (int) animation.getAnimatedValue();
				progressBar.setProgress((int) splashDuration - val);
			}
		});
		// The animation runs 1500 ms longer than the timer, so the bar has not reached zero when
		// the jump fires.
		valueAnimator.setDuration((int)splashDuration+1500);
		valueAnimator.start();
	}

	private boolean adFinished = false;
	/**
	 * Navigates on the second call and only sets the flag on the first. onResume sets the flag
	 * while the screen is visible, so a dismissal then navigates at once. After onPause clears it,
	 * a dismissal only sets the flag, and the next onResume completes the jump.
	 */
	private void tryJumpToMain() {
		if(adFinished) {
			startActivity(new Intent(SplashWithBaiduAllianceActivity.this, MainActivity.class));
			finish();
		}
		else {
			this.adFinished = true;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cleared whenever the screen leaves the foreground, e.g. when the ad is clicked, so an ad
		// dismissed while away does not start MainActivity in the background.
		this.adFinished = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Completes a jump that was armed while paused; otherwise it arms the flag for the next ad
		// callback.
		if(this.adFinished){
			tryJumpToMain();
		}
		this.adFinished = true;
	}

}
