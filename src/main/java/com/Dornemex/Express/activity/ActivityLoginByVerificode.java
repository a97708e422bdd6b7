/*
 * Logs a user in with a phone number and a one-time code, in two steps. The code button checks the
 * number, sends a getpasscode request and starts a 59-second countdown that disables the button;
 * the confirm button then checks both fields and sends the login request. Both requests are built
 * by RequestFactory from JSON bodies and queued on the application's Volley queue under tags that
 * the progress dialogs' cancel listeners use to drop them. On success the response is stored in
 * UserInfo, local rows may be moved to the new user id, a login broadcast is sent and the screen
 * closes.
 */
package com.Dornemex.Express.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.activity.main.MainActivity;
import com.Dornemex.Express.database.DbHelper;
import com.Dornemex.Express.database.lookup.BillDao;
import com.Dornemex.Express.database.lookup.CourierDao;
import com.Dornemex.Express.database.lookup.OrderDao;
import com.Dornemex.Express.net.ApiRequest;
import com.Dornemex.Express.net.RequestFactory;
import com.Dornemex.Express.net.ResponseChecker;
import com.Dornemex.Express.pojo.UserInfo;
import com.eltara.text.StringUtils;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLoginByVerificode extends BaseActivity implements
		View.OnClickListener {
	EditText phoneEdit;
	EditText codeEdit;

	TextView repeatButton;
	TextView confirmButton;
	
	/**
	 * Incremented on each code request that passes validation. Once it reaches 3, editing the
	 * phone number no longer cancels a running countdown.
	 */
	int sendCount = 0;  // 获取验证码的次数
	/**
	 * When false, a successful login starts MainActivity before finishing; nothing in this class
	 * sets it to true.
	 */
	private boolean startMainOnLogin = false; // 为 true 时登录成功后不再打开首页

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_login_by_verifycode);
		setupStatusBar();
		confirmButton = (TextView) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);
		setTitleOnly(getString(R.string.activity_login_by_verify_code));
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		codeEdit = (EditText) findViewById(R.id.et_code);
		repeatButton = (TextView) findViewById(R.id.btn_repeate);

		//第一步  获取手机号
		repeatButton.setOnClickListener(this);
		phoneEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s,int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
                // While fewer than three codes have been requested, any edit stops the countdown
                // and re-enables the button, so a corrected number can request a code at once.
                if (sendCount < 3) {
					countDownTimer.cancel();
					repeatButton.setText("验证码");
					repeatButton.setEnabled(true);
				}

				// The branches below only change things once three or more codes were requested.
				// An empty or malformed number re-enables the button, though a running countdown
				// disables it again on its next tick. A valid number leaves the countdown
				// untouched.
				if (!TextUtils.isEmpty(s.toString())) {
					if (StringUtils.isMobileNumber(s.toString())) {
						//检验手机号合法
						if (sendCount < 3) {
							countDownTimer.cancel();
							repeatButton.setText("验证码");
							repeatButton.setEnabled(true);
						}
					} else {
						repeatButton.setEnabled(true);
					}
				} else {
					repeatButton.setEnabled(true);
				}
			}
		});

		//第二步 获取验证码
		codeEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (TextUtils.isEmpty(s.toString().trim())) {
				}
			}
		});
		phoneEdit.requestFocus();

	}

	/**
	 * Created as a field initializer, so it exists before onCreate and is shared by the click
	 * handler that starts it and the phone watcher that cancels it. The label shows whole seconds
	 * by integer division, e.g. 42500 ms left shows "42s". Each tick also disables the button, and
	 * onFinish restores the label and enables it.
	 */
	private CountDownTimer countDownTimer = new CountDownTimer(59000,1000){
		@Override
		public void onTick(long millisUntilFinished) {
			repeatButton.setText(millisUntilFinished/1000 + "s");
			repeatButton.setEnabled(false);
		}

		@Override
		public void onFinish() {
			repeatButton.setEnabled(true);
			repeatButton.setText("验证码");
		}
	};

	//获取验证码请求
	private void requestPasscode(String phoneNo) {
		// Cancelling the dialog drops the request by the "getpasscode" tag it is queued under
		// below, so the two strings must stay equal.
		showProgressDialog("获取登录验证码中", new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				ExpressApplication.getInstance().cancelPendingRequests("getpasscode");
			}
		});
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("phone", phoneNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ApiRequest getPasscodeRequest = RequestFactory.createRequest("getpasscode",
				jsonObj, new RequestFactory.JsonResponseListener() {
					@Override
					public void onResponse(JSONObject responseObj) {
						dismissProgressDialog();
						if(ResponseChecker.isSuccess(responseObj)){
							showToast("登录验证码已经发送到你的手机，请查收");
						}else{
							// Only statuses 404, 502 and 500 get a specific message; any other
							// failure status shows nothing after the dialog closes.
							String status = responseObj.optString("status");
							if("404".equals(status)){
								showToast("您的手机号尚未注册");
							}else if("502".equals(status)){
								showToast("验证码发送过于频繁");
							}else if("500".equals(status)){
								showToast("服务器异常，请稍后重试");
							}
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						dismissProgressDialog();
						showToast("服务器错误，请稍候重试");
					}

				});
		ExpressApplication.getInstance().addToRequestQueue(
				getPasscodeRequest, "getpasscode");

	}

	//通过手机号+验证码登录，请求接口
	private void loginByPasscode(final String phoneNo, final String passcode) {
		// The cancel listener uses the queue tag "loginbypasscode", not the endpoint name
		// "loginbypasscode2", because cancellation goes by tag.
		showProgressDialog("正在登录...", new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				ExpressApplication.getInstance()
						.cancelPendingRequests("loginbypasscode");
			}
		});
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("phone", phoneNo);
			jsonObj.put("code", passcode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ApiRequest loginRequest = RequestFactory.createRequest("loginbypasscode2",
				jsonObj, new RequestFactory.JsonResponseListener() {
					@Override
					public void onResponse(JSONObject responses) {
						dismissProgressDialog();
						// A missing or non-numeric status reads as 0 and falls through to the
						// generic failure toast.
						long status = responses.optLong("status", 0);
						if (status == 200) {
							final String accessToken = responses.optString("token",
									"");
							String accountName = responses.optString("username", "");
							String nickName = responses.optString("nickname", "");
							String uid = responses.optString("userid", "");
							String phone = responses.optString("telephone", "");
							long expire = responses.optLong("time", 0);
							String portrait = responses.optString("avatar", "");
							long adsExpireTime = responses.optLong("adtime", 0);
							// An empty token counts as a failed login and returns before anything
							// is written to the database or UserInfo.
							if(StringUtils.isEmpty(accessToken)){
								showToast(R.string.error_login_failed);
								return;
							}
							SharedPreferences auto_update_pref = getSharedPreferences("auto_update_tag",
									Context.MODE_PRIVATE);
							// The local bill, courier and order rows are rewritten to the new user
							// id only when this preference file holds no "user_token" key.
							if(!auto_update_pref.contains("user_token")){
								BillDao.updateUserId(DbHelper.getInstance(getApplicationContext()), uid);
								CourierDao.updateUserId(DbHelper.getInstance(getApplicationContext()), uid);
								OrderDao.updateUserId(DbHelper.getInstance(getApplicationContext()), uid);
							}
							UserInfo.saveJson(responses);
							// Empty values and the literal text "null" in any case are stored as
							// null, e.g. a userid of "NULL" clears the user id.
							UserInfo.setUserId(StringUtils.isEmpty(uid)||"null".equalsIgnoreCase(uid) ? null : uid);
							UserInfo.setUserName(StringUtils.isEmpty(accountName)||"null".equalsIgnoreCase(accountName) ? null : accountName);
							UserInfo.setTelephone(StringUtils.isEmpty(phone)||"null".equalsIgnoreCase(phone) ? null : phone);
							UserInfo.setToken(StringUtils.isEmpty(accessToken)||"null".equalsIgnoreCase(accessToken) ? null : accessToken);
							UserInfo.setNickName(StringUtils.isEmpty(nickName)||"null".equalsIgnoreCase(nickName) ? null : nickName);
							UserInfo.setAvatar(StringUtils.isEmpty(portrait)||"null".equalsIgnoreCase(portrait) ? null : portrait);
							// A zero or missing expiry time is replaced by the current time in
							// milliseconds.
							UserInfo.setExpireTime((expire == 0 ? System.currentTimeMillis() : expire));
							UserInfo.setAdsExpireTime(adsExpireTime);
							showToast(R.string.toast_login_succes);
							if(!startMainOnLogin){
								Intent intent = new Intent(ActivityLoginByVerificode.this,MainActivity.class);
								startActivity(intent);
							}
							sendBroadcast(new Intent("android.intent.action.MainActivity.LOGIN"));
							finish();
						}
						else if (401 == status) {
							showToast(R.string.error_login_failed_accout_or_psw);
						}
						else if (508 == status) {
							showToast(R.string.error_login_failed_508);
						}
						else if (501 == status) {
							showToast(R.string.error_login_failed_accout);
						}
						else if (502 == status) {
							showToast(R.string.error_login_failed_psw);
						}else {
							showToast(R.string.error_login_failed);
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						dismissProgressDialog();
						showToast("服务器错误，请稍候重试");
					}

				});
		ExpressApplication.getInstance().addToRequestQueue(loginRequest,
				"loginbypasscode");

	}

	@Override
	public void onClick(View v) {
		// There is no else here, so after finish() the checks below still run. They match only
		// other ids and do nothing for the back button.
		if (v.getId() == R.id.btn_back) {
			finish();
		}
		if (v.getId() == R.id.btn_repeate) {
			String phoneNo = phoneEdit.getEditableText().toString();
			if (StringUtils.isEmpty(phoneNo)) {
				Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
				phoneEdit.startAnimation(shakeAnim);
				showToast( "请输入手机号码");

				return;
			}
			//检验手机号规则
			if (!StringUtils.isMobileNumber(phoneNo)) {
				Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
				phoneEdit.startAnimation(shakeAnim);
				showToast("手机号码格式不正确");

				return;
			}
			// 点击隐藏键盘
			hideKeyboard(phoneEdit);
			// The counter rises and the countdown starts as soon as the request is queued,
			// whatever the server later answers.
			sendCount++;
			requestPasscode(phoneNo);
			countDownTimer.start();
		} else if(v.getId() == R.id.btn_confirm){
			String phoneNo = phoneEdit.getEditableText().toString();
			String passcode = codeEdit.getEditableText().toString();
			if (StringUtils.isEmpty(phoneNo)) {
				Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
				phoneEdit.startAnimation(shakeAnim);
				showToast("请输入手机号码");
				return;
			}
			//检验手机号规则
			if (!StringUtils.isMobileNumber(phoneNo)) {
				Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
				phoneEdit.startAnimation(shakeAnim);
				showToast("手机号码格式不正确");
				return;
			}

			// The code is only checked for being non-empty; anything longer is sent as typed.
			if (passcode.length() == 0) {
				Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
				codeEdit.startAnimation(shakeAnim);
				showToast("请输入验证码");

				return;
			}

			loginByPasscode(phoneNo, passcode);

		}
	}

	/**
	 * 点击隐藏软键盘
	 */
	void hideKeyboard(View view) {
		// 隐藏软键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the given view's window token to close the soft keyboard for this window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

}
