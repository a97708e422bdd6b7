/*
 * Shows one courier record for adding, viewing or editing. The intent extras read in onCreate set
 * isAdd and isEditable, and these decide which buttons show and whether the name, phone and remark
 * fields accept input. The courier and company fields are loaded from CourierRepository and
 * CompanyRepository at start. Picking a company replaces the company field, and the contact and
 * call-history pickers fill the text fields through onActivityResult. Save and delete write the
 * courier back with upsertCourier, post a CourierListRefreshEvent and return a result whose "type"
 * extra is 1 for save and 0 for delete. Save finishes the page whatever the write returned, while
 * delete finishes only when the write succeeds.
 */
package com.Dornemex.Express.module.query;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseActivity;
import com.Dornemex.Express.model.CourierListRefreshEvent;
import com.Dornemex.Express.module.contact.ContactsHelper;
import com.Dornemex.Express.module.contact.callhistory.MyContactList;
import com.Dornemex.Express.module.logging.ErrorReporter;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.sync.SyncScheduler;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.express.CourierRepository;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.Courier;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.text.StringUtils;
import com.eltara.util.phone.CallUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 页面功能：这个类实现了添加和编辑快递员页面
 * 
 */
public class ExpressDetailFragmentAddCourier extends BaseActivity implements View.OnClickListener {

	// TAG
	public static final String TAG = "ExpressDetailFragmentAddCourier";

	private static final int REQUEST_CONTACTS_PERMISSION = 1234; // 从通讯录添加联系人权限请求

	private static final int REQUEST_CALL_LOG_PERMISSION = 1235; // 读取通话记录权限

	// 选择联系人时使用的请求码
	private int pickRequestCode;

	/**
	 * onCreate reads this from the "isAdd" extra with a default of true, so an intent without that
	 * extra opens in add mode.
	 */
	private boolean isAdd = false;// 是否是添加

	/**
	 * When true, the title bar takes the company's color and name, and the company field never
	 * gets a click listener, so the company cannot be changed here.
	 */
	private boolean isFromCompany = false;// 是否是从公司界面跳转过来

	/**
	 * Set from the "isEditable" extra, set to true by the edit button and set back to false after
	 * a save.
	 */
	private boolean isEditable = false;// 编辑模式

	/**
	 * Company code. In add mode it comes from the "number" extra, and in edit mode from the loaded
	 * courier's com field. It is also half of the key for the lookup by phone and company.
	 */
	private String number;

	/**
	 * Phone from the intent. When number is also set, onCreate looks up an existing courier by
	 * phone and company, and in add mode this value prefills the phone field.
	 */
	private String phone;

	/**
	 * Printed after the R.string.tv_tips prefix, followed by a newline and tipsContent.
	 */
	private String tipsTime;

	/**
	 * The tips view is hidden while this is empty.
	 */
	private String tipsContent;

	// 联系人
	private Courier courier;

	// 快递公司
	private Company company;

	// 顶部与标题
	RelativeLayout titleLayout;

	ImageView backButton;

	/**
	 * Visible only in add or edit mode.
	 */
	TextView doneButton;

	/**
	 * Visible only in view mode, where isAdd and isEditable are both false.
	 */
	TextView editButton;

	TextView titleView;

	// 快递员提醒
	TextView tipsView;

	// 姓名label
	TextView nameLabel;

	// 姓名编辑框
	EditText nameEdit;

	// 电话label
	TextView phoneLabel;

	// 电话编辑框
	EditText phoneEdit;

	// 添加联系人
	ImageView pickButton;

	// 打电话
	ImageView callButton;

	// 短信
	ImageView smsButton;

	/**
	 * Holds the call and SMS buttons and is shown only in view mode.
	 */
	LinearLayout callLayout;

	// 备注label
	TextView remarkLabel;

	// 备注
	EditText remarkEdit;

	// 公司label

	TextView companyLabel;

	// 公司名称
	TextView companyEdit;

	// 删除按钮
	LinearLayout deleteButton;

	// 存储默认label字体颜色
	ColorStateList defaultLabelColors;

