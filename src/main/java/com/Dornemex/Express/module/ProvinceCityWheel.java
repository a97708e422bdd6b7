/*
 * Shows two linked wheels for picking a province and a city, and returns the choice to the caller.
 * Region lists come from RegionCache. When the cache is empty, they are loaded on a worker thread
 * and the wheels are built back on the UI thread. The city wheel shows curCities, the cities whose
 * region code shares its first two characters with the selected province. That list is refilled
 * whenever the province changes. Names passed in through createArguments preselect matching
 * entries. Confirming returns the province and city text, a LandMark and the city's region code.
 */
package com.Dornemex.Express.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.xzq.RegionCache;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.RegionItem;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.wheel.ListWheelAdapter;
import com.eltara.widgets.wheel.OnWheelScrollListener;
import com.eltara.widgets.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市两级联动的选择窗口界面
 */
public class ProvinceCityWheel extends Activity {

	/**
	 * provinces and cities hold the full cached lists. curCities is the filtered subset shown in
	 * the city wheel, shared by setupWheels, onProvinceSelected and onOkClicked.
	 */
	private List<RegionItem> provinces;
	private List<RegionItem> cities;
	private List<RegionItem> curCities;

	/**
	 * 初始的省市参数. 若省市参数已经填写, 则将在创建窗口界面时将原来已经填写的信息进行反显.
	 */
	private String provinceName = null;
	private String cityName = null;

	/**
	 * The keys here must match the ones onCreate reads. The caller puts this bundle into the
	 * launching intent's extras.
	 */
	public static Bundle createArguments(String proSelected, String citySelected) {
		Bundle bundle = new Bundle();
		bundle.putString("province", proSelected);
		bundle.putString("city", citySelected);
		return bundle;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setFinishOnTouchOutside(false);// 设置点击屏幕Activity不消失
		setContentView(R.layout.province_city_wheel);

		// 获得传递过来的省市参数.
		if(getIntent()!=null){
            this.provinceName = getIntent().getStringExtra("province");
            this.cityName = getIntent().getStringExtra("city");
        }
		TextView tv = findViewById(R.id.tv_title);
		tv.setText("选择所在地");

		//如果缓存有地区数据，直接使用；如果不存在地区数据，启动子线程去加载。
		provinces = RegionCache.getInstance().getProvinces();
		cities = RegionCache.getInstance().getCities();
		curCities = new ArrayList<>();

		// A null province list means the cache is not loaded yet. Loading then runs off the main
		// thread, and the wheels are set up afterwards.
		if(provinces==null){
			new Thread(this::reloadRegions).start();
		}else{
			setupWheels();
		}

	}

	//重新加载地区
	private void reloadRegions(){
		RegionCache.getInstance().load();
		provinces = RegionCache.getInstance().getProvinces();
		cities = RegionCache.getInstance().getCities();
		// The wheels are views, so refreshWheels is posted to the UI thread rather than run on the
		// worker.
		runOnUiThread(this::refreshWheels);
	}

	//刷新地区
	private void refreshWheels(){
		// If loading still produced no provinces, the wheels are left unset.
		if(provinces==null){
			return;
		}
		setupWheels();
	}

