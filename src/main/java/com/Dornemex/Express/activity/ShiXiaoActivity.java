/*
 * Lets the user choose a start and an end city and queries delivery times between them, with
 * results shown in one fragment container. The container starts with AddressSearchFragment; when a
 * TimeSearchFragment occupies it, onTimeSelected stores the picked TimeListBean and sets the title
 * tag to "2", which the back handling reads. The start city comes from the first location fix or
 * from a CityWheel result, the end city only from CityWheel. Each change reruns the query on
 * whichever fragment is current. onDestroy clears the static timeListCache and cancels pending
 * "timelist" requests.
 */
package com.Dornemex.Express.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseFragmentActivity;
import com.Dornemex.Express.fragment.AddressSearchFragment;
import com.Dornemex.Express.fragment.TimeSearchFragment;
import com.Dornemex.Express.listener.LocationListener;
import com.Dornemex.Express.pojo.TimeListBean;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.util.LocationHelper;
import com.eltara.text.StringUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

/**
 * 快递时效查询
 */
public class ShiXiaoActivity extends BaseFragmentActivity implements View.OnClickListener, TimeSearchFragment.TimeSelectListener {

    //时效列表缓存
    public static SparseArray<TimeListBean> timeListCache;

    /**
     * Request codes for CityWheel.
     */
    private static final int REQUEST_START_CITY = 1111;
    /**
     * The two request codes tell onActivityResult which address a CityWheel result fills in.
     */
    private static final int REQUEST_END_CITY = 1112;

    /**
     * Coordinates set by the location fix or by the POI search listener, and exchanged by
     * swapPoints.
     */
    public LatLonPoint startPoint;
    public LatLonPoint endPoint;

    private TextView titleView;
    private TextView startAddressView;
    private TextView endAddressView;

    /**
     * Region codes passed to the fragments' search calls; both must be non-empty before any query
     * runs.
     */
    private String startAdCode;
    private String endAdCode;

    private FragmentManager fragmentManager;

    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;

    /**
     * Set by onTimeSelected; its code and detail are passed along whenever the current fragment is
     * a TimeSearchFragment.
     */
    private TimeListBean timeListBean;

    public String getStartAdCode() {
        return startAdCode;
    }

    public String getEndAdCode() {
        return endAdCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shixiao);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // initViews has to run before initLocation, because the location callback writes into
        // startAddressView.
        initViews();

