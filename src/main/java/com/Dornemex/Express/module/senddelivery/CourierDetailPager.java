/*
 * Hosts a ViewPager of courier detail fragments, filled from the launching intent with one of
 * three things: a saved contact, a single nearby courier, or a filtered list of nearby couriers
 * opened at a chosen index. The nested adapter turns the activity's fields into arguments for each
 * CourierDetailFragment, so onCreate sets those fields before it attaches the adapter. The
 * activity exposes itself and a Handler through static fields that onDestroy clears. On creation
 * it also uploads and then clears a pending call event kept in shared preferences.
 */
package com.Dornemex.Express.module.senddelivery;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseFragmentActivity;
import com.Dornemex.Express.pojo.CourierAround;
import com.Dornemex.Express.pojo.LandMark;
import com.eltara.common.database.table.Courier;
import com.eltara.text.StringUtils;
import com.jalravex.httplib.RxMartinHttp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CourierDetailPager extends BaseFragmentActivity {

	/**
	 * Static so other code can post messages to it. It is null before onCreate runs and after the
	 * owning instance is destroyed.
	 */
	public static Handler handler;

    public static CourierDetailPager instance;

	private Courier courierContact = null;
	private CourierAround courierAround = null;
	private List<CourierAround> courierList = null;
	private boolean closeOnExit = false;
	private String type = null;
	private LandMark landMark = null;
	private int currentIndex;
	private  boolean showCommentDialog=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        instance = this;

		handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// Message what 25 carries a color in arg1, which recolors the status bar.
				case 25: {
					int color = msg.arg1;
					setStatusBarColor(color);
					break;
				}
				default:
					break;
				}
			};
		};
		setContentView(R.layout.courier_detail);

		Intent intent = this.getIntent();
		if (intent != null) {
			this.closeOnExit = intent.getBooleanExtra("close", false);
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				this.type = bundle.getString("type");
				// "ContactCourier" opens a single contact page. "CourierAround" may bring a list,
				// a single courier, or both.
				if ("ContactCourier".equals(this.type)) {
					Courier courier = (Courier) bundle
							.getSerializable("courierContact");
					this.courierContact = courier;
				} else if ("CourierAround".equals(this.type)) {
					if (bundle.containsKey("index")) {
						this.currentIndex = bundle.getInt("index");
					}
					if (bundle.containsKey("courierlist")) {
						this.courierList = new ArrayList<CourierAround>();
						List<CourierAround> list = (List<CourierAround>) bundle
								.getSerializable("courierlist");
						 // This index points into the unfiltered list, and is remapped below.
						 CourierAround currentCourier = list.get(this.currentIndex);
						
						if (list != null) {
							for (CourierAround around : list) {
								// Only couriers whose type is not 1 and whose URL is not a valid
								// URL become pages.
								if (around.getType()!=1 && !StringUtils.isUrl(around.getUrl())) {
									
									this.courierList.add(around);
								}
							}
							//当当前页面的快递员所在列表中时，先列表位置   
							int position=this.courierList.indexOf(currentCourier);
							// Example: index 3 in the original list, with entry 1 filtered out,
							// becomes position 2. If the courier itself was dropped, currentIndex
							// keeps its original value.
							if(position!=-1){
								this.currentIndex=position;
							}
						}
							
						
					}
					if (bundle.containsKey("courier")) {
						CourierAround courierAround = (CourierAround) bundle
								.getSerializable("courier");
						
						this.courierAround = courierAround;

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
		// Keeps two pages on each side of the current one alive.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(new CourierPagerAdapter(this
				.getSupportFragmentManager()));
		// Without a list there is a single page at position 0, so no positioning is needed.
		if (this.courierList != null) {
			viewPager.setCurrentItem(this.currentIndex);
		}

		// upload a pending call event that was stored earlier, then clear it
		try{
		SharedPreferences  sp=getSharedPreferences("courier_param", Context.MODE_PRIVATE);
		String callEventJson=sp.getString("user_call_courier_event", null);
		if(!TextUtils.isEmpty(callEventJson)){
			JSONObject json=null;
			try{
				json=new JSONObject(callEventJson);
			}catch(Exception e){
			}
			if(json!=null){
				 // Reads the keys "startTime", "endTime" and "coureirId" exactly as they are
				 // spelled; an absent key gives 0.
				 Long startTime=json.optLong("startTime");
				 Long endTime=json.optLong("endTime");
				 Long coureirId=json.optLong("coureirId");
				// The stored event is sent with an empty event type.
				CourierCallEventUploader upload=new CourierCallEventUploader(this,"",startTime,endTime,coureirId);
				upload.uploadCallEvent();
				SharedPreferences.Editor edtiro= sp.edit();
				// Putting null removes the key, so a stored event is uploaded only once. A value
				// that fails to parse is left in place.
				edtiro.putString("user_call_courier_event",null);
				edtiro.apply();
			}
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

	@Override
    public void onBackPressed()
    {
		// Finishes the activity directly rather than deferring to the superclass.
		this.finish();
    }

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cancels pending requests tagged "CourierDetailFragment", which the detail pages use.
		RxMartinHttp.cancel("CourierDetailFragment");
		// Only the instance that currently owns the statics clears them, so destroying an older
		// pager does not null out a newer pager's handler.
		if (instance == this) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
			instance = null;
		}
	}



	public class CourierPagerAdapter extends FragmentStatePagerAdapter {

		public CourierPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int index) {
			CourierDetailFragment fragment = new CourierDetailFragment();
			Bundle arguments = new Bundle();
			arguments.putString("type", CourierDetailPager.this.type);
			arguments.putBoolean("close", CourierDetailPager.this.closeOnExit);
			
			if (CourierDetailPager.this.courierList != null) {
				CourierAround courierAround = courierList.get(index);			
				arguments.putString("courier", courierAround.getGuid());
				arguments.putString("workArea", courierAround.getWorkArea());
				arguments.putString("com", courierAround.getCompanyCode());
				if(landMark != null){
					arguments.putSerializable("landMark", landMark);
				}
				
				// Only the page at currentIndex gets loadData set; the other list pages get no
				// such flag.
				if(index==CourierDetailPager.this.currentIndex){
					arguments.putBoolean("loadData", true);
				}
				
			} else {			
					// With no list, a contact takes precedence over a single courier. If both are
					// null, the page gets only "type" and "close".
					if (CourierDetailPager.this.courierContact != null) {
						arguments.putSerializable("courierContact",
								CourierDetailPager.this.courierContact);
						
					} else if (CourierDetailPager.this.courierAround != null) {
						arguments.putString("courier",
								CourierDetailPager.this.courierAround.getGuid());
						arguments.putString("workArea",
								CourierDetailPager.this.courierAround.getWorkArea());
						if(landMark != null){
							arguments.putSerializable("landMark", landMark);
						}
						
						// "com" is added only when a company code is present, unlike the list
						// branch, which always adds it.
						if (!TextUtils.isEmpty(CourierDetailPager.this.courierAround.getCompanyCode())){
							arguments.putString("com",
									CourierDetailPager.this.courierAround.getCompanyCode());
						}

						if (showCommentDialog){
							arguments.putBoolean("showCommentDialog",
                                    CourierDetailPager.this.showCommentDialog);
                    }
						// The single page always gets loadData.
						arguments.putBoolean("loadData", true);	
						
					}
				}

			fragment.setArguments(arguments);
			return fragment;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the ViewPager rebuild every page whenever the adapter reports a
			// data change.
			return POSITION_NONE;
		}

		@Override
		public int getCount() {
			if (CourierDetailPager.this.courierList != null) {
				return CourierDetailPager.this.courierList.size();
			}
			// A contact or a single courier occupies exactly one page.
			return 1;
		}
	}

}
