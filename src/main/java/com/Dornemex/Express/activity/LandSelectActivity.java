/*
 * Lets the user pick an address on a map and returns it as a LandMark. onCreate reads a stored
 * region from the "courier_param" preferences, then either reverse-geocodes a LandMark passed in
 * the intent or starts a device location fix. A fix, a map tap, a finished user drag or a search
 * result all lead to reverseGeocode; onRegeocodeSearched then rebuilds the shared landmarks list
 * with the resolved address first and selected, followed by nearby POIs. The fields cameraMoved,
 * currentLandmark, selectedLandmark and the latest query objects are shared across these callbacks
 * and decide whether a camera move triggers a new lookup and which result is kept. The title-bar
 * confirm action saves the region back to preferences and finishes with the selected landmark and
 * a TYPE_NEW or TYPE_SAVED flag.
 */
package com.Dornemex.Express.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.RegionItem;
import com.eltara.util.NetworkUtils;
import com.Dornemex.Express.util.SettingsUtil;
import com.eltara.text.StringUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMapTouchListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;

import java.util.ArrayList;
import java.util.List;

/******************************************************************************************************************
 * 地址选择组件
 * <p/>
 * 功能说明：使用高德地图SDK, 以显示当前地图中心位置附近的地标，以供用户选择
 ********************************************************************************************************************/
