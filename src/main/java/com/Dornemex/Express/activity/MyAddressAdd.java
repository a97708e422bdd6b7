/*
 * An Android screen for adding a new delivery address or editing a saved one, covering the name,
 * phone, province/city/district area and street detail fields. When it opens, it either loads the
 * record whose guid came in the intent or starts a location fix, which it reverse-geocodes to fill
 * the area and detail fields. The area can also be picked on three linked wheels, where cities and
 * districts are filtered by the prefix of their xzq code, and a contact picker can fill the name
 * and phone. The fields address, areaText, areaCode, location and the two filtered lists are
 * shared between these paths. The save click checks the inputs, writes the record through
 * AddressDao, starts SyncService and closes the screen.
 */
package com.Dornemex.Express.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Dornemex.Express.R;
import com.Dornemex.Express.callback.LocationCallback;
import com.Dornemex.Express.database.AddressDatabase;
import com.Dornemex.Express.database.dao.AddressDao;
import com.Dornemex.Express.database.model.Address;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.AreaItem;
import com.Dornemex.Express.service.SyncService;
import com.Dornemex.Express.util.AreaRepository;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.keyboard.KeyboardUtils;
import com.Dornemex.Express.util.LocationHelper;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.widget.wheel.WheelAdapter;
import com.Dornemex.Express.widget.wheel.WheelChangeListener;
import com.Dornemex.Express.widget.wheel.WheelScrollListener;
import com.Dornemex.Express.widget.wheel.WheelView;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Implements the geocode listener so that the async reverse-geocode started in reverseGeocode
 * reports back to onRegeocodeSearched. onClick handles every view whose listener is set to this,
 * including the title bar passed to setTitleBar.
 */
public class MyAddressAdd extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {

	/**
	 * Request code for opening AddTagActivity; onActivityResult has no case for it, so that result
	 * only reaches the default branch and super.
	 */
	private static final int REQUEST_ADD_TAG = 1111;

	private LinearLayout pickerLayout; // 地址 picker
	private EditText nameInput;
	private EditText phoneInput;
	private TextView areaView;
	private EditText detailInput;
	private ImageView pickButton;
	private ImageView locateButton;
	private RelativeLayout tagLayout;// 选择标签
	private LinearLayout tagContainer;
	/**
	 * Null until a saved record is loaded in edit mode, or until a new one is built by a save or
	 * by a successful reverse-geocode; later saves update this same object.
	 */
	private Address address;

	/**
	 * Set by the location callback and read by both reverseGeocode and onRegeocodeSearched, so
	 * those two methods must run only after a fix has arrived.
	 */
	private LatLonPoint location;

	private List<AreaItem> provinces;// 省级
	private List<AreaItem> cities;// 市级
	private List<AreaItem> districts;// 区级

	/**
	 * These lists are reused for the life of the screen: they are cleared and refilled in place,
	 * and each wheel adapter is rebuilt over them after every refill.
	 */
	private List<AreaItem> filteredCities;// 重新赋值数据源
	private List<AreaItem> filteredDistricts;

	/**
	 * A final int with a constant initializer, which lets it serve as a case label in
	 * onActivityResult.
	 */
	private final int contactRequestCode = 100;
	private GeocodeSearch geocodeSearch = null;

