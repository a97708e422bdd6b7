/*
 * Screen for leaving a pickup message for a courier: it reads the courier from the intent extras
 * and prefills location and phone. The user fills time, contact and address through pickers, and
 * OK validates the form and runs PostOrderTask. The chosen pickup time is kept as a Long tag on
 * timeText, set by pickTime and read when OK is pressed. PostOrderTask posts the order in the
 * background; on success it saves the courier and the message locally, starts SyncService for
 * users with a token, and sends message 27 to uiHandler, which swaps the form for a result panel.
 * An explanation dialog is shown on resume until a preferences flag records that it was seen.
 */
package com.Dornemex.Express.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.Dornemex.Express.R;
import com.Dornemex.Express.activity.address.MyAddressList;
import com.Dornemex.Express.activity.main.MainActivity;
import com.Dornemex.Express.database.DbHelper;
import com.Dornemex.Express.database.lookup.AddressDao;
import com.Dornemex.Express.database.lookup.CourierDao;
import com.Dornemex.Express.database.lookup.OrderDao;
import com.Dornemex.Express.database.model.Address;
import com.Dornemex.Express.database.model.CourierMessage;
import com.Dornemex.Express.fragment.CourierDetailPager;
import com.eltara.util.NetworkUtils;
import com.Dornemex.Express.net.ApiTask;
import com.Dornemex.Express.net.ResponseChecker;
import com.Dornemex.Express.pojo.CourierAround;
import com.Dornemex.Express.pojo.UserInfo;
import com.Dornemex.Express.service.SyncService;
import com.Dornemex.Express.util.NoticeDialog;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.widget.ConfirmDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SendMsgCourierActivity extends BaseActivity {

	private TextView okButton;
	private TextView titleText;
	private TextView timeText;
	private TextView dateText;
	private EditText locationEdit;
	private EditText phoneEdit;
	private EditText nameEdit;
	private TextView timeBigText;
	private ImageView pickTimeImage;
	private ImageView pickContactImage;
	private ImageView pickAddressImage;
	private ImageView backButton;
	private LinearLayout timeLayout;
	private TextView msgTitleText;
	private TableRow timeRow;

	/**
	 * Request codes passed to startActivityForResult; onActivityResult compares against them to
	 * tell an address pick from a contact pick.
	 */
	private int pickAddressRequest = 101;
	private int pickContactRequest = 102;

	/**
	 * The extras fill at most one of courierInfo and courier, depending on "courier_type"; the
	 * posting path and the result panel read courierInfo.
	 */
	private CourierAround courierInfo;
	private com.Dornemex.Express.database.model.Courier courier;
	private TextView courierText;
	private TextView msgText;
	private TextView msgTimeText;
	private TextView viewButton;
	private LinearLayout resultLayout;
	private LinearLayout sendLayout;

	/**
	 * Created in onCreate on the main thread, so message 27 is handled on the UI thread.
	 */
	private Handler uiHandler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uiHandler = new Handler() {

			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 27:
					// msg.obj is the CourierMessage built in PostOrderTask.onPostExecute.
					CourierMessage object = (CourierMessage) msg.obj;
					sendLayout.setVisibility(View.GONE);
					resultLayout.setVisibility(View.VISIBLE);
					courierText.setText(courierInfo.getCourierName() + "  " + courierInfo.getCourierTel());
					// Formats the server createTime, in milliseconds, in the device's default time
					// zone; a missing createTime was stored as 0.
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
					Long createTime = object.getCreateTime();
					Date date = new Date(createTime);
					msgTimeText.setText(format.format(date));
					msgText.setText(object.getMsgContent());
					
					// The view button carries the server order id as its tag.
					viewButton.setTag(object.getId());
					titleText.setText(R.string.tv_order_msg_success);
					break;
				default:
					break;
				}
			}

		};
		setContentView(R.layout.layout_send_message_courier);
		setupStatusBar();
		
		Intent intent = getIntent();
		if(null != intent){
			Bundle bundle = intent.getExtras();
			// "courier_type" decides which class the "courier" extra is read as: "courier" gives
			// the database model, "courier_around" gives the pojo CourierAround.
			if(null != bundle && bundle.containsKey("courier_type")){
				String courierType = bundle.getString("courier_type");
				if(bundle.containsKey("courier")){
					if("courier".equals(courierType)){
						courier = (com.Dornemex.Express.database.model.Courier)bundle.getSerializable("courier");
					}
					else if("courier_around".equals(courierType)){
						courierInfo = (CourierAround)bundle.getSerializable("courier");
					}
				}
			}
			// Without "courier_type", a "courier" extra is read as CourierAround.
			if(null != bundle && !bundle.containsKey("courier_type") && bundle.containsKey("courier")){
				courierInfo = (CourierAround)bundle.getSerializable("courier");
			}
		}

		timeRow = (TableRow) findViewById(R.id.layout_row_time);
		timeRow.setOnClickListener(this);

		resultLayout = (LinearLayout) findViewById(R.id.layout_result);
		sendLayout = (LinearLayout) findViewById(R.id.layout_sendmsg);

		resultLayout.setVisibility(View.GONE);
		sendLayout.setVisibility(View.VISIBLE);
		
		courierText = (TextView) findViewById(R.id.tv_courier);
		msgText = (TextView) findViewById(R.id.tv_msg);
		msgTimeText = (TextView) findViewById(R.id.tv_msg_time);
		
		viewButton = (TextView) findViewById(R.id.btn_view);
		viewButton.setOnClickListener(this);

		backButton = (ImageView) findViewById(R.id.btn_back);
		locationEdit = (EditText) findViewById(R.id.tv_location);
		timeText = (TextView) findViewById(R.id.tv_time);
		dateText = (TextView) findViewById(R.id.tv_date);
		timeBigText = (TextView) findViewById(R.id.tv_time_big);
		timeBigText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if(!TextUtils.isEmpty(s.toString())){
					timeBigText.setError(null);
				}
			}
		});
		nameEdit = (EditText) findViewById(R.id.tv_name);
		okButton = (TextView) findViewById(R.id.btn_ok);
		phoneEdit = (EditText) findViewById(R.id.tv_phone);

		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText(R.string.tv_order_msg_title);
		msgTitleText = (TextView) findViewById(R.id.tv_msg_title);
		timeLayout = (LinearLayout) findViewById(R.id.layout_et_time);
		timeLayout.setOnClickListener(this);
		// Only the CourierAround path prefills the location with the courier's work area.
		if (null != courierInfo) {
			msgTitleText.setText("给快递员" + courierInfo.getCourierName() + "留言：");
			locationEdit.setText(courierInfo.getWorkArea());
		} else if (null != courier) {
			msgTitleText.setText("给快递员" + courier.getName() + "留言：");
		}
		// The stored user phone is prefilled only when it passes the mobile check; otherwise the
		// field is set to empty.
		if (!TextUtils.isEmpty(UserInfo.getPhone()))
			phoneEdit.setText(StringUtils.isMobile(UserInfo.getPhone()) ? UserInfo.getPhone()
					: "");

		pickTimeImage = (ImageView) findViewById(R.id.image_picktime);
		pickContactImage = (ImageView) findViewById(R.id.image_pickcontact);
		pickAddressImage = (ImageView) findViewById(R.id.image_pickaddress);

		backButton.setOnClickListener(this);
		pickAddressImage.setOnClickListener(this);
		pickContactImage.setOnClickListener(this);
		pickTimeImage.setOnClickListener(this);
		okButton.setOnClickListener(this);

		// Runs after the work-area prefill and replaces it: with stored names "X", "Y" and "Z" for
		// the user's area, the landmark's area and the landmark, the location reads "XYZ"; unset
		// names add "".
		SharedPreferences mPrefs = this.getSharedPreferences("courier_param", 0);
		String xzqName = mPrefs.getString("user_xzq_name", "");
		String landmarkName = mPrefs.getString("user_courier_landmark_name", "");
		String xzqNameOfLandmark = mPrefs.getString("user_courier_landmark_xzq_name", "");
		locationEdit.setText(xzqName + xzqNameOfLandmark + landmarkName);
		
		// Moves focus to the title so that no input field holds it when the screen opens.
		titleText.setFocusable(true);
		titleText.setFocusableInTouchMode(true);
		titleText.requestFocus();
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			// Checks run in a fixed order and stop at the first failure: location, then time, then
			// empty phone, then phone format; each failure sets an error on its own field.
			if (timeText == null
					|| locationEdit == null
					|| phoneEdit == null) {
				return;
			}
			if (TextUtils.isEmpty(locationEdit.getText())) {
				locationEdit.setError(getString(R.string.error_can_not_empty));
				return;
			}
			// Only pickTime fills timeBigText, and it sets the timeText tag at the same time, so a
			// non-empty value here means the tag read below holds a chosen time.
			if (TextUtils.isEmpty(timeBigText.getText())) {
				timeBigText.requestFocus();
				timeBigText.setError(getString(R.string.error_can_not_empty));
				return;
			}
			// Spaces are removed anywhere, so "123 456" is checked as "123456"; that normalized
			// value is what gets posted.
			String phone = phoneEdit.getText().toString().replaceAll(" ", "")
					.trim();
			if (TextUtils.isEmpty(phone)) {
				phoneEdit.setError(getString(R.string.error_can_not_empty));
				return;
			}
			// Accepts either a mobile or a landline number, as judged by StringUtils.
			if (!StringUtils.isMobile(phone)
					&& !StringUtils.isTelephone(phone)) {
				phoneEdit.setError(getString(R.string.error_wrong_phone));
				return;
			}

			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

			SharedPreferences sharedPreferences = getSharedPreferences(
					"auto_update_tag", 0);
			// Stays null when no push id is stored; JSONObject.put with a null value removes the
			// key, so the request then has no "pushtoken".
			String pushToken = null;
			if (sharedPreferences.contains("BAIDU_PUSH_USERID")) {
				pushToken = sharedPreferences.getString(
						"BAIDU_PUSH_USERID", null);
			}
			String senderName = nameEdit.getText().toString();
			// The tag holds the picked time in milliseconds; it is sent as its decimal string.
			Long orderTime = (Long) timeText.getTag();
			PostOrderTask task = new PostOrderTask(this, senderName,
					orderTime.toString(), locationEdit.getText().toString(), phone,
					courierInfo.getCallTime(), pushToken);
			task.execute();

			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.layout_row_time:
			pickTime();
			break;
		case R.id.image_picktime:
			pickTime();
			break;
		case R.id.layout_et_time:
			pickTime();
			break;
		case R.id.image_pickaddress:
			Intent intent = new Intent(this, MyAddressList.class);
			intent.putExtra("pick", true);
			startActivityForResult(intent, pickAddressRequest);
			break;
		case R.id.image_pickcontact:
			pickContact();
			break;
		case R.id.btn_view:
			// Sends message 75 to the main screen when its handler exists, then closes both this
			// screen and the courier detail screen through its static instance.
			if(MainActivity.handler != null){
				MainActivity.handler.sendEmptyMessage(75);
			}
			finish();
			CourierDetailPager.instance.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Copies courierInfo into a database Courier keyed by the courier's guid and owned by the
	 * current user, marks it modified with the current time, then inserts or updates it; does
	 * nothing when courierInfo is null.
	 */
	private void saveCourierContact() {
		if (courierInfo != null) {
			com.Dornemex.Express.database.model.Courier courier = null;
            if (null != courierInfo) {
                courier = new com.Dornemex.Express.database.model.Courier();
                courier.setId(courierInfo.getGuid());
                courier.setUserId(UserInfo.getUserId());
                courier.setName(courierInfo.getCourierName());
                courier.setPhone(courierInfo.getCourierTel());
                courier.setCom(courierInfo.getCompanyCode());
                courier.setRemark(courierInfo.getWorkArea());
            }
            courier.setModified(true);
            courier.setUpdateTime(System.currentTimeMillis());
            if (!CourierDao.insertOrUpdate(DbHelper.getInstance(this),
                    courier)) {
            }
		}

	}

	void pickContact() {
		// Before Eclair the legacy People content URI is used; later versions pick from
		// ContactsContract, and onActivityResult reads the result with the matching API.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
			Intent i = new Intent();
			i.setAction(Intent.ACTION_PICK);
			i.setData(Contacts.People.CONTENT_URI);
			startActivityForResult(i, pickContactRequest);
		} else {
			Intent intentpick = new Intent(Intent.ACTION_PICK,
					ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(intentpick, pickContactRequest);
		}
	}

	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		if (reqCode == pickContactRequest) {
			// Cancelled picks change nothing.
			if (resultCode == RESULT_OK) {
				// Legacy path: reads the number column from the first row of the picked contact.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
					if (data == null)
						return;

					Uri contactData = data.getData();
					Cursor cursor = getContentResolver().query(contactData, null, null,
							null, null);
					cursor.moveToFirst();
					String telNumber = cursor.getString(cursor
							.getColumnIndexOrThrow(Contacts.PhonesColumns.NUMBER));
					// 过滤掉电话额外有个-的格式,;过滤掉电话额外有个空格的格式,;
					telNumber = telNumber.replaceAll("-", "").replaceAll(" ", "");
					phoneEdit.setText(telNumber);
					phoneEdit.setSelection(telNumber.length());
				} else {
					Uri contactData = data.getData();

					// managedQuery ties this cursor to the activity's lifecycle, while the phones
					// cursor below is closed by hand.
					@SuppressWarnings("deprecation")
					Cursor cursor = managedQuery(contactData, null, null,
							null, null);
					String Name = null;
					String ContactId = null;
					String phoneNumber = null;
					String hasPhone = null;
					if (cursor.moveToFirst()) {

						ContactId = cursor.getString(cursor
								.getColumnIndex(ContactsContract.Contacts._ID));

						Name = cursor
								.getString(cursor
										.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
						hasPhone = cursor.getString(cursor
								.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

						// HAS_PHONE_NUMBER is the string "1" when the contact has numbers; mapping
						// it to "true" or "false" makes parseBoolean true only for "1".
						hasPhone = hasPhone.equalsIgnoreCase("1") ? "true"
								: "false";
						if (Boolean.parseBoolean(hasPhone)) {
							// Queries the phone rows whose CONTACT_ID matches the picked contact;
							// each row overwrites phoneNumber.
							Cursor phones = getContentResolver()
									.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
											null,
											ContactsContract.CommonDataKinds.Phone.CONTACT_ID
													+ " = ?",
											new String[] { ContactId }, null);
							// 取最后一个号码
							while (phones.moveToNext()) {
								phoneNumber = phones
										.getString(phones
												.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							}
							phones.close();
						}
						// Name and number each replace their field only when non-empty, so a
						// contact without numbers still fills the name.
						if (!TextUtils.isEmpty(Name))
							nameEdit.setText(Name);
						if (!TextUtils.isEmpty(phoneNumber)) {
							phoneNumber = phoneNumber.replaceAll("-", "")
									.replaceAll(" ", "");// 过滤掉电话额外有个-的格式,;过滤掉电话额外有个空格的格式,;
							phoneEdit.setText(phoneNumber);
							phoneEdit.setSelection(phoneNumber.length());
						}
					}

				}
			}
		} else if (reqCode == pickAddressRequest) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					// MyAddressList returns the picked address's UUID under "guid", which is
					// looked up in the local address table.
					Serializable serializableExtra = data
							.getSerializableExtra("guid");
					if (serializableExtra != null) {
						UUID guid = (UUID) serializableExtra;
						Address idao = AddressDao.getByGuid(DbHelper.getInstance(this), guid);
						if (idao != null) {
							// Location becomes the region name followed by the detail address; the
							// phone is replaced only when the address has one.
							locationEdit.setText(idao.getRegionName() + idao.getDetailAddress());
							if (!TextUtils.isEmpty(idao.getPhone()))
								phoneEdit.setText(idao.getPhone());
						}
					}
				}
			}
		}
		super.onActivityResult(reqCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences mPrefs = getSharedPreferences("courier_param", Context.MODE_PRIVATE);
		// The dialog appears on each resume until showWhyLeaveMessageDialog stores the flag as
		// true.
		boolean flag = mPrefs.getBoolean("why_leave_message", false);
		if (!flag) {
			showWhyLeaveMessageDialog();
		}
	}

	private void pickTime() {
		NoticeDialog.showTimePicker(this, new NoticeDialog.NoticeListener<Long>() {

			@Override
			public void onCancel() {
			}

			@Override
			public void onSelected(Long time) {
				String[] strArray = StringUtils.formatTime(getApplicationContext(),
						time);
				// formatTime must return exactly three parts: [0] goes to timeText, [1] to
				// dateText and [2] to the large time text; any other result leaves the form
				// unchanged.
				if (null != strArray && strArray.length == 3) {
					timeText.setText(strArray[0]);
					dateText.setText(strArray[1]);
					
					timeBigText.setText(strArray[2]);
					timeBigText.setHint("");
					
					// The raw millisecond value is what gets posted; the three texts are for
					// display only.
					timeText.setTag(time);
				}
			}
		});
	}
	
	/**
	* 描述：弹出为何留言的对话框.
	* 这里显示的文字内容和它的标题都是通过Resources获取的资源数据；
	* 所以国际化的时候如果要翻译只需要根据不同的语种在资源文件目录中的添加不同的values也支持国际化
	*
	* */
	private void showWhyLeaveMessageDialog() {
		Resources resource = this.getResources();
		String title = resource.getString(R.string.tv_why_leave_message_title);
		String content = resource.getString(R.string.tv_why_leave_message);
		String button = resource.getString(R.string.tv_i_know);
		ConfirmDialog dialog = new ConfirmDialog(this, title, content, button, null);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setSingleButton(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
			
			@Override
			public void onCancel() {}
			
			@Override
			public void onConfirm() {}
		});
		
		// The flag is written as soon as the dialog is shown, not on confirm, so the dialog
		// appears only once while the preference lasts; commit writes it before returning.
		SharedPreferences mPrefs = this.getSharedPreferences("courier_param", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = mPrefs.edit();
		edit.putBoolean("why_leave_message", true);
		edit.commit();
	}

	/**
	 * Posts the order to the "postorder" API. On success it stores the courier and the message
	 * locally and updates the screen through uiHandler.
	 */
	class PostOrderTask extends ApiTask<Void, Void, JSONObject, Context> {
		/**
		 * Shown in onPreExecute and dismissed in onPostExecute unless the task was cancelled.
		 */
		ProgressDialog progressDialog;
		private String orderTime;
		private String sendName;
		private String sendAddress;
		private String sendTel;
		private String pushToken;
		private long callTime;

		/**
		 * Parameter order differs from field order: sendName comes before orderTime.
		 */
		public PostOrderTask(Context context, String sendName, String orderTime,
				String sendAddress, String sendTel, long callTime,
				String pushToken) {
			super(context);
			this.orderTime = orderTime;
			this.sendName = sendName;
			this.sendAddress = sendAddress;
			this.sendTel = sendTel;
			this.pushToken = pushToken;
			this.callTime = callTime;
		}

		@Override
		protected void onPreExecute(Context context) {
			progressDialog = ProgressDialog.show(context, null, "奋力加载中...");
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
			// Cancelling the dialog calls cancel(false): the request is not interrupted, but
			// onPostExecute then returns early because isCancelled is true.
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					cancel(false);
				}
			});
			progressDialog.show();
		}

		@Override
		protected JSONObject doInBackground(Context context, Void... params) {
			// Builds the request body; courierguid is read from the outer courierInfo when the
			// task runs.
			JSONObject json = new JSONObject();
			try {
				json.put("courierguid", courierInfo.getGuid());
				json.put("sendtel", sendTel);
				json.put("sendaddress", sendAddress);
				json.put("sendname", sendName);
				json.put("time", orderTime);
				json.put("pushtoken", pushToken);
				json.put("calltime", callTime);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Blocks on the network call to the "postorder" endpoint; its result goes to
			// onPostExecute.
			return ResponseChecker.request(NetworkUtils.API_URL, "postorder", json, null, null);
		}

		@Override
		protected void onPostExecute(Context context, JSONObject result) {
			if (isCancelled()) {
				return;
			}
			// Errors while closing the dialog are printed so that they do not stop the result
			// handling below.
			try {
				progressDialog.hide();
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Success is judged by NetworkUtils.isSuccess; anything else, including a failed
			// request, shows the failure toast.
			if (NetworkUtils.isSuccess(result)) {
				Toast.makeText(context, R.string.toast_courier_msg, Toast.LENGTH_LONG).show();
				saveCourierContact();

				CourierMessage courierMessage = new CourierMessage();
				courierMessage.setComCode(courierInfo.getCompanyCode());
				courierMessage.setCourierGuid(courierInfo.getGuid());
				courierMessage.setCallTime(callTime);
				courierMessage.setCourierName(courierInfo.getCourierName());
				courierMessage.setCourierPhone(courierInfo.getCourierTel());
				// optLong and optString return 0 and "" when the response omits createTime,
				// orderId or sms.
				courierMessage.setCreateTime(result.optLong("createTime"));
				courierMessage.setPushToken(pushToken);
				// The locally stored sender name is the account's user name, not the name typed
				// into the form.
				courierMessage.setSendName(UserInfo.getUserName());
				courierMessage.setSendTel(sendTel);
				courierMessage.setUserId(UserInfo.getUserId());
				courierMessage.setSendAddress(sendAddress);
				courierMessage.setTime(orderTime);
				courierMessage.setIsModified(1);
				courierMessage.setLastModify(System.currentTimeMillis());
				courierMessage.setId(result.optLong("orderId"));
				courierMessage.setMsgContent(result.optString("sms"));
				OrderDao.save(DbHelper.getInstance(context), courierMessage);

				// Sync runs only for logged-in users, judged by a non-empty token.
				if (!StringUtils.isEmpty(UserInfo.getToken())) {
					Intent intent = new Intent("android.intent.action.SYNC_ORDER");
					intent.setClass(SendMsgCourierActivity.this, SyncService.class);
					startService(intent);
				}
				// Hands the saved message to uiHandler, which switches to the result panel.
				Message message = new Message();
				message.what = 27;
				message.obj = courierMessage;
				uiHandler.sendMessage(message);
			} else {
				Toast.makeText(context, "预约失败", Toast.LENGTH_LONG).show();
			}
		}
	}

}