        initLocation();
    }

    /**
     * 通过定位接口获取当前的定位位置
     */
    private void initLocation() {
        LocationHelper locationHelper = LocationHelper.getInstance();
        locationHelper.setLocationListener(
                new LocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation location) {
                        // A location update fills startAdCode, startPoint and the address text
                        // only while the text is still empty, so a picked start city stays.
                        if (startAddressView != null
                                && StringUtils.isEmpty(startAddressView.getText().toString())) {
                            // The empty-text check above means only the first fix fills the start
                            // city; later fixes and a chosen city are not overwritten.
                            startAdCode = location.getAdCode();
                            startPoint = new LatLonPoint(
                                    location.getLatitude(),
                                    location.getLongitude());
                            startAddressView.setText(
                                    location.getProvince() + location.getCity() + location.getDistrict());
                        }
                    }
                    @Override
                    public void onLocationFailed() {
                    }
                }
        );
        // The fix arrives later through the listener registered above.
        locationHelper.startLocation();
    }

    /**
     * 组件初始化
     */
    private void initViews() {
        ImageView backImageView = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        LinearLayout switchLayout = (LinearLayout) findViewById(R.id.layout_qiehuan);
        LinearLayout startLayout = (LinearLayout) findViewById(R.id.layout_location_s);
        LinearLayout endLayout = (LinearLayout) findViewById(R.id.layout_location_d);
        LinearLayout searchLayout = (LinearLayout) findViewById(R.id.layout_shixiao_search);
        startAddressView = (TextView) findViewById(R.id.tv_s_address);
        endAddressView = (TextView) findViewById(R.id.tv_d_address);

        titleView.setText(R.string.tv_shixiao_search);
        // Tag "1" marks the address-search title; onTimeSelected sets "2", and onBackPressed reads
        // it to decide whether to reset the title or close.
        titleView.setTag("1");

        backImageView.setOnClickListener(this);
        switchLayout.setOnClickListener(this);
        startLayout.setOnClickListener(this);
        endLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The first fragment is not put on the back stack, so going back from it ends at finish().
        transaction.replace(
                R.id.shixiao_container,
                new AddressSearchFragment(),
                AddressSearchFragment.class.getSimpleName());
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                handleTitleBack();
                break;
            case R.id.layout_qiehuan: {
                // 交换出发地与目的地
                String temp = startAdCode;
                startAdCode = endAdCode;
                endAdCode = temp;
                temp = startAddressView.getText().toString();
                startAddressView.setText(endAddressView.getText());
                endAddressView.setText(temp);
                break;
            }
            case R.id.layout_shixiao_search:
                // Start is checked before end, so when both are empty only the start prompt shows.
                if (StringUtils.isEmpty(startAdCode)) {
                    Toast.makeText(this, "\u8bf7\u9009\u62e9\u51fa\u53d1\u5730", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(endAdCode)) {
                    Toast.makeText(this, "\u8bf7\u9009\u62e9\u76ee\u7684\u5730", Toast.LENGTH_SHORT).show();
                } else {
                    // Searches in whichever fragment is in the container; the TimeSearchFragment
                    // branch reads code and detail from the bean stored by onTimeSelected.
                    Fragment fragment = fragmentManager.findFragmentById(R.id.shixiao_container);
                    if (fragment != null && fragment instanceof AddressSearchFragment) {
                        ((AddressSearchFragment) fragment).search(startAdCode, endAdCode);
                    } else if (fragment != null && fragment instanceof TimeSearchFragment) {
                        ((TimeSearchFragment) fragment).search(
                                startAdCode,
                                endAdCode,
                                timeListBean.getCode(),
                                timeListBean.getDetail());
                    }
                }
                break;
            case R.id.layout_location_s:
                // CityWheel's result is read in onActivityResult through the "xzqCode" and "dest"
                // extras.
                Intent startLocationIntent = new Intent(ShiXiaoActivity.this,CityWheel.class);
                startActivityForResult(startLocationIntent,REQUEST_START_CITY);
                // The picker slides in from the bottom, and this screen has no exit animation.
                overridePendingTransition(R.anim.fragment_slide_bottom_enter,0);
                break;
            case R.id.layout_location_d:
                Intent endLocationIntent = new Intent(ShiXiaoActivity.this,CityWheel.class);
                startActivityForResult(endLocationIntent, REQUEST_END_CITY);
                overridePendingTransition(R.anim.fragment_slide_bottom_enter,0);
                break;
            default:
                break;
        }
    }

    /**
     * 发件、收件点交换
     */
    private void swapPoints() {
        LatLonPoint temp = startPoint;
        startPoint = endPoint;
        endPoint = temp;
    }

    /**
     * 标题栏返回事件
     */
    private void handleTitleBack() {
        // While time results are showing, pop back to the previous entry and restore the search
        // title; otherwise close the screen.
        Fragment fragment = fragmentManager.findFragmentById(R.id.shixiao_container);
        if (fragment != null && fragment instanceof TimeSearchFragment) {
            fragmentManager.popBackStack();
            titleView.setText(R.string.tv_shixiao_search);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super pops the fragment back stack when it has entries and otherwise finishes; the tag
        // then decides whether to reset the title or finish as well.
        super.onBackPressed();
        if (titleView.getTag().toString().equals("2")){
            titleView.setText(R.string.tv_shixiao_search);
            titleView.setTag("1");
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the picker returns no data, both addresses stay unchanged.
        if (data == null) {
            return;
        } else {
            switch (requestCode) {
                case REQUEST_START_CITY:
                    // The result code is not checked; any returned data with this request code
                    // replaces the start city.
                    startAdCode = data.getStringExtra("xzqCode");
                    startAddressView.setText(data.getStringExtra("dest"));
                    refreshResults();
                    break;
                case REQUEST_END_CITY:
                    endAdCode = data.getStringExtra("xzqCode");
                    endAddressView.setText(data.getStringExtra("dest"));
                    refreshResults();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 地址选择后，根据当前的fragment 重新查询
     */
    public void refreshResults() {
        // Runs only when both codes are set; for example, choosing a start city while the end is
        // still empty queries nothing.
        if (!StringUtils.isEmpty(startAdCode) && !StringUtils.isEmpty(endAdCode)) {
            Fragment fragment = fragmentManager.findFragmentById(R.id.shixiao_container);
            if (fragment != null && fragment instanceof AddressSearchFragment) {
                ((AddressSearchFragment) fragment).search(startAdCode, endAdCode);
            } else if (fragment != null && fragment instanceof TimeSearchFragment) {
                // A time search needs a selected type with a non-empty code; without one, no query
                // is made.
                if (timeListBean != null && !StringUtils.isEmpty(timeListBean.getCode())) {
                    ((TimeSearchFragment) fragment).search(
                            startAdCode,
                            endAdCode,
                            timeListBean.getCode(),
                            timeListBean.getDetail());
                }
            }
        }
    }

    /**
     * Searches for the LandMark's district name within its city, first page of ten results, and
     * the listener stores the first hit as start (pointType 1) or end (pointType 2).
     */
    private void searchPoi(Intent intent, int pointType) {
        LandMark landMark = (LandMark) intent.getExtras().get("LandMark");
        String cityName = landMark.getCityName();
        String xzqName = landMark.getXzqName();
        poiQuery = new PoiSearch.Query(xzqName, "", cityName);
        poiQuery.setPageSize(10);
        poiQuery.setPageNum(0);
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(new PoiSearchListener(pointType));
        poiSearch.searchPOIAsyn();
    }

    /**
     * Writes into the activity's startPoint or endPoint; a pointType other than 1 or 2 changes
     * nothing.
     */
    private class PoiSearchListener implements PoiSearch.OnPoiSearchListener {

        public int pointType;

        public PoiSearchListener(int pointType) {
            this.pointType = pointType;
        }

        @Override
        public void onPoiSearched(PoiResult result, int rCode) {
            // Only rCode 0 is handled; other codes leave both points unchanged.
            if (rCode == 0) {
                if (result.getPois() != null
                        && result.getPois().size() > 0) {
                    // Only the first result is used, even though up to ten are requested.
                    PoiItem poiItem = result.getPois().get(0);

                    if (pointType == 1) {
                        startPoint = poiItem.getLatLonPoint();
                    } else if (pointType == 2) {
                        endPoint = poiItem.getLatLonPoint();
                    }
                }
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int rCode) {
            if (rCode == 0) {
                if (pointType == 1) {
                    startPoint = poiItem.getLatLonPoint();
                } else if (pointType == 2) {
                    endPoint = poiItem.getLatLonPoint();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cache is static, so it is cleared here and a later instance of the screen starts
        // empty.
        timeListCache = null;
        ExpressApplication.getInstance().cancelPendingRequests("timelist");
    }

    @Override
    public void onTimeSelected(TimeListBean timeListBean) {
        // Kept for later searches. The title shows the chosen type, and tag "2" lets onBackPressed
        // put the search title back.
        this.timeListBean = timeListBean;
        titleView.setText(timeListBean.getName());
        titleView.setTag("2");
    }
}
