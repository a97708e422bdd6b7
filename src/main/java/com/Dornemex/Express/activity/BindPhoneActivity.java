/*
 * Two-step phone binding screen. The user enters a phone number, which is validated and sent as
 * "prebindphone"; on status 200 the view swaps to code entry, and the code and the stored phone
 * are sent as "bindphone". The right title button runs whichever step is visible, while back
 * returns from code entry to phone entry or closes with RESULT_OK. The phone and code fields carry
 * the submitted values from the first request to the second. Either request posts a
 * LoginStatusEvent on status 403, and onDestroy cancels both request tags.
 */
package com.Dornemex.Express.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.event.LoginStatusEvent;
import com.Dornemex.Express.event.PhoneBoundEvent;
import com.Dornemex.Express.network.ApiRequest;
import com.Dornemex.Express.network.RequestFactory;
import com.eltara.util.NetworkUtils;
import com.Dornemex.Express.pojo.UserInfo;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.text.StringUtils;
import com.android.volley.VolleyError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity {
	TextView rightButton;
	TextView titleView;
	TextView messageView;
	EditText phoneEdit;
	EditText codeEdit;
	TextView sendCodeView;
	String phone;
	String code;
	/**
	 * Read from the "coms" extra and only tested for emptiness, to decide whether a successful
	 * bind posts a PhoneBoundEvent.
	 */
	String comCodes;

	/**
	 * The two 300 ms fades are shared by switchInputView for the edit fields and the send-code
	 * hint.
	 */
	private AlphaAnimation fadeInAnimation;
	private AlphaAnimation fadeOutAnimation;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimation.setDuration(300);
		fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimation.setDuration(300);

		setContentView(R.layout.activity_bind_phone);
		// BaseActivity.onCreate already ran this before the layout existed; it runs again here
		// once the content view is set.
		setupStatusBar();
		Intent intent = getIntent();
		if (intent != null) {
			// A non-empty phone extra selects the change-phone title below; a missing or empty one
			// selects the bind-phone title.
			this.phone = intent.getStringExtra("phone");
			this.comCodes = intent.getStringExtra("coms");
		}
		// Back is routed to this class's onClick rather than setTitleBar, so it can step back from
		// code entry first.
		findViewById(R.id.iv_back).setOnClickListener(this);
		this.rightButton = ((TextView) findViewById(R.id.tv_right));
		this.rightButton.setText(R.string.btn_next);
		this.rightButton.setVisibility(View.VISIBLE);
		this.rightButton.setOnClickListener(this);
		this.titleView = ((TextView) findViewById(R.id.tv_title));
		this.titleView.setText(StringUtils.isEmpty(this.phone) ? R.string.sliding_menu_bind_phone : R.string.sliding_menu_change_phone);
		this.messageView = ((TextView) findViewById(R.id.tv_msg));
		// A null or empty user name is formatted into the message as an empty string.
		this.messageView.setText(getString(R.string.tv_bind_phone, (StringUtils.isEmpty(UserInfo.getUserName()) ? "" : UserInfo.getUserName())));
		this.phoneEdit = ((EditText) findViewById(R.id.et_phone));
		this.codeEdit = ((EditText) findViewById(R.id.et_yanzheng));
		this.sendCodeView = ((TextView) findViewById(R.id.tv_send_verify_code));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.iv_back:
				// Which edit field is visible is the only record of the current step.
				if (codeEdit.isShown()) {
					switchInputView(R.id.et_phone);
				} else {
					setResult(RESULT_OK);
					finish();
				}
				break;
			case R.id.tv_right:
				if (phoneEdit.isShown()) {
					// checkEmpty returns true and shows the error for blank input, so submission
					// only runs on non-blank text.
					if (!checkEmpty(phoneEdit, getString(R.string.error_can_not_empty))) {
						KeyboardUtils.hideKeyboard(v, this);
						submitPhone();
					}
				} else if (codeEdit.isShown()) {
					if (!checkEmpty(codeEdit, getString(R.string.error_can_not_empty))) {
						KeyboardUtils.hideKeyboard(v, this);
						submitCode();
					}
				}
				break;
		}

	}

	void submitPhone() {
		// All spaces are removed, not just the outer ones, e.g. "138 0013 8000" becomes
		// "13800138000".
		String phone = phoneEdit.getText().toString().trim().replace(" ", "");
		if (TextUtils.isEmpty(phone)) {
			phoneEdit.setError(getString(R.string.error_can_not_empty));
			return;
		}

		if (!StringUtils.isPhoneNumber(phone)) {
			phoneEdit.setError(getString(R.string.phone_pattern_not_correct));
			return;
		}

		// Stored before the network check, so the code-step hint and the later bindphone request
		// use this number.
		this.phone = phone;

		if (!NetworkUtils.isNetworkAvailable(this)) {
			showNetworkErrorToast();
			return;
		}
		showProgressDialog(null, null);
		JSONObject data = new JSONObject();
		try {
			data.put("phone", this.phone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ApiRequest request = RequestFactory.createApiRequest("prebindphone", data, new RequestFactory.JsonResponseListener() {
			@Override
			public void onSuccess(JSONObject jsonData) {
				dismissProgressDialog();
				long status = jsonData.optLong("status");
				// The default is the generic failure toast. Status 200 becomes the -1 marker that
				// switches to code entry, 502 and 505/506 get their own texts, and 403 posts the
				// login event but still shows the generic toast. Any other value, including a
				// missing status that optLong reads as 0, also shows the generic toast.
				int toastID = R.string.toast_pre_bind_faild;
				if (200L == status) {
					toastID = -1;
				} else if (502L == status) {
					toastID = R.string.toast_pre_bind_faild_502;
				} else if ((505L == status) || (506L == status)) {
					toastID = R.string.toast_pre_bind_faild_505;
				} else if (403L == status) {
					EventBus.getDefault().post(new LoginStatusEvent(true));
				}
				if (toastID == -1) {
					switchInputView(R.id.et_yanzheng);
				} else {
					showToast(toastID);
				}
			}

			@Override
			public void onError(VolleyError volleyError) {
				// A network error only closes the dialog; no toast is shown and the screen stays
				// on the same step.
				dismissProgressDialog();
			}
		});
		// The tag matches the one cancelled in onDestroy.
		ExpressApplication.getInstance().addToRequestQueue(request, "prebindphone");
	}

	void submitCode() {
		String code = codeEdit.getText().toString().trim().replace(" ", "");
		if (TextUtils.isEmpty(code)) {
			codeEdit.setError(getString(R.string.error_can_not_empty));
			return;
		}
		// Sent together with the phone saved by submitPhone.
		this.code = code;

		if (!NetworkUtils.isNetworkAvailable(this)) {
			showNetworkErrorToast();
			return;
		}
		showProgressDialog(null, null);
		JSONObject data = new JSONObject();
		try {
			data.put("phone", this.phone);
			data.put("code", this.code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ApiRequest request = RequestFactory.createApiRequest("bindphone", data, new RequestFactory.JsonResponseListener() {
			@Override
			public void onSuccess(JSONObject jsonData) {
				dismissProgressDialog();
				// Every server response shows a toast and closes with RESULT_OK. Only 200 updates
				// UserInfo, and it stores the phone as the user name too.
				int toastID = R.string.toast_bind_faild;
				long status = jsonData.optLong("status");
				if (200L == status) {
					UserInfo.setPhone(BindPhoneActivity.this.phone);
					UserInfo.setUserName(BindPhoneActivity.this.phone);
					toastID = R.string.toast_bind_succes;
					if (!StringUtils.isEmpty(BindPhoneActivity.this.comCodes)) {
						EventBus.getDefault().post(new PhoneBoundEvent());
					}
				} else if (403L == status) {
					EventBus.getDefault().post(new LoginStatusEvent(true));
				}
				showToast(toastID);
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void onError(VolleyError volleyError) {
				dismissProgressDialog();
			}
		});
		ExpressApplication.getInstance().addToRequestQueue(request, "bindphone");
	}



	/**
	 * Any id other than et_yanzheng shows phone entry. The send-code hint is visible only in the
	 * code step, and its text is refreshed with the current phone on every switch.
	 */
	void switchInputView(int to) {
		View inView =  phoneEdit;
		View outView = codeEdit;
		boolean inputCode = false;
		switch (to) {
			case R.id.et_yanzheng:
				inView = codeEdit;
				outView = phoneEdit;
				inputCode = true;
				break;
		}
		inView.setAnimation(fadeInAnimation);
		inView.setVisibility(View.VISIBLE);
		outView.setAnimation(fadeOutAnimation);
		outView.setVisibility(View.GONE);
		sendCodeView.setAnimation(inputCode ? fadeInAnimation : fadeOutAnimation);
		sendCodeView.setVisibility(inputCode ? View.VISIBLE : View.GONE);
		sendCodeView.setText(getString(R.string.hint_send_verify_code, this.phone));
	}

	/**
	 * Whitespace-only input counts as empty; with an empty errorMsg the field is checked but no
	 * error is shown.
	 */
	boolean checkEmpty(EditText editText, String errorMsg) {
		boolean empty = TextUtils.isEmpty(editText.getText().toString().trim().replace(" ", ""));

		if (empty && !TextUtils.isEmpty(errorMsg)) {
			editText.setError(errorMsg);
		}
		return empty;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// super.onDestroy already dismissed the dialog, so this call finds it hidden and does
		// nothing.
		dismissProgressDialog();
		ExpressApplication.getInstance().cancelPendingRequests("prebindphone");
		ExpressApplication.getInstance().cancelPendingRequests("bindphone");
	}
}
