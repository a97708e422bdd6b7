/*
 * Handles login through a third-party platform account. The screen reads the login type and intent
 * type, and pre-fills the saved account and password when the last login used the same type.
 * attemptLogin strips spaces and checks that the account is a phone number or email; login then
 * sends a "logincloud" request through the shared request queue. On status 200 with a token it may
 * clear local bill, courier and order rows, stores the user fields in UserInfo, broadcasts the
 * login and opens MainActivity; other statuses show matching toasts. The focus listener and
 * ClearIconWatcher keep each clear icon visible only while its field has focus and text.
 */
package com.Dornemex.Express.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.Dornemex.Express.pojo.UserInfo;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.util.NetworkUtils;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.widget.NetworkErrorDialog;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * <p/>
 * 第三方平台授权的登录
 * <p/>
 * 
 */
public class ThirdPlatomLoginActivity extends BaseActivity implements
		View.OnFocusChangeListener, View.OnKeyListener {

	/**
	 * Taken from the "type" extra. It picks the title, decides whether saved credentials are
	 * filled in, and is stored as the login type after a successful login.
	 */
	private String loginType = null;

	private EditText accountInput;
	private EditText passwordInput;
	private ImageView accountClear;
	private ImageView passwordClear;
	private TextView loginButton;

	private DbHelper dbHelper;
	/**
	 * The intent's MIME type field; the value "1" makes the back button reopen
	 * LoginOrRegisterActivity.
	 */
	private String intentType = null;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_third_platform_login);
		setupStatusBar();
		// Must run before bindViews, which reads loginType and uses no other source for it.
		initIntentData();
		bindViews();
		bindListeners();
	}
	
	private void initIntentData(){
		dbHelper = DbHelper.getInstance(getApplicationContext());
		Intent intent = getIntent();
		if (intent != null) {
			loginType = intent.getStringExtra("type");
			intentType = intent.getType();
		}
	}

	private void bindViews() {
		accountInput = (EditText) findViewById(R.id.et_account);
		passwordInput = (EditText) findViewById(R.id.et_psw);
		accountClear = (ImageView) findViewById(R.id.iv_account_clear);
		passwordClear = (ImageView) findViewById(R.id.iv_pwd_clear);
		loginButton = (TextView) findViewById(R.id.tv_login);

		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		if ("yunzhijia".equals(loginType)) {
			tvTitle.setText(R.string.activity_login_by_yunzhijia);
		}
		
		//与上次登录类型相同时填入保存的账号和密码
		if (loginType.equals(UserInfo.getLoginType())) {
			final SharedPreferences sp = getSharedPreferences("setting",
					Context.MODE_PRIVATE);
			if (sp.contains("setting_last_user")) {
				String account = sp.getString("setting_last_user", "");
				accountInput.setText(account);
			}
			passwordInput.setText(UserInfo.getPassword());
		}
	}


	private void bindListeners(){
		// The activity itself is the click listener; onClick passes each click to the base class
		// first.
		findViewById(R.id.iv_back).setOnClickListener(this);
		
		accountInput.setOnFocusChangeListener(this);
		accountInput.addTextChangedListener(new ClearIconWatcher(accountInput));
		
		passwordInput.setOnFocusChangeListener(this);
		passwordInput.setOnKeyListener(this);
		passwordInput.addTextChangedListener(new ClearIconWatcher(passwordInput));
		
		loginButton.setOnClickListener(this);
		accountClear.setOnClickListener(this);
		passwordClear.setOnClickListener(this);
	}

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_account_clear:
                accountInput.setText(null);
                break;
            case R.id.iv_pwd_clear:
                passwordInput.setText(null);
                break;
            case R.id.tv_login:
                attemptLogin();
                break;
            case R.id.iv_back:
            	// Finishing the screen is unconditional; the extra activity start only happens for
            	// intent type "1".
            	if ("1".equals(intentType)) {
            		startActivity(new Intent(this, LoginOrRegisterActivity.class));
				}
                finish();
                break;
            default:
                break;
        }
    }

	/**
	 * 尝试登录第三方平台
	 */
	private void attemptLogin() {
		// All spaces are removed, not just the ends, e.g. " 138 0000 0000 " becomes "13800000000".
		String account = accountInput.getText().toString()
				.trim().replace(" ", "");
		String password = passwordInput.getText().toString()
				.trim().replace(" ", "");

		if (TextUtils.isEmpty(account)) {
			Animation shakeAnim = AnimationUtils.loadAnimation(this,
					R.anim.shake);
			accountInput.startAnimation(shakeAnim);
			return;
		}
		if (TextUtils.isEmpty(password)) {
			Animation shakeAnim = AnimationUtils.loadAnimation(this,
					R.anim.shake);
			passwordInput.startAnimation(shakeAnim);
			return;
		}

		//判断账号格式是否合法
		if (!StringUtils.isPhoneNumber(account) && !StringUtils.isEmail(account)) {
			Animation shakeAnim = AnimationUtils.loadAnimation(ThirdPlatomLoginActivity.this, R.anim.shake);
			accountInput.startAnimation(shakeAnim);
			return ;
		}
		
		login(account, password);
	}

	private void login(String account, String password) {
		// 判断是否有网络
		if (!NetworkUtils.isConnected(getApplicationContext())) {
			NetworkErrorDialog.show(this);
			return;
		}

		// The cancel listener uses the same "logincloud" tag the request is queued under, so
		// cancelling the dialog drops this request.
		DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				ExpressApplication.getInstance().cancelPendingRequests("logincloud");
			}
		};
		showProgressDialog("正在登录，请稍后...", cancelListener);

		JSONObject object = new JSONObject();

		// Both values are already non-empty after attemptLogin; otherwise the request would be
		// sent with an empty body.
		if (!StringUtils.isEmpty(account) && !StringUtils.isEmpty(password)) {
			try {
				object.put("account", account);
				object.put("password", password);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		ApiRequest request = RequestFactory.createRequest(
				"logincloud",
				object, new RequestFactory.JsonResponseListener() {
					@Override
					public void onSuccess(JSONObject jsonObject) {
						dismissProgressDialog();
						String status = jsonObject.optString("status");
						// Success needs status "200" and a non-empty token; a 200 without a token
						// is treated as a failed login.
						if ("200".equals(status)) {
							String token = jsonObject.optString("token");
							if (StringUtils.isEmpty(token)){
								showToast(R.string.error_login_failed);
								return;
							}
							String name = jsonObject.optString("nickname");
							String userId = jsonObject.optString("userid");
							String phone = jsonObject.optString("telephone");
							long expiredTime = jsonObject.optLong("time");

							//获取密码
							String passwordStr =  null;
							// The password is read again from the field when the response arrives,
							// not taken from the argument sent with the request.
							if (passwordInput != null) {
								passwordStr = passwordInput
										.getText().toString().trim()
										.replace(" ", "");
							}
							
							// 不包含user_token时清空该用户的本地数据
							if (!getSharedPreferences("auto_update_tag",
									Context.MODE_PRIVATE).contains("user_token")) {
								//删除本地数据
									BillDao.deleteByUserId(dbHelper, userId);
									// Together with the bill rows above, courier and order rows
									// for this userid are deleted only when "auto_update_tag" has
									// no "user_token" key.
									CourierDao.deleteByUserId(dbHelper, userId);
									OrderDao.deleteByUserId(dbHelper, userId);
							}
							
							//非法UserID
							UserInfo.setUserId((StringUtils.isEmpty(userId) || "null"
									.equalsIgnoreCase(userId)) ? null : userId);
							// Read again from the field with trim only, so inner spaces kept here
							// differ from the space-free account that was sent.
							String account = accountInput.getText().toString().trim();
							UserInfo.setAccount((StringUtils.isEmpty(account) || "null"
									.equalsIgnoreCase(account)) ? null : account);
							
							// Each field is normalised the same way: empty or the literal text
							// "null" in any case, such as "NULL", is stored as null.
							UserInfo.setPhone((StringUtils.isEmpty(phone) || "null"
									.equalsIgnoreCase(phone)) ? null : phone);

							UserInfo.setToken((StringUtils.isEmpty(token) || "null"
									.equalsIgnoreCase(token)) ? null : token);

							UserInfo.setNickname((StringUtils.isEmpty(name) || "null"
									.equalsIgnoreCase(name)) ? null : name);
							
							// The expiry below falls back to the current time when optLong yields
							// 0, which also covers a missing or non-numeric "time".
							UserInfo.setLoginType(loginType);

							//过期时间为空时使用当前时间
							UserInfo.setExpiredTime((expiredTime == 0) ? System.currentTimeMillis() : expiredTime);

							//本地保存密码
							UserInfo.setPassword((StringUtils.isEmpty(passwordStr) ? null : passwordStr));

							// The broadcast goes out before MainActivity is started and this
							// screen finishes.
							showToast(R.string.toast_login_succes);

							// 发送登录成功的广播
							sendBroadcast(new Intent(
									"android.intent.action.MainActivity.LOGIN"));
							// 结束界面
							Intent intent = new Intent(
									ThirdPlatomLoginActivity.this,
									MainActivity.class);
							startActivity(intent);
							finish();
						} else if ("401".equals(status)) {
							// Each known error status has its own message; any other status uses
							// the generic login failure message.
							showToast(R.string.error_login_failed_accout_or_psw);
						} else if ("508".equals(status)) {
							showToast(R.string.error_login_failed_508);
						} else if ("501".equals(status)) {
							showToast(R.string.error_login_failed_accout);
						} else if ("502".equals(status)) {
							showToast(R.string.error_login_failed_psw);
						} else { // error_login_failed
							showToast(R.string.error_login_failed);
						}
					}

					@Override
					public void onError(VolleyError error) {
						// Network errors only close the dialog and show the generic failure; the
						// input fields are left unchanged.
						dismissProgressDialog();
						showToast(R.string.error_login_failed);
					}
				});
		// Queued under the tag the cancel listener uses; the response callbacks close the progress
		// dialog.
		ExpressApplication.getInstance().addToRequestQueue(request, "logincloud");
	}


	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		switch (v.getId()) {
		case R.id.et_psw:
			// Only the key-down of Enter triggers a login, so one press makes one attempt.
			// Returning false leaves the event unconsumed.
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
				KeyboardUtils.hideKeyboard(this);
				// 登录
				attemptLogin();
				return false;
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.et_account:
			// Uses trimmed text, so a field holding only spaces hides its icon when focus changes.
			accountClear.setVisibility((hasFocus && !TextUtils
					.isEmpty(accountInput.getText().toString().trim())) ? View.VISIBLE
					: View.GONE);
			break;
		case R.id.et_psw:
			passwordClear.setVisibility((hasFocus && !TextUtils
					.isEmpty(passwordInput.getText().toString().trim())) ? View.VISIBLE
					: View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * One watcher per field, keyed by the watched view's id. afterTextChanged checks the untrimmed
	 * text, so while typing, spaces alone still show the clear icon.
	 */
	class ClearIconWatcher implements TextWatcher {

		private View mView;

		public ClearIconWatcher(View view) {
			mView = view;
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void afterTextChanged(Editable s) {
			switch (mView.getId()) {
			case R.id.et_account:
				accountClear.setVisibility((mView.hasFocus() && !TextUtils
						.isEmpty(s.toString())) ? View.VISIBLE : View.GONE);
				break;
			case R.id.et_psw:
				passwordClear.setVisibility((mView.hasFocus() && !TextUtils
						.isEmpty(s.toString())) ? View.VISIBLE : View.GONE);
				break;
			default:
				break;
			}
		}

	}
}
