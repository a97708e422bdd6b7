/*
 * Shows an address parsed from clipboard text in a dialog and lets the user correct it, save it to
 * the address book, or start an order with it. handleIntent reads the raw text and an AddressBook
 * from the intent and shows both, and fillAddressDetail builds the labelled summary; onNewIntent
 * repeats this for a new address. The OK button and a returned edit both go through checkAndSave,
 * which checks the fields before showing the courier chooser, whose choice reaches startDispatch.
 * Every action reads the shared addressBook field, and the edit screen's result replaces it.
 */
package com.Dornemex.Express.module.clipboard;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.framework.storage.database.dao.impl.AddressBookDao;

import com.Dornemex.Express.R;
import com.Dornemex.Express.data.SenderAddressRepository;
import com.Dornemex.Express.module.address.MyAddressAdd;
import com.Dornemex.Express.module.dispatch.DispatchMainActivity;
import com.Dornemex.Express.module.dispatch.model.DispatchDialogHelper;
import com.Dornemex.Express.module.market.MarketMainActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.DispatchBean;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.common.database.table.AddressBook;

import java.io.Serializable;

public class ClipBoardAddressResultActivity extends Activity implements
		View.OnClickListener {
	private TextView tvAddressParseDetail;
	private TextView btnOk;
	private TextView tvCancel;
	LinearLayout relayoutDialog;
	private TextView tvAddressContent;
	private ImageButton ivCloseDialog;
	private TextView tvSaveToAddressBook;

	int dialogMaxHeight;
	int counter = 0;

	/**
	 * Static reference set in onCreate; onDestroy finishes whichever activity it holds and clears
	 * it.
	 */
	public static ClipBoardAddressResultActivity instance;
	/**
	 * Parsed recipient; it stays null until an intent carries an "address" extra, and a returned
	 * edit replaces it.
	 */
	private AddressBook addressBook;

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_clipboard_montior_address_result);
		// 不再接收窗口外部的触摸事件
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        initViews();
		// Runs after initViews because handleIntent writes to tvAddressContent, and it may call
		// finish when the address extra is null.
		initData();
        setListeners();
        // 记录对话框最大高度
        dialogMaxHeight = (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.8);
        addLayoutListener();
    }

	/**
	 * 监听对话框的布局变化
	 */
	private void addLayoutListener() {
		// Called from onCreate and again from each onNewIntent, and each call registers a further
		// listener on the dialog root.
		relayoutDialog.getViewTreeObserver().addOnGlobalLayoutListener(new AddressLayoutListener(this));
	}

	private void initViews() {
		tvCancel = findViewById(R.id.tv_cancel);
		btnOk = findViewById(R.id.btn_ok);
		relayoutDialog = findViewById(R.id.relayout_dialog);
		tvAddressContent = findViewById(R.id.tv_address_content);
		tvAddressParseDetail = findViewById(R.id.tv_address_parse_detail);
		tvSaveToAddressBook = findViewById(R.id.tv_save_2_address_book);
		ivCloseDialog = findViewById(R.id.iv_close_dialog);
	}

	private void initData() {
		Intent intent = getIntent();
		handleIntent(intent);
	}

	private void setListeners() {
		btnOk.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
		ivCloseDialog.setOnClickListener(this);
		tvSaveToAddressBook.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 matches the edit screen started from tv_cancel. The edited address
        // replaces the parsed one and goes straight to ordering. The dialog closes on an OK
        // result that carries data without an address.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK
                && null != data) {
            // 获取地址簿模型
            Serializable serializable = data.getSerializableExtra("address_book");
            if (null != serializable) {
                this.addressBook = (AddressBook) serializable;
            	// 直接下单
            	checkAndSave();
            } else {
				finish();
			}
        }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			checkAndSave();
			// The dialog stays open so the company choice or a correction can follow.
			break;

		// Despite the id, this opens MyAddressAdd with the current address and location turned
		// off; its result comes back under request code 5 in onActivityResult.
		case R.id.tv_cancel:
			// 显示地址编辑(从中转站解析的地址信息会有缺失的情况，需要对地址进行编辑)
			Intent intentEdit = new Intent(ClipBoardAddressResultActivity.this, MyAddressAdd.class);
			intentEdit.putExtra("address_book", addressBook);
            intentEdit.putExtra("needLocate", false);
			startActivityForResult(intentEdit,5);
			break;
			
        case R.id.iv_close_dialog:
        	finish();
        	break;

			case R.id.tv_save_2_address_book:
				// Nothing is saved before an address has been received.
				if (null == addressBook) {
					return;
				}
				// Owner and modification stamps are written to the record before the region check
				// below, so they stay set even when that check stops the save.
				addressBook.setUserId(Account.getUserId());
				addressBook.setIsModified(1);
				addressBook.setLastModify(System.currentTimeMillis());
				// emptyIfNull keeps a null region name out of isBadRegionFormat; a badly formatted
				// region shows a toast and skips the save.
				if (StringUtils.isBadRegionFormat(StringUtils.emptyIfNull(addressBook.getXzqName()))) {
					ToastUtil.show( "行政区格式不正确，请修改地址");
					return;
				}

				// 保存到地址簿
				AddressBookDao.getInstance().save(addressBook);

				ToastUtil.show("保存成功");
				break;
        }
	}
		
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(null!=instance){
			instance.finish();
			instance = null;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new address replaces the one shown in the same dialog, through the same path as
		// onCreate.
		handleIntent(intent);
		addLayoutListener();
	}

	// 校验地址簿后选择下单
	private void checkAndSave() {
		// Requires a name, at least one of mobile or fixed phone, a region and a street address;
		// for example, a record with only a fixed phone passes. Only then is the region format
		// checked and the courier chooser shown.
		if (StringUtils.isEmpty(addressBook.getName())
				|| (StringUtils.isEmpty(addressBook.getPhone()) && StringUtils.isEmpty(addressBook.getFixedPhone()))
				|| StringUtils.isEmpty(addressBook.getXzqName())
				|| StringUtils.isEmpty(addressBook.getAddress())) {
			ToastUtil.show( "请补全资料");
		} else {
			if (StringUtils.isBadRegionFormat(StringUtils.emptyIfNull(addressBook.getXzqName()))) {
				ToastUtil.show( "行政区格式不正确，请修改地址");
				return;
			}
			// 物流下单选择
			 showDispatchDialog();

		}
	}

	private void handleIntent(Intent intent) {
		// An intent without an "address" extra is ignored and the current display stays; an extra
		// that is present but null closes the dialog.
		if (null == intent
				|| !intent.hasExtra("address")) {
			return;
		}
		String content = intent.getStringExtra("content");
		tvAddressContent.setText(content);// 填充原始地址内容。
		addressBook = (AddressBook) intent.getSerializableExtra("address");

		if (null == addressBook) {
			finish();
			return;
		}
		fillAddressDetail();
	}
	
	/**
	 * 填充地址解析结果
	 */
	private void fillAddressDetail(){
		StringBuilder sbDetail = new StringBuilder();
		// The non-breaking spaces widen this two-character label in the same way as the one for
		// the region line.
		sbDetail.append("姓\u00a0 \u00a0 \u00a0  名：");
		sbDetail.append(StringUtils.emptyIfNull(addressBook.getName()));
		sbDetail.append("\n");
		// 添加空手机(自动解析的哪里有问题)
		if(StringUtils.isEmpty(addressBook.getPhone())&&
				StringUtils.isEmpty(addressBook.getFixedPhone())){
			sbDetail.append("手机号码：");
			sbDetail.append("\n");
		}
		if((StringUtils.isNotEmpty(StringUtils.emptyIfNull(addressBook.getPhone())))){
			sbDetail.append("手机号码：");
			sbDetail.append(StringUtils.emptyIfNull(addressBook.getPhone()));
			sbDetail.append("\n");
		}

		if((StringUtils.isNotEmpty(StringUtils.emptyIfNull(addressBook.getFixedPhone())))){
			sbDetail.append("电话号码：");
			sbDetail.append(StringUtils.emptyIfNull(addressBook.getFixedPhone()));
			sbDetail.append("\n");
		}

		sbDetail.append("地\u00a0 \u00a0 \u00a0  区：");
		sbDetail.append(StringUtils.emptyIfNull(addressBook.getXzqName()));
		sbDetail.append("\n");
		sbDetail.append("详细地址：");
		sbDetail.append(StringUtils.emptyIfNull(addressBook.getAddress()));
		tvAddressParseDetail.setText(sbDetail.toString());
	}
	
	/**
	 * 弹出对话框选择物流公司
	 */
	private void showDispatchDialog() {

		// The flow continues to startDispatch only once a company has been chosen.
		DispatchDialogHelper.show(ClipBoardAddressResultActivity.this, "", new DispatchDialogHelper.OnCompanyChooseListener() {
			@Override
			public void onCheckoutFooModel(final DispatchBean dispatch) {
				startDispatch(dispatch);
			}
		});
	}

	/**
	 * 打开下单界面
	 */
	private void startDispatch(DispatchBean dispatch) {
		// Sends the logged-in user's sender address as "send", the parsed recipient as "rec" and
		// the chosen courier as "dispatch" to DispatchMainActivity, then closes this dialog.
		Bundle args = new Bundle();
		// 发货人
		args.putSerializable("send",
				SenderAddressRepository.getInstance()
						.getSenderAddress(Account.getUserId()));
		// 收货人
		args.putSerializable("rec", addressBook);
		// 物流公司
		args.putParcelable("dispatch", dispatch);

		Intent intent = new Intent(ClipBoardAddressResultActivity.this,
				DispatchMainActivity.class);
		intent.putExtras(args);
		ClipBoardAddressResultActivity.this.startActivity(intent);
		finish();
	}

	/**
	 * 一键下单(自动填写收件人)
	 */
	final void startMarketMain() {
		// Opens MarketMainActivity with the recipient and the source tag "android_addr"; unlike
		// startDispatch, it does not finish this dialog.
		Intent intent = new Intent(ClipBoardAddressResultActivity.this,
				MarketMainActivity.class);
		intent.putExtra("rec", addressBook);
		// 来源
		intent.putExtra("order_source", "android_addr");
		startActivity(intent);
	}
}
