/*
 * Lets the user enter a tracking number, pick a carrier and add a remark, then stores the result
 * as a Bill. Each edit of the number field sends a carrier lookup request. The first returned code
 * that is known locally becomes the selected carrier. The company list and the barcode scanner can
 * also supply values, and both return through onActivityResult. The fields company and
 * autoCompanyCodes are shared by these paths and are read again when the save button is pressed. A
 * stored setting decides whether saving closes the window or also opens the query result screen.
 */
package com.Dornemex.Express.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.bardecode.client.android.CaptureActivity;
import com.Dornemex.Express.database.DbHelper;
import com.Dornemex.Express.database.lookup.BillDao;
import com.Dornemex.Express.database.lookup.CompanyDao;
import com.Dornemex.Express.database.model.Bill;
import com.Dornemex.Express.database.model.ExpressCompany;
import com.Dornemex.Express.pojo.UserInfo;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.util.NetworkUtils;
import com.eltara.text.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddOrderActivity extends BaseActivity {
	/**
	 * Request codes used by onActivityResult to tell a company list result apart from a scanner
	 * result.
	 */
	private static final int REQUEST_COMPANY = 1;
	private static final int REQUEST_CAMERA = 2;

	private LinearLayout companyLayout;
	private EditText numberInput, remarkInput;
	private ImageView cameraButton, numberClearButton, companyClearButton,
			remarkClearButton, changeCompanyButton;
	private TextView companyNameView, cancelButton, saveButton;

	private String expressNumber;

	/**
	 * Set by auto-detection, by the company list result, or cleared by the clear button; its
	 * getNumber() is the carrier code used when saving and passed to the scanner.
	 */
	private ExpressCompany company = null;// 当前选中的快递公司
	/**
	 * Codes from the latest detection response, in response order; an entry stays null when that
	 * array element has no comCode key.
	 */
	private String[] autoCompanyCodes = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Touching outside the window does not finish it, so only the cancel and save buttons
		// close it.
		setFinishOnTouchOutside(false);
		setContentView(R.layout.activity_add_order);
		initViews();
		bindListeners();
	}

	private void initViews() {
		companyLayout = (LinearLayout) findViewById(R.id.ly_choose_company);
		numberInput = (EditText) findViewById(R.id.et_add_express);
		remarkInput = (EditText) findViewById(R.id.et_add_remark);

		cameraButton = (ImageView) findViewById(R.id.iv_add_by_camera);
		numberClearButton = (ImageView) findViewById(R.id.iv_express_clear);
		companyClearButton = (ImageView) findViewById(R.id.iv_company_name_clear);
		remarkClearButton = (ImageView) findViewById(R.id.iv_remark_clear);

		companyNameView = (TextView) findViewById(R.id.tv_the_company_name);

		changeCompanyButton = (ImageView) findViewById(R.id.iv_change_company);

		cancelButton = (TextView) findViewById(R.id.btn_add_cancel);
		saveButton = (TextView) findViewById(R.id.btn_express_save);
		// The tag stores the save mode that onClick reads back: 1 means save then open the query
		// result, 0 means save and close; 0 is used when the setting was never written.
		if( getSettingInt("setting_bill_add_then_action", 0)==1){
			saveButton.setText(R.string.operation_search);
			saveButton.setTag(1);
		}else{
			saveButton.setText(R.string.tv_search_result_save);
			saveButton.setTag(0);
		}
		
		// 打开窗口之后显示软键盘
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				KeyboardUtils.showSoftInput(numberInput) ;
			}
		}, 300);
	}

	private void bindListeners() {
		cameraButton.setOnClickListener(this);
		numberClearButton.setOnClickListener(this);
		companyClearButton.setOnClickListener(this);
		remarkClearButton.setOnClickListener(this);
		changeCompanyButton.setOnClickListener(this);

		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		companyLayout.setOnClickListener(this);

		numberInput.addTextChangedListener(new ExpressNumberWatcher(
				numberInput));
	}

	/**
	 * Does nothing for empty input or when the network is unavailable; the request is tagged
	 * "getAuto" so onDestroy can cancel it. For a response like [{"comCode":"a"},{"comCode":"b"}],
	 * autoCompanyCodes becomes {"a","b"} and company becomes the local record for "a", if one
	 * exists.
	 */
	private void autoDetectCompany(String expressNumber) {
		if (!TextUtils.isEmpty(expressNumber)) {
			if(NetworkUtils.isNetworkAvailable(this)){
				StringRequest stringRequest = new StringRequest(
						"http://www.parcel-track.example/autonumber/auto?num=" + expressNumber,
						new Response.Listener<String>() {

							@Override
							public void onResponse(String response) {
								try {

									if(!StringUtils.isEmpty(response)){
										JSONArray companies = new JSONArray(response);
										if (companies != null && companies.length() > 0) {
											autoCompanyCodes = new String[companies.length()] ;
											for (int i = 0; i < companies.length(); i++) {
												JSONObject obj = companies.getJSONObject(i);
												if (obj.has("comCode")) {
													String comCode = obj.optString("comCode");
													autoCompanyCodes[i] = comCode ;
													if (!StringUtils.isEmpty(comCode)) {
														ExpressCompany newCompany = CompanyDao
																.findByNumber(
																		DbHelper
																				.getInstance(AddOrderActivity.this),
																		comCode);
														if (newCompany != null) {
															// Only the first array element can become the
															// selection; if its code is not in the local table,
															// the previous company stays selected.
															if (i == 0) {
																company = newCompany;
																showCompany(newCompany);
															}
														}
													}
												}
											}
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								// A failed lookup clears both the selection and the shown name,
								// even if the user picked a carrier earlier.
								company = null;
								showCompany((ExpressCompany) null);
							}
						});
				
				ExpressApplication.getInstance().addToRequestQueue(stringRequest, "getAuto");
			}
		}
	}

	/**
	 * The parameter shadows the field; null hides the clear button and blanks the name.
	 */
	private void showCompany(ExpressCompany company) {
		companyClearButton.setVisibility(company != null ? View.VISIBLE
				: View.GONE);
		companyNameView.setText(company != null ? company.getName() : "");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_express_clear:
			numberClearButton.setVisibility(View.GONE);
			numberInput.setText("");
			break;
		case R.id.iv_add_by_camera:
			MobclickAgent.onEvent(this, "0023");
			Intent carmeraIntent = new Intent(this, CaptureActivity.class);
			// Passes the current carrier code under "number" so the scanner receives it; with no
			// carrier the extra is omitted.
			if (company != null) {
				carmeraIntent.putExtra("number", company.getNumber());
			}
			startActivityForResult(carmeraIntent, REQUEST_CAMERA);
			break;
		case R.id.iv_change_company:
		case R.id.ly_choose_company:
			MobclickAgent.onEvent(this, "0024");
			// 点击快递公司item
			Intent intent = new Intent(this, ExpressCompanyListActivity.class);

			intent.putExtra("show_fav", true);

			intent.putExtra("fav_setting", true);

			// Codes from the last detection are handed to the list screen only when there are any.
			if (autoCompanyCodes != null && autoCompanyCodes.length > 0) {
				intent.putExtra("auto", autoCompanyCodes);
			}
			if (!StringUtils.isEmpty(expressNumber)) {
				intent.putExtra("express_number", expressNumber);
			}

			startActivityForResult(intent, REQUEST_COMPANY);
			break;
		case R.id.iv_company_name_clear:
			company = null;
			showCompany((ExpressCompany) null);
			autoCompanyCodes = null;
			break;
		case R.id.iv_remark_clear:
			remarkClearButton.setVisibility(View.GONE);
			remarkInput.setText("");
			break;
		case R.id.btn_add_cancel:
			finish();
			overridePendingTransition(0, R.anim.fragment_slide_bottom_exit);
			break;
		case R.id.btn_express_save:
			// Checks run in order: empty text, then text that normalizes to empty, then no
			// carrier; each failure shows a toast and keeps the window open.
			String number = numberInput.getText().toString();
			String memo = remarkInput.getText().toString();
			String comCode = null;
			
			if (company != null) {
				comCode = company.getNumber();
			}
			
			if (StringUtils.isEmpty(number)) {
				showToast(R.string.plz_input_ed_number);
			} else if(StringUtils.isEmpty(StringUtils.normalizeNumber(number))){
				showToast("请输入正确单号");
			} else if (StringUtils.isEmpty(comCode)) {
				showToast(R.string.plz_choose_delivery);
			} else {
				int action=(Integer)saveButton.getTag();
				// A non-null result means this number and carrier pair is already stored.
				Bill existBill = findOrder(comCode,number);
				// Search mode: a new bill is saved as already read, and a soft-deleted one is
				// restored; the query screen then opens in every case, even if nothing was
				// written.
				if(action==1){
					//查单	
					if (existBill == null) {
						Bill mBill = new Bill(comCode, number, null, memo,
								UserInfo.getUserId(), UserInfo.getUserName(),
								Long.valueOf(System.currentTimeMillis()),
								company);
						mBill.setRead(true);
						// The current time doubles as the sort index, so newer bills sort after
						// older ones.
						mBill.setSort_index(System.currentTimeMillis()) ;
						BillDao.save( DbHelper.getInstance(this), mBill) ;
	
						// The broadcast is sent only after a local write, to signal that bills
						// changed.
						sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
					} else {
						if (existBill.isDel()) {
							existBill.setDel(0);
							BillDao.save( DbHelper.getInstance(this), existBill) ;
	
							sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
						}
	
					}
					
					Bundle extras = new Bundle();
					extras.putString("number", number);
					extras.putString("companyNumber", comCode);
					extras.putString("remark", memo);
					extras.putString("come_from", "AddOtherActivity");
					Intent queryIntent = new Intent(this, QueryResult2.class);
					queryIntent.putExtras(extras);
					startActivity(queryIntent);
					finish();
					
				}else{
					if (existBill == null) {
						Bill mBill = new Bill(comCode, number, null, memo,
								UserInfo.getUserId(), UserInfo.getUserName(),
								Long.valueOf(System.currentTimeMillis()),
								company);
						mBill.setSort_index(System.currentTimeMillis()) ;
						// save reports success as a boolean; only on success does it toast,
						// broadcast and close with the slide animation, otherwise the window stays
						// open.
						if (BillDao.save( DbHelper.getInstance(this),
								mBill)) {
							showToast(R.string.toast_bill_save_success);
							sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
							
							finish();
							overridePendingTransition(0, R.anim.fragment_slide_bottom_exit);
							
						} else {
							showToast(R.string.toast_courier_save_failed);
						}
					} else {
						// A soft-deleted match is restored and closes without a toast; an active
						// match shows the "exists" message and closes without writing.
						if (existBill.isDel()) {
							existBill.setDel(0);
							BillDao.save(DbHelper.getInstance(this),
									existBill);
	
							sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
							
							
							finish();
						} else {
							showToast(R.string.error_bill_exists);
							finish();
						}
	
					}
					
				}
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_COMPANY:
			// Only replaces the selection when a code comes back and exists locally; a cancelled
			// or unknown pick keeps the current carrier.
			if (resultCode == RESULT_OK && data != null
					&& data.hasExtra("number")) {
				String comCode = data.getStringExtra("number");
				if (!StringUtils.isEmpty(comCode)) {
					ExpressCompany newCompany = CompanyDao.findByNumber(
							DbHelper.getInstance(this), comCode);
					if (newCompany != null) {
						company = newCompany;
						showCompany(newCompany);
					}
				}
			}
			break;
		case REQUEST_CAMERA:
			if (data != null && data.hasExtra("res_code")) {
				String resCode = data.getStringExtra("res_code");
				// Setting the text fires ExpressNumberWatcher, so a scanned number also triggers
				// carrier detection.
				numberInput.setText(resCode);
				// Moves the cursor to the end of the scanned text, or to 0 when the extra is null.
				numberInput.setSelection(resCode != null ? resCode.length() : 0);
			}
			break;
		default:
			break;
		}
	}
	
	private int getSettingInt(String name, int defaultValue) {
		// Reads from the private "setting" preferences file, returning defaultValue when the key
		// is absent.
		return getSharedPreferences("setting", MODE_PRIVATE).getInt(name,
				defaultValue);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any detection requests still queued under "getAuto", so Volley does not deliver
		// their responses after the activity is destroyed.
		ExpressApplication.getInstance().cancelPendingRequests("getAuto");
	}

	/**
	 * Looks up a stored bill by number and carrier code, then attaches the company record found by
	 * that code, which may be null.
	 */
	Bill findOrder(String comCode, String number) {
		Bill newOrder = BillDao.findBill(
				DbHelper.getInstance(getApplicationContext()),
				number, comCode, true);
		if (newOrder != null) {
			ExpressCompany tempCompany = CompanyDao.findByNumber(
					DbHelper.getInstance(getApplicationContext()),
					comCode);
			newOrder.setCompany(tempCompany);
		}
		return newOrder;
	}

	/**
	 * 实时监测运单号一旦改变，就开始查询
	 */
	private class ExpressNumberWatcher implements TextWatcher {
		/**
		 * Kept so afterTextChanged only reacts when it is attached to the number field.
		 */
		private View view;

		public ExpressNumberWatcher(View view) {
			this.view = view;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (view.getId() == R.id.et_add_express) {
				// Clearing the field hides its clear button without a lookup; any other change
				// shows it and starts a new detection request.
				if (StringUtils.isEmpty(s.toString())) {
					numberClearButton.setVisibility(View.GONE);
				} else {
					numberClearButton.setVisibility(View.VISIBLE);
					autoDetectCompany(s.toString());
				}
			}
		}

	}
}
