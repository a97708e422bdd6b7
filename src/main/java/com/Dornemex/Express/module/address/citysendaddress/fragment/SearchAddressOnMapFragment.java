/*
 * Lets the user pick an address by dragging or tapping an AMap map, reverse-geocoding each chosen
 * point and listing the nearby POIs as LandMark rows. initViews reads the incoming LandMark and
 * centres on it. If it has coordinates, it goes straight to reverseGeocode. Otherwise it
 * forward-geocodes the region and street, and onGeocodeSearched then feeds the point back through
 * onMapClick. A drag sets mapMoved, so onCameraChangeFinish searches only after user gestures.
 * onRegeocodeSearched rebuilds dataList and calls moveToMark, which clears that flag. Tapping a
 * row posts its LandMark on EventBus and closes the page.
 */
package com.Dornemex.Express.module.address.citysendaddress.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.RecyclerListFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.address.citysendaddress.adapter.SearchAddressAdapter;
import com.Dornemex.Express.module.permission.LocationPermission;
import com.Dornemex.Express.pojo.LandMark;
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
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchAddressOnMapFragment
        extends RecyclerListFragment<LandMark>
        implements
        AMapLocationListener,
        AMap.OnCameraChangeListener,
        AMap.OnMapClickListener,
        AMap.OnMapTouchListener,
        LocationSource,
        GeocodeSearch.OnGeocodeSearchListener {

    TextView tvMarker;
    private TextureMapView mapView;
    private AMap aMap;
    private AMapLocationClient locationClient;
    /**
     * Address passed in through the arguments; its city name limits which reverse-geocode results
     * are accepted, and it stays null when no arguments were given.
     */
    private LandMark landMark;
    /**
     * Set only by a drag in onTouch and cleared in moveToMark, so camera moves made by the code
     * itself never start another search from onCameraChangeFinish.
     */
    private boolean mapMoved = false;
    private LinearLayout searchLayout;
    /**
     * Camera target that last triggered a search; a finish at exactly the same latitude and
     * longitude is skipped.
     */
    private LatLng lastTarget;
    /**
     * Region name of the incoming address, used as street text for POIs whose snippet is empty.
     */
    private String districtName;
    private ImageView ivCourierLocation;
    private GeocodeSearch geocodeSearch = null;
    /**
     * Most recent point being searched or chosen; replaced by each reverseGeocode call and by the
     * first POI of each result, and re-centred on in onResume.
     */
    private LandMark currentMark = null;
    /**
     * Shown while a reverse geocode is pending and hidden at the start of onRegeocodeSearched,
     * whatever the outcome.
     */
    private LinearLayout loadingLayout2;

    /**
     * The address travels under the "data" key, which initViews reads back, so LandMark must be
     * Serializable.
     */
    public static SearchAddressOnMapFragment newInstance(LandMark address) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", address);
        SearchAddressOnMapFragment fragment = new SearchAddressOnMapFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter<LandMark, BaseViewHolder> createAdapter() {
        // The adapter wraps the shared dataList, so the result handlers only clear or fill that
        // list and call notifyDataSetChanged; isUseEmpty makes the empty view appear whenever the
        // list has no rows.
        SearchAddressAdapter searchAddressAdapter = new SearchAddressAdapter(dataList);
        searchAddressAdapter.setEmptyView(initEmptyView(recyclerView));
        searchAddressAdapter.isUseEmpty(true);
        return searchAddressAdapter;
    }

    @Override
    protected View initEmptyView(ViewGroup parent) {
        // Keeps emptyTipsView in a field so later results can replace the tip with a city-mismatch
        // or nothing-found message.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.kd_mall_empty, parent, false);

        emptyImageView = (ImageView) emptyView.findViewById(R.id.iv_sad);
        emptyImageView.setImageResource(R.drawable.ico_search_address);

        emptyTipsView = (TextView) emptyView.findViewById(R.id.tv_empty_coupon_tips);
        emptyTipsView.setText("移动地图可查找附近地点");
        return emptyView;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        if (getArguments() != null) {
            landMark = (LandMark) getArguments().getSerializable("data");
        }
        loadingLayout2 = (LinearLayout) view.findViewById(R.id.loading_layout);
        mapView = (TextureMapView) view.findViewById(R.id.locate_map);
        searchLayout = (LinearLayout) view.findViewById(R.id.address_map_search);
        TextView tvSearch = (TextView) view.findViewById(R.id.tv_search);
        tvSearch.setHint("请输入小区、建筑、街道名称");
        searchLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                FragmentNavigator.addFragmentWithAnim(
                        activity.getSupportFragmentManager(), R.id.content_frame,
                        SearchAddressFragment.newInstance(landMark.getCityName()),
                        true);
            }
        });
        // The map view must be created before getMap is called and before the lifecycle forwards
        // below; passing null restores no earlier map state.
        mapView.onCreate(null);
        aMap = mapView.getMap();
        ivCourierLocation = (ImageView) view.findViewById(R.id.iv_courier_location);
        tvMarker = (TextView) view.findViewById(R.id.tv_courier_marker);

        geocodeSearch = new GeocodeSearch(activity);
        geocodeSearch.setOnGeocodeSearchListener(this);

        if (landMark != null) {
            tvMarker.setText("• • •");
            districtName = landMark.getXzqName();
            // Coordinates count as usable only when both are above zero; otherwise the address
            // text is geocoded to find a point.
            if (landMark.getGpsLng() > 0 && landMark.getGpsLat() > 0) {
                LatLng centerPoint = new LatLng(landMark.getGpsLat(), landMark.getGpsLng());
                // The tag keeps the starting point so the location button can search it again
                // later.
                ivCourierLocation.setTag(new LatLonPoint(centerPoint.latitude, centerPoint.longitude));
                onMapClick(centerPoint);
            } else {
                // Commas are removed from the region name, so "A,B,C" becomes "ABC" before the
                // street is appended; the empty second argument leaves the geocode city
                // unrestricted.
                String cityName = StringUtils.regexReplace(",", "", landMark.getXzqName());
                geocodeAddress(cityName + landMark.getStreetInfo(), "");
            }

        }
        ivCourierLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set here or in onGeocodeSearched; while it is missing or null, the
                // button does nothing.
                if (ivCourierLocation.getTag() instanceof LatLonPoint) {
                    reverseGeocode((LatLonPoint) ivCourierLocation.getTag());
                }
            }
        });
        initMap();

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This local shadows the landMark field; the tapped row is posted as an event and
                // the page closes.
                LandMark landMark = (LandMark) adapter.getItem(position);
                if (landMark == null) {
                    return;
                }
                EventBus.getDefault().post(landMark);
                closePage();
            }
        });
    }

    private void initMap() {
        // Sets up the map at zoom level 17 with the own-location layer off, and registers this
        // fragment for camera, touch, click and location-source callbacks.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.img_location));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(true);
        aMap.getUiSettings().setZoomPosition(0);
        aMap.getUiSettings().setScaleControlsEnabled(true);
        aMap.getUiSettings().setAllGesturesEnabled(true);
        aMap.getUiSettings().setLogoPosition(2);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        aMap.setMyLocationEnabled(false);
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapTouchListener(this);
        aMap.setOnMapClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        // currentMark may already be set by the search started in initViews; calling moveToMark
        // with null does nothing.
        moveToMark(currentMark, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // After a drag to, say, (30.25, 120.16), the first finish there stores lastTarget and
        // starts a reverse geocode. A later finish at the same point is ignored. Without a drag,
        // no finish searches at all.
        final LatLng target = position.target;
        if (target == null) {
            return;
        }
        if (mapMoved) {
            boolean targetChanged = lastTarget == null
                    || lastTarget.latitude != target.latitude
                    || lastTarget.longitude != target.longitude;
            if (targetChanged) {
                lastTarget = target;
                currentMark = new LandMark();
                currentMark.setGpsLng(target.longitude);
                currentMark.setGpsLat(target.latitude);
                reverseGeocode(new LatLonPoint(target.latitude, target.longitude));
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Also called directly by the code to start a search. It does not move the camera; that
        // happens in moveToMark once the result arrives.
        reverseGeocode(new LatLonPoint(latLng.latitude, latLng.longitude));
    }

    /**
     * Without a network, only a toast appears: the loading view and currentMark stay unchanged.
     * Otherwise it searches within 200 metres and asks for the full result, which includes POIs.
     * The result arrives asynchronously in onRegeocodeSearched.
     */
    public void reverseGeocode(LatLonPoint lp) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.show("您的设备未启用移动网络或Wi-Fi网络");
            return;
        }
        loadingLayout2.setVisibility(View.VISIBLE);
        currentMark = new LandMark();
        currentMark.setGpsLat(lp.getLatitude());
        currentMark.setGpsLng(lp.getLongitude());
        RegeocodeQuery query = new RegeocodeQuery(lp, 200, "autonavi");
        query.setExtensions("all");
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * The answer arrives asynchronously in onGeocodeSearched; without a network only a toast is
     * shown.
     */
    public void geocodeAddress(String address, String cityName) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.show("您的设备未启用移动网络或Wi-Fi网络");
            return;
        }
        GeocodeQuery query = new GeocodeQuery(address, cityName);
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(activity);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onTouch(MotionEvent event) {
        // Only ACTION_MOVE marks the map as moved, so a plain tap never triggers a camera-finish
        // search. The marker shows placeholder dots until the next result names the place.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            mapMoved = true;
            tvMarker.setText("• • •");
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        loadingLayout2.setVisibility(View.GONE);
        // 1000 is the success code of the geocode search
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && !TextUtils.isEmpty(result.getRegeocodeAddress().getFormatAddress())) {
                String privence = result.getRegeocodeAddress().getProvince();
                String city = result.getRegeocodeAddress().getCity();
                String area = result.getRegeocodeAddress().getDistrict();

                // A result in another city clears the list and shows a tip naming the found
                // province and city and the required city, and no POIs are added.
                if (!isCityMatch(city)) {
                    dataList.clear();
                    emptyTipsView.setText(MessageFormat.format("当前定位在{0} {1}请选择{2}范围内的地址", privence, city, landMark.getCityName()));
                    adapter.notifyDataSetChanged();
                    return;
                }

                List<PoiItem> poiItems = result.getRegeocodeAddress().getPois();
                dataList.clear();
                // The first POI becomes currentMark and is flagged as located, and the marker
                // shows its name. The camera animates to it only when the search did not come from
                // a drag, because after a drag the map is already there.
                if (poiItems != null && poiItems.size() > 0) {
                    int i = 0;
                    for (PoiItem item : poiItems) {
                        LandMark landMark = new LandMark();
                        landMark.setGpsLat(item.getLatLonPoint().getLatitude());
                        landMark.setGpsLng(item.getLatLonPoint().getLongitude());
                        landMark.setProvinceName(privence);
                        landMark.setCityName(city);
                        landMark.setAreaName(area);
                        landMark.setXzqName(privence + "," + city + "," + area);
                        landMark.setStreetInfo(StringUtils.isNullOrEmpty(item.getSnippet()) ? districtName : item.getSnippet());
                        // Replaces the city set a few lines above with the POI's own city whenever
                        // the POI has one.
                        landMark.setCityName(StringUtils.isNullOrEmpty(item.getCityName()) ? city : item.getCityName());
                        landMark.setXzqNumber(item.getAdCode());
                        landMark.setName(item.getTitle());
                        landMark.setId(item.getPoiId());
                        if (i == 0) {
                            currentMark = landMark;
                            moveToMark(landMark, !mapMoved);
                            landMark.setLocated(true);
                        }
                        i++;
                        dataList.add(landMark);
                    }
                }
                // Covers a successful answer whose POI list is null or empty.
                if (dataList.isEmpty()) {
                    emptyTipsView.setText("未搜索到附近地点");
                }
                adapter.notifyDataSetChanged();
            } else {
                emptyTipsView.setText("未搜索到附近地点");
                adapter.notifyDataSetChanged();
            }
        } else {
            // A failed search changes neither the list nor the tips; a toast appears only when the
            // device's location service is off.
            if (!LocationPermission.isLocationEnabled((Context) activity)) {
                ToastUtil.show("亲，您未开启定位");
            }
        }
    }

    /**
     * Accepts any city when there is no incoming address or it has no city name; otherwise only
     * exact string equality matches, so differently written forms of one city count as different.
     */
    private boolean isCityMatch(String city) {
        if (landMark == null) {
            return true;
        }
        String currentCity = landMark.getCityName();
        if (StringUtils.isNullOrEmpty(currentCity))
            return true;
        if (currentCity.equals(city)) return true;
        return false;
    }

    /**
     * Clearing mapMoved here means the camera finish caused by this animation starts no new
     * search.
     */
    private void moveToMark(LandMark landMark, boolean needAnim) {
        if (landMark == null) {
            return;
        }
        mapMoved = false;
        if (needAnim) {
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(landMark.getGpsLat(), landMark.getGpsLng())));
        }
        tvMarker.setText(landMark.getName());
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Only the first geocode match is used. The tag is stored even when its point is null,
        // which leaves the location button doing nothing. A result code other than 1000 is ignored
        // without any message.
        if (rCode == 1000) {
            if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                LatLonPoint p = address.getLatLonPoint();
                ivCourierLocation.setTag(p);
                if (p != null) {
                    onMapClick(new LatLng(p.getLatitude(), p.getLongitude()));
                }
            }
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_search_address_on_map;
    }

    @Override
    public String getTitleText() {
        return "搜索地址";
    }
}
