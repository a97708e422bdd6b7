/*
 * Dialog-style activity that turns express numbers handed in through the "dataList" extra into
 * Bill rows. The user can pick a company for each row; OK inserts every row into the database,
 * broadcasts the sync action, and starts SyncService when a login token exists. A new intent
 * replaces the rows and resizes the window. After the first layout pass the window gets 95% of the
 * display width and a height capped at 80% of the display. Company choice uses
 * ExpressCompanyListActivity with request code 1, and selectedIndex records which row it applies
 * to.
 */
package com.Dornemex.Express.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.adapter.ClipBoardResultAdapter;
import com.Dornemex.Express.db.DbHelper;
import com.Dornemex.Express.db.dao.BillDao;
import com.Dornemex.Express.db.dao.CompanyDao;
import com.Dornemex.Express.db.entity.Bill;
import com.Dornemex.Express.db.entity.ExpressCompany;
import com.Dornemex.Express.listener.OnItemClickListener;
import com.Dornemex.Express.pojo.ExpressInfo;
import com.Dornemex.Express.pojo.ExpressList;
import com.Dornemex.Express.pojo.UserInfo;
import com.Dornemex.Express.service.SyncService;
import com.eltara.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ClipBoardMonitorResultActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Static pointer to the live activity, set in onCreate and cleared on cancel, OK and destroy.
	 */
	public static ClipBoardMonitorResultActivity instance = null;
	private ListView resultList;
	private TextView okButton;
	private TextView cancelButton;
	private ClipBoardResultAdapter adapter;
	private List<Bill> items;

	private DbHelper database;
	/**
	 * -1 means no row has been clicked yet; onActivityResult ignores results while it is -1.
	 */
	private int selectedIndex = -1;

	private LinearLayout dialogLayout;
	/**
	 * Filled with the measured dialog height in onGlobalLayout.
	 */
	int headerHeight = 0;
	int maxHeight;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_clipboard_montior_result);
		// 3.0以上设点击以外区域无效
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setFinishOnTouchOutside(false);
		} else {
			// 低版本去掉 FLAG_WATCH_OUTSIDE_TOUCH
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

		}
		// initData must run first: it creates the adapter and loads the rows that initViews
		// attaches and setListeners hooks into; in another order the adapter would still be null.
		initData();
		initViews();
		setListeners();

		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();
		// For example, a 1920 px tall display gives a maxHeight of 1536.
		maxHeight = (int) (d.getHeight() * 0.8);
		adjustDialogLayout();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		loadIntentData(intent);
		adjustDialogLayout();
	}

	private void loadIntentData(Intent intent) {
		if (null != intent && intent.hasExtra("dataList")) {
			ExpressList expressContainer = (ExpressList) intent
					.getSerializableExtra("dataList");
			// The extra must hold an ExpressList. A null or empty list leaves the existing rows
			// unchanged.
			List<ExpressInfo> expressList = expressContainer.getList();
			if (null != expressList && expressList.size() > 0) {
				// Clearing first means a new intent replaces the rows instead of appending to
				// them.
				items.clear();
				for (ExpressInfo item : expressList) {

					String com = item.getComCode();
					String num = item.getExpNumber();
					// An empty company code gives a null company number and a null company;
					// otherwise the company is looked up by its code. The owner's phone and name
					// come from UserInfo, and the creation time is now.
					Bill b = new Bill((TextUtils.isEmpty(com) ? null : com),
							num, null, null, UserInfo.getPhone(),
							UserInfo.getUserName(), Long.valueOf(System.currentTimeMillis()),
							(TextUtils.isEmpty(com) ? null : CompanyDao
									.findByNumber(database, com)));
					// Each row starts as read, with its sort index set to the current time.
					b.setRead(true);
					b.setSort_index(System.currentTimeMillis());
					items.add(b);
				}
				if (null != adapter) {
					adapter.setItems(items);
				}
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance != null) {
			instance.finish();
			instance = null;
		}
	}

	// 设置监听器
	private void setListeners() {
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		adapter.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				// Remembers the clicked row so the company chosen in the picker can be applied to
				// it.
				selectedIndex = position;
				Intent newItent = new Intent(
						ClipBoardMonitorResultActivity.this,
						ExpressCompanyListActivity.class);
				newItent.putExtra("choose", true);
				newItent.putExtra("fav_setting", false);
				newItent.putExtra("show_fav", true);
				startActivityForResult(newItent, 1);
			}

		});
	}

	private void initData() {
		database = DbHelper.getInstance(this);
		items = new ArrayList<Bill>();
		adapter = new ClipBoardResultAdapter(getApplicationContext(), items);
		loadIntentData(getIntent());
	}

	private void initViews() {
		resultList = (ListView) findViewById(R.id.lv_montior_result);
		resultList.setAdapter(adapter);
		cancelButton = ((TextView) findViewById(R.id.tv_cancel));
		okButton = ((TextView) findViewById(R.id.btn_ok));
		dialogLayout = (LinearLayout) findViewById(R.id.relayout_dialog);
	}

	private void adjustDialogLayout() {
		// The listener removes itself after its first callback, so later layouts don't resize the
		// window again; each call registers a fresh one.
		dialogLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						headerHeight = dialogLayout.getHeight();
						// 移除监听，防止多次回调
						dialogLayout.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);

						Log.i("TAAAAAGGGG", "mHeaderHight:" + headerHeight
								+ "    height:" + maxHeight);
						// With maxHeight 1536, a 1000 px dialog gets a window height of 1000, and
						// a 1700 px dialog is capped at 1536.
						if (headerHeight > maxHeight) {
							Display d = getWindowManager().getDefaultDisplay();
							WindowManager.LayoutParams p = getWindow().getAttributes();
							p.height = (int) (d.getHeight() * 0.8);
							p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
							getWindow().setAttributes(p);
							getWindow().setGravity(Gravity.CENTER);
						} else {
							Display d = getWindowManager().getDefaultDisplay();
							WindowManager.LayoutParams p = getWindow().getAttributes();
							p.height = headerHeight;
							p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
							getWindow().setAttributes(p);
							getWindow().setGravity(Gravity.CENTER);
						}

					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			finish();
			if (instance != null) {
				instance = null;
			}
			overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
			break;
		case R.id.btn_ok:
			// 写数据库
			if (null == items || items.isEmpty()) {
				break;
			}
			// The rows are taken from the adapter, so the saved list is whatever the adapter
			// currently holds.
			items = adapter.getItems();

			for (Bill b : items) {
				BillDao.insert(database, b);
			}
			// The broadcast is sent whether or not the user is logged in; the service starts only
			// when a token exists.
			sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
			// 尝试同步
			if (!StringUtils.isEmpty(UserInfo.getToken())) {
				Intent intent = new Intent(this, SyncService.class);
				intent.setAction("android.intent.action.SYNC_BILL");
				startService(intent);

			}
			finish();
			if (instance != null) {
				instance = null;
			}
			overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only the company picker's request code with RESULT_OK; its "number" extra
		// carries the company code, and the lookup may return null.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			if (null != data && data.hasExtra("number")) {
				String companyCode = data.getStringExtra("number");
				ExpressCompany expressCompany = CompanyDao.findByNumber(
						database, companyCode);
				if (selectedIndex != -1 && null != items) {
					Bill b = items.get(selectedIndex);
					if (null != b) {
						b.setCompanyNumber(companyCode);
						b.setCompany(expressCompany);
					}
					// Writes the edited row back at the same position before asking the adapter to
					// redraw.
					items.set(selectedIndex, b);
					if (null != adapter) {
						adapter.notifyDataSetChanged();
					}
				}

			}
		}

	}
}
