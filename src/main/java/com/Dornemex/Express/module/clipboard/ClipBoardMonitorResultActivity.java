/*
 * Shows tracking numbers found in the clipboard as a list in a dialog and saves them as the user's
 * shipments. handleIntent turns each ClipBoarData in the "dataList" extra into a MyExpress for the
 * current user, looks up its company, and passes the list to MonitorResultAdapter. A company
 * chosen on another screen comes back through onActivityResult and is set on the row at
 * selectedIndex. OK inserts the adapter's rows, starts a sync and closes the dialog.
 */
package com.Dornemex.Express.module.clipboard;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.express.ExpressDao;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.ClipBoarData;
import com.Dornemex.Express.pojo.SerializableMap;
import com.Dornemex.Express.service.SyncService;
import com.eltara.text.StringUtils;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;

import java.util.ArrayList;
import java.util.List;

public class ClipBoardMonitorResultActivity extends Activity implements View.OnClickListener{
	private TextView btnOk;
	private TextView tvCancel;
	private ListView listView;
	LinearLayout relayoutDialog;
	
	/**
	 * Rows shown by the adapter; handleIntent clears and refills them, and pressing OK replaces
	 * them with the adapter's data.
	 */
	private List<MyExpress> expressList;
	
	int dialogMaxHeight;
	
	public static ClipBoardMonitorResultActivity instance;
	
	private MonitorResultAdapter adapter;

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_clipboard_montior_result);
		// From API 11 on, touches outside the dialog no longer close it; older versions instead
		// stop receiving outside-touch events.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
			this.setFinishOnTouchOutside(false);
		}else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
		}
		// initData runs before initViews here because initViews attaches the adapter that initData
		// creates to the ListView.
		initData();
		initViews();
		setListeners();
		// 记录对话框的最大高度
        dialogMaxHeight = (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.8);
		addLayoutListener();
    }
    
    private void initData(){
		expressList = new ArrayList<>();
		adapter = new MonitorResultAdapter(getApplicationContext(), expressList);
		Intent intent = getIntent();
		handleIntent(intent);
    }
    
    private void initViews(){
    	tvCancel = findViewById(R.id.tv_cancel);
    	btnOk = findViewById(R.id.btn_ok);
    	listView = findViewById(R.id.lv_montior_result);
    	listView.setAdapter(adapter);
    	relayoutDialog = findViewById(R.id.relayout_dialog);
    }


	/**
	 * 监听对话框的布局变化
	 */
	private void addLayoutListener() {
		relayoutDialog.getViewTreeObserver().addOnGlobalLayoutListener(new ExpressLayoutListener(this));
	}

	private void setListeners(){
		btnOk.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
		  adapter.setItemClickListener(new AdapterChangeListener(this));
    }
    
    /**
     * -1 means no row is selected, and while it holds -1 a returned company is ignored.
     */
    int selectedIndex = -1;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Request code 1 returns a company code in "number", which is set on the selected row
	    // together with the Company looked up for that code.
	    if(requestCode==1 && resultCode==Activity.RESULT_OK ){
	    	if(null==data){
	        	return;
	        }
			if(data.hasExtra("number")){
				String com_number = data.getStringExtra("number");
				Company company = CompanyRepository.getInstance().findByCode(com_number);
				if( selectedIndex != -1 ){
					if( expressList != null ){
						MyExpress express = expressList.get(selectedIndex);
						if( express != null ){
							express.setCompanyNumber(com_number);
							express.setCompany(company);
						}
						// Writes the same object back at its index, then the list is redrawn.
						expressList.set(selectedIndex, express);
						if ( adapter != null ){
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
		}
	}
	
	int counter = 0;
	
	/**
	 * 批量插入成功的订单，提交订阅到服务器
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			// Nothing is saved when the list is empty.
			if( null == expressList || expressList.isEmpty()){
				return;
			}
			// The rows held by the adapter are saved rather than this activity's own list.
			this.expressList = adapter.getData();
			
			ExpressDao.getInstance().insertAll(expressList);
			// 同步添加的记录
			sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
			// 已登录用户才进行同步操作
			if (!StringUtils.isEmpty(Account.getToken())) {
				// The service starts only when a token is present; the broadcast above is sent
				// either way.
				Intent syncBillIntent = new Intent(ClipBoardMonitorResultActivity.this,
						SyncService.class);
				syncBillIntent.setAction("android.intent.action.SYNC_BILL");
				startService(syncBillIntent);
			}
					
			finish();
			if(null!=ClipBoardMonitorResultActivity.instance){
				ClipBoardMonitorResultActivity.instance = null;
			}
			// The zoom animation replaces the default transition for the finish just requested.
			overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
			break;
		case R.id.tv_cancel:
			finish();
			if( instance != null ){
				instance = null;
			}
			overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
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
		// A new intent replaces the whole list, as in onCreate.
		handleIntent(intent);
		addLayoutListener();
	}
	
	private void handleIntent(Intent intent){
		if(null==intent){
			return;
		}
		// Only a "dataList" extra is handled; an empty or null list keeps the rows already shown.
		if(intent.hasExtra("dataList")){
			SerializableMap serializableList = (SerializableMap) intent.getSerializableExtra("dataList");
			List<ClipBoarData> dataList = serializableList.getList();
			
			if( null == dataList || dataList.size() <= 0 ){
				return;
			}
			// Clearing first makes a repeated list replace the earlier rows instead of adding to
			// them.
			this.expressList.clear();
			for( ClipBoarData clipBoarData : dataList ){
				String comNumber = clipBoarData.getComCode();
				String number = clipBoarData.getExpNumber();
				MyExpress myEntity = new MyExpress();
				myEntity.setCompanyNumber(comNumber);
				myEntity.setNumber(number);
				myEntity.setUserId(Account.getUserId());
				// The add time and sort index both take the current time for each item, and every
				// new row is marked as read.
				myEntity.setAddTime(System.currentTimeMillis());
				myEntity.setCompany(CompanyRepository.getInstance().findByCode(comNumber));
				myEntity.setIsRead(true);
				myEntity.setSort_index(System.currentTimeMillis());
				this.expressList.add(myEntity);
			}
			if( null != adapter ){
				adapter.replaceData(this.expressList);
			}
		}
	}
}
