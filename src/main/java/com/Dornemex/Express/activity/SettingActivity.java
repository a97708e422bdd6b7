/*
 * Runs the app's settings screen. onCreate first reads saved choices from the "setting"
 * preferences in loadSettings, then finds views and draws their labels in initViews, then attaches
 * click handling in bindListeners. That order matters: loadSettings creates accountList before
 * initViews hands it to the adapter, and bindListeners needs the views found in initViews. Sort
 * and post-add choices are picked in SettingSortTypeActivity and come back through
 * onActivityResult, which saves a changed index and redraws its label. Background tasks fill in
 * the cache size and the company count. loadOtherOrders requests the import order list, and
 * refreshAccountList builds the account rows from one preference file per order.
 */
package com.Dornemex.Express.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.adapter.OtherOrderAdapter;
import com.Dornemex.Express.adapter.ThirdPartyAccountAdapter;
import com.Dornemex.Express.database.BillDbHelper;
import com.Dornemex.Express.database.dao.CompanyRepository;
import com.Dornemex.Express.net.ApiConfig;
import com.Dornemex.Express.net.ApiRequest;
import com.Dornemex.Express.net.ApiRequests;
import com.Dornemex.Express.util.CacheUtils;
import com.eltara.util.NetworkUtils;
import com.eltara.util.screen.DensityUtils;
import com.Dornemex.Express.util.ShareUtils;
import com.Dornemex.Express.util.SoundUtils;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.pojo.UserInfo;
import com.Dornemex.Express.widget.ConfirmDialog;
import com.Dornemex.Express.widget.swipemenulistview.NoScrollSwipeMenuListView;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity{
	final static String TAG = SettingActivity.class.getSimpleName();
	
	 /**
	  * Static, so every instance shares it. shareApp, onBackPressed and the SSO hand-off in
	  * onActivityResult all use this one service.
	  */
	 public final static UMSocialService shareService = UMServiceFactory.getUMSocialService("com.kuiaidi100.express",RequestType.SOCIAL);
	 //快递默认排序
	 private TextView detailSortText;
	 //列表默认排序
	 private TextView listSortText;
	 TextView versionText;
	 private TextView voiceStateText;
	 private TextView cacheSizeText;
	 private TextView addThenActionText;
	 private TextView supportCompanyCountText;
	 //设置状态-登录或退出
	 private TextView logoutText;
	 /**
	  * Mirrors the "setting_sound" preference. onClick flips it, saves it and pushes it to
	  * SoundUtils.
	  */
	 private boolean soundEnabled;
	 
	 
	 /**
	  * These fields are filled from the "update_info" preferences on each version-check click.
	  * checkNewVersion then reads them.
	  */
	 String versionDetail;
	 String versionCode;
	 String versionName;
	 String appUrl;
	 int mustUpgrade;
	 
	 /**
	  * Used as array indexes in updateSortText. loadSettings sets the defaults: 0 for detail, 2
	  * for list and 0 for post-add action.
	  */
	 private int detailSortIndex = 0;
	 private int listSortIndex = 0;
	 private int addThenActionIndex = 0;//添加快递单后跳转入口索引值
	 
	 /**
	  * onActivityResult decides which setting a result updates by these request codes.
	  */
	 private static final int REQUEST_SORT_DETAIL = 100;
	 private static final int REQUEST_SORT_LIST = 101;
	 private static final int REQUEST_ORDER_LIST = 102;
	 private static final int REQUEST_CODE_RESERVED = 103;
	 private static final int REQUEST_ADD_ACTION = 104;//响应 添加单后 跳转设置结果
	 
	//添加电商账号邮箱密码等及列表
	 NoScrollSwipeMenuListView accountListView;
	 ThirdPartyAccountAdapter accountAdapter;
	 LinearLayout footerLayout;
	 
	 private View rootView;
	 PopupWindow popupWindow;
	 /**
	  * Stays null until something assigns it outside this file. onActivityResult branches on null,
	  * and refreshAccountList iterates it.
	  */
	 List<JSONObject> otherOrders;
	 /**
	  * The adapter holds this same list object, so refreshAccountList clears and refills it in
	  * place.
	  */
	 List<JSONObject> accountList;
	 /**
	  * loadOtherOrders sends its request only while this is null. Nothing in this file assigns it.
	  */
	 JSONObject importedOrder = null;
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept in rootView because showOtherOrderPopup anchors the popup to this view.
		rootView = LayoutInflater.from(SettingActivity.this).inflate(R.layout.activity_setting, null);
		setContentView(rootView);
		initBaseViews();
		
		loadSettings();
		initViews();
		bindListeners();
		//cache size
        new CacheSizeTask().execute();
        new SupportCompanyCountTask().execute();
        //eb
        loadOtherOrders();
	}

	 
	private void loadSettings() {
		SharedPreferences settingSharedPreferences = getSharedPreferences("setting", MODE_PRIVATE);
		// An existing key is read into soundEnabled. A missing key is written as true for later
		// launches, and the field is set to true as well.
		if(settingSharedPreferences.contains("setting_sound")){
			// The key is known to exist here, so the default true is not used.
			soundEnabled = settingSharedPreferences.getBoolean("setting_sound", true);
		}else{
			soundEnabled = true;
			Editor editor = settingSharedPreferences.edit();
			editor.putBoolean("setting_sound", true);
			editor.commit();
		}
		// The defaults must match those in onActivityResult, for example 2 for the list sort.
		detailSortIndex = getIntSetting("setting_bill_detail_sort", 0);
		listSortIndex = getIntSetting("setting_bill_list_sort", 2);
		addThenActionIndex = getIntSetting("setting_bill_add_then_action", 0);
		
		//第三方账号列表
		accountList = new ArrayList<JSONObject>();
	}
  

	 private void initViews() {
	    	detailSortText = (TextView)findViewById(R.id.tv_bill_detail_sort);
			listSortText = (TextView)findViewById(R.id.tv_bill_list_sort);
			versionText = (TextView)findViewById(R.id.tv_version);
			voiceStateText = (TextView)findViewById(R.id.tv_voice_state);
			cacheSizeText = (TextView)findViewById(R.id.tv_cache_size);
			addThenActionText = (TextView)findViewById(R.id.tv_add_express_then_do_what);
			supportCompanyCountText = (TextView)findViewById(R.id.tv_suport_company_count);
			logoutText = (TextView)findViewById(R.id.setting_tv_logout);
	        ((TextView)findViewById(R.id.tv_title)).setText(R.string.sliding_menu_setting);
	        
	        //电商账号列表
	        accountListView = (NoScrollSwipeMenuListView)findViewById(R.id.listView_dianshang_account);
	        // Its layout_add_dianshang_account child is the click target that onClick sends to
	        // showOtherOrderPopup.
	        View footerView = LayoutInflater.from(this).inflate(R.layout.listview_footer_textview_only, null);
	        footerLayout = (LinearLayout)footerView.findViewById(R.id.layout_add_dianshang_account);
	        accountListView.addFooterView(footerView);
	        // accountList is still empty at this point; refreshAccountList fills it later.
	        accountAdapter = new ThirdPartyAccountAdapter(this, accountList);
	        accountListView.setAdapter(accountAdapter);
	        
	        
	        //默认排序
	        updateSortText(detailSortText, detailSortIndex);
	        updateSortText(listSortText, listSortIndex);
	        updateSortText(addThenActionText, addThenActionIndex);
	        // Passes a Boolean, so updateSortText takes the voice branch, which also sets the text
	        // colour.
	        updateSortText(voiceStateText,soundEnabled);
	        // The logout entry is shown only when UserInfo holds a non-empty token.
	        if(StringUtils.isEmpty(UserInfo.getToken())){
	        	logoutText.setVisibility(View.GONE);
	        }else{
	        	logoutText.setVisibility(View.VISIBLE);
	        }
	    }
	 
		/**
		 * 设置监听
		 */
		private void bindListeners() {
			findViewById(R.id.iv_back).setOnClickListener(this);
			findViewById(R.id.rl_bill_detail_sort).setOnClickListener(this);
			findViewById(R.id.rl_bill_list_sort).setOnClickListener(this);
			findViewById(R.id.rl_check_version).setOnClickListener(this);
			findViewById(R.id.rl_open_or_close_voice).setOnClickListener(this);
			findViewById(R.id.rl_clear_cache).setOnClickListener(this);
			findViewById(R.id.tv_share_to_friend).setOnClickListener(this);
			findViewById(R.id.tv_kuaidiyuan_link).setOnClickListener(this);
			findViewById(R.id.tv_welcome_page).setOnClickListener(this);
			findViewById(R.id.tv_about_us).setOnClickListener(this);
			findViewById(R.id.btn_protrol).setOnClickListener(this);
			findViewById(R.id.rl_add_bill_actions).setOnClickListener(this);
			findViewById(R.id.rl_suport_company).setOnClickListener(this);
			findViewById(R.id.setting_tv_logout).setOnClickListener(this);
			//添加电商账号
			accountListView.setOnMenuItemClickListener(new MenuItemClickListener(this));
			accountListView.setOnItemClickListener(new ItemClickListener(this));
			accountListView.setOnSwipeListener(new SwipeListener(this));
			// The footer is routed through onClick by its view id rather than through the list's
			// item-click listener.
			footerLayout.setOnClickListener(this);
		}

		/**
		 * 设置点击事件
		 */
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_about_us:
				startActivityWithAnim(AboutUsActivity.class);
				break;
			case R.id.tv_welcome_page:
				startActivityWithAnim(WelcomeActivity.class);
				break;
			case R.id.tv_share_to_friend:
				// Type 1 keeps shareApp's default texts and links; type 3 on the next case
				// switches them to the courier variants.
				shareApp(ShareUtils.getShareImagePath(1, null, null) ,1);
				break;
			case R.id.tv_kuaidiyuan_link:
				shareApp(ShareUtils.getShareImagePath(1, null, null) ,3);
				break;
			case R.id.btn_protrol:
				WebPageActivity.openUrl(SettingActivity.this, "http://j.parcel-app.example/pub/law.html");
				// The transition override must come after the activity is started to affect that
				// transition.
				if(Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT){
					//添加界面切换动画
					overridePendingTransition(R.anim.fragment_fade_in, R.anim.setting_slide_out_from_right  );
				}
				break;
			case R.id.rl_check_version:
				//友盟统计检查新版本次数的操作
				MobclickAgent.onEvent(this, "0050");
				SharedPreferences sp = getSharedPreferences("update_info", MODE_PRIVATE);
				versionDetail = sp.getString("versionDetail", null);
				versionCode = sp.getString("versionCode", null);
				versionName = sp.getString("versionName", null);
				appUrl = sp.getString("appurl", null);
				mustUpgrade = sp.getInt("mustupgrade", 0);
				// If the stored detail is empty and appUrl is not a URL, only the "latest version"
				// text is shown. Otherwise checkNewVersion compares version codes.
				if(StringUtils.isEmpty(versionDetail) && !StringUtils.isUrl(appUrl)){
					versionText.setText(R.string.tv_latest_version);
				}else{
					checkNewVersion();
				}
				break;
			case R.id.rl_open_or_close_voice:
				// A toggle takes three steps: update the label, persist "setting_sound", then set
				// the app-wide SoundUtils flag.
				soundEnabled = !soundEnabled;
				if(soundEnabled){
					MobclickAgent.onEvent(SettingActivity.this, "00530");
				}else{
					MobclickAgent.onEvent(SettingActivity.this, "00531");
				}
				updateSortText(voiceStateText, soundEnabled);
				saveSetting("setting_sound",soundEnabled);
				//全局设置
				SoundUtils.setSoundEnabled(soundEnabled);
				break;
			case R.id.rl_clear_cache:
				//友盟统计清除缓存的操作
				MobclickAgent.onEvent(SettingActivity.this, "0054");
				// ClearCacheTask starts a fresh CacheSizeTask when it finishes, so the size label
				// updates after clearing.
				new ClearCacheTask().execute("");
				break;
			case R.id.rl_bill_list_sort:
				MobclickAgent.onEvent(SettingActivity.this, "0052");
				// The second argument is sent as "key_action": 1 for list sort, 0 for detail sort
				// and 2 for post-add action. The request code decides which index the result
				// updates.
				startActivityForResultWithKey(SettingSortTypeActivity.class,1, REQUEST_SORT_LIST);
				break;
			case R.id.rl_bill_detail_sort:
				MobclickAgent.onEvent(SettingActivity.this, "0051");
				startActivityForResultWithKey(SettingSortTypeActivity.class,0, REQUEST_SORT_DETAIL);
				break;
			//添加订单后操作设置
			case R.id.rl_add_bill_actions:
				startActivityForResultWithKey(SettingSortTypeActivity.class,2, REQUEST_ADD_ACTION);
				break;
			case R.id.rl_suport_company:
				Intent sintent = new Intent(SettingActivity.this,ExpressCompanyListActivity.class);
				startActivity(sintent);
				break;
			//添加电商账号
			case R.id.layout_add_dianshang_account:
				showOtherOrderPopup();
				break;
			case R.id.setting_tv_logout:
				// The message is formatted with the current user name. Confirmation is handled by
				// LogoutConfirmListener2.
				ConfirmDialog dialog = new ConfirmDialog(SettingActivity.this, null, getResources().getString(R.string.tv_quit_account,UserInfo.getUserName()), getResources().getString(R.string.btn_quit), getResources().getString(R.string.btn_cancel));
				dialog.setWidthScale(0.9);
				dialog.show();
				dialog.setOnConfirmListener(new LogoutConfirmListener2(this, dialog));
				break;
			default:
				break;
			}
		}
		
		/**
		 * Sends a "logout" request with an empty JSON body through the application-wide queue,
		 * tagged "logout". LogoutResponseListener2 handles the reply.
		 */
		final void logout(){
			ApiRequest request = ApiRequests.createRequest("logout",new JSONObject(), new LogoutResponseListener2(this));
			ExpressApplication.getInstance().addToRequestQueue(request,"logout");
		}
		
		/**
		 * 添加电商账号
		 */
		void showOtherOrderPopup(){
			// The popup is built once and reused afterwards. Its grid adapter gets the otherOrders
			// reference as it stands at that first build.
			if(popupWindow == null){
				View contentView = LayoutInflater.from(this).inflate(R.layout.populayout_other_order, null);
				contentView.findViewById(R.id.tv_cancel_popu_other).setOnClickListener(new PopupCancelListener(this));
				GridView gridView = (GridView)contentView.findViewById(R.id.gridview_other_order);
				gridView.setAdapter(new OtherOrderAdapter(this, otherOrders));
				gridView.setOnItemClickListener(new OtherOrderClickListener(this));
				popupWindow = new PopupWindow(contentView,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,false);
				popupWindow.setFocusable(true);
				// PopupWindow needs a non-null background for a focusable popup to close on an
				// outside touch or back.
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.setOnDismissListener(new PopupDismissListener2(this));
			}
			// Dims the activity window behind the popup. The value is applied to the whole
			// window's attributes.
			setWindowAlpha(0.5f);
			popupWindow.setAnimationStyle(R.style.ainmation_popu_bottom_enter_and_exit);
			popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
		}
		
		/**
		 * alpha runs from 0 (transparent) to 1 (opaque). The attributes are read, changed and
		 * written back for the change to take effect.
		 */
		public void setWindowAlpha(float alpha){
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.alpha = alpha;
			getWindow().setAttributes(lp);
		}
		
	    /**
	     * shareToType 3 replaces all four texts and links with the courier variants. Any other
	     * value, such as 1, keeps the defaults.
	     */
	    void shareApp(String filepath,int shareToType){
	    	String wbTitle = getString(R.string.btn_share);
	    	String shareContent = "查快递，寄快递，请用包裹通.免费下载：http://m.parcel-app.example/app/";
	    	String qqShareDes = "查快递，寄快递，请用包裹通.免费下载：http://a.app.qq.com/o/simple.jsp?pkgname=com.Dornemex.Express";
	    	String wxLink = "http://m.parcel-app.example/app/";
	    	String qqLink = "http://a.app.qq.com/o/simple.jsp?pkgname=com.Dornemex.Express";
	    	if(shareToType == 3){
	    		shareContent = "查快递，寄快递，请用包裹通.免费下载：http://m.parcel-app.example/app/courier/";
	    		qqShareDes = "查快递，寄快递，请用包裹通.免费下载：http://a.app.qq.com/o/simple.jsp?pkgname=com.eltara.courier";
	    		wxLink = "http://m.parcel-app.example/app/courier/";
	    		qqLink = "http://a.app.qq.com/o/simple.jsp?pkgname=com.eltara.courier";
	    	}
	    	ShareUtils.share(this, shareService, wxLink, qqLink, wbTitle, shareContent, qqShareDes);
	    }
	
		/**
		 * 请求用户 profile
		 */
		private void loadProfile(){
			// Shows the network error and sends nothing when there is no connection.
			if(!NetworkUtils.isNetworkAvailable(getApplicationContext())){
				showNetworkError();
				return;
			}
			RequestQueue requestQueue;
			// Creates a new Volley queue for each call, unlike logout, which uses the application
			// queue.
			requestQueue = Volley.newRequestQueue(getApplicationContext());
			// The payload carries the screen width and height from DensityUtils plus the platform
			// name. A JSONException only logs, and the request is still sent.
			JSONObject j = new JSONObject();
			try {
				j.put("width", DensityUtils.getScreenWidth(SettingActivity.this));
				j.put("height", DensityUtils.getScreenHeight(SettingActivity.this));
				j.put("platform", "android");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ApiRequest request = ApiRequests.createRequest("profile",j, new ProfileResponseListener(SettingActivity.this));
			requestQueue.add(request);
			requestQueue.a();
		}
	 
	 void checkNewVersion(){
	    	// Any difference from the app's version_code resource opens the dialog, not only a
	    	// higher code. For example, a stored "12" against a resource "12" shows nothing.
	    	if(!versionCode.equals(this.getResources().getString(R.string.version_code))){
	    		ConfirmDialog dialog = new ConfirmDialog(this, 
	    				getResources().getString(R.string.check_new_version),
	    				versionDetail,
	    				getResources().getString(R.string.app_upgrade_confirm),
	    				mustUpgrade == 1?getResources().getString(R.string.app_upgrade_exist):getResources().getString(R.string.app_upgrade_cancel)		
	    			);
	    		dialog.setWidthScale(0.8);
	    		// UpgradeConfirmListener gets both the activity and the dialog. The dialog is made
	    		// non-cancelable before it is shown.
	    		dialog.setOnConfirmListener(new UpgradeConfirmListener(this,dialog));
	    		dialog.setCancelable(false);
	    		dialog.show();
	    	}
	    }
	
	/**
	 * action travels as "key_action". The chosen index returns as "key_sort_index" to
	 * onActivityResult under requestCode.
	 */
	private void startActivityForResultWithKey(Class<?> clz,int action,int requestCode){
		Intent intent = new Intent(SettingActivity.this, clz);
		intent.putExtra("key_action", action);
		startActivityForResult(intent, requestCode);
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT){
			//添加界面切换动画 overridePendingTransition
			overridePendingTransition(R.anim.fragment_fade_in, R.anim.setting_slide_out_from_right  );
		}
	}
	
	private void startActivityWithAnim(Class<?> clz){
		Intent intent = new Intent(SettingActivity.this, clz);
		startActivity(intent);
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT){
			//添加界面切换动画
			overridePendingTransition(R.anim.fragment_fade_in, R.anim.setting_slide_out_from_right  );
		}
	}
	
	/**
	 * Reads the same "setting" file that saveSetting writes.
	 */
	private int getIntSetting(String key,int defValue){
		SharedPreferences sp = getSharedPreferences("setting", MODE_PRIVATE);
		return sp.getInt(key, defValue);
	}

	@Override
	public void onBackPressed() {
		// Closes any open share board before the normal back handling finishes the activity.
		shareService.dismissShareBoard();
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_SORT_LIST:
			// A missing intent, a non-OK result or a missing extra leaves the setting alone. Only
			// a changed value is written. For example, with listSortIndex 2, a result of 2 does
			// nothing, while a result of 1 saves, redraws and broadcasts SYNC_BILL.
			if (data != null && resultCode == RESULT_OK) {
				if(data.hasExtra("key_sort_index")){
					int result = data.getIntExtra("key_sort_index", 2);
					if(result != listSortIndex){
						listSortIndex = result;
						saveSetting("setting_bill_list_sort", listSortIndex);
						updateSortText(listSortText, listSortIndex);
						//notify main activity to update
						sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
					}
				}
			}
			break;
		case REQUEST_SORT_DETAIL:
			// Unlike the list sort, detail-sort and post-add changes are saved and redrawn without
			// any broadcast.
			if (data != null && resultCode == RESULT_OK) {
				if(data.hasExtra("key_sort_index")){
					int result = data.getIntExtra("key_sort_index", 0);
					if(result != detailSortIndex){
						detailSortIndex = result;
						saveSetting("setting_bill_detail_sort", detailSortIndex);
						updateSortText(detailSortText, detailSortIndex);
					}			
				}
			}
			break;
		case REQUEST_ADD_ACTION:
			if (data != null && resultCode == RESULT_OK) {
				if(data.hasExtra("key_sort_index")){
					int result = data.getIntExtra("key_sort_index", 0);
					if(result != addThenActionIndex){
						addThenActionIndex = result;
						saveSetting("setting_bill_add_then_action", addThenActionIndex);
						updateSortText(addThenActionText, addThenActionIndex);
					}			
				}
			}
			break;
		case REQUEST_ORDER_LIST:
			// Ignores resultCode. If orders are already loaded, it rebuilds the account rows and
			// returns early, which skips the SSO hand-off below. Otherwise it requests the orders
			// again.
			if(otherOrders != null){
				refreshAccountList();
				return;
			}else{
				loadOtherOrders();
			}
			break;
		default:
			break;
		}
		// For all other request codes, the share service's SSO handler registered for that code,
		// if any, receives the result.
		UMSsoHandler ssoHandler = SettingActivity.shareService.getConfig().getSsoHandler(requestCode) ;
		if(ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * The target array is chosen by the view's id and indexed by the Integer. For example,
	 * listSortText with 2 shows setting_bill_order[2]. An out-of-range index throws inside the
	 * try, so the text stays null and the view is unchanged. Only the voice branch sets a colour,
	 * and 0 means "leave the colour as is".
	 */
	void updateSortText(TextView tv,Object o){
		String text = null;
		int textColor = 0;
		Resources res = getResources();
		try {
			switch (tv.getId()) {
			case R.id.tv_bill_detail_sort:
				String[] sortStrings = res.getStringArray(R.array.setting_detail_order);
				if(o instanceof Integer){
					text = sortStrings[(Integer) o];
				}
				break;
			case R.id.tv_bill_list_sort:
				String[] orderStrings = res.getStringArray(R.array.setting_bill_order);
				if(o instanceof Integer){
					text = orderStrings[(Integer) o];
				}				
				break;
			case R.id.tv_voice_state:
				if(o instanceof Boolean){
					text = res.getString((Boolean)o?R.string.btn_setting_voice_on:R.string.btn_setting_voice_off);
					textColor = (Boolean)o?res.getColor(R.color.black_333):res.getColor(R.color.grey_878787);
				}				
				break;
			case R.id.tv_add_express_then_do_what:
				String[] bills = res.getStringArray(R.array.setting_bill_add);
				if(o instanceof Integer){
					text = bills[(Integer) o];
				}				
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(text != null){
			tv.setText(text);
		}
		if(textColor != 0){
			tv.setTextColor(textColor);
		}
	}
	
	/**
	 * 通用存储设置接口
	 */
	boolean saveSetting(String key,Object value){
		boolean saved = false;
		if(value == null)
			return saved;
		Editor editor = getSharedPreferences("setting", MODE_PRIVATE).edit();
		if(value instanceof Boolean){
			editor.putBoolean(key,(Boolean)value);
		}
		if(value instanceof Integer){
			editor.putInt(key, (Integer)value);
		}
		saved = editor.commit();
		return saved;
	}
	
	class ClearCacheTask extends AsyncTask<String,Integer,Integer>{

		@Override
		protected Integer doInBackground(String... params) {
			// CacheUtils gets both the context and the bill database. The task returns a string
			// resource id, not a boolean.
			boolean cleared = CacheUtils.clearCache(SettingActivity.this,BillDbHelper.getDatabase(getApplicationContext()));
			return cleared?R.string.toast_clear_cache_succes:R.string.toast_clear_cache_failed;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// Runs on the main thread after the clear. It re-measures the cache, then toasts the
			// success or failure message by its resource id.
			new CacheSizeTask().execute("");
			Toast.makeText(SettingActivity.this, result, Toast.LENGTH_SHORT).show();
		}
	}
	
    class CacheSizeTask extends AsyncTask<String, String, String>{
    	@Override
    	protected String doInBackground(String... params) {
    		long cacheSize = 0;
    		// With no cache directory, the size is 0 and formatted in MB.
    		if(CacheUtils.getCacheDir(getApplicationContext()) != null){
    			cacheSize = CacheUtils.getDirSize(CacheUtils.getCacheDir(getApplicationContext()));
    		}
    		return CacheUtils.formatSize(cacheSize, "MB");
    	}

    	@Override
    	protected void onPostExecute(String result) {
    		super.onPostExecute(result);
    		cacheSizeText.setText(result);
    	}

    }
    
    class SupportCompanyCountTask extends AsyncTask<Void, Void, Long>{

		@Override
		protected Long doInBackground(Void... params) {
			// A SQLException is logged and leaves 0, so the label shows a count of 0.
			Long count = 0L;
			try {
				count = CompanyRepository.count(BillDbHelper.getDatabase(SettingActivity.this));
			} catch (SQLException e) {
				e.printStackTrace();
			}
			return count;
		}

		@Override
		protected void onPostExecute(Long result) {
			super.onPostExecute(result);
			// The count is displayed followed by the 家 suffix.
			supportCompanyCountText.setText(result+"家");
		}
    	
    }

    /**
     * 获取下单数据
     */
    void loadOtherOrders(){
		// Requests "importorderlist" from the order server with an empty body.
		// OrderListResponseListener gets this activity to handle the reply.
		if(importedOrder == null){
			JSONObject json = new JSONObject();
			ApiRequest request = ApiRequests.createRequest(ApiConfig.ORDER_SERVER, "importorderlist", json, new OrderListResponseListener(SettingActivity.this));
			ExpressApplication.getInstance().addToRequestQueue(request);
		}
    }
    
    private int dpToPx(int val){
    	// Converts dp to pixels with the current display metrics, truncating toward zero. At
    	// density 1.5, 10 dp gives 15 px.
    	return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, val, getResources().getDisplayMetrics());
    }
    /**
     * 根据otherOrders中的_id从sp获取账号并生成相对应的json列表数据
     */
    void refreshAccountList(){
    	// Requires otherOrders to be non-null; onActivityResult calls this only in that case. For
    	// each order, the preference file named by its "_id" may hold a JSON account under
    	// "third_party_username". A non-empty value is parsed and added, and the order gets count
    	// 1; otherwise count 0. For orders A and B where only A has an account, the result is one
    	// row, with A at count 1 and B at 0.
    	try {
    		if(accountList != null){
    			accountList.clear();
    		}
			for (int i = 0; i < otherOrders.size(); i++) {
				JSONObject orderJsonObject = otherOrders.get(i);
				String order_id = orderJsonObject.optString("_id");
				SharedPreferences sp = getSharedPreferences(order_id, MODE_PRIVATE);
				String accountString = sp.getString("third_party_username", "");
				//如果为空那就不在jsonlist中添加了
				if(!StringUtils.isEmpty(accountString)){
					// Invalid stored JSON throws here and ends the loop early. Rows added so far
					// stay in accountList, but setData and the notify call below are skipped.
					JSONObject accountJsonObject = new JSONObject(accountString);
					accountList.add(accountJsonObject);
					orderJsonObject.put("count", 1);
				}else{
					orderJsonObject.put("count", 0);
				}
			}
			//for display account information list
			accountAdapter.setData(accountList);
			accountAdapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
}
