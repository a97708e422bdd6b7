/*
 * Shows courier detail pages in a swipeable pager, one CourierDetailFragment per page, built from
 * the launch intent's extras. onCreate reads the launch type: a stored contact ("ContactCourier"),
 * or for "CourierAround" a single courier or a list of nearby couriers that is filtered and
 * positioned at the chosen one. The inner adapter turns those fields into each page's fragment
 * arguments. A static instance and handler let other code post message 0x19 with a count while
 * this activity lives. On start it also uploads any call event saved in shared preferences and
 * then clears it.
 */
package com.Dornemex.Express.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseFragmentActivity;
import com.Dornemex.Express.net.CourierEventUploader;
import com.Dornemex.Express.pojo.LandMark;
import com.eltara.text.StringUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class CourierDetailPager extends BaseFragmentActivity{
	
	/**
	 * Page to open first; starts as the caller's index into the unfiltered list and is remapped
	 * into the filtered couriers list when the chosen courier survives filtering.
	 */
	private int selectedIndex;
	
	/**
	 * 联系快递员
	 */
	private com.Dornemex.Express.db.model.CourierContact courierContact = null;
	/**
	 * 单个快递员
	 */
	private com.Dornemex.Express.pojo.CourierAround courier = null;
	/**
	 * 周围快递员列表
	 */
	private List<com.Dornemex.Express.pojo.CourierAround> couriers = null;
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this activity, so an
	 * older instance being destroyed does not wipe a newer one's reference.
	 */
	public static CourierDetailPager instance;
	private boolean shouldClose = false;
	private String type = null;
	/**
	 * Created on the main thread in onCreate; it is emptied and nulled together with instance in
	 * onDestroy.
	 */
	public static Handler handler = null;
	
	private LandMark landMark = null;
	
	private boolean showCommentDialog = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		handler = new Handler(){
			@SuppressLint("NewApi")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0x19:
					// arg1 carries the count that is passed to refreshCount.
					int count = msg.arg1;
					refreshCount(count);
					break;

				default:
					break;
				}
			}
			
		};
		setContentView(R.layout.courier_detail);
		
		Intent intent = getIntent();
		if(intent != null){
			this.shouldClose = intent.getBooleanExtra("close", false);
			Bundle bundle = intent.getExtras();
			if(bundle != null){
				this.type = bundle.getString("type");
				
				if("ContactCourier".equals(this.type)){
					this.courierContact = (com.Dornemex.Express.db.model.CourierContact) bundle.getSerializable("courierContact");
				}else if("CourierAround".equals(this.type)){
					if(bundle.containsKey("index")){
						this.selectedIndex = bundle.getInt("index");
					}
					
					if(bundle.containsKey("courierlist")){
						this.couriers = new ArrayList<com.Dornemex.Express.pojo.CourierAround>();
						@SuppressWarnings("unchecked")
						List<com.Dornemex.Express.pojo.CourierAround> list = (List<com.Dornemex.Express.pojo.CourierAround>)bundle.getSerializable("courierlist");
						// The chosen courier is read before filtering so its position in the
						// filtered list can be looked up afterward.
						com.Dornemex.Express.pojo.CourierAround c = list.get(selectedIndex);
						if(list != null){
							for(com.Dornemex.Express.pojo.CourierAround item : list){
								// Couriers of type 1 and those whose url StringUtils.isInvalid
								// flags are dropped; e.g. four couriers with the chosen one at
								// index 2 and one earlier entry dropped give three pages with
								// selectedIndex 1.
								if(item.getType() == 1){
									continue;
								}
								if(StringUtils.isInvalid(item.getUrl())){
									continue;
								}
								this.couriers.add(item);
							}
							
							//选中的快递员在过滤后列表中的位置
							int index = this.couriers.indexOf(c);
							// indexOf relies on equals; if the chosen courier was filtered out,
							// selectedIndex keeps the caller's original index.
							if(index != -1){
								this.selectedIndex = index;
							}
						}
					}
					
					if(bundle.containsKey("courier")){
						this.courier = (com.Dornemex.Express.pojo.CourierAround) bundle.getSerializable("courier");
					}
					
					if(bundle.containsKey("landMark")){
						this.landMark = (LandMark) bundle.getSerializable("landMark");
					}

					if(bundle.containsKey("showCommentDialog")){
						this.showCommentDialog = bundle.getBoolean("showCommentDialog");
					}
				}
			}
		}

		ViewPager viewPager = (ViewPager) findViewById(R.id.mViewPager);
		// Keeps up to two pages on each side of the current one alive.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(new CourierPagerAdapter(
				getSupportFragmentManager()));

		if(this.couriers != null){
			viewPager.setCurrentItem(this.selectedIndex);
		}
		
		//单次呼叫快递员事件统计上传
		try{
			SharedPreferences sp = this.getSharedPreferences("courier_param", Context.MODE_PRIVATE);
			String eventStr = sp.getString("user_call_courier_event", null);
			if(TextUtils.isEmpty(eventStr)){
				// Returning here ends onCreate early, but the pager is already set up, so only the
				// upload step is skipped.
				return;
			}
			JSONObject eventJson = null;
			try{
				eventJson = new JSONObject(eventStr);
			}catch(Exception e){
			}
			
			if(eventJson != null){
				// optLong yields 0 for any missing key.
				Long startTime = eventJson.optLong("startTime");
				Long endTime = eventJson.optLong("endTime");
				Long courierId = eventJson.optLong("coureirId");
				CourierEventUploader uploader = new CourierEventUploader(this, "", startTime, endTime, courierId);
				uploader.upload();
				SharedPreferences.Editor editor = sp.edit();
				// Clearing the stored event after starting the upload means each stored record is
				// sent once.
				editor.putString("user_call_courier_event", null);
				editor.apply();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onBackPressed() {
		// Finishes directly instead of calling the superclass handler.
		this.finish();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		if(instance == this){
			if(handler != null){
				handler.removeCallbacksAndMessages(null);
			}
			handler = null;
			instance = null;
		}
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is also forwarded to UMShareAPI after normal dispatch.
		UMShareAPI.get(getApplicationContext()).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Pages come from the filtered couriers list when one was given, otherwise a single page built
	 * from courierContact or courier.
	 */
	public class CourierPagerAdapter extends FragmentStatePagerAdapter {

		public CourierPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			CourierDetailFragment fragment = new CourierDetailFragment();
			Bundle args = new Bundle();
			args.putString("type", type);
			args.putBoolean("close", shouldClose);
			
			if(couriers != null){
				
				com.Dornemex.Express.pojo.CourierAround f = couriers.get(position);
				args.putString("courier", f.getGuid());
				args.putString("workArea", f.getWorkArea());
				args.putString("com", f.getCompanyCode());
				if(landMark != null){
					args.putSerializable("landMark", landMark);
				}
				
				// Only the selected page receives loadData=true; other pages get no loadData
				// argument.
				if(position == selectedIndex){
					args.putBoolean("loadData", true);
				}
			}else{
				// In single-page mode a contact takes precedence over a courier; if neither is set
				// the fragment receives only type and close.
				if(courierContact != null){
					args.putSerializable("courierContact", courierContact);
				}else if(courier != null){
					args.putString("courier", courier.getGuid());
					args.putString("workArea", courier.getWorkArea());
					if(landMark != null){
						args.putSerializable("landMark", landMark);
					}
					if(!TextUtils.isEmpty(courier.getCompanyCode())){
						args.putString("com", courier.getCompanyCode());
					}
					
					if(showCommentDialog){
						args.putBoolean("showCommentDialog", showCommentDialog);
					}
					args.putBoolean("loadData", true);
				}
			}

			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public int getCount() {
			if(couriers != null){
				return couriers.size();
			}
			return 1;
		}
		
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager rebuild every fragment on notifyDataSetChanged rather
			// than keep existing ones.
			return FragmentStatePagerAdapter.POSITION_NONE;
		}

	}
	
}
