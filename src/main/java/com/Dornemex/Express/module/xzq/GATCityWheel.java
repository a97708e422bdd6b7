/*
 * Lets the user pick a province, city and district on three linked wheels and returns the choice
 * to the caller. Starting names and a region scope come from intent extras, and region lists come
 * from RegionCache. If the cache is empty, the lists are loaded on a background thread and the
 * wheels are built afterwards on the main thread. Cities are matched to a province by the first
 * two characters of their region code, and districts to a city by the first four. Confirming
 * returns a LandMark, a display string and the chosen code via setResult.
 */
package com.Dornemex.Express.module.xzq;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.RegionItem;
import com.eltara.widgets.wheel.WheelView;
import com.eltara.widgets.wheel.ListWheelAdapter;
import com.eltara.widgets.wheel.OnWheelScrollListener;

import com.eltara.util.screen.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import com.eltara.text.StringUtils;
import com.eltara.util.thread.TaskExecutor;

/**
 * 省、市、区三级滚轮选择页面
 */
public class GATCityWheel extends Activity {
    /**
     * Names passed in by the caller, used only to preselect wheel items by partial name match.
     */
    private String provinceName = null;
    private String cityName = null;
    private String districtName = null;
    /**
     * The province list is limited to regionScope, while allCities and allDistricts hold every
     * entry; cities and districts are the filtered subsets behind the city and district wheels,
     * cleared and refilled whenever a higher wheel changes.
     */
    private List<RegionItem> provinces;
    private List<RegionItem> allCities;
    private List<RegionItem> allDistricts;
    private List<RegionItem> cities;
    private List<RegionItem> districts;
    private RegionItem provinceItem = null;
    private RegionItem cityItem = null;
    private TextView titleView;

    /**
     * Created with the activity on the main thread, so posts from the loading task run setupWheels
     * on the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * ALL unless the egatData extra names another constant.
     */
    @NonNull
    RegionScope regionScope = RegionScope.ALL;


