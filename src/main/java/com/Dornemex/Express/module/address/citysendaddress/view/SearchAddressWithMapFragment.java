/*
 * Lets the user pick an address by moving a map: each chosen point is reverse geocoded, and the
 * nearby POIs become the selectable LandMark list. Setup starts from the coordinates of the
 * LandMark argument, or from a permission-gated device location when they are missing. Map taps,
 * drags that end somewhere new, the location button and forward geocode results all lead to
 * reverseGeocode. onRegeocodeSearched then rebuilds dataList, makes the first POI current and may
 * animate the camera to it. The cameraMoved flag, set by drags and cleared by moveToMark, decides
 * whether a camera stop starts a lookup.
 */
package com.Dornemex.Express.module.address.citysendaddress.view;

import kotlin.jvm.functions.Function0;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseListFragment;
import com.Dornemex.Express.interfaces.LocationCallback;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.address.citysendaddress.adapter.SearchAddressAdapter;
import com.Dornemex.Express.module.map.LocationManager;
import com.Dornemex.Express.module.permission.LocationPermission;
import com.Dornemex.Express.module.permission.PermissionTools;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.util.FragmentUtils;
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
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.NetworkUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.text.MessageFormat;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import com.eltara.text.StringUtils;

/**
 * description ：同城地址搜索
 */
public class SearchAddressWithMapFragment extends BaseListFragment<LandMark> implements AMap.OnMapTouchListener, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener, AMap.OnMapClickListener, LocationSource {

    private AMap aMap;
    /**
     * LandMark from the arguments; its city name limits accepted results in isSameCity, and its
     * coordinates choose the starting point.
     */
    private LandMark cityMark;
    private TextureMapView mapView;
    private AMapLocationClient locationClient;
    private LinearLayout loadingLayout2;
    private GeocodeSearch geocodeSearch = null;
    /**
     * Shows the name of the current place, or "• • •" while a drag or lookup is pending.
     */
    TextView markerText;
    private ImageView courierLocationView;

    /**
     * Comma-joined province, city and district, used as the street info for POIs that have no
     * snippet.
     */
    private String regionName;
    /**
     * Target of the last drag-triggered lookup, so a camera stop at the same coordinates is not
     * looked up twice.
     */
    private LatLng lastCameraTarget;
    /**
     * True after a touch drag; moveToMark resets it so that its own camera animation does not
     * start another lookup.
     */
    private boolean cameraMoved = false;
    private LinearLayout searchLayout;

    /**
     * Point of the lookup in progress, replaced by the first POI once results arrive; onResume
     * recentres on it.
     */
    private LandMark currentMark = null;

    /**
     * Accepts any city while there is no cityMark or it has no city name; otherwise it needs an
     * exact string match, so a cityMark city of "A" rejects a result city of "B".
     */
    private boolean isSameCity(String city) {
        if (cityMark == null) {
            return true;
        }
        String cityName = cityMark.getCityName();
        if (StringUtils.isEmpty(cityName)) {
            return true;
        }
        if (cityName.equals(city)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows the rationale for fine and coarse location; the block handed to PermissionTools
     * registers a handler on the shared LocationManager and starts locating.
     */
    private void requestLocation() {
        PermissionTools.Companion.requestPermissionsWithTips(this,
                "位置权限使用说明",
                "易寄通需要获取位置信息权限，用于快速填写收寄件地址，并更准确分配附近快递员/驿站为您取件",
                new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        LocationManager.getInstance().setLocationCallback(new LocationCallback() {
                            @Override
                            public void onLocationSuccess(AMapLocation location) {
                                if (location == null) {
                                    return;
                                }
                                // A fix renames the marker, sets regionName, stores the point as
                                // the location button's tag for later taps, and then reverse
                                // geocodes it as a map tap would; a failed fix leaves the dots
                                // shown.
                                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                                markerText.setText(location.getAoiName());
                                regionName = String.format("%s,%s,%s", location.getProvince(), location.getCity(), location.getDistrict());
                                courierLocationView.setTag(latLng);
                                onMapClick(latLng);
                            }

                            @Override
                            public void onLocationFailed() {
                            }
                        });
                        LocationManager.getInstance().startLocation();
                        return null;
                    }
                });
    }

