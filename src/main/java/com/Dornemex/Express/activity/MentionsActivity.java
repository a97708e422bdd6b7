/*
 * Handles links with the website scheme and turns their query parameters into one of three
 * outcomes. If the company name, company code and keyword are all present, it builds a search URL,
 * opens WebPageActivity and closes. Otherwise, a usable phone parameter shows a bottom sheet with
 * buttons to call, save the courier, copy the number or cancel, and each button closes the screen.
 * With neither, the activity finishes at once. The Handler closes the dialog and finishes on
 * message 1.
 */
package com.Dornemex.Express.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.Dornemex.Express.R;
import com.Dornemex.Express.util.ClipboardUtils;

public class MentionsActivity extends Activity implements View.OnClickListener {
	public static final String EXTRA_COMPANY = "company";
	public static final String EXTRA_COMPANY_CODE = "company_code";
	public static final String EXTRA_KEYWORD = "keyword";
	public static final String EXTRA_AREA = "area";
	public static final String EXTRA_PHONE = "phone";
	public static final String EXTRA_TIPS_TIME = "tips_time";
	public static final String EXTRA_TIPS_CONTENT = "tips_content";

	public static final String WEBSITE_SCHEME = "website://express.example";
	private static final String SEARCH_URL = "https://m.express.example/network/search.jsp?";
	/**
	 * Only the scheme of this URI is used, to match incoming links.
	 */
	private static final Uri WEBSITE_URI = Uri.parse(WEBSITE_SCHEME);
	private TextView callButton;
	private TextView saveButton;
	private TextView copyPhoneButton;
	private TextView cancelButton;
	private AlertDialog dialog = null;
	private Handler handler = null;
	private String url;
	private String phone;
	private String company;
	private String tipsTime;
	private String tipsContent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					dismissDialog();
					finish();
					break;
				}
			}
		};
		Intent intent = getIntent();
		Uri uri = intent.getData();
		// Only the scheme is compared, so host and path of the incoming link are not checked.
		if (uri != null && WEBSITE_URI.getScheme().equals(uri.getScheme())) {
			company = uri.getQueryParameter(EXTRA_COMPANY);
			String companyCode = uri.getQueryParameter(EXTRA_COMPANY_CODE);
			String keyword = uri.getQueryParameter(EXTRA_KEYWORD);
			String phoneParam = uri.getQueryParameter(EXTRA_PHONE);
			tipsTime = uri.getQueryParameter(EXTRA_TIPS_TIME);
			tipsContent = uri.getQueryParameter(EXTRA_TIPS_CONTENT);
			if (!TextUtils.isEmpty(companyCode)
					&& !TextUtils.isEmpty(keyword)
					&& !TextUtils.isEmpty(company)) {
				// The keyword is trimmed and each parameter is URI-encoded before being appended
				// to the fixed search address.
				url = SEARCH_URL + "keyword=" + Uri.encode(keyword.trim()) + "&company="
						+ Uri.encode(companyCode) + "&area=" + Uri.encode(keyword.trim());
				Intent i = new Intent(MentionsActivity.this,
						WebPageActivity.class);
				i.putExtra("url", url);
				i.putExtra("keyword", keyword);
				i.putExtra("number", company);
				startActivity(i);
				finish();
			} else if (!TextUtils.isEmpty(phoneParam) && !phoneParam.equals("电话")) {
				phone = phoneParam;
				WindowManager windowManager = getWindowManager();
				setContentView(R.layout.activity_mentions);
				Display display = windowManager.getDefaultDisplay();
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				// The sheet is 95% of the display width, for example 1026 of 1080 pixels, and sits
				// at the bottom with an empty drawable as its background.
				lp.width = (int) (display.getWidth() * 0.95);
				getWindow().setAttributes(lp);// 设置弹出窗口的大小
				getWindow().setGravity(Gravity.BOTTOM);
				getWindow().setBackgroundDrawable(new ColorDrawable());
				callButton = (TextView) findViewById(R.id.btn_call);
				callButton.setText(getString(R.string.btn_call) + ":" + phone);
				callButton.setOnClickListener(this);
				saveButton = (TextView) findViewById(R.id.btn_save_courier);
				saveButton.setOnClickListener(this);
				copyPhoneButton = (TextView) findViewById(R.id.btn_copy_phone);
				copyPhoneButton.setText(getString(R.string.btn_copy_phone_number)
						+ phone);
				copyPhoneButton.setOnClickListener(this);
				cancelButton = (TextView) findViewById(R.id.tv_cancel);
				cancelButton.setOnClickListener(this);
			} else {
				finish();
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_cancel:
			finish();
			overridePendingTransition(0, R.anim.fragment_slide_bottom_exit);
			break;
		case R.id.btn_call:

			// Any exception from starting the call is swallowed, and the sheet closes either way.
			try {
				Intent phoneIntent = new Intent("android.intent.action.CALL");
				phoneIntent.setData(Uri.parse("tel:" + phone));
				startActivity(phoneIntent);
			} catch (Exception e) {

			}
			finish();
			overridePendingTransition(0, R.anim.fragment_slide_bottom_exit);

			break;
		case R.id.btn_save_courier:
			// The courier screen gets the company name and phone, plus the tips time and content
			// only when they are present.
			Intent saveIntent = new Intent(MentionsActivity.this,
					ExpressDetailFragmentAddCourier.class);

			saveIntent.putExtra("number", company);
			saveIntent.putExtra("phone", phone);
			if (!TextUtils.isEmpty(tipsTime)) {
				saveIntent.putExtra("tips_time", tipsTime);
			}
			if (!TextUtils.isEmpty(tipsContent)) {
				saveIntent.putExtra("tips_content", tipsContent);
			}
			startActivity(saveIntent);
			finish();
			overridePendingTransition(0, R.anim.fragment_slide_bottom_exit);
			break;
		case R.id.btn_copy_phone:
			// Copies the number, shows it in a toast, then closes the sheet with the same
			// slide-down exit as the other buttons.
			ClipboardUtils.copyText(this, phone);
			Toast.makeText(this,
					getString(R.string.btn_copy_phone, phone),
					Toast.LENGTH_SHORT).show();
			finish();
			overridePendingTransition(0, R.anim.fragment_slide_bottom_exit);
			break;
		}
	}

	/**
	 * Dismisses the dialog only when it exists and is showing, so it can be called at any time.
	 */
	void dismissDialog() {
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

}