	// 从通讯录添加快递员请求码
	private final int REQUEST_CONTACT_ADD = 100;

	/**
	 * Request code for ExpressCompanyListActivity, whose result carries the chosen company code in
	 * a "number" extra.
	 */
	private final int REQUEST_COMPANY = 101;

	// 选择联系人请求码
	private final int REQUEST_PICK_CONTACT = 104;

	// 读取通话记录请求码
	private final int REQUEST_CALL_HISTORY = 103;

	// 备用
	private final int REQUEST_SPARE = 102;

	/**
	 * Order matters: extras are read and the courier and company resolved before the views are set
	 * up. The fields are filled before any TextWatcher is attached, so the initial text does not
	 * pass through the watchers. That is why the edit branch sets the labels visible by hand.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_express_detail_add);

		setTranslucentStatusBar();

		Intent intent = getIntent();

		if (intent != null) {
			// Defaults to true, which makes add mode the fallback.
			isAdd = getIntent().getBooleanExtra("isAdd",
					true);
			isEditable = getIntent().getBooleanExtra(
					"isEditable", false);
			number = getIntent().getStringExtra("number");
			phone = getIntent().getStringExtra("phone");
			tipsTime = getIntent().getStringExtra(
					"tips_time");
			tipsContent = getIntent().getStringExtra(
					"tips_content");
			isFromCompany = getIntent().getBooleanExtra(
					"isFromCompany", false);
			// Add mode resolves only the company from number. Edit mode needs an "id" extra. In
			// both modes, a non-empty phone and number afterwards trigger a lookup by user, phone
			// and company, and that lookup replaces courier.
			if (isAdd) {
				// 初始化公司
				if (!TextUtils.isEmpty(number)) {
					company = CompanyRepository.getInstance().findByCode(number);
				}
			} else {
				// The courier is found by the current user id and the "id" extra. Its com code
				// then replaces any "number" extra and selects the company.
				if (intent.hasExtra("id")) {
					String id = intent.getStringExtra("id");
					if (!TextUtils.isEmpty(id)) {
						// 生成领域模型
						courier = CourierRepository.getInstance().findByCode(Account.getUserId(),id);
						// 如果领域模型不为空
						if (courier != null) {
							//从领域模型中取出快递公司编号
							number = courier.getCom();
							// 初始化公司
							company = CompanyRepository.getInstance().findByCode(number);
						}
					}
				}
			}

		}

		// 查询快递员
		if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(number)) {
			// 查询快递员
			courier = CourierRepository.getInstance().findByCodeAndName(Account.getUserId(),phone, number);
		}

		// 查找所有视图元素
		{

			// The views must be found before defaultLabelColors is read from nameLabel just below.
			titleLayout = (RelativeLayout) findViewById(R.id.relative_layout_title);
			
			deleteButton = (LinearLayout) findViewById(R.id.btn_del);
			deleteButton.setOnClickListener(this);

			backButton = (ImageView) findViewById(R.id.btn_back);

			doneButton = (TextView) findViewById(R.id.btn_done);

			editButton = (TextView) findViewById(R.id.btn_edit);

			titleView = (TextView) findViewById(R.id.tv_title);

			tipsView = (TextView) findViewById(R.id.tv_tips);

			nameLabel = (TextView) findViewById(R.id.tv_field_name);

			nameEdit = (EditText) findViewById(R.id.et_add_name);

			phoneLabel = (TextView) findViewById(R.id.tv_field_phone);

			phoneEdit = (EditText) findViewById(R.id.et_add_phone);

			pickButton = (ImageView) findViewById(R.id.btn_pick);

			callLayout = (LinearLayout) findViewById(R.id.layout_call);

			callButton = (ImageView) findViewById(R.id.btn_call);

			smsButton = (ImageView) findViewById(R.id.btn_sms);

			remarkLabel = (TextView) findViewById(R.id.tv_field_remark);

			remarkEdit = (EditText) findViewById(R.id.et_add_remark);

			companyLabel = (TextView) findViewById(R.id.tv_field_company);

			companyEdit = (TextView) findViewById(R.id.et_add_company);
		}

		// 保存默认label字体颜色
		defaultLabelColors = nameLabel.getTextColors();

		// The title bar uses the company's tipcolor unless there is no company or the value is 0,
		// in which case the blue resource is used. The title likewise falls back to a string
		// resource when the name is empty.
		if (isFromCompany) {
			// 从快递公司列表或首页选择快递公司创建快递员
			titleLayout.setBackgroundColor(company != null
					&& company.getTipcolor() != 0 ? company.getTipcolor()
					: ContextCompat.getColor(this, R.color.blue_kuaidi100));
			// 标题
			titleView.setText(company != null
					&& !TextUtils.isEmpty(company.getName()) ? company
					.getName() : getString(R.string.menu_expresses_item));
		} else {
			// Outside the company flow, add mode gets the add-courier title and view or edit mode
			// gets an empty title.
			if (isAdd) {
				titleView.setText(R.string.tv_add_courier);
			} else {
				titleView.setText("");
			}
		}

		// The company field opens the company list only when the page was not opened from a
		// company and is in add or edit mode. In any other case a tap on it does nothing.
		if (!isFromCompany && (isAdd || isEditable)) {
			// 非从快递公司列表和首页添加
			companyEdit.setOnClickListener(this);
		}
		// 后退建
		backButton.setOnClickListener(this);

		// 完成键
		doneButton.setOnClickListener(this);

		// 编辑键
		editButton.setOnClickListener(this);

		pickButton.setOnClickListener(this);

		callButton.setOnClickListener(this);

		smsButton.setOnClickListener(this);

		// In view mode the delete, done and pick controls are hidden, the edit button and call row
		// are shown, and the fields are disabled. Add mode shows done and pick but not delete.
		// Edit mode shows delete, done and pick.
		deleteButton.setVisibility(isEditable ? View.VISIBLE : View.GONE);

		doneButton.setVisibility(isAdd || isEditable ? View.VISIBLE : View.GONE);

		editButton.setVisibility(isAdd || isEditable ? View.GONE
				: View.VISIBLE);

		// The tips line appears only when tipsContent is non-empty.
		tipsView.setVisibility(TextUtils.isEmpty(tipsContent) ? View.GONE
				: View.VISIBLE);

		tipsView.setText(TextUtils.isEmpty(tipsContent) ? "" : (getResources()
				.getString(R.string.tv_tips) + tipsTime + "\n" + tipsContent));

		// 初始化姓名
		nameEdit.setEnabled(isAdd || isEditable);

		// 初始化电话
		phoneEdit.setEnabled(isAdd || isEditable);

		// 初始化备注
		remarkEdit.setEnabled(isAdd || isEditable);

		pickButton.setVisibility(isAdd || isEditable ? View.VISIBLE
				: View.GONE);

		callLayout.setVisibility(isAdd || isEditable ? View.GONE
				: View.VISIBLE);

		// Here the company's full name is shown, whereas a company picked later in
		// onActivityResult shows its short name.
		if (company != null) {
			companyEdit.setText(TextUtils.isEmpty(company.getName()) ? ""
					: company.getName());
		}

		// With an existing courier outside add mode, all fields are filled and every label is made
		// visible explicitly. In the else branch, add mode prefills the phone from the extra and,
		// if the phone-and-company lookup found a courier, its name and remark.
		if (!isAdd && courier != null) {
			// 编辑快递员模式显示快递员详情
			nameEdit.setText(courier.getName());
			nameLabel.setVisibility(View.VISIBLE);
			phoneEdit.setText(courier.getPhone());
			phoneLabel.setVisibility(View.VISIBLE);
			remarkEdit.setText(courier.getRemark());
			remarkLabel.setVisibility(View.VISIBLE);
			companyLabel.setVisibility(View.VISIBLE);
		} else {
			// 单号进入添加页面
			phoneEdit.setText(TextUtils.isEmpty(phone) ? "" : phone);
			// 快递员信息不为空
			if (courier != null) {
				// 填充姓名信息
				nameEdit.setText(courier.getName());
				// 填充备注信息
				remarkEdit.setText(courier.getRemark());
			}
		}

		// 快递公司
		companyEdit.addTextChangedListener(new TextWatcher() {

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
				// An empty field makes the label INVISIBLE, which keeps its layout space. Any text
				// clears the error that the done button's validation may have set.
				companyLabel.setVisibility(
						TextUtils.isEmpty(s) ? View.INVISIBLE
								: View.VISIBLE);
				if (!TextUtils.isEmpty(s)) {
					companyEdit.setError(null);
				}
			}
		});

		companyEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The label is blue while the field has focus and returns to the colors saved from
				// nameLabel when focus leaves.
				if (hasFocus) {
					// 字体变成蓝色
					companyLabel.setTextColor(ContextCompat.getColor(ExpressDetailFragmentAddCourier.this,
							R.color.search_text_blue));
				} else {
					companyLabel.setTextColor(defaultLabelColors);
				}
			}
		});

		// 姓名
		nameEdit.addTextChangedListener(new TextWatcher() {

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
				// Same label and error handling as the company field.
				nameLabel
						.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE
								: View.VISIBLE);
				if (!TextUtils.isEmpty(s)) {
					nameEdit.setError(null);
				}
			}
		});
		nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// 字体变成蓝色
					nameLabel.setTextColor(ContextCompat.getColor(
							ExpressDetailFragmentAddCourier.this,
							R.color.search_text_blue));
				} else {
					nameLabel.setTextColor(defaultLabelColors);
				}
			}
		});
		// 电话
		phoneEdit.addTextChangedListener(new TextWatcher() {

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
				// Typing clears the empty or invalid phone error set on done.
				phoneLabel.setVisibility(
						TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);

				if (!TextUtils.isEmpty(s)) {
					phoneEdit.setError(null);
				}

			}
		});
		phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// 字体变成蓝色
					phoneLabel
							.setTextColor(ContextCompat.getColor(ExpressDetailFragmentAddCourier.this,
									R.color.search_text_blue));
				} else {
					phoneLabel.setTextColor(defaultLabelColors);
				}
			}
		});
		phoneEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		// 备注
		remarkEdit.addTextChangedListener(new TextWatcher() {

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
				// The remark has no validation, so only the label visibility changes.
				remarkLabel.setVisibility(
						TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);

			}
		});
		remarkEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// 字体变成蓝色
					remarkLabel.setTextColor(ContextCompat.getColor(
							ExpressDetailFragmentAddCourier.this,
							R.color.search_text_blue));
				} else {
					remarkLabel.setTextColor(defaultLabelColors);
				}
			}
		});
		// 清除姓名焦点
		nameEdit.clearFocus();

		// 清楚手机号焦点
		phoneEdit.clearFocus();

		// 清除备注
		remarkEdit.clearFocus();

		// In edit mode the phone field takes focus with the cursor at the end; for example, 11
		// digits put the cursor at position 11.
		if (isEditable) {

			phoneEdit.requestFocus();
			if (phoneEdit.getText().length() > 0) {
				// 光标移到结尾
				phoneEdit.setSelection(phoneEdit.getText().length());
			}
		}

		// 检查是否是从通讯录添加
		if (intent != null && intent.hasExtra("courer_add_type")
				&& intent.getIntExtra("courer_add_type", 0) == 1) {
			// A "courer_add_type" of 1 opens the contact picker at once under REQUEST_CONTACT_ADD.
			// Cancelling that picker finishes this page.
			pickRequestCode = REQUEST_CONTACT_ADD;
			pickContacts();
		} else if (intent != null && intent.getIntExtra("courer_add_type", 0) == 2) {
			// A type of 2 opens the call-history list, and cancelling it also finishes this page.
			pickCallHistory();
		}
	}

	/**
	 * Any view in the window provides a usable token, so nameEdit serves no matter which field had
	 * focus.
	 */
	@Override
	public void onPause() {
		super.onPause();
		hideKeyboard(nameEdit);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back: {
			// 后退按钮结束当前界面
			finish();
		}
			break;
		// Validates the phone and company text, builds or updates the courier, upserts it,
		// optionally starts a sync, then locks the fields and finishes.
		case R.id.btn_done: {
			String name = nameEdit.getText().toString();
			String phone = phoneEdit.getText().toString();
			String remark = remarkEdit.getText().toString();
			String company = companyEdit.getText().toString();

			// Failures are collected rather than returned early, so the phone and company errors
			// can show together.
			boolean isCancel = false;
			// 验证快递员电话是否是座机号或者手机号
			if (TextUtils.isEmpty(phone)) {
				phoneEdit.setError(getString(R.string.error_can_not_empty));
				isCancel = true;
			} else if (!PhoneUtils.isMobileNumber(phone)
					&& !PhoneUtils.isLandlineNumber(phone)) {
				// The phone must pass either the mobile or the landline check in PhoneUtils.
				phoneEdit.setError(getString(R.string.error_not_phone));
				isCancel = true;
			}
			// Only the company text is checked here. The Company object used for com below is the
			// field, not this local String, which has the same name.
			if (TextUtils.isEmpty(company)) {
				companyEdit.setError(getString(R.string.error_can_not_empty));
				isCancel = true;
			}

			if (isCancel) {
				return;
			}

			// 收起键盘
			hideKeyboard(v);
			// A new Courier gets the user id and all fields. An existing one keeps its id and
			// other data, and only name, phone and remark are overwritten. In both cases com is
			// then reset from this.company's number.
			if (courier == null) {
				// 要保存的快递员为空
				courier = new Courier();
				courier.setUserId(Account.getUserId());
				courier.setName(name);
				courier.setPhone(phone);
				courier.setCom(number);
				courier.setRemark(remark);
			} else {
				// 已经保存过了，设置属性
				courier.setName(name);
				courier.setPhone(phone);
				courier.setRemark(remark);
			}

			// 如果快递员Id为空，则生成UUID
			if (StringUtils.isEmpty(courier.getCourierId())) {
				// A UUID is generated only when the id is empty, so an existing record keeps its
				// id and the upsert updates it.
				courier.setCourierId(UUID.randomUUID().toString());
			}
			// 设置快递公司编号
			courier.setCom(this.company.getNumber());

			// 修改状态为修改
			courier.setIsModified(true);
			// 更新时间为当前时间
			courier.setUpdateTime(System.currentTimeMillis());

			// 保存数据
			boolean isSuccess = CourierRepository.getInstance().upsertCourier(courier);
			// The toast reflects the upsert result, but the page finishes either way.
			int toastMsg = isSuccess ? R.string.toast_bill_save_success
					: R.string.toast_courier_save_failed;
			// A courier sync is scheduled only when a login token is present.
			if(!StringUtils.isEmpty(Account.getToken())){
				SyncScheduler.startCourierSync();
			}
			// When handler4 is non-null, it gets an empty message with what = 41.
			if (ContactsHelper.handler4 != null) {
				ContactsHelper.handler4.sendEmptyMessage(41);
			}
			Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();

			// The controls are disabled and isEditable is cleared before the page finishes.
			pickButton.setVisibility(View.INVISIBLE);

			// 结束编辑模式
			isEditable = false;

			// 初始化姓名
			nameEdit.setEnabled(false);

			// 初始化电话
			phoneEdit.setEnabled(false);

			// 初始化备注
			remarkEdit.setEnabled(false);

			// 返回到列表界面并刷新数据
			Intent intentRet = new Intent();
			// A "type" of 1 marks a save, and the delete path sends 0.
			intentRet.putExtra("type", 1);
			setResult(RESULT_OK, intentRet);
			// The event reaches list screens that did not start this page for a result.
			EventBus.getDefault().post(new CourierListRefreshEvent());
			finish();

			break;
		}
		case R.id.btn_edit: {
			// This switches view mode to edit mode in place. The company click listener is
			// attached here as in onCreate's edit mode, unless the page was opened from a company.
			v.setVisibility(View.GONE);

			deleteButton.setVisibility(View.VISIBLE);

			doneButton.setVisibility(View.VISIBLE);

			pickButton.setVisibility(View.VISIBLE);

			callLayout.setVisibility(View.GONE);

			// 进入编辑模式
			isEditable = true;
			if (!isFromCompany) {
				companyEdit.setOnClickListener(this);
			}

			nameEdit.setEnabled(true);

			phoneEdit.setEnabled(true);

			remarkEdit.setEnabled(true);

			// Same focus and cursor-at-end behavior as edit mode in onCreate.
			phoneEdit.requestFocus();
			if (phoneEdit.getText().length() > 0) {
				// 光标移到结尾
				phoneEdit.setSelection(phoneEdit.getText().length());
			}

		}
			break;
		// Unlike REQUEST_CONTACT_ADD, a cancelled pick under this code leaves the page open.
		case R.id.btn_pick: {
			// 进入手机通讯录 选择联系人返回
			pickRequestCode = REQUEST_PICK_CONTACT;
			pickContacts();
		}
			break;
		// The chosen company comes back in onActivityResult under REQUEST_COMPANY.
		case R.id.et_add_company: {
			// 进入快递公司列表
			startActivityForResult(new Intent(this,
					ExpressCompanyListActivity.class), REQUEST_COMPANY);
		}
			break;
		// Delete is a soft delete: the record is flagged isDel and isModified and upserted, not
		// removed.
		case R.id.btn_del: {
			new AlertDialog.Builder(this)
					.setMessage(R.string.error_confirm_del)
					.setPositiveButton(R.string.btn_confirm,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialogInterface, int i) {
									int msg = R.string.toast_del_addr_faild;
									// With no loaded courier, msg stays as the failure text, so
									// the page stays open.
									if (courier != null) {
										courier.setIsDel(true);
										courier.setIsModified(true);

										courier.setUpdateTime(System.currentTimeMillis());

										msg = CourierRepository.getInstance().upsertCourier(courier) ? R.string.toast_del_addr_succes
												: R.string.toast_del_addr_faild;
									}
									ToastUtil.show(msg);
									// Only a successful write returns a result and finishes the
									// page.
									if (msg == R.string.toast_del_addr_succes) {
										dialogInterface.dismiss();
										Intent intentRet = new Intent();
										intentRet.putExtra("type", 0);
										setResult(RESULT_OK,
												intentRet);
										EventBus.getDefault()
												.post(new CourierListRefreshEvent());
										finish();
									}
								}
							})
					.setNegativeButton(R.string.btn_cancel,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialogInterface, int i) {
									dialogInterface.dismiss();
								}
							}).show();
		}
			break;
		case R.id.btn_call: {
			setupLayout();
			break;
		}
		// Spaces are stripped from the phone text before it goes into the smsto URI.
		case R.id.btn_sms: {
			// 发短信
			Uri smsToUri = Uri.parse("smsto://"
					+ phoneEdit.getText().toString().trim().replace(" ", ""));
			Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
			startActivity(mIntent);
		}
			break;
		default:
			break;
		}

	}

	/**
	 * Dials the phone field after trimming it and removing inner spaces; for example, "12 34"
	 * becomes "1234".
	 */
	@Override
	protected void onLayoutReady() {
		CallUtils.call(this, phoneEdit.getText().toString()
				.trim().replace(" ", ""));

	}

	/**
	 * 收起键盘
	 */
	void hideKeyboard(View v) {
		((InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(v.getWindowToken(), 0);

	}

	/**
	 * 处理返回的数据
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The code and the result decide the branch. REQUEST_PICK_CONTACT and REQUEST_CONTACT_ADD
		// read the contact the same way, but only REQUEST_CONTACT_ADD finishes the page on a
		// non-OK result.
		if (requestCode == REQUEST_PICK_CONTACT) {
			// Below API level 5 the picked URI is read directly: the first row's "number" column
			// is used, with spaces and hyphens removed.
			if (Build.VERSION.SDK_INT < 5) {
				if (data == null) {
					return;
				}

				Uri uri = data.getData();
				Cursor cursor = getContentResolver().query(uri, null, null,
						null, null);
				if (cursor != null) {
					cursor.moveToFirst();
					int phoneIndex = cursor.getColumnIndexOrThrow("number");
					String phoneNumber = cursor.getString(phoneIndex);
					phoneNumber = phoneNumber.trim().replaceAll(" ", "")
							.replaceAll("-", "");
					phoneEdit.setText(phoneNumber);
					phoneEdit.setSelection(phoneNumber.length());
					cursor.close();
				}
			} else {
				// The contact row gives the id, the HAS_PHONE_NUMBER flag and the display name.
				// The Phone table is then queried by that contact id.
				if (resultCode == RESULT_OK) {
					String displayName = null;
					String phoneNumber = null;

					Cursor cursor = managedQuery(data.getData(), null, null,
							null, null);
					if (cursor != null && cursor.moveToFirst()) {
						String contactId = cursor.getString(cursor
								.getColumnIndex(Contacts._ID));
						String hasPhone = cursor
								.getString(cursor
										.getColumnIndex(Contacts.HAS_PHONE_NUMBER));
						displayName = cursor
								.getString(cursor
										.getColumnIndex(Contacts.DISPLAY_NAME));
						// Only a HAS_PHONE_NUMBER value of "1" counts as true.
						if (Boolean
								.parseBoolean(hasPhone.equalsIgnoreCase("1") ? "true"
										: "false")) {
							Cursor phones = getContentResolver()
									.query(Phone.CONTENT_URI, null,
											Phone.CONTACT_ID + " = ?",
											new String[] { contactId }, null);
							if (phones != null) {
								// Each row overwrites phoneNumber, so a contact with several
								// numbers yields the last one returned.
								while (phones.moveToNext()) {
									phoneNumber = phones
											.getString(phones
													.getColumnIndex(Phone.NUMBER));

								}
								// close cursor to avoid leak
								phones.close();
							}
						}
					}

					// 联系人姓名
					if (!TextUtils.isEmpty(displayName)
							&& TextUtils.isEmpty(nameEdit.getText().toString()
									.trim())) {
						// The display name is used only when the name field is blank after
						// trimming, so a typed name is kept.
						nameEdit.setText(displayName);
					}
					// 电话号码
					if (!TextUtils.isEmpty(phoneNumber)) {
						// Spaces and hyphens are removed; for example, "010-1234 5678" becomes
						// "01012345678".
						String phone = phoneNumber.trim().replaceAll(" ", "")
								.replaceAll("-", "");
						phoneEdit.setText(phone.trim());
						phoneEdit.setSelection(phoneEdit.getText().toString()
								.trim().length());
					}
				}
			}
		} else if (requestCode == REQUEST_COMPANY) {
			if (resultCode == RESULT_OK) {
				// The returned code replaces the company field and shows its short name. If the
				// lookup finds nothing, the text becomes empty and the watcher hides the label.
				String number = data.getStringExtra("number");
				if (!TextUtils.isEmpty(number)) {
					company = CompanyRepository.getInstance().findByCode(number);
					companyEdit.setText(company != null ? company.getShortName() : null);
				}
			}
		} else if (requestCode == REQUEST_CALL_HISTORY) {
			// 读取通话记录请求
			if (resultCode != RESULT_OK) {
				// 如果为返回则直接返回上一个界面
				finish();
			} else {
				// The "name" and "number" extras are each optional. Whichever are present and
				// non-empty are written with the whole text selected.
				Bundle bundle = data.getExtras();
				// 设置姓名
				if (bundle.containsKey("name")) {
					String name = bundle.getString("name");
					if (!TextUtils.isEmpty(name)) {
						nameEdit.setText(name);
						nameEdit.setSelection(0, name.length());
					}
				}
				// 设置电话
				if (bundle.containsKey("number")) {
					String number = bundle.getString("number");
					if (!TextUtils.isEmpty(number)) {
						phoneEdit.setText(number);
						phoneEdit.setSelection(0, number.length());
					}
				}
			}

		} else if (requestCode == REQUEST_CONTACT_ADD) {
			// 从通讯录添加
			if (resultCode == RESULT_OK) {
				// Same contact reading as REQUEST_PICK_CONTACT.
				if (Build.VERSION.SDK_INT < 5) {
					if (data == null) {
						return;
					}

					Uri uri = data.getData();
					Cursor cursor = getContentResolver().query(uri, null, null,
							null, null);
					if (cursor != null) {
						cursor.moveToFirst();
						int phoneIndex = cursor.getColumnIndexOrThrow("number");
						String phoneNumber = cursor.getString(phoneIndex);
						phoneNumber = phoneNumber.trim().replaceAll(" ", "")
								.replaceAll("-", "");
						phoneEdit.setText(phoneNumber);
						phoneEdit.setSelection(phoneNumber.length());
						cursor.close();
					}
				} else {
					String displayName = null;
					String phoneNumber = null;

					Cursor cursor = managedQuery(data.getData(), null, null,
							null, null);
					if (cursor != null && cursor.moveToFirst()) {
						String contactId = cursor.getString(cursor
								.getColumnIndex(Contacts._ID));
						String hasPhone = cursor
								.getString(cursor
										.getColumnIndex(Contacts.HAS_PHONE_NUMBER));
						displayName = cursor
								.getString(cursor
										.getColumnIndex(Contacts.DISPLAY_NAME));
						if (Boolean
								.parseBoolean(hasPhone.equalsIgnoreCase("1") ? "true"
										: "false")) {
							Cursor phones = getContentResolver()
									.query(Phone.CONTENT_URI, null,
											Phone.CONTACT_ID + " = ?",
											new String[] { contactId }, null);
							if (phones != null) {
								while (phones.moveToNext()) {
									phoneNumber = phones
											.getString(phones
													.getColumnIndex(Phone.NUMBER));

								}
								// close cursor to avoid leak
								phones.close();
							}
						}
					}

					// 联系人姓名
					if (!TextUtils.isEmpty(displayName)
							&& TextUtils.isEmpty(nameEdit.getText().toString()
									.trim())) {
						nameEdit.setText(displayName);
					}
					// 电话号码
					if (!TextUtils.isEmpty(phoneNumber)) {
						String phone = phoneNumber.trim().replaceAll(" ", "")
								.replaceAll("-", "");
						phoneEdit.setText(phone.trim());
						phoneEdit.setSelection(phoneEdit.getText().toString()
								.trim().length());
					}
				}
			} else {
				// A cancelled add-from-contacts pick closes the page.
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 从通讯录中选择联系人
	 */
	@AfterPermissionGranted(REQUEST_CONTACTS_PERMISSION)
	public void pickContacts() {
		// 记录事件
		{
			// Both events are reported before the permission check, so a rerun after a grant
			// reports them again.
			ErrorReporter.report("fbook", "","1",null);
			ErrorReporter.report("faccessbook", "","从通讯录添加快递员",null);
		}
		// pickRequestCode must be set before this call, because it decides which onActivityResult
		// branch handles the picked contact. Without the permission, the request is made and the
		// pick waits for the grant.
		if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_CONTACTS)) {
			// Have permission, do the thing!
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					ContactsContract.Contacts.CONTENT_URI), pickRequestCode);
		} else {
			// Ask for one permission
			EasyPermissions.requestPermissions(this, "包裹助手将访问您的通讯录",
					REQUEST_CONTACTS_PERMISSION, Manifest.permission.READ_CONTACTS);
		}
	}

	// 读取通话记录权限
	@AfterPermissionGranted(REQUEST_CALL_LOG_PERMISSION)
	public void pickCallHistory() {

		// With the permission, MyContactList is opened for a result under REQUEST_CALL_HISTORY.
		// Otherwise the permission is requested and @AfterPermissionGranted reruns this method.
		if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_CALL_LOG)) {
			// Have permission, do the thing!
			Intent callHistory = new Intent(ExpressDetailFragmentAddCourier.this,
					MyContactList.class);
			startActivityForResult(callHistory, REQUEST_CALL_HISTORY);
		} else {
			// Ask for one permission
			EasyPermissions.requestPermissions(this, "包裹助手要访问您的通话记录",
					REQUEST_CALL_LOG_PERMISSION, Manifest.permission.READ_CALL_LOG);
		}
	}
}
