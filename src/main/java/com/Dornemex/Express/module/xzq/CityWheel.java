/*
 * Lets the user pick a province, city and district on three linked wheels, and returns the choice
 * as a LandMark, a joined display string and a region code. onCreate reads the preset names and
 * options from the intent and takes the region lists from RegionCache. When those lists are empty,
 * it loads them on a TaskExecutor thread and posts back to the main thread before building the
 * wheels. Cities belong to a province when their codes share its first two characters, and
 * districts belong to a city when they share its first four, so each wheel change rebuilds
 * filteredCities and filteredDistricts from these prefixes. onConfirm reads the wheel positions
 * against those filtered lists, and onDestroy takes out the foreign entries that onCreate
 * appended.
 */
package com.Dornemex.Express.module.xzq;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.RegionItem;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import com.eltara.util.thread.TaskExecutor;
import com.eltara.widgets.wheel.ListWheelAdapter;
import com.eltara.widgets.wheel.OnWheelScrollListener;
import com.eltara.widgets.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择轮盘
 */
public class CityWheel extends Activity {
    /**
     * provinces, cities and districts are the lists taken from RegionCache. filteredCities and
     * filteredDistricts hold only the entries under the current selection and are what the city
     * and district wheels show, so wheel positions index into them.
     */
    private List<RegionItem> provinces,cities,districts,filteredCities,filteredDistricts;
    /**
     * Preset names from the intent that seed the initial wheel positions through findIndexByName;
     * setupWheels has WheelView locals with the same names, so it reaches these through this.
     */
    private String province = null;
    private String city   = null;
    private String district = null;

    /**
     * Set from the showForeignAddress extra; when true, an extra foreign entry is added at
     * province and city level.
     */
    private boolean showForeignAddress = false;
    private RegionItem foreignProvince = null;
    private RegionItem foreignCity = null;
    private TextView titleView;
    /**
     * Created on the main thread, so runnables posted to it from the loader thread run where views
     * may be touched; onDestroy clears its queue.
     */
    private Handler handler = new Handler();

    /**
     * Fills the extra keys that onCreate reads; showForeignAddress is not set here, so it defaults
     * to false.
     */
    public static Bundle createArgs(String province, String city, String district) {
        Bundle args = new Bundle();
        args.putString("province", province);
        args.putString("city", city);
        args.putString("district", district);
        return args;
    }

    public static Bundle createArgsWithTitle(String province, String city, String district,String title) {
        Bundle args = new Bundle();
        args.putString("province", province);
        args.putString("city", city);
        args.putString("district", district);
        args.putString("title", title);
        return args;
    }

