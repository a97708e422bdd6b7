/*
 * Dialog-style screen that lets the user pick a province, city and district on three linked wheels
 * and returns the choice as an activity result. Region lists come from RegionDataManager; when it
 * has none yet, they are loaded on a background thread and the wheels are built on the UI thread
 * afterwards. Cities and districts are filtered by the leading digits of their region code: two
 * digits for the province and four for the city. Optional foreign entries are appended to the
 * lists in onCreate and removed again in onDestroy. The OK button returns the names, a LandMark
 * and the finest chosen region code.
 */
package com.Dornemex.Express.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.RegionItem;
import com.Dornemex.Express.util.RegionDataManager;
import com.Dornemex.Express.widget.wheel.WheelListAdapter;
import com.Dornemex.Express.widget.wheel.WheelView;

import com.eltara.util.screen.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class CityWheel extends Activity {

    /**
     * Names passed in by the caller, matched loosely by findIndexByName to preselect each wheel;
     * null selects the first entry.
     */
    private String provinceName = null;
    private String cityName = null;
    private String districtName = null;

    /**
     * Set from the showForeignAddress extra; the foreign province and city are created and
     * appended only when it is true.
     */
    private boolean showForeignAddress = false;
    private RegionItem foreignProvince = null;//用于临时记录所需动态添加的国外省份信息
    private RegionItem foreignCity = null;//用于临时记录所需动态添加的国外地级市信息

    /**
     * Builds the extras that onCreate reads, under the same three keys; showForeignAddress has to
     * be added separately.
     */
    public static Bundle createArguments(String province, String city, String district) {
        Bundle bundle = new Bundle();
        bundle.putString("province", province);
        bundle.putString("city", city);
        bundle.putString("district", district);
        return bundle;
    }

    /**
     * Unfiltered lists from RegionDataManager; each stays null until loading has produced data.
     */
    private List<RegionItem> provinces;
    private List<RegionItem> cities;
    private List<RegionItem> districts;
    private List<RegionItem> filteredCities;//根据省选择所需要显示的城市列表
    private List<RegionItem> filteredDistricts;//根据城市选择需要显示的区县列表

    @androidx.annotation.NonNull
    private RegionItem createUnselectedItem() {
        RegionItem item = new RegionItem();
        item.setName("暂不选择");
        return item;
    }

    /**
     * 初始化各级联动地址组件
     */
    public void initWheels() {

        WheelView wvProvince = findViewById(R.id.province);
        WheelView wvCity = findViewById(R.id.city);
        WheelView wvDistrict = findViewById(R.id.quote);

        wvProvince.setCyclic(false);
        wvCity.setCyclic(false);
        wvDistrict.setCyclic(false);

        wvProvince.setVisibleItems(5);
        wvCity.setVisibleItems(5);
        wvDistrict.setVisibleItems(5);

        wvProvince.setAdapter(new WheelListAdapter<RegionItem>(provinces));

        // A null provinces list means there is no region data, so the city and district wheels
        // stay unset.
        if (provinces == null) return;

        //如果省份名称为null，则不执行，设置默认的地址位置
        int provinceIndex = findIndexByName(provinces, provinceName);
        wvProvince.setCurrentItem(provinceIndex);
        // 根据省份的行政区划代码获取其下属的城市列表并初始化
        String provinceCode = provinces.get(provinceIndex).getXzqCode().substring(0, 2);
        RegionItem currRegionItem;
        // Example: a province code beginning 12 keeps every city whose code begins 12; the chosen
        // city's first four digits then select its districts in the same way.
        for (int i = 0; i < cities.size(); i++) {
            currRegionItem = cities.get(i);
            if (provinceCode.equals(currRegionItem.getXzqCode().substring(0, 2)))
                filteredCities.add(currRegionItem);
        }
        // cityIndex is 0 when cityName is null or matches nothing, so the province's first city is
        // used.
        int cityIndex = findIndexByName(filteredCities, cityName);
        String cityCode = filteredCities.get(cityIndex).getXzqCode().substring(0, 4);

        // 根据城市的行政区划代码获取其下属的区县列表
        for (int i = 0; i < districts.size(); i++) {
            currRegionItem = districts.get(i);
            if (cityCode.equals(currRegionItem.getXzqCode().substring(0, 4))) {
                filteredDistricts.add(currRegionItem);
            }
        }


        // The no-district entry is added only when the city has districts, so a city without any
        // leaves the district wheel empty.
        if (filteredDistricts.size() > 0) {
            RegionItem unselectedItem = createUnselectedItem();
            filteredDistricts.add(unselectedItem);
        }

        wvCity.setAdapter(new WheelListAdapter<RegionItem>(filteredCities));
        wvCity.setCurrentItem(cityIndex);

        wvDistrict.setAdapter(new WheelListAdapter<RegionItem>(filteredDistricts));
        wvDistrict.setCurrentItem(findIndexByName(filteredDistricts, districtName));

        // 设置字体距离边距的间隔
        int space_num = DensityUtils.dp2px((Context) this, 20.0F);
        wvProvince.spacePadding = space_num;
        wvCity.spacePadding = space_num;
        wvDistrict.spacePadding = space_num;

        //字体间距
        wvProvince.lineSpace = 1;
        wvCity.lineSpace = 1;
        wvDistrict.lineSpace = 1;


        // Choosing a province rebuilds both filtered lists and resets the city and district wheels
        // to their first entries, with districts taken from the province's first city.
        wvProvince.setOnItemSelectedListener((wheel, oldIndex, newIndex) -> {

            String pCode = provinces.get(newIndex).getXzqCode().substring(0, 2);
            // The same list objects are cleared and refilled, then handed to new adapters.
            filteredCities.clear();
            filteredDistricts.clear();
            RegionItem crtRegionItem;
            for (int i = 0; i < cities.size(); i++) {
                crtRegionItem = cities.get(i);
                if (pCode.equals(crtRegionItem.getXzqCode().substring(0, 2)))
                    filteredCities.add(crtRegionItem);
            }
            String cCode = filteredCities.get(0).getXzqCode().substring(0, 4);

            for (int i = 0; i < districts.size(); i++) {
                crtRegionItem = districts.get(i);
                if (cCode.equals(crtRegionItem.getXzqCode().substring(0, 4))) {
                    filteredDistricts.add(crtRegionItem);
                }
            }

            if (filteredDistricts.size() > 0) {
                RegionItem unselectedItem = createUnselectedItem();
                filteredDistricts.add(unselectedItem);
            }

            wvCity.setAdapter(new WheelListAdapter<RegionItem>(filteredCities));
            wvCity.scrollToItem(0, true);
            wvDistrict.setAdapter(new WheelListAdapter<RegionItem>(filteredDistricts));
            wvDistrict.scrollToItem(0, true);
        });

        wvProvince.addScrollingListener(new ProvinceWheelListener(this));


        // Choosing a city rebuilds only the district list and leaves the province and city wheels
        // as they are.
        wvCity.setOnItemSelectedListener((wheel, oldIndex, newIndex) -> {
            // 先清空区县集合 然后根据新的城市编号遍历区县列表
            filteredDistricts.clear();
            // 将与城市编号匹配的区县加入到区县集合中
            String cCode = filteredCities.get(newIndex).getXzqCode().substring(0, 4);
            RegionItem crtRegionItem;
            for (int i = 0; i < districts.size(); i++) {
                crtRegionItem = districts.get(i);
                if (cCode.equals(crtRegionItem.getXzqCode().substring(0, 4))) {
                    filteredDistricts.add(crtRegionItem);
                }
            }


            if (filteredDistricts.size() > 0) {
                RegionItem unselectedItem = createUnselectedItem();
                filteredDistricts.add(unselectedItem);
            }
            // 将区划的数据交给第三级级滚动控件
            wvDistrict.setAdapter(new WheelListAdapter<RegionItem>(filteredDistricts));
            wvDistrict.scrollToItem(0, true);
        });

        wvCity.addScrollingListener(new CityWheelListener(this));

        wvDistrict.setOnItemSelectedListener((wheel, oldIndex, newIndex) -> {
        });

        wvDistrict.addScrollingListener(new DistrictWheelListener(this));
        // 确定按钮
        TextView tvCanel = findViewById(R.id.btn_cancel);
        TextView tvOk = findViewById(R.id.btn_ok);

        // Cancel closes without setting a result; overridePendingTransition(0, 0) turns off the
        // closing animation.
        tvCanel.setOnClickListener(view -> {
            finish();
            overridePendingTransition(0, 0);
        });

        // Trace: province P, city C and district D give dest "PCD" and the district's code.
        // Picking the no-district entry gives dest "PC" and the city's code, and a city with no
        // districts also returns the city's code.
        tvOk.setOnClickListener(v -> {
            /*
             * 获取三级滚动控件的索引位置 然后获取省市县的最终的行政区划编号
             *
             */
            int currentProvinceIndex = wvProvince.getCurrentItem();
            int currentCityIndex = wvCity.getCurrentItem();
            int currentDistrictIndex = wvDistrict.getCurrentItem();
            int districtSize = filteredDistricts.size();

            String finalAreaId = "";
            String finalAreaName = "";
            if (districtSize > 0) {
                finalAreaId = filteredDistricts.get(currentDistrictIndex).getXzqCode();
                String tempAreaName = filteredDistricts.get(currentDistrictIndex).getName();
                if ("暂不选择".equalsIgnoreCase(tempAreaName)) {
                    finalAreaId = filteredCities.get(currentCityIndex).getXzqCode();

                } else {
                    finalAreaName = tempAreaName;
                }
            } else if (filteredCities.size() > 0) {
                finalAreaId = filteredCities.get(currentCityIndex).getXzqCode();
            }

            // 获取行政区划的名称

            String finalProvinceName = provinces.get(currentProvinceIndex).getText();
            // The province label comes from getText, whereas the city and district labels come
            // from getName.
            String finalCityName = filteredCities.get(currentCityIndex).getName();
            String finalDataStr = finalProvinceName + finalCityName + finalAreaName;
            LandMark landMark = new LandMark();
            landMark.setProvinceName(finalProvinceName);
            landMark.setAreaName(finalAreaName);
            landMark.setCityName(finalCityName);
            landMark.setXzqNumber(finalAreaId);

            // Three extras carry the same choice: the joined text, the LandMark object and the
            // region code on its own.
            Intent intent = new Intent();
            intent.putExtra("dest", finalDataStr);
            intent.putExtra("LandMark", landMark);
            intent.putExtra("xzqCode", finalAreaId);
            setResult(RESULT_OK, intent);

            this.finish();
            overridePendingTransition(0, 0);
        });

        tvOk.requestFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, so the title bar is dropped
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // setFinishOnTouchOutside(false) keeps the screen open when the user taps outside it;
        // older systems only clear the outside-touch flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.setFinishOnTouchOutside(false);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        }
        this.setContentView(R.layout.city_wheel);

        if (getIntent() != null) {
            provinceName = getIntent().getStringExtra("province");
            cityName = getIntent().getStringExtra("city");
            districtName = getIntent().getStringExtra("district");
            showForeignAddress = getIntent().getBooleanExtra("showForeignAddress", false);
        }

        provinces = RegionDataManager.getInstance().getProvinces();
        cities = RegionDataManager.getInstance().getCities();
        districts = RegionDataManager.getInstance().getDistricts();

        if (showForeignAddress) {
            // The foreign city's code begins with the foreign province's two digits 99, so
            // province filtering lists it under that province.
            foreignProvince = new RegionItem();
            foreignProvince.setLevel(1);
            foreignProvince.setName("境外地址");
            foreignProvince.setXzqCode("990000000000");

            foreignCity = new RegionItem();
            foreignCity.setLevel(2);
            foreignCity.setName("境外地址");
            foreignCity.setXzqCode("990200000000");

            // 动态追加境外地址的信息. Before the data is loaded there are no lists yet; the entries
            // are then added once loading has filled them.
            if (provinces != null) {
                provinces.add(foreignProvince);
                cities.add(foreignCity);
            }
        }

        // Created before either path below, because initWheels fills them in place.
        filteredCities = new ArrayList<>();
        filteredDistricts = new ArrayList<>();
        if (provinces == null) {
            // Loading runs off the UI thread; the wheels are then built on the UI thread, or not
            // at all if loading still yields no provinces.
            new Thread(() -> {
                RegionDataManager.getInstance().loadData();
                provinces = RegionDataManager.getInstance().getProvinces();
                cities = RegionDataManager.getInstance().getCities();
                districts = RegionDataManager.getInstance().getDistricts();

                runOnUiThread(() -> {
                    if (provinces == null) {
                        return;
                    }
                    // Not after onDestroy, which would no longer take them out of the shared lists.
                    if (foreignProvince != null && !isDestroyed()) {
                        provinces.add(foreignProvince);
                        cities.add(foreignCity);
                    }

                    initWheels();
                });
            }).start();
        } else {
            initWheels();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Takes back the foreign entries added in onCreate or after loading; when none were
        // created, the argument is null.
        if (provinces != null && !provinces.isEmpty()) {
            provinces.remove(foreignProvince);
        }
        if (cities != null && !cities.isEmpty()) {
            cities.remove(foreignCity);
        }
    }

    /**
     * Returns the first index whose name contains name or is contained in it, so a short form and
     * a full form match in either direction. It returns 0 when the list is empty, when name is
     * null or when nothing matches, which selects the first entry.
     */
    public int findIndexByName(List<RegionItem> list, String name) {
        if (list == null || list.isEmpty()) return 0;
        for (int i = 0; i < list.size(); i++) {
            String remoteName = list.get(i).getName();
            if (remoteName != null && name != null && remoteName.contains(name) ||
                    remoteName != null && name != null && name.contains(remoteName)) {
                return i;
            }
        }
        return 0;
    }
}