	/**
	 * Stays null in add mode; when non-null, initViews switches to edit mode and reads the fields
	 * of address.
	 */
	UUID addressGuid = null;
	/**
	 * Holds the xzq code of the picked district (or of the city when there are no districts) or
	 * the adcode from reverse-geocoding; while it is null, a save leaves the record's stored code
	 * unchanged.
	 */
	String areaCode;
	String areaText; // 用","隔开的地址：省,市,区

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_my_address_add);
		initBaseView();

		// The order matters: initData must set addressGuid and address before initViews reads
		// them, and initListeners needs the views that initViews looks up.
		initData();
		initViews();
		initListeners();
	}

	private void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			addressGuid = (UUID) intent.getSerializableExtra("guid");

			if (addressGuid != null) {
				address = AddressDao.queryByGuid(AddressDatabase.getInstance(MyAddressAdd.this),
						addressGuid);
			}
		}
		// Created before initViews, which may start locating at once in add mode; the listener is
		// attached later in initListeners, before any async result can come back on the UI thread.
		geocodeSearch = new GeocodeSearch(this);

		// 地址picker的所有数据
		provinces = AreaRepository.getInstance().getProvinces();
		cities = AreaRepository.getInstance().getCities();
		districts = AreaRepository.getInstance().getDistricts();

		// 刷新列表的数据
		filteredCities = new ArrayList<>();
		filteredDistricts = new ArrayList<>();
	}

	private void initViews() {
		pickerLayout = (LinearLayout) findViewById(R.id.layout_address_pick);
		nameInput = (EditText) findViewById(R.id.et_add_name);
		phoneInput = (EditText) findViewById(R.id.et_add_phone);
		areaView = (TextView) findViewById(R.id.tv_add_address_area);
		detailInput = (EditText) findViewById(R.id.et_add_address_detail);
		pickButton = (ImageView) findViewById(R.id.btn_pick);
		locateButton = (ImageView) findViewById(R.id.btn_locate);
		tagLayout = (RelativeLayout) findViewById(R.id.rl_add_tag);
		tagContainer = (LinearLayout) findViewById(R.id.ll_add_tag);

		String title;
		// Add mode starts locating straight away so the area and detail fields can fill in on
		// their own; edit mode copies the stored fields into the inputs instead.
		if (addressGuid == null) {
			title = getString(R.string.menu_add_my_address);
			locateCurrent();
		} else {
			title = getString(R.string.menu_modify_address);
			nameInput.setText(TextUtils.isEmpty(address.getName()) ? "" : address
					.getName());
			//去除 手机号码中空格、横杆的显示
			phoneInput
					.setText(TextUtils.isEmpty(address.getPhone()) ? "" : address.getPhone()
							.trim().replaceAll(" ", "").replaceAll("-", ""));
			// areaText keeps the comma-separated form that gets saved, while the view hides the
			// commas, so "A,B,C" is shown as "ABC".
			areaText = address.getArea();
			areaView.setText(TextUtils.isEmpty(address.getArea()) ? "" : address.getArea()
					.replace(",", ""));  // 隐藏地址文字间的逗号
			detailInput.setText(TextUtils.isEmpty(address.getDetail()) ? "" : address
					.getDetail());
			// Gives the phone field focus with the cursor at the end of the cleaned number.
			phoneInput.requestFocus();
			// 光标移至 默认替换好的字符串的后方
			if (phoneInput.getText().length()>0) {
		        phoneInput.setSelection(phoneInput.getText().length());
		      }
		}

		setTitleBar(title, getString(R.string.btn_save), this);

		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.fragment_slide_bottom_enter);
		pickerLayout.setAnimation(animation);
	}

	private void initListeners() {
		locateButton.setOnClickListener(this);
		pickButton.setOnClickListener(this);
		areaView.setOnClickListener(this);
		findViewById(R.id.layout_root).setOnClickListener(this);
		geocodeSearch.setOnGeocodeSearchListener(this);
		tagLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Tapping outside the inputs closes the area picker if it is open.
			case R.id.layout_root:
				if (pickerLayout.getVisibility() == View.VISIBLE) {
					pickerLayout.setVisibility(View.GONE);
				}
				break;
			case R.id.btn_locate:
				locateCurrent();
				break;
			case R.id.btn_pick:
				pickContact();
				break;
			// The checks run in order, and only the first failing field gets an error; nothing is
			// saved unless the name is non-empty, the phone passes isPhoneNumber, and both the
			// area and the detail are non-empty.
			case R.id.tv_right:
				String addressDetail = detailInput.getText().toString().trim();
				String mobile = phoneInput.getText().toString().trim();
				String name = nameInput.getText().toString().trim();
				if (StringUtils.isEmpty(name)) {
					nameInput.setError(getString(R.string.error_empty));
				} else if (!StringUtils.isPhoneNumber(mobile)) {
					phoneInput.setError(getString(R.string.error_not_phone));
				} else if (StringUtils.isEmpty(areaText)) {
					areaView.setError(getString(R.string.error_empty));
				} else if (StringUtils.isEmpty(addressDetail)) {
					detailInput.setError(getString(R.string.error_empty));
				} else {
					// A new record gets a random guid and the current user id; an edited record
					// keeps the ones it already has.
					if (null == address) {
						address = new Address();
						address.setGuid(UUID.randomUUID());
						address.setUserId(Account.getUserId());
					}
					address.setArea(areaText);
					address.setDetail(addressDetail);
					address.setPhone(mobile);
					address.setName(name);
					// Every save sets state to 1 and refreshes lastModified, whether the record is
					// new or edited.
					address.setState(1);
					if (areaCode != null) {
						address.setXzqCode(areaCode); // 行政区域代码
					}
					address.setLastModified(System.currentTimeMillis());
					// When the save fails, no message is shown and the screen stays open with its
					// inputs intact.
					boolean success = AddressDao.save(
							AddressDatabase.getInstance(MyAddressAdd.this), address);
					if (success) {
						Toast.makeText(MyAddressAdd.this,
								R.string.toast_save_addr_succes,
								Toast.LENGTH_SHORT).show();
						// After a successful save, the address-book sync is started through
						// SyncService with a custom action, and then the screen closes.
						Intent intent = new Intent(this, SyncService.class);
						intent.setAction("android.intent.action.SYNC_ADDRESS_BOOK");
						startService(intent);
						MyAddressAdd.this.finish();
					}
				}
				break;
			case R.id.tv_add_address_area:
				if(pickerLayout!=null){
					// Opening the picker hides the keyboard and calls showAreaPicker, which
					// rebuilds the wheels from the first province each time; tapping again only
					// hides the picker.
					if (pickerLayout.getVisibility() == View.GONE) {
						pickerLayout.setVisibility(View.VISIBLE);
						KeyboardUtils.hideKeyboard(this);
						showAreaPicker();
					} else {
						pickerLayout.setVisibility(View.GONE);
					}
				}
				break;
			case R.id.rl_add_tag:
				openActivityForResult(AddTagActivity.class, null, REQUEST_ADD_TAG);
				break;
			default:
				break;
		}
	}

	/**
	 * Fills the three wheels. A city belongs to a province when the first two characters of their
	 * xzq codes match, and a district belongs to a city when the first four match; with
	 * hypothetical codes, province "120000" gives the prefix "12", so city "123400" is kept, and
	 * then district "123456" matches the city prefix "1234".
	 */
	private void showAreaPicker() {

		final WheelView provinceWheel = (WheelView) findViewById(R.id.province);
		final WheelView cityWheel = (WheelView) findViewById(R.id.city);
		final WheelView districtWheel = (WheelView) findViewById(R.id.quote);
		// 滑轮不循环滚动
		provinceWheel.setCyclic(false);
		cityWheel.setCyclic(false);
		districtWheel.setCyclic(false);
		// 设置可见条目数量
		provinceWheel.setVisibleItems(5);
		cityWheel.setVisibleItems(5);
		districtWheel.setVisibleItems(5);
		// 加载省级数据
		provinceWheel.setAdapter(new WheelAdapter<>(provinces));
		provinceWheel.setCurrentItem(0);

		// The wheels always start at the first province; get(0) on filteredCities below assumes
		// that the province has at least one matching city.
		String provinceCode = provinces.get(0).getXzqCode().substring(0, 2);

		// 重新打开时先清空上次的数据
		filteredCities.clear();
		filteredDistricts.clear();

		// 加载该省级所在的市级数据
		for (int i = 0; i < cities.size(); i++) {
			AreaItem item = cities.get(i);
			if (provinceCode.equals(item.getXzqCode().substring(0, 2))) {
				filteredCities.add(item);
			}
		}
		// 加载该市级所在的区级数据
		String cityCode = filteredCities.get(0).getXzqCode().substring(0, 4);
		for (int i = 0; i < districts.size(); i++) {
			AreaItem item = districts.get(i);
			if (cityCode.equals(item.getXzqCode().substring(0, 4))) {
				filteredDistricts.add(item);
			}
		}
		cityWheel.setAdapter(new WheelAdapter<>(filteredCities));
		cityWheel.setCurrentItem(0);

		districtWheel.setAdapter(new WheelAdapter<>(filteredDistricts));
		districtWheel.setCurrentItem(0);

		// Despite its name, this value is 20dp converted to pixels, and it is used as the text
		// size of all three wheels.
		int screenHeight = DensityUtils.dp2px((Context) MyAddressAdd.this, 20.0F);
		provinceWheel.textSize = screenHeight;
		cityWheel.textSize = screenHeight;
		districtWheel.textSize = screenHeight;

		provinceWheel.itemPadding = 1;
		cityWheel.itemPadding = 1;
		districtWheel.itemPadding = 1;

		// When the province changes, its cities are recomputed, along with the districts of its
		// first city; both wheels get new adapters and scroll back to item 0.
		provinceWheel.addChangingListener(new WheelChangeListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String provinceCode = provinces.get(newValue).getXzqCode().substring(0, 2);
				MyAddressAdd.this.filteredCities.clear();
				MyAddressAdd.this.filteredDistricts.clear();
				for (int i = 0; i < cities.size(); i++) {
					AreaItem item = cities.get(i);
					if (provinceCode.equals(item.getXzqCode().substring(0, 2))) {
						MyAddressAdd.this.filteredCities.add(item);
					}
				}
				String cityCode = filteredCities.get(0).getXzqCode().substring(0, 4);
				for (int i = 0; i < districts.size(); i++) {
					AreaItem item = districts.get(i);
					if (cityCode.equals(item.getXzqCode().substring(0, 4))) {
						filteredDistricts.add(item);
					}
				}
				// 省级变化了 市级和区级的数据也要跟着变化
				cityWheel.setAdapter(new WheelAdapter<>(MyAddressAdd.this.filteredCities));
				cityWheel.setCurrentItem(0, true);
				districtWheel.setAdapter(new WheelAdapter<>(filteredDistricts));
				districtWheel.setCurrentItem(0, true);
			}
		});
		// 空的方法
		provinceWheel.addScrollingListener(new WheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {

			}
		});

		// When the city changes, only the districts are recomputed, using the prefix of the city
		// at the new position.
		cityWheel.addChangingListener(new WheelChangeListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				MyAddressAdd.this.filteredDistricts.clear();
				String cityCode = filteredCities.get(newValue).getXzqCode().substring(0, 4);
				for (int i = 0; i < districts.size(); i++) {
					AreaItem item = districts.get(i);
					if (cityCode.equals(item.getXzqCode().substring(0, 4))) {
						filteredDistricts.add(item);
					}
				}
				// 市级变化了 区级的数据跟着变化
				districtWheel.setAdapter(new WheelAdapter<>(filteredDistricts));
				districtWheel.setCurrentItem(0, true); // 改变的同时刷新列表
			}
		});
		// 空的方法
		cityWheel.addScrollingListener(new WheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {

			}
		});
		// 空的方法
		districtWheel.addChangingListener(new WheelChangeListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {

			}
		});
		// 空的方法
		districtWheel.addScrollingListener(new WheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {

			}
		});

		TextView cancel = (TextView) pickerLayout.findViewById(R.id.tv_cancel);
		TextView confirm = (TextView) pickerLayout.findViewById(R.id.btn_ok);

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickerLayout.setVisibility(View.GONE);
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the current positions of the wheels, which index into provinces and the
				// two filtered lists.
				int p = provinceWheel.getCurrentItem();
				int c = cityWheel.getCurrentItem();
				int q = districtWheel.getCurrentItem();
				String quote = "";
				// With no districts, quote stays empty and areaCode takes the city's code, so
				// areaText has just two parts.
				if (filteredDistricts.size() > 0) {
					// 有区级数据时行政区域代码取区级，否则取市级
					areaCode = filteredDistricts.get(q).getXzqCode();
					quote = filteredDistricts.get(q).getName();
				} else if (filteredCities.size() > 0) {
					areaCode = filteredCities.get(c).getXzqCode();
				}
				// The province label comes from getText, while the city and district use getName;
				// with P, C and D the view shows "PCD" and areaText becomes "P,C,D", or "P,C" when
				// there is no district.
				String pi = provinces.get(p).getText();
				String ci = filteredCities.get(c).getName();
				areaView.setText(pi + ci + quote);
				areaText = pi + "," + ci;
				if (!StringUtils.isEmpty(quote)) {
					areaText += "," + quote;
				}
				pickerLayout.setVisibility(View.GONE);
			}
		});
		// Moves focus to the confirm button, away from the text inputs.
		confirm.requestFocus();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case contactRequestCode:
				if (resultCode == RESULT_OK && data != null) {
					Uri contactData = data.getData();
					// 创建从一个URI反向解析到提供数据的程序的查询（query）。
					Cursor result = getContentResolver().query(contactData,
							null, null, null, null);
					String phoneNumber = null;
					// Reads the id, display name and has-phone flag from the first row of the
					// picked contact.
					if (result != null && result.moveToFirst()) {
						String contactId = result.getString(result
								.getColumnIndex(ContactsContract.Contacts._ID));
						String name = result
								.getString(result
										.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
						String hasPhone = result
								.getString(result
										.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
						// Only when the flag is "1" are the contact's phone rows queried by id;
						// the loop overwrites phoneNumber on every row, so the last number listed
						// is the one used.
						if (hasPhone.equalsIgnoreCase("1")) {
							Cursor phones = getContentResolver()
									.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
											null,
											ContactsContract.CommonDataKinds.Phone.CONTACT_ID
													+ " = ?",
											new String[] { contactId },
											null);
							if (phones != null) {
								while (phones.moveToNext()) {
									phoneNumber = phones.getString(phones
											.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
								}
								phones.close();
							}
						}
						// The contact name fills the name field only when that field is blank, but
						// a found phone number always replaces the phone field.
						if (!TextUtils.isEmpty(name)) {
							if (TextUtils.isEmpty(nameInput.getText().toString()
									.trim())) {
								// 姓名为空时填入联系人名
								nameInput.setText(name);
							}
						}

						if (!TextUtils.isEmpty(phoneNumber)) {
							//去除 手机号码中空格、横杆的显示
							phoneNumber=phoneNumber.trim().replaceAll(" ", "").replaceAll("-", "");
							phoneInput.setText(phoneNumber);
							phoneInput.setSelection(phoneNumber.length());
						}
					}
					// Closes the contact cursor whether or not it had a first row.
					if (result != null) {
						result.close();
					}
				}
				break;
			default:
				break;
		}
		// super is called for every request code, after the contact case has been handled.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens the system contact picker; the chosen contact comes back to onActivityResult under
	 * contactRequestCode.
	 */
	void pickContact() {
		Intent intent = new Intent(Intent.ACTION_PICK,
				ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(intent, contactRequestCode);
	}

	/**
	 * 定位(获取经度和纬度)
	 */
	public void locateCurrent() {
		// Locating goes ahead only when the GPS or network provider is enabled; otherwise a toast
		// is shown and no loading indicator appears.
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		boolean gpsEnable = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean networkEnable = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		if (!gpsEnable && !networkEnable) {
			Toast.makeText(this, "请打开定位服务", Toast.LENGTH_SHORT).show();
		} else {
			// The loading indicator is hidden either in onLocationFailed or in onRegeocodeSearched
			// once the lookup answers.
			showLoading(getString(R.string.toast_locationing), null);
			LocationHelper helper = LocationHelper.getInstance();
			// Each call replaces the callback on the shared LocationHelper; a fix stores the
			// coordinates and then starts the reverse-geocode, because that query needs location
			// to be set.
			helper.setCallback(new LocationCallback() {
				@Override
				public void onLocationChanged(AMapLocation amapLocation) {
					location = new LatLonPoint(amapLocation.getLatitude(),
							amapLocation.getLongitude());
					reverseGeocode();
				}

				@Override
				public void onLocationFailed() {
					hideLoading();
				}
			});
			helper.startLocation();
		}
	}

	/**
	 * 根据地址,获取经纬度
	 */
	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
	}

	/**
	 * 根据经纬度,获取地址
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// The loading indicator is hidden first, so it goes away for every result code.
		hideLoading();
		// Only code 1000 with a non-null formatted address fills the form; the other codes just
		// show a toast and leave the fields as they are.
		if (rCode == 1000) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				// A record created here gets its guid now, and its user id further down; the name
				// and phone are still taken from the inputs when the user saves.
				if (address == null) {
					address = new Address();
					address.setGuid(UUID.randomUUID());
				}
				// The detail is the formatted address with the province, city and district strings
				// removed, so "PCD Street 5" becomes " Street 5".
				address.setDetail(result.getRegeocodeAddress().getFormatAddress()
						.replace(result.getRegeocodeAddress().getProvince(), "")
						.replace(result.getRegeocodeAddress().getCity(), "")
						.replace(result.getRegeocodeAddress().getDistrict(), ""));
				address.setLatitude(location.getLatitude());
				address.setLongitude(location.getLongitude());

				// Builds the same comma format that the picker uses, leaving out the district part
				// when it is empty.
				areaText = result.getRegeocodeAddress().getProvince() + ","
						+ result.getRegeocodeAddress().getCity();
				if (!StringUtils.isEmpty(result.getRegeocodeAddress().getDistrict())) {
					areaText += "," + result.getRegeocodeAddress().getDistrict();
				}
				address.setArea(areaText);

				// 加入行政区域代码
				areaCode = result.getRegeocodeAddress().getAdCode();
				address.setXzqCode(areaCode);

				address.setLastModified(System.currentTimeMillis());
				address.setState(1);
				address.setUserId(Account.getUserId());
				// The area is shown without its commas; the detail goes into its input, where the
				// user can still edit it before saving.
				areaView.setText(address.getArea().replace(",", ""));
				detailInput.setText(address.getDetail());
			} else {
				Toast.makeText(this, "无结果", Toast.LENGTH_LONG).show();
			}

		} else if (rCode == 27) {
			Toast.makeText(this, R.string.error_no_network, Toast.LENGTH_LONG)
					.show();

		} else if (rCode == 32) {
			Toast.makeText(this, "key错误", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this, "错误", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Asks for the address within a 200-unit radius of location, with AMAP as the coordinate type;
	 * the call returns at once, and the answer arrives in onRegeocodeSearched.
	 */
	public void reverseGeocode() {
		RegeocodeQuery query = new RegeocodeQuery(location, 200F,
				GeocodeSearch.AMAP);
		geocodeSearch.getFromLocationAsyn(query);
	}
}
