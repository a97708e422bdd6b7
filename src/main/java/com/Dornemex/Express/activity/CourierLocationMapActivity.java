/*
 * Shows a courier's landmarks as markers on an AMap map and lets the user center the map on their
 * own position. onCreate reads the courier from the intent and calls initMap. initMap styles the
 * map, makes this activity the map's location source and adds a marker for each landmark with a
 * position; unless a search landmark is set, it then moves the camera to the first one. The locate
 * button turns on the location layer and calls activate, which starts an AMapLocationClient.
 * onLocationChanged centers on the first successful fix and then calls deactivate. Activity
 * lifecycle calls are forwarded to mapView.
 */
package com.Dornemex.Express.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class CourierLocationMapActivity extends FragmentActivity implements View.OnClickListener, AMapLocationListener, AMap.OnMapLoadedListener, LocationSource {

    private AMap aMap;
    private MapView mapView;
    private OnLocationChangedListener locationListener; //定位监听器
    private AMapLocationClient locationClient; //定位客户端
    private AMapLocationClientOption clientOption; //定位参数
    private Marker locationMarker; //定位要素
    private LatLng currentLatLng; //定位的坐标位置的标记
    private ImageView locateButton; //定位按钮
    ImageView backButton;
    private Handler handler;
    private AMap.OnMarkerClickListener markerClickListener = null;

    private CourierAround courier = null;
    private List<LandMark> landMarks = new ArrayList<LandMark>();
    /**
     * Zoom used when centering on the search landmark.
     */
    private float zoomLevel = 16;
    private LandMark searchLandMark = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // For message 28, adds a marker for each landmark and grows a bounds around
                    // them. It animates the camera to the last landmark at zoom 14, then to a view
                    // fitting the bounds with 14 pixels of padding.
                    case 28:
                        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
                        if (landMarks != null && landMarks.size() > 0) {
                            for (int i = 0; i < landMarks.size(); i++) {
                                LandMark mark = landMarks.get(i);
                                LatLng landMark = new LatLng(mark.getGpsLat(), mark.getGpsLng());
                                aMap.addMarker(new MarkerOptions()
                                        .position(landMark)
                                        .title(mark.getName())
                                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_location_tap))));
                                bounds.include(landMark);
                                if (i == landMarks.size() - 1) {
                                    CameraPosition cameraPosition = aMap.getCameraPosition();
                                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(landMark, 14.0F, cameraPosition.tilt, cameraPosition.bearing)), 1000, null);
                                }
                            }
                            LatLngBounds latLngBounds = bounds.build();
                            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 14));
                        }
                        break;


                }
            }
        };
        setContentView(R.layout.layout_courier_detail_map);
        mapView = (MapView) findViewById(R.id.gd_map);
        // The map view needs the saved state and each later lifecycle call forwarded to it, which
        // onResume, onPause, onSaveInstanceState and onDestroy also do.
        mapView.onCreate(bundle);
        Intent intent = getIntent();
        if (null != intent) {
            Bundle extras = intent.getExtras();
            if (null != extras) {
                // Missing extras leave courier null; initMap then keeps the empty landmark list
                // and adds no landmark markers.
                courier = (CourierAround) extras.get("courier");
            }
        }
        // initMap runs only when the map view supplies a map; without one, no markers or location
        // source are set up.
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

    @Override
    public void onMapLoaded() {

    }

    private void initMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        // A color of 0 is fully transparent, so no accuracy circle is drawn around the custom
        // location icon.
        myLocationStyle.radiusFillColor(0);//设置圆形的填充颜色
        myLocationStyle.strokeColor(0);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.amap_location_blue));
        myLocationStyle.strokeWidth(0.1f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Zooms in one step over 300 ms.
        aMap.animateCamera(CameraUpdateFactory.zoomIn(), 300, null);

        aMap.getUiSettings().setLogoPosition(2);
        // With this activity as the location source, the map calls activate when its location
        // layer is enabled and deactivate when it is disabled.
        aMap.setLocationSource(this);// 设置定位监听
        // The location layer stays off until the locate button is pressed, so no positioning runs
        // when the screen opens.
        aMap.setMyLocationEnabled(false); //设置是否可触发定位并显示定位层
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示

        markerClickListener = new AMap.OnMarkerClickListener() {
            // marker 对象被点击时回调的接口
            // 返回 true 则表示接口已响应事件，否则返回false

            public boolean onMarkerClick(Marker marker) {
                // Opens the marker's info window directly and returns false, so the map's default
                // marker handling also runs.
                marker.showInfoWindow();
                return false;
            }
        };
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerClickListener(markerClickListener);

        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                TextView infoWin = new TextView(CourierLocationMapActivity.this);
                infoWin.setPadding(24, 8, 24, 8);
                infoWin.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_roung_corner_black_thik));
                infoWin.setText(marker.getTitle());
                infoWin.setTextColor(getResources().getColor(R.color.white));
                return infoWin;
            }

            @Override
            public View getInfoContents(Marker marker) {
                TextView infoWin = new TextView(CourierLocationMapActivity.this);
                infoWin.setPadding(24, 8, 24, 8);
                infoWin.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_roung_corner_black_thik));
                infoWin.setText(marker.getTitle());
                infoWin.setTextColor(getResources().getColor(R.color.black_7000));
                return infoWin;
            }
        });

        if (null != courier) {
            // Replaces the default empty list; a null from getLandMarkList is caught by the null
            // checks below.
            landMarks = courier.getLandMarkList();
        }

        // A search landmark gets its own icon and a camera move at zoomLevel with tilt 0 and
        // bearing 30. It also prevents the move to the first landmark further down.
        if (searchLandMark != null) {
            LatLng latLng = new LatLng(searchLandMark.getGpsLat(),
                    searchLandMark.getGpsLng());
            aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .title(searchLandMark.getName())
                    .icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(
                                    getResources(),
                                    R.drawable.location_search_landmark))));
            aMap.animateCamera(CameraUpdateFactory
                    .newCameraPosition(new CameraPosition(latLng, zoomLevel,
                            0, 30)), 1000, null);
        }

        LatLng firstLandMark = null;
        if (landMarks != null && landMarks.size() > 0) {
            for (int i = 0; i < landMarks.size(); i++) {
                LandMark mark = landMarks.get(i);
                // A landmark whose latitude and longitude are both 0 counts as having no position
                // and gets no marker; one with only one coordinate at 0 is still drawn.
                if ((mark.getGpsLat() != 0) || (mark.getGpsLng() != 0)) {
                    LatLng landMark = new LatLng(mark.getGpsLat(),
                            mark.getGpsLng());
                    if (firstLandMark == null) {
                        firstLandMark = landMark;
                    }
                    aMap.addMarker(new MarkerOptions()
                            .position(landMark)
                            .title(mark.getName())
                            .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                                    getResources(), R.drawable.img_location_tap))));
                }
            }
        }

        // With no search landmark, centers on the first landmark that has a marker at zoom 15 over
        // one second.
        if (searchLandMark == null && firstLandMark != null) {
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(firstLandMark, 15f, 0, 0)), 1000, null);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Picks the entry closest to cellId by the sum of squared latitude and longitude differences;
     * squared values keep the same order as distances, so no square root is needed. Entries with
     * latitude at or below 0 are skipped. Returns null when none qualify or the list is null or
     * empty. With cellId at (30, 120), (31, 120) scores 1 and (30, 121.5) scores 2.25, so the
     * first wins. Because the comparison is strict, a tie keeps the earlier entry.
     */
    public LandMark findNearest(List<LandMark> landMarks, LandMark cellId) {
        if (landMarks != null && !landMarks.isEmpty()) {
            LandMark nearest = null;
            for (LandMark landMark : landMarks) {
                double lat = landMark.getGpsLat();
                double lng = landMark.getGpsLng();
                if (lat <= 0) {
                    continue;
                }
                if (nearest == null) {
                    nearest = landMark;
                    continue;
                }
                double nearestLat = nearest.getGpsLat();
                double nearestLng = nearest.getGpsLng();
                if ((lat - cellId.getGpsLat()) * (lat - cellId.getGpsLat()) + (lng - cellId.getGpsLng()) * (lng - cellId.getGpsLng()) < (nearestLat - cellId.getGpsLat()) * (nearestLat - cellId.getGpsLat()) + (nearestLng - cellId.getGpsLng())
                        * (nearestLng - cellId.getGpsLng())) {
                    nearest = landMark;
                }
            }
            return nearest;
        } else {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Swaps in an empty layout and drops references to the map, listeners and landmark data;
        // the map view itself is destroyed last.
        setContentView(R.layout.view_null);
        locationListener = null;
        currentLatLng = null;
        markerClickListener = null;
        courier = null;
        handler = null;
        landMarks = null;
        aMap = null;
        // The client may already be gone, because deactivate destroys it and sets it null after
        // each successful fix.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            clientOption = null;
        }
        if (locationMarker != null) {
            locationMarker.destroy();
        }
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
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mapView.onSaveInstanceState(bundle);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The button icon goes back to normal on every callback, failed fixes included, ending the
        // pressed state set in onClick.
        locateButton.setImageResource(R.drawable.amap_location_normal);
        // An error code of 0 means the fix succeeded; after a failure the client keeps running
        // until a later callback succeeds or the activity is destroyed.
        if (locationListener != null && aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            locationListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
            currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            // Centers on the fix at zoom 15 over 500 ms.
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 15, 0, 0)), 500, null);
            if (locationMarker != null) {
                locationMarker.remove();
            }
            // Stops and destroys the client after the first good fix, so one press centers the map
            // once instead of tracking the user.
            deactivate();
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        locationListener = listener;
        // A client that is already running is kept, so repeated calls replace only the listener
        // and never start a second client.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            clientOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(clientOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Clearing the field lets the next activate build a fresh client.
        locationClient = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_locate:
                aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
                aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示，非必需设置。
                locateButton.setImageResource(R.drawable.amap_location_pressed);
                // Calling activate directly with the stored listener restarts positioning after
                // deactivate cleared the client at the previous fix.
                activate(locationListener);
                break;
            default:
                break;
        }
    }
}