public class LandSelectActivity extends BaseActivity
        implements OnClickListener, AMapLocationListener, OnCameraChangeListener, OnMapClickListener,
        OnMapTouchListener, LocationSource, OnGeocodeSearchListener,OnPoiSearchListener {

    /**
     * Prepended to the resolved address name in onRegeocodeSearched, and stripped again in the
     * confirm handler so the caller receives the bare detail address.
     */
    private static final String LOCATION_PREFIX = "当前位置:";
    /**
     * Returned under the "type" key: TYPE_SAVED when the chosen landmark has a non-empty landmark
     * id, TYPE_NEW when it has none.
     */
    public static final int TYPE_SAVED = 0;  // 编辑地址类型
    public static final int TYPE_NEW = 1;

    /**
     * Request code for the landmark search screen, matched in onActivityResult.
     */
    private static final int REQUEST_SEARCH_LANDMARK = 1010;

    private MapView mapView;
    private AMap aMap;
    LinearLayout searchLayout;
    private ImageView locateButton;
    ListView listView;
    private LandAdapter adapter;
    /**
     * Set by activate; onLocationChanged forwards fixes to it and acts on a fix only while it is
     * non-null.
     */
    private OnLocationChangedListener locationChangedListener;
    /**
     * Created in activate and destroyed and nulled in deactivate, so each locate after a completed
     * fix starts a fresh client.
     */
    private AMapLocationClient locationClient;
    /**
     * Marker drawn at currentLatLng by moveToLandmark; it is removed before any replacement so at
     * most one is on the map.
     */
    private Marker centerMarker;
    private LatLng currentLatLng;
    /**
     * Center of the last drag that triggered a reverse geocode; a drag ending exactly there is not
     * looked up again.
     */
    private LatLng lastCameraTarget;
    /**
     * Latest camera center, refreshed on every finished camera change.
     */
    private LatLonPoint centerPoint;
    private LinearLayout emptyView;
    /**
     * Message text inside the empty view; its tag "GPS" makes a tap open the location settings,
     * while "normal" makes taps do nothing.
     */
    private TextView gpsTipView;
    private Dialog changeCityDialog = null;
    /**
     * Region code and name read from preferences in onCreate, possibly replaced by a fix's region
     * or a search result, and written back by saveCurrentRegion on confirm.
     */
    private RegionItem region=null;

    /**
     * Landmark returned on confirm; set from the intent extra, from each successful reverse
     * geocode, or from a list tap.
     */
    private LandMark selectedLandmark=null;
    private ImageView pinImage;
    private LinearLayout progressView=null;
    /**
     * Backing list of the adapter; after a reverse geocode its first entry is the resolved address
     * itself.
     */
    private List<LandMark>landmarks=new ArrayList<LandMark>();
    private GeocodeSearch geocodeSearch=null;

    /**
     * True once the user drags the map; moveToLandmark and onLocationChanged reset it so their
     * programmatic camera moves do not count as drags.
     */
    private boolean cameraMoved=false;
    /**
     * Built lazily on the first camera change, when pinImage already has a laid-out height to size
     * the hop.
     */
    private Animation pinAnimation = null;

    private String currentCity=null;
    /**
     * Landmark being resolved; reverseGeocode replaces it for every request, and onResume
     * recenters the map on it.
     */
    private LandMark currentLandmark=null;
    /**
     * Latest POI query; onPoiSearched ignores results whose query differs.
     */
    private PoiSearch.Query poiQuery=null;
    /**
     * Latest reverse-geocode query, used by onRegeocodeSearched to drop results of older requests.
     */
    private RegeocodeQuery regeocodeQuery=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up the map view, restores the stored region, wires the confirm action and list,
        // then chooses between a passed-in landmark and a device fix.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address_location);

        setupStatusBar();

        mapView = (MapView) findViewById(R.id.bmapsView);
        mapView.onCreate(savedInstanceState);

        // 获得地址选择参数对象
        SharedPreferences sp = this.getSharedPreferences("courier_param", Context.MODE_PRIVATE);
        // Missing keys yield empty strings; an empty code later tells onLocationChanged to adopt
        // the region of the device fix.
        String xzqName=sp.getString("user_xzq_name", "");
        String xzqCode=sp.getString("user_xzq_number", "");
        if(region==null){
            region=new RegionItem();
        }
        region.setXzqCode(xzqCode.trim());
        region.setName(xzqName.trim());

        // 初始化地址设置界面标题栏
        setTitleBar(getString(R.string.tv_title_send_address), getString(R.string.operation_confirm), new OnClickListener() {
            // Confirm runs in this order: save region, pick the flagged list entry, return it. If
            // several entries were flagged the last one wins; if none is flagged the earlier
            // selectedLandmark stays; with no landmark at all nothing happens and the screen stays
            // open.
            public void onClick(View v) {
                saveCurrentRegion();
                if(landmarks!=null&&landmarks.isEmpty()==false){
                    for(LandMark landmark:landmarks){
                        if(landmark.isSeleted()){
                            selectedLandmark=landmark;
                        }
                    }
                }
                if(selectedLandmark!=null){
                    Bundle data = new Bundle();
                    String address=selectedLandmark.getName();
                    // For example a name of LOCATION_PREFIX followed by a street detail becomes
                    // just the street detail; names from POIs lack the prefix and pass through
                    // unchanged.
                    if(address!=null&&address.startsWith(LOCATION_PREFIX)){
                        address=address.substring(LOCATION_PREFIX.length());

                    }
                    selectedLandmark.setName(address);
                    data.putSerializable("LandMark", selectedLandmark);
                    // An empty landmark id marks a landmark not yet saved, so it goes back as
                    // TYPE_NEW.
                    if(TextUtils.isEmpty(selectedLandmark.getLandMarkId())){
                        data.putInt("type", TYPE_NEW);
                    }else{
                        data.putInt("type", TYPE_SAVED);
                    }
                    Intent intent = new Intent();
                    intent.putExtras(data);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

        pinImage= (ImageView)this.findViewById(R.id.img_point);

        progressView= (LinearLayout)this.findViewById(R.id.lv_pb);
        emptyView=(LinearLayout)findViewById(R.id.ll_empty_view);
        searchLayout = (LinearLayout) findViewById(R.id.layout_search);
        searchLayout.setOnClickListener(this);


        locateButton = (ImageView) findViewById(R.id.btn_locate);
        locateButton.setOnClickListener(this);

        listView=(ListView)findViewById(R.id.list_location);
        // Hidden until a search or geocode result arrives; setEmptyView makes emptyView appear
        // whenever the adapter is empty.
        listView.setVisibility(View.GONE);
        listView.setEmptyView(emptyView);

        gpsTipView = (TextView) findViewById(R.id.tv_open_gps);
        gpsTipView.setOnClickListener(this);

        adapter=new LandAdapter();
        listView.setAdapter(adapter);

        // initMap runs only when the map object is available, and it must run before any reverse
        // geocode because it creates geocodeSearch.
        if (aMap == null) {
            aMap = mapView.getMap();
            if (aMap != null) {
                initMap();
            }
        }

        // 查看是否有传入参数
        // 如果没有传入经纬度参数，定位当前位置
        // 如果传入位置参数，设置传入位置
        if (getIntent() != null) {
            // A passed landmark is resolved through onMapClick, which reverse-geocodes its
            // coordinates; returning here skips the device fix. It stays selected until that
            // result replaces it.
            selectedLandmark = (LandMark) getIntent().getSerializableExtra("LandMark");
            if (selectedLandmark != null) {
                onMapClick(new LatLng(selectedLandmark.getGpsLat(),selectedLandmark.getGpsLng()));
                return;
            }
        }

        // No landmark was passed in, so the current position is located instead.
        locateCurrent();
    }

    /**
     * 设置地图相关参数
     */
    private void initMap() {

        // 设置定位蓝点样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Uses the app's own icon for the location dot.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.img_location));
        aMap.setMyLocationStyle(myLocationStyle);
        // The map's built-in locate button is hidden because locateButton triggers locateCurrent
        // instead.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(true);
        aMap.getUiSettings().setZoomPosition(0);
        aMap.getUiSettings().setScaleControlsEnabled(true);
        aMap.getUiSettings().setAllGesturesEnabled(true);
        aMap.getUiSettings().setLogoPosition(2);
        // 设置地图缩放级别
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        // The location layer stays off until locateCurrent enables it.
        aMap.setMyLocationEnabled(false);

        // 设置定位监听
        aMap.setLocationSource(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapTouchListener(this);
        aMap.setOnMapClickListener(this);

        // 地址逆解析
        geocodeSearch=new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Any map tap, and the passed-in landmark at start-up, is resolved through reverseGeocode;
        // the camera moves later, in onRegeocodeSearched, unless a drag is in progress.
        LatLonPoint center = new LatLonPoint(latLng.latitude, latLng.longitude);
        reverseGeocode(center);//逆地址解析
    }

    /**
     * 根据当前定位中心点获得附近的标志物信息
     */
    protected void searchPois(LatLonPoint centerPoint) {
        // Offline: shows the empty view with a message whose mobile-network and Wi-Fi phrases are
        // colored and tappable; their character ranges come from indexOf on the same literal.
        if(!NetworkUtils.isNetworkAvailable(this)){
            handleNetworkUnavailable();
            emptyView.setVisibility(View.VISIBLE);
            String textString = "您的设备未启用移动网络或Wi-Fi网络";
            int start_1 = textString.indexOf("移动网络");
            int end_1 = start_1 + "移动网络".length();
            int start_2 = textString.indexOf("Wi-Fi网络");
            int end_2 = start_2 + "Wi-Fi网络".length();

            SpannableString span = new SpannableString(textString);
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_kuaidi100)),
                    start_1, end_1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_kuaidi100)),
                    start_2, end_2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Opens the mobile network settings; updateDrawState removes the default link
            // underline.
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    SettingsUtil.openMobileNetworkSettings(LandSelectActivity.this);
                }
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, start_1, end_1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Same as the span above, but opens the Wi-Fi settings.
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    SettingsUtil.openWifiSettings(LandSelectActivity.this);
                }

                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, start_2, end_2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            gpsTipView.setText(span);
            // A transparent highlight avoids a colored block behind a tapped link, and
            // LinkMovementMethod is needed for the clickable spans to receive taps.
            gpsTipView.setHighlightColor(Color.TRANSPARENT);
            gpsTipView.setMovementMethod(LinkMovementMethod.getInstance());

        }else {
            progressView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            //查找POI搜索参数
            poiQuery=new PoiSearch.Query("", "", currentCity);
            poiQuery.setPageSize(10);// 每页10条数据
            poiQuery.setPageNum(0);//搜索第一页

            PoiSearch poiSearch = new PoiSearch(this, poiQuery);
            // Restricts results to a 200-meter radius around the given point, returning the first
            // page of 10 asynchronously.
            poiSearch.setBound(new PoiSearch.SearchBound(centerPoint,
                    200, true));
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Progress is hidden and the list shown before checking the result, for every outcome.
        progressView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // rCode 1000 is the search service's success code.
        if(rCode == 1000){
            if (result != null&&result.getQuery() != null) {
                // A result from an older query is dropped with no message.
                if(result.getQuery().equals(poiQuery)){
                    List<PoiItem> poiItems = result.getPois();
                    landmarks.clear();
                    if (poiItems != null && poiItems.size() > 0) {
                        boolean findSelected=false;
                        for (PoiItem poiItem:poiItems) {
                            LandMark landmark = new LandMark();
                            landmark.setGpsLat(poiItem.getLatLonPoint().getLatitude());
                            landmark.setGpsLng(poiItem.getLatLonPoint().getLongitude());
                            landmark.setXzqName(poiItem.getProvinceName()+poiItem.getCityName()+poiItem.getAdName());
                            landmark.setCityName(poiItem.getSnippet());
                            landmark.setName(poiItem.getTitle());
                            landmark.setId(poiItem.getPoiId());
                            // Flags the first POI whose title equals the selected landmark's name;
                            // selectedLandmark must be non-null here because it is dereferenced.
                            if(findSelected==false&&StringUtils.isNotEmpty(selectedLandmark.getName())&&selectedLandmark.getName().equals(poiItem.getTitle())){
                                landmark.setSeleted(true);
                                findSelected=true;
                            }
                            landmarks.add(landmark);
                        }

                        // When no title matched, the nearest result, index 0, is selected so one
                        // entry is always checked; the list is non-empty in this branch.
                        if(findSelected==false){
                            landmarks.get(0).setSeleted(true);
                        }

                        adapter.notifyDataSetChanged();
                        listView.setVisibility(landmarks == null || landmarks.size() <= 0 ? View.GONE : View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        // A "normal" tag makes taps on the message do nothing.
                        gpsTipView.setTag("normal");
                    } else{
                        showToast("未搜索到附近位置");
                        gpsTipView.setText("未搜索到附近位置");
                        gpsTipView.setTag("normal");
                        emptyView.setVisibility(View.VISIBLE);
                    }

                }

            } else{
                showToast("未搜索到附近位置");
                gpsTipView.setText("未搜索到附近位置");
                gpsTipView.setTag("normal");
                emptyView.setVisibility(View.VISIBLE);
            }

        } else{
            // On a failed search the message depends on location services: if they are off, the
            // tip colors its second line and the "GPS" tag lets a tap open the location settings
            // through onClick.
            emptyView.setVisibility(View.VISIBLE);
            boolean isLocation = SettingsUtil.isLocationEnabled(this);
            if(isLocation){
                gpsTipView.setTag("normal");
                gpsTipView.setText("未搜索到附近位置");
            } else{
                String tipString = "亲，您未开启定位\n点我开启定位";
                int start = tipString.indexOf("点我开启定位");
                int end = tipString.length();
                SpannableStringBuilder spannable = new SpannableStringBuilder(tipString);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_kuaidi100)),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                gpsTipView.setText(spannable);
                gpsTipView.setTag("GPS");
            }
        }

    }

    /**
     * Single-POI lookups are never requested here, so this callback has nothing to do.
     */
    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    private void saveCurrentRegion() {
        // Writes the same keys that onCreate reads; apply saves in the background.
        SharedPreferences.Editor editor = getSharedPreferences("courier_param", Context.MODE_PRIVATE).edit();
        editor.putString("user_xzq_name", region.getName());
        editor.putString("user_xzq_number", region.getXzqCode());
        editor.apply();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_search:
                // The picked landmark comes back through onActivityResult under
                // REQUEST_SEARCH_LANDMARK.
                Intent searchIntent = new Intent(LandSelectActivity.this, LandAroundListSearchActivity.class);
                startActivityForResult(searchIntent, REQUEST_SEARCH_LANDMARK);
                break;
            case R.id.btn_locate:
                locateCurrent();
                break;
            case R.id.tv_open_gps:
                // Only a tip tagged "GPS" opens the location settings.
                if ("GPS".equals(v.getTag())) {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
                break;
        }

    }


    private void locateCurrent() {
        // Enabling the location layer makes the map call activate; the explicit activate call
        // below then only re-stores the listener when a client already exists.
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        MyLocationStyle style=new MyLocationStyle();
        style.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.img_location));//设置定位点图标
        // A transparent stroke and fill, with a near-zero stroke width, hide the accuracy circle
        // around the dot.
        style.strokeColor(Color.TRANSPARENT);//定位蓝点的精度圈设为透明色隐藏
        style.radiusFillColor(Color.TRANSPARENT);
        style.strokeWidth(0.1f);
        aMap.setMyLocationStyle(style);
        // Shows the pressed icon until onLocationChanged resets it.
        locateButton.setImageResource(R.drawable.amap_location_pressed);
        activate(locationChangedListener);
    }


    @Override
    protected void onResume() {
        super.onResume();
        searchLayout.setVisibility(View.VISIBLE);
        mapView.onResume();
        // Recenters on the landmark being resolved, with a marker; on the first resume
        // currentLandmark is null and nothing moves. After a search result, onActivityResult has
        // already set it.
        moveToLandmark(currentLandmark, true, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a client that is still running, in case no fix arrived before the screen closed.
        if(locationClient!=null){
            locationClient.stopLocation();
            locationClient.onDestroy();
        }

        if(centerMarker!=null){
            centerMarker.destroy();
        }
        mapView.onDestroy();
    }

    /**
     * 平移地图到指定的标志物
     */
    private void moveToLandmark(LandMark landmark,boolean moveCamera,boolean addMarker) {
        if (landmark != null) {
            cameraMoved=false;
            currentLatLng = new LatLng(landmark.getGpsLat(), landmark.getGpsLng());
            //平移地图至指定位置
            if(moveCamera){
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
            }

            if (centerMarker != null) {
                centerMarker.remove();//清除原标记物的Marker
            }

            if(addMarker){
                Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.drawable.location_search_landmark_small);
                BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);
                //为中心点增加marker
                centerMarker = aMap.addMarker(new MarkerOptions().position(currentLatLng).icon(des));
            }
        }
    }

    /**
     * 定位结果回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // The icon returns to normal for every outcome, success or error.
        locateButton.setImageResource(R.drawable.amap_location_normal);
        // An error code of 0 marks a successful fix.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            if (locationChangedListener != null) {
                //显示我的定位点
                locationChangedListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                currentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // Cleared before moving the camera so this move is not treated as a user drag.
                cameraMoved=false;
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
                if (centerMarker != null) {
                    centerMarker.remove();//清除原标记物的Marker
                }
                //停止定位服务
                deactivate();
                String city = amapLocation.getCity();
                String adCode = amapLocation.getAdCode();
                // If the stored region code is empty, no dialog is shown: the region takes the
                // fix's region and the fix is geocoded directly. If only the fix's adCode is empty,
                // nothing further happens: no dialog and no reverse geocode. Only the camera has
                // moved.
                if(region!=null&&!TextUtils.isEmpty(region.getXzqCode().trim())&&!TextUtils.isEmpty(adCode)){
                    // Compares the first five characters of both region codes when each is longer
                    // than five. For example "123456" and "123457" share "12345", so the fix is
                    // geocoded with no dialog; codes differing within the first five trigger the
                    // change-city dialog.
                    if(region.getXzqCode().length() > 5 && adCode.length() > 5){
                        if(!region.getXzqCode().substring(0, 5).equals(adCode.substring(0, 5))){
                            showChangeCityDialog(city,adCode,amapLocation);
                        }else {
                            reverseGeocode(new LatLonPoint(amapLocation.getLatitude(),amapLocation.getLongitude()));//逆地址解析
                        }
                    }else{
                        reverseGeocode(new LatLonPoint(amapLocation.getLatitude(),amapLocation.getLongitude()));//逆地址解析
                    }
                }else if(region!=null&&TextUtils.isEmpty(region.getXzqCode().trim())){
                    if(!TextUtils.isEmpty(adCode)){
                        region.setXzqCode(adCode.trim());
                        region.setName(city.trim());
                    }
                    reverseGeocode(new LatLonPoint(amapLocation.getLatitude(),amapLocation.getLongitude()));//逆地址解析
                }
            }
        } else {
            showToast(R.string.error_location);
        }
    }


    /**
     * 定位激活
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is stored on every call, but a client is created and started only when none
        // exists, so repeated calls never start a second client.
        locationChangedListener = listener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            //启动定位
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Destroys and nulls the client, so activate creates a new one next time.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }


    /**
     * 显示更换城市确认对话框
     */
    private void showChangeCityDialog(final String city,final String adCode,final AMapLocation amapLocation){

        // Builds a new dialog only when none is showing, so two consecutive fixes cannot stack
        // dialogs.
        if (changeCityDialog == null || (!changeCityDialog.isShowing())) {
            changeCityDialog = new Dialog(LandSelectActivity.this);
            changeCityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.layout_dialog_2, null);

            TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_content);
            TextView tv_tips = (TextView) dialogView.findViewById(R.id.tv_tips);
            TextView btn_ok = (TextView) dialogView.findViewById(R.id.btn_ok);
            TextView btn_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);

            // The message text comes from a string resource filled in with the fix's city.
            tv_content.setText(getResources().getString(R.string.tv_change_city_confirm, city));

            String tipText = getResources().getString(R.string.notice_courier_info);
            SpannableStringBuilder spannable = new SpannableStringBuilder(tipText);
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(ContextCompat.getColor(LandSelectActivity.this,R.color.orange));
            UnderlineSpan underlineSpan = new UnderlineSpan();
            spannable.setSpan(greenSpan, 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(underlineSpan, 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_tips.setVisibility(View.GONE);
            // This button keeps the stored region, skips the lookup of the fix, and moves back to
            // selectedLandmark, which is a no-op when it is null.
            btn_ok.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissProgressDialog();
                    changeCityDialog.dismiss();
                    moveToLandmark(selectedLandmark, true, true);
                }
            });

            // This button adopts the fix's region code and city, then reverse-geocodes the fix's
            // coordinates.
            btn_cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissProgressDialog();
                    changeCityDialog.dismiss();
                    region.setXzqCode(adCode.trim());
                    region.setName(city.trim());
                    moveToLandmark(selectedLandmark,true,true);
                    reverseGeocode(new LatLonPoint(amapLocation.getLatitude(),amapLocation.getLongitude()));//逆地址解析
                }
            });

            // Touching outside does not close the dialog; the back key cancels it, which recenters
            // exactly like btn_ok.
            changeCityDialog.setCanceledOnTouchOutside(false);
            changeCityDialog.setContentView(dialogView);
            changeCityDialog.setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    moveToLandmark(selectedLandmark, true, true);
                }
            });
            changeCityDialog.show();
        }
    }

    /**
     * 响应搜索框的返回事件(获取搜索的答案)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled search leaves the screen unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SEARCH_LANDMARK:
                    if (data != null) {
                        Bundle bundle=data.getExtras();
                        if (bundle != null) {
                            if(bundle.containsKey("LandMark")){
                                LandMark landmark = (LandMark) bundle.getSerializable("LandMark");
                                if (landmark != null) {
                                    // Stored so onResume, which runs after this callback,
                                    // recenters on it; reverseGeocode then replaces it with a new
                                    // landmark at the same coordinates.
                                    currentLandmark = landmark;
                                    moveToLandmark(landmark, true, true);
                                    reverseGeocode(new LatLonPoint(landmark.getGpsLat(), landmark.getGpsLng()));
                                }

                                // A region is read only when a landmark key is also present; a
                                // null region leaves the current one in place.
                                if(bundle.containsKey("region_item")){
                                    RegionItem pickedRegion=(RegionItem)bundle.getSerializable("region_item");
                                    if(pickedRegion!=null){
                                        region=pickedRegion;
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view keeps its own state and needs this call to restore it.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {

        // Runs after every camera move, whether from a drag or from code; only a drag leads to a
        // new lookup.
        LatLng center = position.target;
        if (center != null) {
            centerPoint = new LatLonPoint(center.latitude, center.longitude);
            boolean cameraTargetChanged=false;
            // The target counts as unchanged only during a drag that ended exactly at the last
            // looked-up center; any other case counts as changed.
            if(cameraMoved&&lastCameraTarget!=null&&lastCameraTarget.latitude==center.latitude&&lastCameraTarget.longitude==center.longitude){
                cameraTargetChanged=false;
            }else{
                cameraTargetChanged=true;
            }

            // Only user drags to a new center are looked up. cameraMoved stays true until the
            // result's moveToLandmark call resets it.
            if(cameraMoved&&cameraTargetChanged){
                lastCameraTarget=center;
                currentLandmark=new LandMark();
                currentLandmark.setGpsLng(center.longitude);
                currentLandmark.setGpsLat(center.latitude);
                reverseGeocode(new LatLonPoint(center.latitude, center.longitude));//逆地址解析
            }

            if(pinAnimation==null){
                // 大头针上移
                pinAnimation = new TranslateAnimation(0, 0, 0, -pinImage.getHeight() / 2);
                pinAnimation.setDuration(300);
                pinAnimation.setRepeatCount(1);
                pinAnimation.setRepeatMode(Animation.REVERSE);
            }
            pinImage.startAnimation(pinAnimation);
        }

    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_MOVE:
                // Only move events set the flag, so a simple tap does not count as a drag.
                cameraMoved=true;
                break;
        }
    }

    /**
     * Resolves a point to an address asynchronously; the result arrives in onRegeocodeSearched.
     * Offline, it shows the same tappable network message as searchPois instead.
     */
    public void reverseGeocode(LatLonPoint center){
        if(!NetworkUtils.isNetworkAvailable(this)){
            handleNetworkUnavailable();
            emptyView.setVisibility(View.VISIBLE);
            String textString = "您的设备未启用移动网络或Wi-Fi网络";
            int start_1 = textString.indexOf("移动网络");
            int end_1 = start_1 + "移动网络".length();
            int start_2 = textString.indexOf("Wi-Fi网络");
            int end_2 = start_2 + "Wi-Fi网络".length();

            SpannableString span = new SpannableString(textString);
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_kuaidi100)),
                    start_1, end_1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_kuaidi100)),
                    start_2, end_2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    SettingsUtil.openMobileNetworkSettings(LandSelectActivity.this);
                }
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, start_1, end_1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    SettingsUtil.openWifiSettings(LandSelectActivity.this);
                }

                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, start_2, end_2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            gpsTipView.setText(span);
            gpsTipView.setHighlightColor(Color.TRANSPARENT);
            gpsTipView.setMovementMethod(LinkMovementMethod.getInstance());

        }else {
            // The list stays hidden until a result with nearby POIs arrives.
            listView.setVisibility(View.GONE);
            // A new landmark per request holds the coordinates; onRegeocodeSearched fills in its
            // name and region.
            currentLandmark=new LandMark();
            currentLandmark.setGpsLat(center.getLatitude());
            currentLandmark.setGpsLng(center.getLongitude());
            // Searches within 200 meters of the point, and the query is kept so that older results
            // can be discarded.
            RegeocodeQuery query = new RegeocodeQuery(center, 200, GeocodeSearch.AMAP);
            regeocodeQuery=query;
            geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Results from an older query are ignored, because regeocodeQuery is replaced on every
        // request.
        if (result != null && result.getRegeocodeQuery() != null && !result.getRegeocodeQuery().equals(regeocodeQuery)) {
            return;
        }
        // Success requires code 1000 and a non-empty formatted address.
        if (rCode == 1000) {
            if (result != null&&result.getRegeocodeAddress()!=null&&TextUtils.isEmpty(result.getRegeocodeAddress().getFormatAddress())==false) {
                String p=result.getRegeocodeAddress().getProvince();
                String c=result.getRegeocodeAddress().getCity();
                String d=result.getRegeocodeAddress().getDistrict();
                String t=result.getRegeocodeAddress().getTownship();
                String area=result.getRegeocodeAddress().getFormatAddress();
                StringBuilder sb=new StringBuilder();
                sb.append(p);
                sb.append(c);
                sb.append(d);
                sb.append(t);
                // Keeps only what follows province + city + district + township in the formatted
                // address, when the address begins with exactly those four parts joined together;
                // otherwise nothing is kept. For example, if they add up to 9 chars and the address
                // has 15, the last 6 chars remain.
                String detailAddress=area.startsWith(sb.toString())?area.substring(sb.length(),area.length()):"";
                // The name is LOCATION_PREFIX plus the detail, or the full formatted address when
                // the detail is empty.
                currentLandmark.setName(LOCATION_PREFIX+detailAddress);
                if(TextUtils.isEmpty(detailAddress)){
                    currentLandmark.setName(area);
                }
                // Province, city and district are joined without separators to form the region
                // name.
                currentLandmark.setXzqName(p+c+d);
                currentLandmark.setCityName(c);
                currentLandmark.setXzqNumber(result.getRegeocodeAddress().getAdCode());
                // The list is rebuilt with the resolved address first and selected, so confirming
                // without a tap returns it.
                landmarks.clear();

                landmarks.add(currentLandmark);
                currentLandmark.setSeleted(true);
                selectedLandmark=currentLandmark;
                // The camera moves only when this request did not come from a drag, because a drag
                // already placed the center; no marker is added, and the call clears cameraMoved.
                moveToLandmark(selectedLandmark,cameraMoved?false:true,false);

                // Nearby POIs follow the address entry unselected, keeping their own coordinates
                // and region codes.
                List<PoiItem> poiItems = result.getRegeocodeAddress().getPois();
                if (poiItems != null && poiItems.size() > 0) {
                    for (PoiItem pi:poiItems) {
                        LandMark landmark = new LandMark();
                        landmark.setGpsLat(pi.getLatLonPoint().getLatitude());
                        landmark.setGpsLng(pi.getLatLonPoint().getLongitude());
                        landmark.setXzqName(pi.getSnippet());
                        landmark.setCityName(pi.getCityName());
                        landmark.setXzqNumber(pi.getAdCode());
                        landmark.setName(pi.getTitle());
                        landmark.setId(pi.getPoiId());
                        landmarks.add(landmark);
                    }
                    adapter.notifyDataSetChanged();
                    listView.setVisibility(landmarks == null || landmarks.size() <= 0 ? View.GONE : View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    gpsTipView.setTag("normal");
                } else{
                    showToast("未搜索到附近位置");
                    gpsTipView.setText("未搜索到附近位置");
                    gpsTipView.setTag("normal");
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else{
                showToast("未搜索到附近位置");
                gpsTipView.setText("未搜索到附近位置");
                gpsTipView.setTag("normal");
                emptyView.setVisibility(View.VISIBLE);
            }
        } else{
            // Failure handling mirrors onPoiSearched: the location-services check decides between
            // a plain message and the tappable "GPS" tip.
            emptyView.setVisibility(View.VISIBLE);
            boolean isLocation = SettingsUtil.isLocationEnabled(this);
            if(isLocation){
                gpsTipView.setTag("normal");
                gpsTipView.setText("未搜索到附近位置");
            } else{
                String tipString = "亲，您未开启定位\n点我开启定位";
                int start = tipString.indexOf("点我开启定位");
                int end = tipString.length();
                SpannableStringBuilder spannable = new SpannableStringBuilder(tipString);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_kuaidi100)),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                gpsTipView.setText(spannable);
                gpsTipView.setTag("GPS");
            }
        }
    }


    /**
     * Bound to one row's position; a tap selects that entry alone and recenters the map with a
     * marker.
     */
    private class LandItemClickListener implements OnClickListener{
        private int listIndex=-1;
        public LandItemClickListener(int listIndex){
            this.listIndex=listIndex;
        }

        @Override
        public void onClick(View v) {
            // Ignores a position beyond the list, which can happen when the list shrank after this
            // listener was bound.
            if(landmarks!=null&&landmarks.size()>(listIndex)){
                for(int i=0;i<landmarks.size();i++){
                    LandMark lm=landmarks.get(i);
                    lm.setSeleted(i==listIndex);
                }
                selectedLandmark=landmarks.get(listIndex);
                adapter.notifyDataSetChanged();
                moveToLandmark(selectedLandmark, true, true);
            }
        }

    }

    /**
     * Draws the shared landmarks list; rows show a check mark only for the selected entry.
     */
    private class LandAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return landmarks==null?0:landmarks.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the landmark; rows read landmarks directly instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled rows through the holder stored in the view's tag, so findViewById
            // runs only when a row is first inflated.
            LandItemViewHolder holder=null;
            if(convertView==null){
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                holder=new LandItemViewHolder();
                convertView= inflater.inflate(R.layout.layout_land_item, null);
                convertView.setTag(holder);
                holder.titleView=(TextView)convertView.findViewById(R.id.content);
                holder.checkView=(ImageView)convertView.findViewById(R.id.cb_select);
                holder.subtitleView=(TextView)convertView.findViewById(R.id.xzq_name);
            }else{
                holder=(LandItemViewHolder)convertView.getTag();
            }


            LandMark landmark=null;

            try {
                landmark=landmarks.get(position);
            }catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }

            if(landmark!=null){
                if(landmark.isSeleted()){
                    holder.checkView.setVisibility(View.VISIBLE);
                }else{
                    holder.checkView.setVisibility(View.GONE);
                }
                holder.titleView.setText(TextUtils.isEmpty(landmark.getName())?"":landmark.getName());
                holder.subtitleView.setText(TextUtils.isEmpty(landmark.getXzqName())?"":landmark.getXzqName());
                // A new listener is bound on every bind, so a recycled row always selects its
                // current position.
                OnClickListener itemClickListener=new LandItemClickListener(position);
                convertView.setOnClickListener(itemClickListener);
            }
            return convertView;
        }

    }

    /**
     * Cached child views of one row, stored as that row's tag.
     */
    private class LandItemViewHolder{
        TextView titleView;
        TextView subtitleView;
        ImageView checkView;
    }

}