    /**
     * requestWindowFeature must run before setContentView, otherwise Android throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Either branch keeps a touch outside the window from finishing the activity;
        // setFinishOnTouchOutside needs API 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setFinishOnTouchOutside(false);   //api11
        }else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        }
        setContentView(R.layout.city_wheel);
        titleView = (TextView) findViewById(R.id.tv_city_wheel_title);
        findViewById(R.id.btn_cancel).setOnClickListener(this::onCancel);
        if (getIntent() != null) {
            province = getIntent().getStringExtra("province");
            city = getIntent().getStringExtra("city");
            district = getIntent().getStringExtra("district");
            showForeignAddress = getIntent().getBooleanExtra("showForeignAddress",false);
            String title = getIntent().getStringExtra("title");
            if (StringUtils.isNotEmpty(title)){
                titleView.setText(title);
            }
        }

        provinces = RegionCache.getInstance().getProvinces();
        cities = RegionCache.getInstance().getCities();
        districts = RegionCache.getInstance().getDistricts();
        if (showForeignAddress){
            // Foreign codes start with 99 and 9902, so the usual 2- and 4-character prefix match
            // places the foreign city under the foreign province.
            foreignProvince = new RegionItem();
            foreignProvince.setLevel(1);
            foreignProvince.setName("境外地址");
            foreignProvince.setXzqCode("990000000000");//境外省级行政区
            foreignCity = new RegionItem();
            foreignCity.setLevel(2);
            foreignCity.setName("境外地址");
            foreignCity.setXzqCode("990200000000");//境外市级行政区
            // Before the cache is loaded its lists are missing or empty; the entries are then added
            // once loading has filled them.
            if (provinces != null && !provinces.isEmpty()) {
                provinces.add(foreignProvince);
                cities.add(foreignCity);
            }
        }
        // Created before either path reaches setupWheels, which adds to them.
        filteredCities = new ArrayList<>();
        filteredDistricts = new ArrayList<>();

        if (provinces == null || provinces.isEmpty()) {
            // Loading runs off the main thread, and the fields it assigns are used only inside the
            // runnable it posts back.
            Runnable runble=new Runnable() {
                @Override
                public void run() {
                    RegionCache.getInstance().load();
                    CityWheel.this.provinces = RegionCache.getInstance().getProvinces();
                    CityWheel.this.cities = RegionCache.getInstance().getCities();
                    CityWheel.this.districts = RegionCache.getInstance().getDistricts();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // If loading still produced nothing, the wheels are never set up.
                            if (provinces == null || provinces.isEmpty())
                                return;
                            // foreignProvince is non-null only when showForeignAddress was set, so
                            // the foreign entries are added here exactly when onCreate skipped
                            // adding them.
                            if (foreignProvince != null) {
                                provinces.add(foreignProvince);
                                cities.add(foreignCity);
                            }
                            setupWheels();
                        }
                    });

                }
            };
           TaskExecutor.getInstance().execute(runble);
        }else {
            setupWheels();
        }
    }


    public void setupWheels() {
        WheelView province = (WheelView) findViewById(R.id.province);
        WheelView city = (WheelView) findViewById(R.id.city);
        WheelView quote = (WheelView) findViewById(R.id.quote);

        // Non-cyclic wheels showing five rows each.
        province.setCyclic(false);
        city.setCyclic(false);
        quote.setCyclic(false);

        province.setVisibleItems(5);
        city.setVisibleItems(5);
        quote.setVisibleItems(5);

        province.setAdapter(new ListWheelAdapter<>(provinces));

        //当前省市区进行自动选中
        if (provinces != null && !provinces.isEmpty()){
            // A missing or unmatched preset name gives index 0, so the first province is selected,
            // and its two-character code prefix drives the city filter.
            int provinceIndex = findIndexByName(provinces,this.province);
            province.setCurrentItem(provinceIndex);

            //当前省级行政区code
            String provinceCode = provinces.get(provinceIndex).getXzqCode().substring(0,2);

            // Entries with no item or no code are skipped before substring is called on them.
            for (int i = 0; i < cities.size(); i++) {
                RegionItem item = cities.get(i);
                if (item == null){
                    continue;
                }
                String xzqCode = item.getXzqCode();
                if (xzqCode == null){
                    continue;
                }
               if (provinceCode.equals(xzqCode.substring(0,2))){
                   filteredCities.add(item);
               }
            }

            // get(cityIndex) on the filtered list relies on at least one city sharing the province
            // prefix; that city's first four code characters then select the districts.
            int cityIndex = findIndexByName(filteredCities,this.city);
            //当前市级行政区code
            String cityCode = filteredCities.get(cityIndex).getXzqCode().substring(0,4);

            for (int i = 0; i < districts.size(); i++) {
                RegionItem item = districts.get(i);
                if (item == null){
                    continue;
                }
                String xzqCode = item.getXzqCode();
                if (xzqCode == null){
                    continue;
                }
                if (cityCode.equals(xzqCode.substring(0,4))){
                    filteredDistricts.add(item);
                }
            }
            //区级数据添加“暂不选择”
            if (filteredDistricts.size() > 0){
                RegionItem noSelectItem = createNoSelectionItem();
                filteredDistricts.add(noSelectItem);
            }

            city.setAdapter(new ListWheelAdapter<>(filteredCities));
            city.setCurrentItem(cityIndex);

            quote.setAdapter(new ListWheelAdapter<>(filteredDistricts));
            // The district preset is matched after the extra entry is added, so a null preset
            // selects index 0, the first real district.
            int districtIndex = findIndexByName(filteredDistricts,this.district);

            quote.setCurrentItem(districtIndex);

            // 20dp is converted to pixels and used for the text of all three wheels.
            final int textSize = DensityUtils.dp2px(this, 20);
            province.TEXT_SIZE = textSize;
            city.TEXT_SIZE = textSize;
            quote.TEXT_SIZE = textSize;
            province.ITEM_TEXT_STYLE = 1;
            city.ITEM_TEXT_STYLE = 1;
            quote.ITEM_TEXT_STYLE = 1;

            // set up listeners
            OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {
                }

                @Override
                public void onScrollingFinished(WheelView wheel) {

                }
            };

            CityWheel wheel = this;

            // Listeners capture the wheel locals: a province change refilters both lower wheels, a
            // city change refilters only the district wheel, and a district change needs no work.
            province.addChangingListener((wheelView, oldValue, newValue) -> wheel.onProvinceChanged(city, quote, wheelView, oldValue, newValue));
            province.addScrollingListener(scrollListener);
            city.addChangingListener((wheelView, oldValue, newValue) -> wheel.onCityChanged(quote, wheelView, oldValue, newValue));
            city.addScrollingListener(scrollListener);
            quote.addChangingListener((wheelView, oldValue, newValue) -> ignoreScroll(wheelView, oldValue, newValue));
            quote.addScrollingListener(scrollListener);

            TextView cancel = (TextView) findViewById(R.id.btn_cancel);
            TextView ok = (TextView) findViewById(R.id.btn_ok);

            cancel.setOnClickListener(v -> {
                wheel.onCancel(v);
            });
            ok.setOnClickListener(v -> {
                wheel.onConfirm(province, city, quote, v);
            });

            ok.requestFocus();
        }
    }


    private static void ignoreScroll(WheelView wv, int oldValue, int newValue) {

    }

    private void onProvinceChanged(WheelView city, WheelView quote, WheelView v, int oldValue, int newValue) {
        // Rebuilds both filtered lists from the new province in place, then gives the lower wheels
        // new adapters over them.
        String provinceCode = provinces.get(newValue).getXzqCode().substring(0,2);
        filteredCities.clear();
        filteredDistricts.clear();
        for (int i = 0; i < cities.size(); i++) {
            RegionItem item = cities.get(i);
            if (item == null){
                continue;
            }
            String xzqCode = item.getXzqCode();
            if (xzqCode == null){
                continue;
            }
            if (provinceCode.equals(xzqCode.substring(0,2))){
                filteredCities.add(item);
            }
        }

        //当前市级行政区code
        String cityCode = filteredCities.isEmpty() ? "" : filteredCities.get(0).getXzqCode().substring(0,4);

        // With no cities the code prefix is empty, which no four-character prefix equals, so the
        // district list stays empty.
        for (int i = 0; i < districts.size(); i++) {
            RegionItem item = districts.get(i);
            if (item == null){
                continue;
            }
            String xzqCode = item.getXzqCode();
            if (xzqCode == null){
                continue;
            }
            if (cityCode.equals(xzqCode.substring(0,4))){
                filteredDistricts.add(item);
            }
        }

        //区级数据添加“暂不选择”
        if (filteredDistricts.size() > 0){
            RegionItem noSelectItem = createNoSelectionItem();
            filteredDistricts.add(noSelectItem);
        }

        city.setAdapter(new ListWheelAdapter<>(filteredCities));
        // Both lower wheels reset to their first entry, animated.
        city.setCurrentItem(0, true);

        quote.setAdapter(new ListWheelAdapter<>(filteredDistricts));
        quote.setCurrentItem(0, true);

    }

    private void onCityChanged(WheelView quote, WheelView v, int oldValue, int newValue) {
        filteredDistricts.clear();
        // Only the district list is rebuilt; the city list and the province wheel stay as they
        // are.
        String cityCode = filteredCities.get(newValue).getXzqCode().substring(0,4);

        for (int i = 0; i < districts.size(); i++) {
            RegionItem item = districts.get(i);
            if (cityCode.equals(item.getXzqCode().substring(0,4))){
                filteredDistricts.add(item);
            }
        }
        //区级数据添加“暂不选择”
        if (filteredDistricts.size() > 0){
            RegionItem noSelectItem = createNoSelectionItem();
            filteredDistricts.add(noSelectItem);
        }

        quote.setAdapter(new ListWheelAdapter<>(filteredDistricts));
        quote.setCurrentItem(0, true);
    }


    /**
     * Closes without setting a result; overridePendingTransition(0, 0) removes the exit animation.
     */
    private void onCancel(View v) {
        finish();
        overridePendingTransition(0, 0);
    }


