/*
 * Lets the user confirm map coordinates for an address record and hands the updated record back to
 * the calling activity. On start it forward-geocodes the region text plus street text. The first
 * match is stored on locateIcon and then handled like a map tap: that point becomes the confirm
 * point and is reverse-geocoded so a place name appears in the marker label. A touch drag or a tap
 * replaces the confirm point and repeats the reverse lookup. Confirming compares the two points
 * through DistanceService, writes the chosen one into the AddressBook, may schedule a sync, and
 * finishes the host activity with the record as its result.
 */
package com.Dornemex.Express.module.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.map.DistanceService;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.permission.LocationPermission;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.sync.SyncScheduler;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.NetworkUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

/**
 * 地图定位：
 */
public class LocateOnMapFragment extends BaseTitleFragment implements AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMapTouchListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * locateIcon's tag holds the point geocoded from the typed address, and sureButton's tag holds
     * the point last dragged to or tapped on the map; the confirm button compares the two.
     */
    private AMapLocationClient locationClient;
    /**
     * Map taken from mapView in initViews; setUpMap and showLandMark rely on it, so they only work
     * after the views have been looked up.
     */
    private AMap aMap;
    private TextureMapView mapView;
    ImageView locateIcon;
    TextView sureButton;
    TextView courierMarkerView;
    /**
     * Record read from the arguments under "data"; saveAndFinish writes coordinates into it and
     * returns it. If it is null, the page closes before any view or map is set up.
     */
    private AddressBook addressBook;
    /**
     * True when the record already exists in storage; confirming such a record also starts an
     * address sync.
     */
    private boolean saved;

    //记录地图是否被移动过
    private boolean userMoved = false;
    /**
     * Camera centre from the last handled drag. A drag that ends on exactly the same coordinates
     * is ignored, so the same point is not reverse-geocoded twice.
     */
    private LatLng lastTarget;

    /**
     * Shared by both kinds of lookup. This fragment is its listener, so results come back in
     * onGeocodeSearched and onRegeocodeSearched.
     */
    private GeocodeSearch geocodeSearch = null;
    /**
     * The place being resolved or shown most recently. reverseGeocode replaces it with the query
     * coordinates, onRegeocodeSearched fills in the name, city and region code, and onResume shows
     * it again.
     */
    private LandMark landMark = null;

    /**
     * Puts the record and the saved flag into the arguments; initViews reads them back under the
     * same keys.
     */
    public static LocateOnMapFragment newInstance(AddressBook addressBook, boolean saved) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", addressBook);
        bundle.putBoolean("saved", saved);
        LocateOnMapFragment fragment = new LocateOnMapFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the two-argument factory, but also stores a title that replaces the default
     * title-bar text when it is not empty.
     */
    public static LocateOnMapFragment newInstance(AddressBook addressBook, String title, boolean saved) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", addressBook);
        bundle.putBoolean("saved", saved);
        bundle.putString("title", title);
        LocateOnMapFragment fragment = new LocateOnMapFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View parentView) {
        if (getArguments() != null) {
            addressBook = (AddressBook) getArguments().getSerializable("data");
            saved = getArguments().getBoolean("saved");
            String title = getArguments().getString("title");
            if (StringUtils.isNotEmpty(title)) {
                getTitleBar().setTitle(title);
            }
        }
        if (addressBook == null) {
            ToastUtil.show("地址数据异常！");
            closePage();
            return;
        }
        mapView = parentView.findViewById(R.id.locate_map);
        // A null bundle means the map view restores no state saved in onSaveInstanceState.
        mapView.onCreate(null);
        aMap = mapView.getMap();
        locateIcon = parentView.findViewById(R.id.iv_locate);
        sureButton = parentView.findViewById(R.id.tv_sure_button);
        TextView detailView = parentView.findViewById(R.id.tv_address_detail);
        TextView xzqView = parentView.findViewById(R.id.tv_address_xzq);
        courierMarkerView = parentView.findViewById(R.id.tv_courier_marker);

        geocodeSearch = new GeocodeSearch(activity);
        geocodeSearch.setOnGeocodeSearchListener(this);

        if (addressBook != null) {
            detailView.setText(addressBook.getAddress());
            // Region names are stored comma-separated. Here commas become tabs for display, and
            // they are removed entirely from the geocode query below.
            xzqView.setText(StringUtils.nullToEmpty(addressBook.getXzqName()).replaceAll(",", "\t"));
            // The dots stay until a reverse-geocode result supplies a place name.
            courierMarkerView.setText("• • •");
            //先定位
            geocodeAddress(StringUtils.regexReplace(",", "", addressBook.getXzqName()) + addressBook.getAddress(), "");
        }
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both candidate points come from view tags. Either one may be missing if its
                // lookup failed or no network was available.
                LatLonPoint locatePoint = null;
                if (locateIcon.getTag() instanceof LatLonPoint) {
                    locatePoint = (LatLonPoint) locateIcon.getTag();
                }
                LatLonPoint p = null;
                if (sureButton.getTag() instanceof LatLonPoint) {
                    p = (LatLonPoint) sureButton.getTag();
                }
                if (locatePoint != null && p != null) {//地图上有图钉和定位获得的点，比较
                    LatLonPoint finalP = p;
                    // The distance arrives asynchronously, so saving happens inside the callback
                    // and not in this click handler.
                    new DistanceService().init(activity).query(locatePoint, p).setCallback(new SuccessCallback() {
                        @Override
                        public void callBack(Object o) {
                            checkDistance((float) o);
                        }

                        public void checkDistance(float distance) {
                            // Example: a distance of 1500 opens the confirm dialog, and only its
                            // confirm action saves. A distance of 300 saves at once. Either way
                            // the map point is saved, not the geocoded point.
                            if (distance > 1000) {//偏差太大
                                DialogUtils.showConfirmDialog(activity, "您在地图上选择的位置与您输入的地址偏差较大，是否确定是这个位置",
                                        "再想想", "确定", new DialogUtils.ConfirmListener() {
                                            @Override
                                            public void confirm() {
                                                saveAndFinish(finalP);
                                            }
                                        });
                            } else {
                                saveAndFinish(finalP);
                            }
                        }
                    });
                } else if (p != null) {
                    saveAndFinish(p);
                } else if (locatePoint != null) {
                    saveAndFinish(locatePoint);
                } else {
                    saveAndFinish(null);
                }
            }
        });
        // Starts a new reverse lookup for the geocoded address point. It only runs once forward
        // geocoding has stored a point here.
        locateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locateIcon.getTag() instanceof LatLonPoint) {
                    reverseGeocode((LatLonPoint) locateIcon.getTag());
                }
            }
        });

        setUpMap();
    }

    /**
     * A null point shows a toast and leaves the page open. Otherwise the coordinates are written
     * into the shared record.
     */
    void saveAndFinish(LatLonPoint point) {
        if (point == null) {
            ToastUtil.show("位置定位失败");
            return;
        }
        addressBook.setLongitude(point.getLongitude());
        addressBook.setLatitude(point.getLatitude());
        // The record is flagged as modified and stamped with the current time before it is synced
        // or returned.
        addressBook.setIsModified(1);
        addressBook.setLastModify(System.currentTimeMillis());
        if (saved) {
            //如果是已保存的地址，直接上传
            SyncScheduler.startAddressSync();
        }
        // The record goes back under "address_book" with RESULT_OK. The whole host activity
        // finishes, not just this fragment.
        Intent intent = new Intent();
        intent.putExtra("address_book", addressBook);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Sets the location icon, the zoom and scale controls, gestures, logo placement and a starting
     * zoom of 17. It also registers this fragment for the location-source, camera, touch and click
     * callbacks that drive the page.
     */
    private void setUpMap() {
        //设置定位icon
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.img_location));
        aMap.setMyLocationStyle(myLocationStyle);

        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(true);
        aMap.getUiSettings().setZoomPosition(0);
        aMap.getUiSettings().setScaleControlsEnabled(true);
        aMap.getUiSettings().setAllGesturesEnabled(true);
        aMap.getUiSettings().setLogoPosition(2);

        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        // The my-location layer stays off, although this fragment is still registered as its
        // LocationSource.
        aMap.setMyLocationEnabled(false);
        aMap.setLocationSource(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapTouchListener(this);
        aMap.setOnMapClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null)
            mapView.onResume();
        // Recentres on the last place each time the page resumes and clears userMoved. On the
        // first resume landMark is still null, so nothing happens.
        showLandMark(landMark, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null)
            mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null)
            mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null)
            mapView.onSaveInstanceState(outState);
    }

    // 地图发生改变时的回调
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LatLng target = cameraPosition.target;
        if (target == null) {
            return;
        }
        // Only camera moves that follow a touch drag are handled. showLandMark clears userMoved
        // before it animates the camera, so its own animation does not start another lookup.
        if (userMoved) {
            if (lastTarget != null && lastTarget.latitude == target.latitude && lastTarget.longitude == target.longitude) {
                return;
            }
            lastTarget = target;
            // The drag point replaces landMark right away. It is replaced again inside
            // reverseGeocode, so the name from the pending lookup lands on that newer object.
            landMark = new LandMark();
            landMark.setGpsLng(target.longitude);
            landMark.setGpsLat(target.latitude);
            LatLonPoint p = new LatLonPoint(target.latitude, target.longitude);
            // Drags and map clicks (including geocode results routed through onMapClick) set this
            // tag, so confirm uses the point shown on the map.
            sureButton.setTag(p);
            reverseGeocode(p);
        }
    }

    // 地图发生改变时的回调
    @Override
    public void onCameraChange(CameraPosition arg0) {

    }

    //地图的点击事件，定位到该位置上
    @Override
    public void onMapClick(LatLng latLng) {
        //逆地理编码，定位到该位置上
        LatLonPoint p = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Map taps and forward-geocode results both set the confirm point here.
        sureButton.setTag(p);
        reverseGeocode(p);
    }

    /**
     * 位置-->地址
     */
    public void reverseGeocode(final LatLonPoint latLonPoint) {
        // Without a network it only shows a toast and returns. landMark is left unchanged, so the
        // previous place name stays.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.show("您的设备未启用移动网络或Wi-Fi网络");
            return;
        }
        landMark = new LandMark();
        landMark.setGpsLat(latLonPoint.getLatitude());
        landMark.setGpsLng(latLonPoint.getLongitude());

        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        regeocodeQuery.setExtensions("all");
        // The call is asynchronous; the answer arrives in onRegeocodeSearched, which fills in the
        // landMark created above.
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);

    }

    /**
     * 响应地理编码
     */
    public void geocodeAddress(String addressName, String cityName) {
        // Same network check as reverseGeocode. When it fails, no geocoded point is ever stored on
        // locateIcon.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.show("您的设备未启用移动网络或Wi-Fi网络");
            return;
        }
        // 名称区域编码
        GeocodeQuery geocodeQuery = new GeocodeQuery(addressName, cityName);
        // The result arrives in onGeocodeSearched.
        geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
    }

    @Override
    public void onTouch(MotionEvent event) {
        // Only move events count as a drag; a plain tap is handled by onMapClick. During a drag
        // the label shows dots until a new name arrives.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            userMoved = true;
            courierMarkerView.setText("• • •");

        }
    }

    // 逆地理编码结果
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 解析result获取地址描述信息
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            //定位成功
            if (result != null && result.getRegeocodeAddress() != null
                    && !TextUtils.isEmpty(result.getRegeocodeAddress().getFormatAddress())) {
                String province = result.getRegeocodeAddress().getProvince();
                String city = result.getRegeocodeAddress().getCity();
                String district = result.getRegeocodeAddress().getDistrict();
                String township = result.getRegeocodeAddress().getTownship();
                String s = result.getRegeocodeAddress().getFormatAddress();
                // The leading province+city+district+township text is cut off the formatted
                // address. For example, if those parts total 12 characters, the name starts at
                // index 12. If the address does not start with that text, or nothing remains, the
                // full formatted address is used.
                String prefix = StringUtils.nullToEmpty(province) + StringUtils.nullToEmpty(city)
                        + StringUtils.nullToEmpty(district) + StringUtils.nullToEmpty(township);
                String name = s.startsWith(prefix) ? s.substring(prefix.length()) : s;
                landMark.setName(name);
                if (TextUtils.isEmpty(name)) {
                    landMark.setName(s);
                }
                landMark.setCityName(city);
                landMark.setXzqNumber(result.getRegeocodeAddress().getAdCode());
                // The camera animates to the place only if the lookup did not follow a drag.
                // showLandMark then clears userMoved, so only a new touch move makes camera
                // changes count again.
                showLandMark(landMark, !userMoved);
            } else {
                showWarning("未搜索到附近位置");
            }
        } else if (!LocationPermission.isLocationEnabled((Context) activity)) {
            ToastUtil.show("亲，您未开启定位");
        }
    }

    // 地址编码结果
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // 解析result获取经纬度信息
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {

                // Only the first match is used.
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                LatLonPoint p = address.getLatLonPoint();
                // The tag is set even when the point is null, and the confirm handler then treats
                // the geocoded point as absent.
                locateIcon.setTag(p);
                if (p != null) {
                    // Routing through onMapClick makes the geocoded point the confirm point as
                    // well and starts a lookup for its place name.
                    onMapClick(new LatLng(p.getLatitude(), p.getLongitude()));
                }
            }
        }
    }

    //定位回调
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The client is created only once. Further activation keeps the running client until
        // deactivate clears it.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(activity);
            AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            locationClient.setLocationOption(locationClientOption);
            // Location fixes go to onLocationChanged, which ignores them.
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // The reference is cleared so the next activate builds a new client.
        locationClient = null;
    }


    /**
     * Does nothing for a null place. Otherwise it always clears userMoved, recentres only when
     * needAnimation is true, and shows the place name in the marker label.
     */
    private void showLandMark(LandMark l, boolean needAnimation) {
        if (l == null) return;
        userMoved = false;
        if (needAnimation) {
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(l.getGpsLat(), l.getGpsLng())));
        }
        courierMarkerView.setText(l.getName());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_locate_on_map;
    }

    @Override
    public String getTitleText() {
        return "确认地图位置";
    }
}