	/**
	 * 设置省市滚轮控件
	 */
	public void setupWheels() {
		final WheelView proView = findViewById(R.id.province);
		final WheelView ciView = findViewById(R.id.city);

		proView.setCyclic(false);
		ciView.setCyclic(false);

		proView.setVisibleItems(5);
		ciView.setVisibleItems(5);

		ListWheelAdapter<RegionItem> provinceAdapter= new ListWheelAdapter<>(provinces);
		proView.setAdapter(provinceAdapter);

		if(provinces==null){
			return;
		}
		// indexOfRegion returns 0 when nothing matches, so the first province is the default.
		int proInx = indexOfRegion(provinces, provinceName);
		proView.setCurrentItem(proInx);

		//截取地区编码前两位，根据选中的省份过滤出一批城市
		String filterStr = provinces.get(proInx).getXzqCode().substring(0,2);
		for (int i = 0; i < cities.size(); i++) {
			RegionItem c = cities.get(i);
			boolean equal = filterStr.equals(c.getXzqCode().substring(0, 2));
			if(equal){
				//地区编码匹配
				curCities.add(c);
			}
		}
		//根据cityName，查找这一批城市在列表中的位置
		int ciInx = indexOfRegion(curCities, cityName);

		ListWheelAdapter<RegionItem> cityAdapter= new ListWheelAdapter<>(curCities);
		ciView.setAdapter(cityAdapter);
		ciView.setCurrentItem(ciInx);

		//设置文字大小和选中位置
		ciView.TEXT_SIZE = proView.TEXT_SIZE = DensityUtils.dp2px(this, 20.0F);
		proView.ITEM_TEXT_STYLE = 1;
		ciView.ITEM_TEXT_STYLE = 1;

		//滚动监听
		proView.addChangingListener((wheel, oldValue, newValue) -> onProvinceSelected(ciView, wheel, oldValue, newValue));
		proView.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollStarted(WheelView wheel) {
			}
			@Override
			public void onScrollFinished(WheelView wheel) {
			}
		});


		// City changes need no handling, because the city is read from the wheel only when OK is
		// pressed.
		ciView.addChangingListener(ProvinceCityWheel::ignoreWheelChange);
		ciView.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollStarted(WheelView wheel) {
			}
			@Override
			public void onScrollFinished(WheelView wheel) {
			}
		});


		// 设置取消按钮和确定按钮的事件
		TextView cancel = findViewById(R.id.btn_cancel);
		TextView ok = findViewById(R.id.btn_ok);
		cancel.setOnClickListener(this::onCancelClicked);
		ok.setOnClickListener(view -> onOkClicked(proView,ciView,view));
		ok.requestFocus();
	}

	/**
	 * 当省份选择控件的值改变时触发, 此时更新城市选择控件的内容
	 */
	private void onProvinceSelected(WheelView ciView, WheelView wheel, int oldValue, int newValue) {
		//截取地区编码前两位，根据选中的省份过滤出一批城市
		String filterStr = provinces.get(newValue).getXzqCode().substring(0,2);
		// The same list is cleared and refilled, then wrapped in a fresh adapter so the wheel
		// picks up the new contents. Scrolling back to 0 keeps the index inside the new, possibly
		// shorter, list.
		curCities.clear();
		for (int i = 0; i < cities.size(); i++) {
			RegionItem c = cities.get(i);
			boolean equal = filterStr.equals(c.getXzqCode().substring(0, 2));
			if(equal){
				//地区编码匹配
				curCities.add(c);
			}
		}
		ciView.setAdapter(new ListWheelAdapter<>(curCities));
		//让城市选择列表滚动到0
		ciView.scrollToItem(0,true);
	}

	/**
	 * 当选择了取消按钮后
	 * @param view
	 */
	private void onCancelClicked(View view) {
		finish();
		overridePendingTransition(0, 0);
	}

	/**
	 * 当选择了确定按钮后, 将选择的数据传递到调用窗口并关闭窗口
	 * @param proView
	 * @param view
	 */
	private void onOkClicked(WheelView proView, WheelView ciView, View view) {
		int proIndex = proView.getCurrentItem();
		int cityIndex = ciView.getCurrentItem();
		String xzqCode = "";
		String cityStr = "";
		// If the province has no cities, the region code and city stay empty strings and only the
		// province is returned.
		if(curCities.size()>0){
			xzqCode = curCities.get(cityIndex).getXzqCode();
			cityStr = curCities.get(cityIndex).getName();
		}
		// The province uses getText while the city uses getName. For province text "A" and city
		// "B", dest becomes "AB".
		String proStr = provinces.get(proIndex).getText();

		LandMark landMark = new LandMark();
		landMark.setProvinceName(proStr);
		landMark.setCityName(cityStr);
		landMark.setXzqNumber(xzqCode);

		Intent returnIntent = new Intent();
		returnIntent.putExtra("dest", proStr + cityStr);
		returnIntent.putExtra("LandMark", landMark);
		returnIntent.putExtra("xzqCode", xzqCode);
		setResult(RESULT_OK, returnIntent);
		finish();
		overridePendingTransition(0, 0);
	}

	/**
	 * 创建一个"暂不选择"的地区项
	 * @return
	 */
	private RegionItem createDefaultRegion() {
		RegionItem region = new RegionItem();
		region.setName("暂不选择");
		return region;
	}

	// 城市滚轮的值改变时无需处理
	private static void ignoreWheelChange(WheelView wheel, int oldValue, int newValue) {
		return;
	}

	/**
	 * Returns the first entry whose name contains the given name or is contained by it, and 0 for
	 * an empty list, a null name or no match. For example, the name "Springfield" matches the
	 * entry "Springfield City".
	 */
	public int indexOfRegion(List<RegionItem> regions, String name) {
		if (regions == null || regions.isEmpty()) { return 0; }
		for (int i = 0; i < regions.size(); i++) {
			String item = regions.get(i).getName();
			if (item != null && name != null && ((item.contains(name)) || (name.contains(item)))) { return i; }
		}
		return 0;
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
	}
}
