/*
 * Lets the user pick an address on an Amap map whose fixed centre pin marks the candidate point,
 * and returns the chosen LandMark to the caller. On start it reads the saved region from the
 * "courier_param" preferences. It then either reverse-geocodes a mark passed in the intent or
 * takes a single location fix, asking first whether to switch city when the fix falls outside the
 * saved region. Each point from the fix, a drag of the map, a tap or the search screen goes
 * through searchAddress and onRegeocodeSearched, which rebuild landMarks with the point itself
 * first and nearby POIs after it. The fields reGeocodeQuery, userMoved and locating are shared by
 * these callbacks, so stale results are dropped and camera moves made by code are not mistaken for
 * drags. The title-bar confirm saves the region and returns the flagged mark.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseActivity;
import com.Dornemex.Express.module.permission.LocationPermission;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.RegionItem;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.eltara.text.StringUtils;
import com.eltara.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 选择地址：地图定位、逆地理编码及周边地点列表
 */
public class LandSelectActivity extends BaseActivity implements View.OnClickListener,
        AMapLocationListener, AMap.OnCameraChangeListener,AMap.OnMapClickListener,
        AMap.OnMapTouchListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener {

    public static final String LANDMARK_KEY = "shuweilandmark";
    //地图上标记类型--地标
    public static final int TYPE_LANDMARK = 0;
    //地图上标记类型  自定义
    public static final int TYPE_CUSTOM = 1;
    /**
     * Put in front of the reverse-geocoded address of currentMark for display, and removed again
     * before the mark is returned.
     */
    private static final String CURRENT_LOCATION_PREFIX = "当前位置:";

    /**
     * Request code for the search screen, matched in onActivityResult.
     */
    protected static final int REQUEST_SEARCH = 1010;
    private ImageView pointImage;// 地图中心的标记点
    private TextView gpsTipView;// 列表为空时的提示文字
    private LinearLayout emptyView; // 列表为空时的显示内容
    LinearLayout searchLayout; // 搜索入口
    ListView listView; // 地点列表
    private ImageView locateButton; // 定位按钮
    private LandMarkAdapter adapter; // 坐标适配器
    private MapView mapView; //地图控件
    private AMap aMap; // 地图控制器
    private OnLocationChangedListener locationListener; // 定位回调
    private AMapLocationClient locationClient;
    private Marker marker;
    private LatLng markerLatLng;
    /**
     * Compared with exact equality, so a drag that ends on the same centre does not query again.
     */
    private LatLng lastTarget; // 上次拖动结束时的地图中心点

    private Dialog dialog = null; // 切换城市 dialog

    private RegionItem region = null;// 区域
    /**
     * Set from the intent, from list taps and from each successful reverse geocode; the confirm
     * handler returns it.
     */
    private LandMark selectedMark = null;//选中的地标
    /**
     * After a successful geocode, index 0 holds currentMark and the POIs follow; the list is
     * cleared and refilled on each such result.
     */
    private List<LandMark> landMarks = new ArrayList<>(); // 根据坐标搜索的地点数据
    private GeocodeSearch geocodeSearch = null; // 将经纬度转换为真实的地址
    /**
     * Set on ACTION_MOVE in onTouch and reset in showLandMark and onLocationChanged, so only user
     * drags trigger a query in onCameraChangeFinish.
     */
    private boolean userMoved = false; // 用户拖动操作
    /**
     * Built once on first use, so the lift height is measured from the pin as it was laid out at
     * that moment.
     */
    private Animation bounceAnimation = null;

    /**
     * Replaced by a new LandMark on each searchAddress call and filled in by onRegeocodeSearched;
     * onResume redraws it.
     */
    private LandMark currentMark = null;
    /**
     * Holds only the latest query; onRegeocodeSearched drops results that belong to any other
     * query.
     */
    private RegeocodeQuery reGeocodeQuery = null;
    /**
     * Province, city and district of the last successful result joined together, returned as the
     * "xzqName" extra; it stays null until a result arrives.
     */
    private String xzqName = null;
    /**
     * True from locate() until the next successful geocode, so processAddress is applied only to
     * the address of a location fix.
     */
    private boolean locating =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address_location);
        setTranslucentStatusBar();
        mapView = (MapView) findViewById(R.id.bmapsView);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        // Missing keys give empty strings. The local xzqName hides the field, which therefore
        // stays null here.
        SharedPreferences sp = getSharedPreferences("courier_param", MODE_PRIVATE);
        String xzqName = sp.getString("user_xzq_name", "");
        String xzqNumber = sp.getString("user_xzq_number", "");
        if(region==null){
            region = new RegionItem();
        }
        region.setXzqCode(xzqNumber.trim());
        region.setName(xzqName.trim());
        setTitleBarWithText(getActivityTitle(), getString(R.string.operation_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The region is saved before the checks below, so it persists even when no mark is
                // selected and the screen stays open.
                saveRegion();

                // The flagged list item wins; if nothing is flagged, the earlier selectedMark is
                // kept.
                if (landMarks != null && !landMarks.isEmpty()) {
                    for (LandMark mark : landMarks) {
                        if (mark.isSeleted()) {
                            selectedMark = mark;
                            break;
                        }
                    }
                }
                if (null == selectedMark) {
                    return;
                }

                Bundle bundle = new Bundle();
                //这里需要将名字前面的 当前位置: 去除
                String name = selectedMark.getName();
                // For example, a name of the prefix followed by "12 Road" becomes "12 Road"; names
                // without the prefix pass through unchanged.
                if(name!=null&&name.startsWith(CURRENT_LOCATION_PREFIX)){
                    name = name.substring(CURRENT_LOCATION_PREFIX.length());
                }
                // This changes the shared object, so the list entry loses its prefix as well.
                selectedMark.setName(name);
                bundle.putSerializable("LandMark", selectedMark);
                // Marks without a landmark id are reported to the caller as TYPE_CUSTOM, all
                // others as TYPE_LANDMARK.
                if (TextUtils.isEmpty(selectedMark.getLandMarkId())) {
                    bundle.putInt("type", TYPE_CUSTOM);
                } else {
                    bundle.putInt("type", TYPE_LANDMARK);
                }
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.putExtra("xzqName", LandSelectActivity.this.xzqName);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        pointImage = (ImageView) findViewById(R.id.img_point);
        emptyView = (LinearLayout) findViewById(R.id.ll_empty_view);
        searchLayout = (LinearLayout) findViewById(R.id.layout_search);
        searchLayout.setOnClickListener(this);
        locateButton = (ImageView) findViewById(R.id.btn_locate);
        locateButton.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.list_location);
        // The list is hidden until POIs arrive; while the adapter is empty, setEmptyView shows
        // emptyView in its place.
        listView.setVisibility(View.GONE);
        listView.setEmptyView(emptyView);
        gpsTipView = (TextView) findViewById(R.id.tv_open_gps);
        gpsTipView.setOnClickListener(this);
        adapter = new LandMarkAdapter();
        listView.setAdapter(adapter);

        if (aMap == null) {
            aMap = mapView.getMap();
            // initMap also creates geocodeSearch, which every later searchAddress call uses.
            if (aMap != null) {
                initMap();
            }
        }

        // Request code 111 matches @AfterPermissionGranted(111), so locationPermission resumes the
        // flow once the user grants access.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            //未开启定位权限
            EasyPermissions.requestPermissions(this, "若需在地图上显示您的当前位置，需授权定位权限", 111, Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            //已开启定位权限,进行相关操作
            if (null != getIntent()) {
                // An incoming mark skips the location fix: it is handled like a map tap at its
                // coordinates and reverse-geocoded.
                selectedMark = (LandMark) getIntent().getSerializableExtra("LandMark");
                handleViewIntent(getIntent());
                if (null != selectedMark) {
                    onMapClick(new LatLng(selectedMark.getGpsLat(), selectedMark.getGpsLng()));
                    return;
                }
            }
            locate();
        }

    }

    /**
     * EasyPermissions calls this after request 111 is granted; it repeats the branch that onCreate
     * takes when permission is already held.
     */
    @AfterPermissionGranted(111)
    public void locationPermission() {
        if (null != getIntent()) {
            selectedMark = (LandMark) getIntent().getSerializableExtra("LandMark");
            handleViewIntent(getIntent());
            if (null != selectedMark) {
                onMapClick(new LatLng(selectedMark.getGpsLat(), selectedMark.getGpsLng()));
                return;
            }
        }
        locate();
    }

    /**
     * Subclasses can override this to change the title.
     */
    protected String getActivityTitle() {
        return getString(R.string.tv_title_send_address);
    }

    // 打开搜索界面
    protected void openSearch() {
        // The picked mark and region come back through onActivityResult under REQUEST_SEARCH.
        Intent intent = new Intent(this, LandAroundListSearchActivity.class);
        startActivityForResult(intent, REQUEST_SEARCH);
    }

    /**
     * 初始化地图 控制器  以及一些事件的监听
     */
    private void initMap() {
        // The my-location layer stays off here; locate() turns it on when a fix is requested.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.img_location));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(true);// 设置+ －控制显示
        aMap.getUiSettings().setZoomPosition(0); // 控制缩放按钮位置
        aMap.getUiSettings().setScaleControlsEnabled(true);// 显示比例尺控件
        aMap.getUiSettings().setAllGesturesEnabled(true);
        aMap.getUiSettings().setLogoPosition(2);// 设置logo位置
        // Starts at zoom 17; later camera moves change only the centre, not the zoom.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17f));
        aMap.setMyLocationEnabled(false);
        // The activity acts as its own LocationSource, so the map's location layer calls activate
        // and deactivate.
        aMap.setLocationSource(this);
        aMap.setOnCameraChangeListener(this); // 位置变换监听
        aMap.setOnMapTouchListener(this);
        aMap.setOnMapClickListener(this);

        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 地图点击事件：查询点击位置的地址
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // A tap does not move the camera or draw a marker by itself; the geocode result recentres
        // the map only when userMoved is false at that moment.
        LatLonPoint ll = new LatLonPoint(latLng.latitude, latLng.longitude);
        searchAddress(ll);
    }

    /**
     * 保存选中的区域 Region
     */
    private void saveRegion() {
        // Writes the same keys that onCreate reads, so the next visit starts in this region.
        SharedPreferences.Editor ed = getSharedPreferences("courier_param", MODE_PRIVATE).edit();
        ed.putString("user_xzq_name", region.getName());
        ed.putString("user_xzq_number", region.getXzqCode());
        ed.apply();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_search: {//搜索
                openSearch();
            }
            break;
            case R.id.btn_locate: {
                locate();
            }
            break;
            case R.id.tv_open_gps: {// 定位未开启时的提示，点击打开定位设置
                // The tag becomes "GPS" only when geocoding failed while location services were
                // off; with the "normal" tag a tap does nothing.
                if ("GPS".equals(view.getTag())) {
                    LocationPermission.openLocationSettings(this);
                }
            }
            break;
            default:
                break;
        }
    }

    //开始定位
    private void locate() {
        //定位一次
        aMap.setMyLocationEnabled(true);
        // The style is set again with a transparent accuracy circle, so only the icon shows.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.img_location));
        myLocationStyle.strokeColor(Color.TRANSPARENT);//设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);//设置圆形的填充颜色
        myLocationStyle.strokeWidth(0.1f);//设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        locateButton.setImageResource(R.drawable.amap_location_pressed);
        // Marks the next geocode result as coming from a location fix (see onRegeocodeSearched).
        locating = true;
        // activate creates a client only when none exists, so tapping again while a fix is pending
        // starts no second client.
        activate(locationListener);

    }

    @Override
    protected void onResume() {
        super.onResume();
        searchLayout.setVisibility(View.VISIBLE);
        mapView.onResume();
        // Redraws and recentres on currentMark; while it is still null, as on the first resume,
        // showLandMark does nothing.
        showLandMark(currentMark, true, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a fix that may still be pending if the screen closes before it arrives.
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        if (null != marker) {
            marker.destroy();
        }
        mapView.onDestroy();
    }

    /**
     * 在地图上添加一个标记！
     */
    private void showLandMark(LandMark mark, boolean moveCamera, boolean showMark) {

        if (null == mark) {
            return;
        }
        // Cleared before any camera move, so that move is not handled as a user drag in
        // onCameraChangeFinish.
        userMoved = false;
        markerLatLng = new LatLng(mark.getGpsLat(), mark.getGpsLng());

        if (moveCamera) {
            // 将地图中心移动到该点
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(markerLatLng));
        }

        // The old marker goes even when showMark is false, so at most one marker is ever on the
        // map.
        if (null != marker) {
            marker.remove();
        }
        if (!showMark) {
            return;
        }
        marker = aMap.addMarker(new MarkerOptions().position(markerLatLng).icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.location_search_landmark_small))));
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // The button icon is reset whether or not the fix succeeded.
        locateButton.setImageResource(R.drawable.amap_location_normal);
        if (location == null || location.getErrorCode() != 0) {
            showToastResId(R.string.error_location);
            return;
        }
        if (null == locationListener || null == location) {
            return;
        }
        // Hands the fix to the map's location layer, which draws the location dot.
        locationListener.onLocationChanged(location);// 显示系统定位小蓝点
        markerLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        userMoved = false;
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(markerLatLng));
        if (null != marker) {
            marker.remove();
        }
        // 定位完成，停止定位服务
        deactivate();

        String cityName = location.getCity();
        String adCode = location.getAdCode();
        // A fix inside the saved region is geocoded at once; otherwise the user is asked first,
        // and geocoding happens only if they switch city.
        boolean sameCity = isSameCity(region.getXzqCode().trim(), adCode);
        if (sameCity) {
            searchAddress(new LatLonPoint(location.getLatitude(), location.getLongitude()));
        } else {
            showChangeCityDialog(cityName, adCode, location);
        }
    }

    /**
     * Compares the first five characters of both codes. For example "110105" and "110108" both
     * give "11010" and match. An empty code, or one shorter than five characters, counts as the
     * same city, so no dialog appears.
     */
    private boolean isSameCity(String regionCode, String adCode) {

        if (StringUtils.isEmpty(regionCode) || StringUtils.isEmpty(adCode) || regionCode.length() < 5 || adCode.length() < 5) {
            return true;
        }

        return regionCode.substring(0, 5).equals(adCode.substring(0, 5));
    }

    /**
     * 定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        locationListener = listener;
        // The new client has this activity as its listener and starts a high-accuracy fix at once;
        // the result arrives in onLocationChanged.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            // 设置定位监听 本身
            locationClient.setLocationListener(this);
            // 设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            // 开始定位
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {

        // Nulling the client after destroying it lets activate create a new one later.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /*
    弹出重新选择城市 dialog,
     */
    private void showChangeCityDialog(String cityName, String adCode, AMapLocation location) {
        // Only one city dialog at a time; a second fix while it is open is ignored.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        int layoutId = R.layout.layout_dialog_2;
        View dialogView = inflater.inflate(layoutId, null);

        TextView titleView = (TextView) dialogView.findViewById(R.id.tv_content);
        TextView borderLeftView = (TextView) dialogView.findViewById(R.id.tv_tips);
        TextView btnConfirm = (TextView) dialogView.findViewById(R.id.btn_ok);
        TextView btnCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        // The title shows the city name from the fix.
        titleView.setText(getResources().getString(R.string.tv_change_city_confirm, cityName));
        String noticeText = getResources().getString(R.string.notice_courier_info);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(noticeText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.orange));
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableStringBuilder.setSpan(foregroundColorSpan, 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(underlineSpan, 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The tips view is hidden, so the dialog shows only the title and the two buttons.
        borderLeftView.setVisibility(View.GONE);
        // The btn_ok button keeps the saved region, redraws selectedMark and runs no new geocode.
        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismissLoadingDialog();
                dialog.dismiss();
                showLandMark(selectedMark, true, true);
            }
        });
        // The tv_cancel button adopts the located city and geocodes the fix.
        btnCancel.setOnClickListener((v) -> {
            onChangeCityConfirm(adCode, cityName, location, v);
        });
        // Outside taps do not close the dialog; the back key does, and it fires the cancel
        // listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.setOnCancelListener((dialog) -> {
            onChangeCityCancel(dialog);
        });
        dialog.show();
    }

    private void onChangeCityConfirm(String adCode, String cityName, AMapLocation location, View v) {
        dismissLoadingDialog();
        dialog.dismiss();
        // The region changes only in memory here; saveRegion stores it when the title-bar confirm
        // is pressed.
        region.setXzqCode(adCode.trim());
        region.setName(cityName.trim());
        showLandMark(selectedMark, true, true);
        // 绘制当前地标和地址列表
        searchAddress(new LatLonPoint(location.getLatitude(), location.getLongitude()));
    }

    private void onChangeCityCancel(DialogInterface dialog) {
        // Closing with back behaves like btn_ok: the region stays and the previous selection is
        // redrawn.
        showLandMark(selectedMark, true, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SEARCH:
                    if (data == null) return;
                    Bundle bundle = data.getExtras();
                    if (bundle == null || !bundle.containsKey("LandMark"))
                        return;
                    LandMark mark = (LandMark) bundle.getSerializable("LandMark");
                    if (null != mark) {
                        // The mark is drawn at once, but searchAddress then replaces currentMark
                        // with a fresh object that the geocode result fills in.
                        currentMark = mark;
                        showLandMark(mark, true, true);
                        searchAddress(new LatLonPoint(mark.getGpsLat(), mark.getGpsLng()));
                    }
                    // The returned region replaces the current one after the async query has been
                    // sent; the query result does not read region.
                    if (bundle.containsKey("region_item")) {
                        RegionItem item = (RegionItem) bundle.getSerializable("region_item");
                        if (item != null) {
                            region = item;
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView needs each lifecycle call forwarded to it, this one included.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    // 选中点位置改变时 地址解析
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LatLng latlng = cameraPosition.target;
        if (null == latlng) {
            return;
        }

        // Only moves that follow a user drag start a query; moves made by code have cleared
        // userMoved beforehand.
        if (userMoved) {
            boolean moved = true;
            if (null != lastTarget) {
                moved = (latlng.latitude != lastTarget.latitude
                        || latlng.longitude != lastTarget.longitude);
            }
            if (moved) {
                lastTarget = latlng;
                currentMark = new LandMark();
                currentMark.setGpsLng(latlng.longitude);
                currentMark.setGpsLat(latlng.latitude);
                searchAddress(new LatLonPoint(latlng.latitude, latlng.longitude));
            }
        }

        // The pin rises by half its height and returns (one REVERSE repeat, 300 ms each way). For
        // a 41-pixel pin, -41 / 2 is integer division and lifts it 20 pixels.
        if (bounceAnimation == null) {
            bounceAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f,
                    (-pointImage.getHeight() / 2));

            bounceAnimation.setDuration(300);
            bounceAnimation.setRepeatCount(1);
            bounceAnimation.setRepeatMode(Animation.REVERSE);
        }
        pointImage.startAnimation(bounceAnimation);
    }

    /**
     * Reads landMarks directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private class LandMarkAdapter extends BaseAdapter {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @Override
        public int getCount() {

            return landMarks == null ? 0 : landMarks.size();
        }

        @Override
        public Object getItem(int position) {
            return getMark(position);
        }

        public LandMark getMark(int position) {
            if (position < 0 || landMarks == null || position > landMarks.size()) {
                return null;
            }
            return landMarks.get(position);

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Views are recycled through a ViewHolder stored as the tag, so findViewById runs only
            // when a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.layout_land_item, parent, false);
                holder.contentView = (TextView) convertView.findViewById(R.id.content);
                holder.selectView = (ImageView) convertView.findViewById(R.id.cb_select);
                holder.xzqNameView = (TextView) convertView.findViewById(R.id.xzq_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            LandMark mark = getMark(position);
            if (null != mark) {
                // Only the flagged mark shows the check image; recycled rows are reset explicitly.
                if (mark.isSeleted()) {
                    holder.selectView.setVisibility(View.VISIBLE);
                } else {
                    holder.selectView.setVisibility(View.GONE);
                }
                holder.contentView.setText(TextUtils.isEmpty(mark.getName()) ? "" : mark.getName());

                holder.xzqNameView.setText(TextUtils.isEmpty(mark.getStreetInfo()) ? "" : mark.getStreetInfo());

                // A new listener is bound on every getView, so it always carries the row's current
                // position.
                convertView.setOnClickListener(new ItemClickListener(position));

            }
            return convertView;
        }
    }

    private class ItemClickListener implements View.OnClickListener {

        private int position;

        public ItemClickListener(int position) {
            super();
            this.position = position;
        }

        @Override
        public void onClick(View view) {

            // Skips positions the list no longer has, since it may have been rebuilt after the row
            // was bound.
            if (landMarks == null || landMarks.size() <= position) {
                return;
            }
            // Leaves exactly one flagged mark, which the confirm handler then picks up.
            for (int i = 0; i < landMarks.size(); i++) {
                landMarks.get(i).setSeleted(i == position);
            }
            selectedMark = landMarks.get(position);

            adapter.notifyDataSetChanged();

            // Recentres the map and drops a marker on the item without geocoding, so the list
            // stays as it is.
            showLandMark(selectedMark, true, true);
        }
    }

    private class ViewHolder {

        /**
         * 地点名称
         */
        TextView contentView;

        /**
         * 街道信息
         */
        TextView xzqNameView;

        /**
         * 选中标记
         */
        ImageView selectView;

    }

    @Override
    public void onTouch(MotionEvent event) {

        // Only ACTION_MOVE counts as a drag; a plain tap leaves userMoved unchanged.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                userMoved = true;
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }

    }

    /**
     * 查询坐标点对应的地址及周边地点
     */
    public void searchAddress(LatLonPoint latLonPoint) {

        // Without a network no query is sent; instead the empty view shows a message whose two
        // links open the settings.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNoNetworkError();
            emptyView.setVisibility(View.VISIBLE);
            String tips = "您的设备未启用移动网络或Wi-Fi网络";
            SpannableString spanString = new SpannableString(tips);
            // Characters 7 to 11 are the mobile-network words and 12 to 19 the Wi-Fi words of the
            // message; the clickable spans below use the same ranges.
            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_kuaidi100)), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_kuaidi100)), 12, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    LocationPermission.openMobileNetworkSettings(LandSelectActivity.this);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    LocationPermission.openWifiSettings(LandSelectActivity.this);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 12, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            gpsTipView.setText(spanString);
            gpsTipView.setHighlightColor(Color.TRANSPARENT);
            // LinkMovementMethod lets the ClickableSpans take taps, and the transparent highlight
            // hides the colour shown on press.
            gpsTipView.setMovementMethod(LinkMovementMethod.getInstance());
            return;
        }

        // The list stays hidden until a result with POIs arrives.
        listView.setVisibility(View.GONE);
        // currentMark is replaced before the async call, so the callback fills in this object's
        // name and region fields.
        currentMark = new LandMark();
        currentMark.setGpsLat(latLonPoint.getLatitude());
        currentMark.setGpsLng(latLonPoint.getLongitude());
        // Searches within 200 metres of the point; "autonavi" gives the coordinate system of the
        // point.
        reGeocodeQuery = new RegeocodeQuery(latLonPoint, 200f, "autonavi");
        // "all" asks for the extended result, which carries the POI list used below.
        reGeocodeQuery.setExtensions("all");
        geocodeSearch.getFromLocationAsyn(reGeocodeQuery);
    }


    /**
     * 逆地理编码结果回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // A result for an older query is ignored, because reGeocodeQuery is replaced on every
        // request.
        if (result != null && result.getRegeocodeQuery() != null && !result.getRegeocodeQuery().equals(reGeocodeQuery)) {
            // Clears no state, so the screen keeps showing what the current query produced.
            return;
        }
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // A success code with no formatted address is treated like finding nothing.
            if (result == null || result.getRegeocodeAddress() == null
                    || TextUtils.isEmpty(result.getRegeocodeAddress().getFormatAddress())) {
                showToast("未搜索到附近位置");
                gpsTipView.setText("未搜索到附近位置");
                gpsTipView.setTag("normal");
                emptyView.setVisibility(View.VISIBLE);
                return;
            } else {
                String province = result.getRegeocodeAddress().getProvince();
                String city = result.getRegeocodeAddress().getCity();
                String district = result.getRegeocodeAddress().getDistrict();
                String township = result.getRegeocodeAddress().getTownship();
                String formatAddress = result.getRegeocodeAddress().getFormatAddress();
                // Strips leading region parts one after another, each test made on what is left.
                // For example, with province "P", city "C", district "D", township "T" and address
                // "PCDT12 Road", the result is "12 Road". An empty part always matches and removes
                // nothing.
                if(formatAddress.startsWith(province)){
                    formatAddress = formatAddress.substring(province.length());
                }

                if(formatAddress.startsWith(city)){
                    formatAddress =formatAddress.substring(city.length());
                }

                if(formatAddress.startsWith(district)){
                    formatAddress = formatAddress.substring(district.length());
                }

                if(formatAddress.startsWith(township)){
                    formatAddress = formatAddress.substring(township.length());
                }

                // processAddress is a hook that subclasses can override; it runs only for results
                // that came from a location fix.
                if(locating){
                    formatAddress = processAddress(formatAddress);
                }
                currentMark.setName(CURRENT_LOCATION_PREFIX + formatAddress);
                // When nothing is left after stripping, the name is empty rather than the bare
                // prefix.
                if (TextUtils.isEmpty(formatAddress)) {
                    currentMark.setName(formatAddress);
                }
                locating = false;
                xzqName = province + city+district;
                currentMark.setXzqName(province + "," + city + "," + district);
                currentMark.setStreetInfo(xzqName);
                currentMark.setProvinceName(province);
                currentMark.setCityName(city);
                currentMark.setAreaName(district);

                currentMark.setXzqNumber(result.getRegeocodeAddress().getAdCode());
                currentMark.setSeleted(true);
                // The geocoded point becomes the selection, replacing any earlier one.
                selectedMark = currentMark;

                landMarks.clear();
                landMarks.add(currentMark);
                // Recentres only when the user did not drag, and draws no marker, since the centre
                // pin already marks the point.
                showLandMark(selectedMark, !userMoved, false);

                List<PoiItem> poiItems = result.getRegeocodeAddress().getPois();

                if (poiItems != null && poiItems.size() > 0) {
                    for (PoiItem poiItem : poiItems) {
                        LandMark mark = new LandMark();
                        mark.setGpsLat(poiItem.getLatLonPoint().getLatitude());
                        mark.setGpsLng(poiItem.getLatLonPoint().getLongitude());
                        mark.setProvinceName(province);
                        mark.setCityName(city);
                        mark.setAreaName(district);
                        mark.setXzqName(province + "," + city + "," + district);
                        // The POI snippet is preferred as street info, with xzqName as the
                        // fallback; the next line likewise lets the POI's own city override the
                        // one set above.
                        mark.setStreetInfo(StringUtils.isEmpty(poiItem.getSnippet()) ? xzqName : poiItem.getSnippet());
                        mark.setCityName(StringUtils.isEmpty(poiItem.getCityName()) ? city : poiItem.getCityName());
                        mark.setXzqNumber(poiItem.getAdCode());
                        mark.setName(poiItem.getTitle());
                        mark.setId(poiItem.getPoiId());
                        landMarks.add(mark);
                    }
                    adapter.notifyDataSetChanged();
                    // With POIs, the list shows currentMark plus the POIs. Without them, the list
                    // still holds currentMark but stays hidden behind the empty view.
                    listView.setVisibility(landMarks != null && landMarks.size() > 0 ? View.VISIBLE : View.GONE);
                    emptyView.setVisibility(View.GONE);
                    gpsTipView.setTag("normal");
                } else {
                    showToast("未搜索到附近位置");
                    gpsTipView.setText("未搜索到附近位置");
                    gpsTipView.setTag("normal");
                    emptyView.setVisibility(View.VISIBLE);
                }

            }
        } else {
            // Failure codes keep the old list hidden and explain why; the "GPS" tag makes the tip
            // open location settings when tapped.
            emptyView.setVisibility(View.VISIBLE);
            if (!LocationPermission.isLocationEnabled(this)) {
                SpannableStringBuilder openGPSTipBuilder = new SpannableStringBuilder("亲，您未开启定位\n点我开启定位");
                // Characters 9 to 15 cover the second line of the message, the part the user taps.
                openGPSTipBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_kuaidi100)),
                        9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                gpsTipView.setText(openGPSTipBuilder);
                gpsTipView.setTag("GPS");
            } else {
                gpsTipView.setTag("normal");
                gpsTipView.setText("未搜索到附近位置");
            }

        }
    }

    /**
     * Forward geocoding is never requested here, so this callback stays empty.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    /**
     * Hook for subclasses to read extra data from the starting intent; it runs before an incoming
     * mark is geocoded.
     */
    protected void handleViewIntent(Intent intent){

    }

    protected String processAddress(String address){
        return address;
    }
}