    private void onConfirm(WheelView province, WheelView city, WheelView quote, View v) {
        int nPIndex = province.getCurrentItem();
        int nCIndex = city.getCurrentItem();
        int nQIndex = quote.getCurrentItem();

        String xzqCode = "";
        String districtStr = "";
        // With districts, the chosen district's code and name are used, and picking the
        // no-selection entry swaps in the city's code and an empty district name; without
        // districts the city code is used and the district name stays empty.
        if(filteredDistricts.size()>0){
            xzqCode = filteredDistricts.get(nQIndex).getXzqCode();
            districtStr = filteredDistricts.get(nQIndex).getName();
            if ("暂不选择".equalsIgnoreCase(districtStr)){
                xzqCode = filteredCities.get(nCIndex).getXzqCode();
                districtStr = "";
            }
        }else if (filteredCities.size()>0){
            xzqCode = filteredCities.get(nCIndex).getXzqCode();
        }

        // The province label comes from getText, while the city uses getName.
        String provinceStr = provinces.get(nPIndex).getText();
        String cityStr = filteredCities.get(nCIndex).getName();
        LandMark landMark = new LandMark();
        landMark.setProvinceName(provinceStr);
        landMark.setAreaName(districtStr);//区
        landMark.setCityName(cityStr);
        landMark.setXzqNumber(xzqCode);
        Intent data = new Intent();
        // dest joins the three names with no separator, e.g. province "A", city "B" and no
        // district give "AB".
        data.putExtra("dest", provinceStr + cityStr + districtStr);
        data.putExtra("LandMark",landMark);
        data.putExtra("xzqCode",xzqCode);
        setResult(Activity.RESULT_OK, data);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * The entry has only a name and no code; onConfirm recognises it by this name.
     */
    private RegionItem createNoSelectionItem() {
        RegionItem noSelectItem = new RegionItem();
        noSelectItem.setName("暂不选择");
        return noSelectItem;
    }

    /**
     * 按名称查找下标，找不到时返回0
     */
    public int findIndexByName(List<RegionItem> aList, String curText){
        // Names match when either contains the other, so a preset "X" finds an item named "X City"
        // and the reverse. The first match wins, and a null name, null preset or empty list gives
        // 0.
        int curIndex = 0;

        if (aList == null || aList.isEmpty()){
            return  0;
        }

        for (int i = 0; i < aList.size(); i++) {
            String regionItemText = aList.get(i).getName();

            if ((regionItemText != null && curText !=null && regionItemText.contains(curText)) || (regionItemText != null && curText !=null && curText.contains(regionItemText))){

                curIndex = i;
                break;
            }
        }

        return curIndex;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

       // Removes the foreign entries onCreate appended to the lists, and drops pending posts so
       // the loader's callback cannot run after the activity is destroyed.
       if (provinces != null && !provinces.isEmpty())
           provinces.remove(foreignProvince);
        if (cities != null && !cities.isEmpty())
           cities.remove(foreignCity);
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }
}