    /**
     * The LandMark is stored as a Serializable under "data", which setupViews reads back; null
     * means starting from the device location.
     */
    public static SearchAddressWithMapFragment newInstance(LandMark landMark) {
        Bundle args = new Bundle();
        args.putSerializable("data", landMark);
        SearchAddressWithMapFragment fragment = new SearchAddressWithMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupMap() {
        // Sets zoom 17, hides the built-in location button and the my-location layer, and
        // registers this fragment for the camera, touch, tap and location-source events that drive
        // lookups.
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
        aMap.setMyLocationEnabled(false);
        aMap.setLocationSource(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapTouchListener(this);
        aMap.setOnMapClickListener(this);
    }

    /**
     * Null marks are ignored. cameraMoved is cleared first, so the camera stop after the animation
     * is not taken for a user drag and starts no extra lookup; with animated false only the marker
     * text changes and the camera stays put.
     */
    private void moveToMark(LandMark mark, boolean animated) {
        if (mark == null) {
            return;
        }
        cameraMoved = false;
        if (animated) {
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(mark.getGpsLat(), mark.getGpsLng())));
        }
        markerText.setText(mark.getName());
    }

    @Override
    protected BaseQuickAdapter<LandMark, BaseViewHolder> createAdapter() {
        // Shares dataList with the adapter, so onRegeocodeSearched just refills the list and
        // notifies.
        BaseQuickAdapter<LandMark, BaseViewHolder> adapter = new SearchAddressAdapter(dataList);
        adapter.setEmptyView(createEmptyView(recyclerView));
        adapter.isUseEmpty(true);
        return adapter;
    }

