/*
 * Shows a courier's landmarks as markers on an AMap map, and can centre the map on the user's
 * position on request. onCreate reads the courier from the intent extras. initMap then styles the
 * location layer, installs marker and info-window handlers, adds one marker per landmark that has
 * coordinates, and moves the camera to the first of them. The activity is its own LocationSource:
 * the locate button enables the location layer and calls activate, which starts a high-accuracy
 * client. The first successful fix in onLocationChanged moves the camera there and calls
 * deactivate, so each tap yields one fix. The lifecycle overrides forward onResume, onPause,
 * onSaveInstanceState and onDestroy to the MapView.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.CourierAround;
import com.Dornemex.Express.pojo.LandMark;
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
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * 在地图上显示快递员的地标
 */
public class CourierLocationMapActivity extends FragmentActivity implements
        View.OnClickListener, AMapLocationListener, AMap.OnMapLoadedListener, LocationSource {

    ImageView backButton;
    private MapView mapView;
    private AMap aMap;
    /**
     * Listener the map uses to draw the user's position. It is assigned only in activate, and
     * onLocationChanged forwards fixes only while it is non-null.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;
    /**
     * Non-null only while a location request is running. deactivate destroys it and sets it back
     * to null.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Last successful fix, stored in onLocationChanged and cleared in onDestroy.
     */
    private LatLng lastLatLng;
    private Marker locationMarker;
    private AMap.OnMarkerClickListener markerClickListener = null;
    private ImageView locateButton;

    private CourierAround courier = null;
    private List<LandMark> landMarks = new ArrayList<LandMark>();
    private Handler handler;
    /**
     * Zoom used when the camera moves to a selected landmark.
     */
    private float zoomLevel = 16;
    private LandMark selectedLandMark = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 28) {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    if (landMarks != null && landMarks.size() > 0) {
                        for (int i = 0; i < landMarks.size(); i++) {
                            LandMark landMark = landMarks.get(i);
                            LatLng center = new LatLng(landMark.getGpsLat(),
                                    landMark.getGpsLng());
                            aMap.addMarker(new MarkerOptions()
                                    .position(center)
                                    .title(landMark.getName())
                                    .icon(BitmapDescriptorFactory
                                            .fromBitmap(BitmapFactory
                                                    .decodeResource(
                                                            getResources(),
                                                            R.drawable.img_location_tap))));
                            builder.include(center);
                            if (i == landMarks.size() - 1) {
                                CameraPosition cameraPosition = aMap
                                        .getCameraPosition();
                                aMap.animateCamera(CameraUpdateFactory
                                                .newCameraPosition(new CameraPosition(
                                                        center, 14, cameraPosition.tilt,
                                                        cameraPosition.bearing)), 1000,
                                        null);
                            }
                        }
                        LatLngBounds bounds = builder.build();
                        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(
                                bounds, 14));
                    }
                }
            }
        };
        setContentView(R.layout.layout_courier_detail_map);
        mapView = (MapView) findViewById(R.id.gd_map);
        // The MapView must receive onCreate before getMap is used and before the later lifecycle
        // calls it is given.
        mapView.onCreate(savedInstanceState);// 此方法必须调用

        Intent intent = getIntent();
        if (intent != null) {
            Bundle args = intent.getExtras();
            if (args != null) {
                // The courier must be read before initMap runs, because initMap takes its landmark
                // list from it.
                courier = (CourierAround) args.get("courier");
            }
        }
        // initMap runs only when a map object was obtained. Without one, no styling, handlers or
        // markers are applied.
        if (aMap == null) {
            aMap = mapView.getMap();
            if (aMap != null) {
                initMap();
            }
        }

        backButton = (ImageView) findViewById(R.id.btn_back);
        locateButton = (ImageView) findViewById(R.id.btn_locate);
        locateButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void initMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        // Zero fill and stroke colours hide the accuracy circle, so only the custom icon marks the
        // user.
        myLocationStyle.radiusFillColor(0);
        myLocationStyle.strokeColor(0);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.amap_location_blue));//设置小蓝点的图标
        myLocationStyle.strokeWidth(0.1f);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setZoomControlsEnabled(false);

        aMap.animateCamera(CameraUpdateFactory.zoomIn(), 300, null);
        aMap.getUiSettings().setLogoPosition(2);
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(false);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 隐藏默认的定位按钮
        // 展示自定义InfoWindow
        markerClickListener = new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning false leaves the map's default marker-click handling in place after
                // the info window is shown.
                marker.showInfoWindow();
                return false;
            }
        };

        aMap.setOnMapLoadedListener(CourierLocationMapActivity.this);
        aMap.setOnMarkerClickListener(markerClickListener);

        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // The whole info window is this text view, showing the marker's title in white on
                // a rounded background.
                TextView button = new TextView(CourierLocationMapActivity.this);
                button.setPadding(24, 8, 24, 8);
                button.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.bg_roung_corner_black_thik));
                button.setText(marker.getTitle());
                button.setTextColor(getResources().getColor(
                        R.color.white));
                return button;
            }

            @Override
            public View getInfoContents(Marker marker) {
                TextView button = new TextView(CourierLocationMapActivity.this);
                button.setPadding(24, 8, 24, 8);
                button.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.bg_roung_corner_black_thik));
                button.setText(marker.getTitle());
                button.setTextColor(getResources().getColor(
                        R.color.black_7000));
                return button;
            }
        });

        if (courier != null) {
            // The courier's landmarks replace the default empty list. If no courier was passed,
            // the empty list stays and no markers are added.
            landMarks = courier.getLandMarkList();
        }
        // 有选中的地标时，先标出该地标并移动到该处
        if (selectedLandMark != null) {
            LatLng center = new LatLng(selectedLandMark.getGpsLat(),
                    selectedLandMark.getGpsLng());
            aMap.addMarker(new MarkerOptions().position(center)
                    .title(selectedLandMark.getName())
                    .icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(
                                    getResources(),
                                    R.drawable.location_search_landmark))));
            aMap.animateCamera(
                    CameraUpdateFactory.newCameraPosition(new CameraPosition(
                            center, zoomLevel, 0, 30)), 1000, null);
        }

        LatLng firstCenter = null;
        if (landMarks != null && landMarks.size() > 0) {
            for (int i = 0; i < landMarks.size(); i++) {
                LandMark landMark = landMarks.get(i);
                // A landmark with both coordinates exactly 0 is treated as having no position and
                // gets no marker.
                if (landMark.getGpsLat() == 0 && landMark.getGpsLng() == 0) {

                } else {
                    LatLng center = new LatLng(landMark.getGpsLat(),
                            landMark.getGpsLng());
                    // firstCenter keeps the first landmark, in list order, that got a marker. For
                    // example, if entry 0 is at (0,0) and entry 1 has real coordinates, the camera
                    // goes to entry 1.
                    if (firstCenter == null) {
                        firstCenter = center;
                    }
                    aMap.addMarker(new MarkerOptions()
                            .position(center)
                            .title(landMark.getName())
                            .icon(BitmapDescriptorFactory
                                    .fromBitmap(BitmapFactory
                                            .decodeResource(
                                                    getResources(),
                                                    R.drawable.img_location_tap))));
                }
            }
        }

        // 没有选中的地标时，移动到第一个地标
        if (selectedLandMark == null) {
            if (firstCenter != null) {
                // With no selected landmark, the camera moves to the first landmark that has a
                // marker at zoom 15, with no tilt or rotation, over one second.
                aMap.animateCamera(CameraUpdateFactory
                                .newCameraPosition(new CameraPosition(
                                        firstCenter, 15, 0, 0)), 1000,
                        null);
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * 从给定列表中寻找离自己最近的地址
     */
    public LandMark findNearestLandMark(List<LandMark> list,
                                        LandMark myLandMark) {
        // The result is null for a null or empty list. It is also null when every latitude is 0 or
        // below, since nearest is then never set.
        if (list == null || list.isEmpty()) {// 数据源不存在
            return null;
        }
        LandMark temp = null, nearest = null;

        for (int i = 0; i < list.size(); i++) {
            temp = list.get(i);
            double tempLat = temp.getGpsLat();
            double tempLng = temp.getGpsLng();
            if (tempLat <= 0) {// 未获得到有效的坐标
                continue;
            }
            // The first valid entry becomes the candidate without any distance check.
            if (nearest == null) {
                nearest = temp;
                continue;
            }
            double nLat = nearest.getGpsLat();
            double nLng = nearest.getGpsLng();
            // Compares squared differences in degrees, with no square root or correction for the
            // earth's curvature. For example, from (30.0, 120.0) the point (30.1, 120.0) scores
            // 0.01 and (30.0, 120.2) scores 0.04, so the first is nearer. On a tie the earlier
            // entry is kept, because the test is strict.
            if ((tempLat - myLandMark.getGpsLat())
                    * (tempLat - myLandMark.getGpsLat())
                    + (tempLng - myLandMark.getGpsLng())
                    * (tempLng - myLandMark.getGpsLng()) < (nLat - myLandMark
                    .getGpsLat()) * (nLat - myLandMark.getGpsLat())
                    + (nLng - myLandMark.getGpsLng())
                    * (nLng - myLandMark.getGpsLng())) {
                nearest = temp;
            }
        }
        return nearest;
    }

    @Override
    protected void onDestroy() {
        // 退出页面的时候立即释放这块内存空间
        super.onDestroy();
        setContentView(R.layout.view_null);
        // 将所有大变量全部置空
        locationChangedListener = null;
        lastLatLng = null;
        markerClickListener = null;
        courier = null;
        handler = null;
        landMarks = null;
        aMap = null;

        if (locationClient != null) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            // Clearing the field, as deactivate also does, means a later activate builds a fresh
            // client.
            locationClient = null;
            locationOption = null;
        }
        if (locationMarker != null) {
            locationMarker.destroy();
        }
        // The MapView is destroyed last, after the location client has been released.
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // The button icon returns to normal on every callback, whether or not the fix succeeded.
        locateButton.setImageResource(R.drawable.amap_location_normal);
        // Only a fix with error code 0, and with a listener to receive it, is used. Any other
        // callback leaves the client running.
        if (locationChangedListener != null && amapLocation != null && amapLocation.getErrorCode() == 0) {
            locationChangedListener.onLocationChanged(amapLocation);// 显示系统小蓝点
            LatLng newLatLng = new LatLng(amapLocation.getLatitude(),
                    amapLocation.getLongitude());
            lastLatLng = newLatLng;
            // Moves to the fix at zoom 15, with no tilt or rotation, over 500 ms.
            aMap.animateCamera(
                    CameraUpdateFactory.newCameraPosition(new CameraPosition(
                            newLatLng, 15, 0, 0)), 500, null);
            if (locationMarker != null) {
                locationMarker.remove();
            }
            // Stopping after the first good fix destroys the client, so the next locate tap starts
            // a new request.
            deactivate();
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        // If a client already exists, only the listener is replaced and no second request starts.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            // Results arrive in onLocationChanged because the activity registered itself as the
            // listener above.
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        if (locationClient != null) {
            // Stop is called before onDestroy. The field is then cleared so that activate will
            // create a new client.
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_locate://定位
                // Turning the location layer on while its built-in button stays hidden lets the
                // custom locate button drive positioning.
                aMap.setMyLocationEnabled(true);
                aMap.getUiSettings().setMyLocationButtonEnabled(false);
                // The pressed icon marks a request in progress until onLocationChanged resets it.
                locateButton.setImageResource(R.drawable.amap_location_pressed);
                // Passes the listener already stored. This starts a client only if none is
                // running.
                activate(locationChangedListener);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMapLoaded() {
    }

}