    /**
     * 创建启动页面所用intent参数
     */
    public static Bundle createArguments(String provice, String city, String district, @NonNull String dataScope) {
        Bundle bundle = new Bundle();
        bundle.putString("province", provice);
        bundle.putString("city", city);
        bundle.putString("district", district);
        bundle.putString("egatData", dataScope);
        return bundle;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Keeps a tap outside this dialog-style window from closing it without a result.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.city_wheel);
        titleView = findViewById(R.id.tv_city_wheel_title);
        findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClick);
        if (getIntent() != null) {
            provinceName = getIntent().getStringExtra("province");
            cityName = getIntent().getStringExtra("city");
            districtName = getIntent().getStringExtra("district");

            // Only a non-empty value replaces the default scope.
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("egatData"))) {
                regionScope = RegionScope.valueOf(getIntent().getStringExtra("egatData"));
            }

            // When no title is passed, the layout's own title text stays.
            String title = getIntent().getStringExtra("title");
            if (StringUtils.isNotEmpty(title)) {
                titleView.setText(title);
            }
        }


        provinces = RegionCache.getInstance().getProvinces(regionScope);
        allCities = RegionCache.getInstance().getCities();
        allDistricts = RegionCache.getInstance().getDistricts();
        cities = new ArrayList<>();
        districts = new ArrayList<>();

        // An empty or missing province list means the cache has not been filled yet. If it is
        // still empty after load(), setupWheels never runs, so only the cancel button (wired
        // above) works.
        if (provinces == null || provinces.isEmpty()) {
            //初始化地区数据
            TaskExecutor.getInstance().execute(() -> {
                RegionCache.getInstance().load();
                provinces = RegionCache.getInstance().getProvinces(regionScope);
                allCities = RegionCache.getInstance().getCities();
                allDistricts = RegionCache.getInstance().getDistricts();
                handler.post(() -> {
                    if (provinces == null || provinces.isEmpty()) {
                        return;
                    } else {
                        setupWheels();
                    }
                });
            });

        } else {
            setupWheels();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (provinces != null && !provinces.isEmpty()) {
            provinces.remove(provinceItem);
        }
        if (allCities != null && !allCities.isEmpty()) {
            allCities.remove(cityItem);
        }
        if (handler != null) {
            // A null token removes every pending post, so a load that finishes after destruction
            // does not touch the finished activity's views.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Returns the first index whose name contains the given name or is contained in it; for
     * example "广东" matches "广东省". A null name, a null or empty list, or no match gives 0, so the
     * first item is selected.
     */
    public int findIndexByName(List<RegionItem> list, String name) {
        if (list == null || list.isEmpty()) {
            return 0;
        }

        for (int i = 0; i < list.size(); i++) {
            String currName = list.get(i).getName();
            if (currName != null && name != null && currName.contains(name)
                    || currName != null && name != null && name.contains(currName)) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Runs once per activity, after the region lists are available. The city and district lists
     * only grow here, and later changes go through the changing listeners.
     */
    public void setupWheels() {

        final WheelView provinceWv = (WheelView) findViewById(R.id.province);
        final WheelView cityWv = (WheelView) findViewById(R.id.city);
        final WheelView wv_quote = (WheelView) findViewById(R.id.quote);

        //设置滚轮是否可循环滚动
        provinceWv.setCyclic(false);
        cityWv.setCyclic(false);
        wv_quote.setCyclic(false);
        provinceWv.setVisibleItems(5);
        cityWv.setVisibleItems(5);
        wv_quote.setVisibleItems(5);

        //设置滚轮数据适配器
        provinceWv.setAdapter(new ListWheelAdapter<>(provinces));
        // The province adapter is set before this check, so an empty list still leaves the
        // province wheel with an adapter while the other wheels get none.
        if (provinces == null || provinces.isEmpty()) {
            return;

        }


        //根据获取到的缓存的省市区数据设置各个滚轮当前选中项
        int findProvinceIndex = findIndexByName(provinces, provinceName);
        provinceWv.setCurrentItem(findProvinceIndex);
        // The code prefix links the levels: a province code "440000" gives "44", which keeps a
        // city "440100" and drops "450100". Codes must have at least four characters or substring
        // throws.
        String selectedProvinceCode = provinces.get(findProvinceIndex).getXzqCode().substring(0, 2);
        for (int i = 0; i < allCities.size(); i++) {
            RegionItem regionItem = allCities.get(i);
            if (regionItem != null && regionItem.getXzqCode() != null
                    && selectedProvinceCode.equals(regionItem.getXzqCode().substring(0, 2))) {
                cities.add(regionItem);
            }
        }

        // With no cities this returns before the listeners and the OK button are wired, so the
        // user can only cancel.
        int findCityIndex = findIndexByName(cities, cityName);
        if (cities == null || cities.isEmpty()) {
            return;
        }
        String selectedCityCode = cities.get(findCityIndex).getXzqCode().substring(0, 4);
        for (int i = 0; i < allDistricts.size(); i++) {
            RegionItem regionItem = allDistricts.get(i);
            if (regionItem != null && regionItem.getXzqCode() != null
                    && selectedCityCode.equals(regionItem.getXzqCode().substring(0, 4))) {
                districts.add(regionItem);
            }
        }
        // The "暂不选择" placeholder goes last, and only when real districts exist. Choosing it makes
        // confirm return the city code.
        if (districts.size() > 0) {
            RegionItem unSelectDistrict = createUnselectedItem();
            districts.add(unSelectDistrict);
        }
        cityWv.setAdapter(new ListWheelAdapter<>(cities));
        cityWv.setCurrentItem(findCityIndex);
        wv_quote.setAdapter(new ListWheelAdapter<>(districts));
        wv_quote.setCurrentItem(findIndexByName(districts, districtName));

        // 20dp converted to pixels for this screen and applied, with bold text, to all three
        // wheels.
        int textSize = DensityUtils.dp2px(this, 20.0F);
        provinceWv.TEXT_SIZE = textSize;
        cityWv.TEXT_SIZE = textSize;
        wv_quote.TEXT_SIZE = textSize;
        provinceWv.ITEM_TEXT_STYLE = Typeface.BOLD;
        cityWv.ITEM_TEXT_STYLE = Typeface.BOLD;
        wv_quote.ITEM_TEXT_STYLE = Typeface.BOLD;

        // Each changing listener refills the wheels below it; the scrolling listeners do nothing.
        provinceWv.addChangingListener((wheel, oldValue, newValue) -> onProvinceChanged(provinceWv, cityWv, wv_quote, oldValue, newValue));
        provinceWv.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
                // 不做处理

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // 不做处理

            }
        });

        cityWv.addChangingListener((wheel, oldValue, newValue) -> onCityChanged(cityWv, wv_quote, oldValue, newValue));
        cityWv.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
                // 不做处理

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // 不做处理

            }
        });

        wv_quote.addChangingListener((wheel, oldValue, newValue) -> onDistrictChanged(wv_quote, oldValue, newValue));
        wv_quote.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
                // 不做处理

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // 不做处理

            }
        });

        TextView tvCancel = (TextView) findViewById(R.id.btn_cancel);
        TextView tvOk = (TextView) findViewById(R.id.btn_ok);


        // Re-attaches the same cancel handler that onCreate already set.
        tvCancel.setOnClickListener(this::onCancelClick);

        tvOk.setOnClickListener(v -> onConfirmClick(provinceWv, cityWv, wv_quote, v));

        tvOk.requestFocus();
    }

    @NonNull
    private RegionItem createUnselectedItem() {
        RegionItem unSelectDistrict = new RegionItem();
        unSelectDistrict.setName("暂不选择");
        return unSelectDistrict;
    }

    /**
     * Rebuilds cities for the new province and districts for that province's first city, then
     * resets both lower wheels to index 0. With no cities, the prefix is "", which no
     * four-character substring equals, so districts stays empty.
     */
    private void onProvinceChanged(WheelView provinceWv, WheelView cityWv, WheelView wv_quote, int oldValue, int newValue) {
        RegionItem currentProvince = provinces.get(newValue);
        if (currentProvince == null) {
            return;
        }
        String provinceCode = currentProvince.getXzqCode().substring(0, 2);
        cities.clear();
        districts.clear();

        for (int i = 0; i < allCities.size(); i++) {
            RegionItem currityItem = allCities.get(i);
            if (currityItem != null && currityItem.getXzqCode() != null
                    && provinceCode.equals(currityItem.getXzqCode().substring(0, 2))) {
                cities.add(currityItem);
            }
        }
        String selectedCityCode = cities.isEmpty() ? "" : cities.get(0).getXzqCode().substring(0, 4);
        for (int i = 0; i < allDistricts.size(); i++) {
            RegionItem quoteItem = allDistricts.get(i);
            if (quoteItem != null && quoteItem.getXzqCode() != null && selectedCityCode.equals(quoteItem.getXzqCode().substring(0, 4))) {
                districts.add(quoteItem);
            }
        }
        if (districts.size() > 0) {
            RegionItem unSelectDistrict = createUnselectedItem();
            districts.add(unSelectDistrict);
        }
        cityWv.setAdapter(new ListWheelAdapter<>(cities));
        cityWv.setCurrentItem(0,true);
        wv_quote.setAdapter(new ListWheelAdapter<>(districts));
        wv_quote.setCurrentItem(0,true);
    }

    private static void onDistrictChanged(WheelView wv_quote, int oldValue, int newValue) {

    }

    /**
     * The district list is cleared before the null check, so a null city leaves the district
     * wheel's old adapter over an empty list.
     */
    private void onCityChanged(WheelView cityWv, WheelView wv_quote, int oldValue, int newValue) {
        districts.clear();
        RegionItem currentCity = cities.get(newValue);
        if (currentCity == null) {
            return;
        }
        String cityCode = currentCity.getXzqCode().substring(0, 4);

        for (int i = 0; i < allDistricts.size(); i++) {
            RegionItem regionItem = allDistricts.get(i);
            if (regionItem.getXzqCode() != null && cityCode.equals(regionItem.getXzqCode().substring(0, 4))) {
                districts.add(regionItem);
            }
        }
        if (districts.size() > 0) {
            RegionItem unSelectDistrict = createUnselectedItem();
            districts.add(unSelectDistrict);
        }
        wv_quote.setAdapter(new ListWheelAdapter<>(districts));
        wv_quote.setCurrentItem(0,true);
    }

    /**
     * Finishing without setResult gives the caller RESULT_CANCELED; the zero arguments turn off
     * the exit animation.
     */
    private void onCancelClick(View v) {

        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * The wheel indexes read here point into the provinces, cities and districts lists as they
     * were last filled.
     */
    private void onConfirmClick(WheelView provinceWv, WheelView cityWv, WheelView wv_quote, View v) {
        int index1 = provinceWv.getCurrentItem();
        int index2 = cityWv.getCurrentItem();
        int index3 = wv_quote.getCurrentItem();

        // The code is chosen as follows: a real district gives its own code and name; the
        // placeholder or an empty district list gives the city's code with an empty area name. For
        // example, picking "暂不选择" under a city with code "440100" returns "440100".
        String adCode = "";
        String areaName = "";
        if (districts.size() > 0) {
            adCode = districts.get(index3).getXzqCode();
            String districtName = districts.get(index3).getName();
            if ("暂不选择".equalsIgnoreCase(districtName)) {
                adCode = cities.get(index2).getXzqCode();
            } else {
                areaName = districtName;
            }
        } else if (cities.size() > 0) {
            adCode = cities.get(index2).getXzqCode();
        }

        // The province label comes from getText() while the city label comes from getName(); this
        // local hides the field of the same name.
        String provinceName = provinces.get(index1).getText();
        String cityName = cities.get(index2).getName();

        LandMark landMark = new LandMark();
        landMark.setProvinceName(provinceName);
        landMark.setAreaName(areaName);
        landMark.setCityName(cityName);
        landMark.setXzqNumber(adCode);
        Intent data = new Intent();
        // "dest" joins the names with no separator, for example province + city + "" when no
        // district is chosen.
        data.putExtra("dest", provinceName + cityName + areaName);
        data.putExtra("LandMark", landMark);
        data.putExtra("xzqCode", adCode);
        setResult(RESULT_OK, data);

        finish();
        overridePendingTransition(0, 0);
    }
}