    /**
     * Without a network it only shows a toast and changes nothing else. Otherwise it shows the
     * loading layout, which onRegeocodeSearched hides, records the point as currentMark, and asks
     * for an address within 200 m with the extended result, which carries the POI list.
     */
    public void reverseGeocode(LatLonPoint point) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.showToast("您的设备未启用移动网络或Wi-Fi网络");
            return;
        }
        loadingLayout2.setVisibility(View.VISIBLE);
        currentMark = new LandMark();
        currentMark.setGpsLat(point.getLatitude());
        currentMark.setGpsLng(point.getLongitude());
        RegeocodeQuery query = new RegeocodeQuery(point, 200, "autonavi");
        query.setExtensions("all");
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    protected View createEmptyView(ViewGroup recyclerView) {
        // Starts with a hint to move the map; onRegeocodeSearched later rewrites emptyTipsView for
        // a city mismatch or an empty result.
        View emptyView = LayoutInflater.from(activity)
                .inflate(R.layout.kd_mall_empty, recyclerView, false);
        emptyImageView = emptyView.findViewById(R.id.iv_sad);
        emptyImageView.setImageResource(R.drawable.ico_search_address);
        emptyTipsView = emptyView.findViewById(R.id.tv_empty_coupon_tips);
        emptyTipsView.setText("移动地图可查找附近地点");
        return emptyView;
    }


    /**
     * Forward geocodes a place name within a city; the answer arrives in onGeocodeSearched, which
     * goes on to a reverse lookup.
     */
    public void geocodeByName(String cityName, String name) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.showToast("您的设备未启用移动网络或Wi-Fi网络");
            return;
        }
        GeocodeQuery query = new GeocodeQuery(cityName, name);
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Builds a high-accuracy client only while none exists, with fixes going to
        // onLocationChanged; a construction failure is printed and leaves the field null, so a
        // later call tries again.
        if (locationClient == null) {
            try {
                locationClient = new AMapLocationClient(activity);
                AMapLocationClientOption option = new AMapLocationClientOption();
                locationClient.setLocationListener(this);
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                locationClient.setLocationOption(option);
                locationClient.startLocation();
            } catch (final Exception localErr) {
                localErr.printStackTrace();
            }
        }
    }

    @Override
    public void deactivate() {
        // Stops and releases the client and clears the field, so the next activate builds a fresh
        // one.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        if (getArguments() != null) {
            // Read before the start-point choice below, which depends on it.
            cityMark = (LandMark) getArguments().getSerializable("data");
        }
        loadingLayout2 = view.findViewById(R.id.loading_layout);
        mapView = view.findViewById(R.id.locate_map);
        searchLayout = view.findViewById(R.id.address_map_search);
        TextView tvSearch = view.findViewById(R.id.tv_search);
        tvSearch.setHint("请输入小区、建筑、街道名称");
        searchLayout.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // This passes the city name of cityMark, or null when there is no cityMark, as the
                // search fragment's cityCode argument.
                FragmentUtils.addFragment(activity.getSupportFragmentManager(), R.id.content_frame, SearchAddressFragment.newInstance(cityMark == null ? null : cityMark.getCityName()), true);
            }
        });
        // The map view needs onCreate before getMap; the lifecycle overrides below forward the
        // remaining callbacks.
        mapView.onCreate(null);
        aMap = mapView.getMap();
        courierLocationView = view.findViewById(R.id.iv_courier_location);
        markerText = view.findViewById(R.id.tv_courier_marker);

        try {
            geocodeSearch = new GeocodeSearch(activity);
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }

        if (cityMark != null) {
            // 没有有效坐标时改为请求当前定位
            if (cityMark.getGpsLng() <= 0 || cityMark.getGpsLat() <= 0) {
                markerText.setText("• • •");
                requestLocation();
            } else {
                // Valid coordinates: regionName comes from the mark, and its point is stored as
                // the location button's tag and looked up directly.
                regionName = cityMark.getXzqName();
                markerText.setText("• • •");
                LatLng lng = new LatLng(cityMark.getGpsLat(), cityMark.getGpsLng());
                courierLocationView.setTag(lng);
                onMapClick(lng);
            }
        } else {
            // Without an argument the device location is used.
            markerText.setText("• • •");
            requestLocation();
        }
        courierLocationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A LatLonPoint tag, such as the one onGeocodeSearched stores, or a LatLng tag
                // stored at startup starts a lookup.
                if (courierLocationView.getTag() instanceof LatLonPoint) {
                    reverseGeocode((LatLonPoint) courierLocationView.getTag());
                } else if (courierLocationView.getTag() instanceof LatLng) {
                    onMapClick((LatLng) courierLocationView.getTag());
                }
            }
        });
        setupMap();

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter1, View view, int position) {
                LandMark landMark = (LandMark) adapter1.getItem(position);
                if (landMark == null) {
                    return;
                }
                // The chosen LandMark goes to subscribers of the default EventBus before the
                // screen is left.
                EventBus.getDefault().post(landMark);
                goBack();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_address_on_map;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "搜索地址";
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Only a stop after a user drag, at coordinates that differ from the last drag lookup,
        // starts reverseGeocode; programmatic moves and repeated stops at one target are skipped.
        // Example: a drag ending at (30.1, 120.2) after a lookup at (30.0, 120.2) differs in
        // latitude, so a lookup starts.
        LatLng latLng = cameraPosition.target;
        if (latLng == null) {
            return;
        }
        if (cameraMoved &&
                (lastCameraTarget == null
                        || lastCameraTarget.latitude != latLng.latitude
                        || lastCameraTarget.longitude != latLng.longitude)) {
            lastCameraTarget = latLng;
            currentMark = new LandMark();
            currentMark.setGpsLng(latLng.longitude);
            currentMark.setGpsLat(latLng.latitude);
            reverseGeocode(new LatLonPoint(latLng.latitude, latLng.longitude));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwards the lifecycle to the map view so it can release its resources.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {
        // Only the first geocode match is used. Its point becomes the location button's tag, so a
        // later tap repeats the lookup, and it is reverse geocoded at once.
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                LatLonPoint latLonPoint = address.getLatLonPoint();
                courierLocationView.setTag(latLonPoint);
                if (latLonPoint != null) {
                    LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                    onMapClick(latLng);
                }
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Taps and every programmatic starting point pass through here, so each one becomes a
        // reverse lookup.
        reverseGeocode(new LatLonPoint(latLng.latitude, latLng.longitude));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
        // Loading is hidden before the code check, so failed lookups clear it too.
        loadingLayout2.setVisibility(View.GONE);
        // Only code 1000 counts as success; any other code just shows a toast when location
        // services are off.
        if (code == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && !TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getFormatAddress())) {
                String provName = regeocodeResult.getRegeocodeAddress().getProvince();
                String cityName = regeocodeResult.getRegeocodeAddress().getCity();
                String areaName = regeocodeResult.getRegeocodeAddress().getDistrict();
                // A result outside the argument city empties the list and names both cities;
                // cityMark is not null here, because isSameCity returns true without it.
                if (!isSameCity(cityName)) {
                    dataList.clear();
                    emptyTipsView.setText(MessageFormat.format("当前定位在{0} {1}请选择{2}范围内的地址",
                            provName,
                            cityName,
                            cityMark.getCityName()));
                    adapter.notifyDataSetChanged();
                    return;
                }
                List<PoiItem> pois = regeocodeResult.getRegeocodeAddress().getPois();
                dataList.clear();
                if (pois != null && pois.size() > 0) {
                    // i counts POIs so that only index 0 becomes the current place; with 3 POIs,
                    // just the first is marked located.
                    int i = 0;
                    for (PoiItem poi : pois) {
                        LandMark landMark = new LandMark();
                        landMark.setGpsLat(poi.getLatLonPoint().getLatitude());
                        landMark.setGpsLng(poi.getLatLonPoint().getLongitude());
                        landMark.setProvinceName(provName);
                        landMark.setCityName(cityName);
                        landMark.setAreaName(areaName);
                        landMark.setXzqName(provName + "," + cityName + "," + areaName);
                        // The POI snippet is preferred over regionName; the second setCityName
                        // below prefers the POI's own city over the geocoded one.
                        landMark.setStreetInfo(StringUtils.isEmpty(poi.getSnippet()) ? regionName : poi.getSnippet());
                        landMark.setCityName(StringUtils.isEmpty(poi.getCityName()) ? cityName : poi.getCityName());
                        landMark.setXzqNumber(poi.getAdCode());
                        landMark.setName(poi.getTitle());
                        landMark.setId(poi.getPoiId());
                        if (i == 0) {
                            //第一个地点作为当前地点，并标记为已定位
                            currentMark = landMark;
                            // After a drag cameraMoved is true, so the camera stays where the user
                            // left it; otherwise it animates to the first POI. Either way
                            // moveToMark clears cameraMoved.
                            moveToMark(landMark, !cameraMoved);
                            landMark.setLocated(true);
                        }
                        i++;
                        dataList.add(landMark);
                    }
                }
                // Covers a successful result with no POIs.
                if (dataList.isEmpty()) {
                    emptyTipsView.setText("未搜索到附近地点");
                }
                adapter.notifyDataSetChanged();
            } else {
                emptyTipsView.setText("未搜索到附近地点");
                adapter.notifyDataSetChanged();
            }
        } else {
            if (!LocationPermission.isLocationEnabled(activity)) {
                ToastUtil.showToast("亲，您未开启定位");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        // Recentres on currentMark and clears cameraMoved; before any lookup currentMark is null,
        // so nothing moves.
        moveToMark(currentMark, true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Only drag moves count as user camera moves; the dots replace the place name until the
        // next result renames it.
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            cameraMoved = true;
            markerText.setText("• • •");
        }
    }

    /**
     * Fixes from the map location client are not used; the starting location comes from
     * LocationManager in requestLocation.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }
}
