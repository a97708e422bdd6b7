/*
 * Shows the couriers around an address or landmark in a pull-to-refresh list. The caller's extras
 * give the title, the landmark id sent to the server and an optional landmark. loadCouriers adds
 * the region of the user's saved receive address and posts a courier search, and the response
 * replaces the contents of courierList, the same list the adapter was built on. Tapping a row
 * opens CourierDetailPager with the whole list and the row's index. Destroying the screen cancels
 * any search still queued under the courieraround tag.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.base.BaseActivity;
import com.Dornemex.Express.callback.ItemClickListener;
import com.Dornemex.Express.module.senddelivery.CourierDetailPager;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.CourierAround;
import com.Dornemex.Express.pojo.LandMark;
import com.android.volley.VolleyError;
import com.eltara.common.database.interfaces.impl.AddressBookDao;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.NetworkUtils;
import com.eltara.text.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述：快递员列表结果页
 */
public class CourierAroundActivity extends BaseActivity {

	private static final String TAG = "CourierAroundActivity";

	/**
	 * courierList is the list object handed to the adapter in initData, so it is cleared and
	 * refilled in place rather than replaced.
	 */
	private CourierAroundAdapter adapter;
	private List<CourierAround> courierList;
	private String addressName, addressId;
	private LandMark landMark;
	private SwipeRefreshLayout refreshLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_couriers_around);
		initTitleBar();
		// initData must run first, because initView attaches the adapter it creates and
		// immediately starts the first load.
		initData();
		initView();
		initListeners();
	}

	private void initData() {
		courierList = new ArrayList<>();
		adapter = new CourierAroundAdapter(this, (ArrayList) courierList);
		adapter.setShowPriceAndTime(false);

		Intent intent = getIntent();

		if (intent.hasExtra("name")) {
			addressName = intent.getStringExtra("name");
		}
		if (intent.hasExtra("id")) {
			addressId = intent.getStringExtra("id");
		}
		// The landmark from the intent is only a starting value; a search response that carries a
		// landMark overwrites it.
		if (intent.hasExtra("landMark")) {
			landMark = (LandMark) intent.getSerializableExtra("landMark");
		}
	}

	private void initView() {
		if (StringUtils.isNullOrEmpty(addressName)) {
			setTitleOnly(getString(R.string.the_courier_around));
		} else {
			setTitleOnly(StringUtils.abbreviate(addressName));
		}
		RecyclerView recycler = findViewById(R.id.lv_couriers_around);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recycler.setLayoutManager(layoutManager);
		recycler.setItemAnimator(new DefaultItemAnimator());

		recycler.setAdapter(adapter);

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
		refreshLayout.setColorSchemeResources(R.color.green_f60, R.color.orange, R.color.red);
		// The spinner is turned on by hand because the first load is not triggered by a swipe.
		// Success, error and the no-network branch of loadCouriers each turn it off again.
		refreshLayout.setRefreshing(true);
		loadCouriers(addressId);
	}

	private void initListeners() {

		adapter.setOnItemClickListener(new ItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				Intent intent = new Intent(CourierAroundActivity.this, CourierDetailPager.class);
				Bundle bundle = new Bundle();
				intent.putExtra("close", true);
				// The detail pager receives the tapped courier plus the full list and its index,
				// and the type string marks that the list came from this screen.
				bundle.putSerializable("courier", courierList.get(position));
				bundle.putSerializable("courierlist", (Serializable) courierList);
				bundle.putInt("index", position);
				bundle.putString("type", "CourierAround");
				if (landMark != null) {
					bundle.putSerializable("landMark", landMark);
				}
				intent.putExtras(bundle);
				startActivity(intent);
				overridePendingTransition(R.anim.fragment_slide_right_enter, R.anim.setting_slide_out_from_left);
			}
		});

		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadCouriers(addressId);
			}
		});
	}

	public void loadCouriers(String id) {
		if(NetworkUtils.isNetworkAvailable(this)){
			String address_recieve_uuid = Account.getAddress_recieve_uuid();
			String xzqnumber =null;
			String xzq =null;
			// The region comes from the address-book entry that matches the saved receive address.
			// Its number is preferred, and its name is used only when the number is empty. With no
			// saved address, or no matching entry, neither is sent.
			if (!TextUtils.isEmpty(address_recieve_uuid)){
				AddressBook book = AddressBookDao.getInstance().findByGuid(Account.getUserId(),address_recieve_uuid);
				if (book!=null&&!TextUtils.isEmpty(book.getXzqNumber())){
					xzqnumber = book.getXzqNumber();
				}else if (book!=null&&!TextUtils.isEmpty(book.getXzqName())){
					xzq = book.getXzqName();
				}
			}
			// No coordinates are passed here, so the request body never contains latitude or
			// longitude.
			requestCouriers(null, null,id, xzqnumber,xzq);
		}else{
			dismissLoadingDialog();
			refreshLayout.setRefreshing(false);
			showToastResId(R.string.error_no_network);
		}
	}

	private void requestCouriers(String latitude, String longitude,String id, String xzqnumber,String xzq) {
		JSONObject json = new JSONObject();
		try {
			if(latitude!=null && latitude.length()>0 && latitude!=null && latitude.length()>0){
				json.put("latitude",latitude);
				json.put("longitude",longitude);
			}
			if(id!=null && id.length()>0){
				json.put("landMarkId",id);
			}
			// Only one of targetxzq and targetaddress is sent. For example, an entry with both a
			// region number and a name sends just targetxzq.
			if (xzqnumber!=null&&xzqnumber.length()>0){
				json.put("targetxzq",xzqnumber);
			}else if (xzq!=null&&xzq.length()>0){
				json.put("targetaddress",xzq);
			}

			json.put("ltype","mars");
		} catch (Exception e) {
			e.printStackTrace();
		}
		SignedStringRequest request = ApiRequests.postJson("https://j.service.example/searchapi.do", "courieraround", json, new ApiRequests.Callback() {
			@Override
			public void onSuccess(JSONObject response) {
				refreshLayout.setRefreshing(false);
				dismissLoadingDialog();
				if (KuaidiApi.isResponseOk(response)) {
					List<CourierAround> couriers = new ArrayList<>();
					if (response.has("coList")) {
						JSONArray coListArray = response.optJSONArray("coList");
						if (coListArray.length() > 0) {

							for (int i = 0; i < coListArray.length(); i++) {
								if (i == 0 && CourierAround.fromJson(coListArray.optJSONObject(i)).getType() == 1) {
									// a first entry of type 1 is not listed
								} else {
									couriers.add(CourierAround.fromJson(coListArray.optJSONObject(i)));
								}

							}
						}
					}
					if (response.has("landMark")) {
						landMark = LandMark.fromJson(response.optJSONObject("landMark"));
					}
					// The list is replaced only after a successful response; a response that fails
					// isResponseOk leaves the current couriers on screen. An empty result still
					// clears the list, and the adapter is then only told to redraw, without a new
					// highlight.
					courierList.clear();
					courierList.addAll(couriers);
					if (adapter != null && !courierList.isEmpty()) {

						// Matching text is highlighted with the landmark's name, or with nothing
						// when there is no landmark.
						adapter.setHighlightKeyword(landMark != null ? landMark.getName() : "");
						adapter.setCouriers(courierList);
						adapter.notifyDataSetChanged();
					} else if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void onError(VolleyError error) {
				dismissLoadingDialog();
				refreshLayout.setRefreshing(false);
			}
		});
		// This tag matches the one onDestroy passes to cancelPendingRequests, so a request still
		// pending when the screen is destroyed is cancelled.
		request.setTag((Object) "courieraround");
		ExpressApplication.getInstance().addToRequestQueue(request);
	}


	@Override
	protected void onDestroy() {
		setContentView(R.layout.view_null);
		courierList = null;
		ExpressApplication.getInstance().cancelPendingRequests("courieraround");
		super.onDestroy();
	}
}
