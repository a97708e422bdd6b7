/*
 * Lets the user pin the exact map position of an address. The map starts at the first POI hit for
 * the address book entry, or at the device location, and every drag, map tap or location fix is
 * reverse-geocoded into poiLandMark. The doSearchByMoveMap flag ties these steps together: onTouch
 * sets it during a drag, onCameraChangeFinish then geocodes the new centre, and smoothToPoint
 * shows the result either as a bare name or with the 当前定位 prefix before clearing the flag. The map
 * view's lifecycle is forwarded from this fragment's own overrides.
 */
package com.Dornemex.Express.module.dispatch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.model.CoordinateBean;
import com.Dornemex.Express.interfaces.DoubleClickListener;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.module.address.AddressBookUtil;
import com.Dornemex.Express.module.address.citysendaddress.view.SearchAddressFragment;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogManager;
import com.Dornemex.Express.module.map.PoiSearchService;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.permission.GpsUtil;
import com.Dornemex.Express.module.track.Kd100StatManager;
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
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.util.NetworkUtils;
import com.eltara.utils.span.SpanTextUtils;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The user confirms a sender address by dragging the map. The point under the map centre is
 * reverse-geocoded, and on confirm its name and coordinates are posted as a CoordinateBean.
 */
public class SureAddressOnMapFragment extends TitleBaseFragment
        implements AMap.OnMapTouchListener,
        AMapLocationListener,
        GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener, AMap.OnMapClickListener, LocationSource {

    private TextureMapView locateMap;
    private AMap mMap;
    private AddressBook mAddressBook;
    private ImageView ivLocate;
    private TextView tvSureButton;
    TextView tv_courier_marker;
    private AMapLocationClient mAMapLocationClient;
    /**
     * Set to true by a drag in onTouch or by a POI search hit, and reset to false by smoothToPoint
     * after every display. While it is true, a finished camera move is geocoded and the marker
     * shows the name without the 当前定位 prefix.
     */
    private boolean doSearchByMoveMap = false;
    private GeocodeSearch mGeocoder = null;
    /**
     * Holds the currently chosen point. smoothToPoint replaces the whole object, so a LandMark
     * that arrives from a search becomes the object that later geocoding writes into.
     */
    private LandMark poiLandMark = new LandMark();
    /**
     * The last centre that was geocoded after a drag. If a camera-finish event reports exactly the
     * same coordinates, no new query is sent.
     */
    private LatLng mLastPoint;

    /**
     * @param addressBook 联系人信息
     */
    public static SureAddressOnMapFragment newInstance(AddressBook addressBook) {
        // Only the address book goes into the arguments. setupViews also reads an optional title
        // argument, which this factory does not add.
        Bundle arguments = new Bundle();
        arguments.putSerializable("data", addressBook);
        SureAddressOnMapFragment fragment = new SureAddressOnMapFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * 地址查询的回调结果
     *
     * @param landMark
     */
    @Subscribe
    public void onSearchResult(LandMark landMark) {
        // Receives LandMark events once EventBus is enabled. It moves the camera to the event's
        // point, and the value of doSearchByMoveMap at that moment decides whether the name is
        // shown bare.
        smoothToPoint(landMark, true);
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Returning true opts this fragment into EventBus, which lets onSearchResult receive
        // LandMark events.
        return true;
    }

    @Override
    protected void setupViews(View root) {
        if (getArguments() != null) {
            mAddressBook = (AddressBook) getArguments().getSerializable("data");
            String title = getArguments().getString("title");
            if (StringUtils.isNotEmpty(title)) {
                getTitleBar().setTitleText(title);
            }
        }
        locateMap = root.findViewById(R.id.locate_map);
        // The TextureMapView needs onCreate before getMap is called. Passing null restores no
        // saved map state.
        locateMap.onCreate(null);
        mMap = locateMap.getMap();
        ivLocate = (ImageView) root.findViewById(R.id.iv_locate);
        tvSureButton = (TextView) root.findViewById(R.id.tv_sure_button);

        TextView textView = (TextView) root.findViewById(R.id.tv_search);

        textView.setHint("请输入小区、建筑、街道名称");

        TextView tv_address_detail = (TextView) root.findViewById(R.id.tv_address_detail);
        TextView tv_address_xzq = (TextView) root.findViewById(R.id.tv_address_xzq);
        tv_courier_marker = root.findViewById(R.id.tv_courier_marker);
        root.findViewById(R.id.address_map_search).setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                // The search screen receives the city taken from the address book's region name,
                // or an empty string when there is no address book.
                FragmentUtils.
                        addFragmentRightInAndRighOut(mParent.getSupportFragmentManager(),
                                R.id.content_frame, SearchAddressFragment.
                                        newInstance(mAddressBook != null ? AddressBookUtil.getCity(mAddressBook.getXzqName()) : ""), true);
            }
        });
        try {
            // If GeocodeSearch cannot be built, mGeocoder stays null and getAddress then sends no
            // reverse-geocode queries.
            mGeocoder = new GeocodeSearch(mParent);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        if (mGeocoder != null) {
            mGeocoder.setOnGeocodeSearchListener(this);
        }
        if (mAddressBook != null) {
            tv_address_detail.setText(mAddressBook.getAddress());
            tv_address_xzq.setText(StringUtils.getString(mAddressBook.getXzqName()).replaceAll(",", "\t"));
            tv_courier_marker.setText("• • •"); //默认显示的当前位置名称占位

        }

        tvSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog names the currently resolved point alongside the address book's
                // street address. Only doConfirm acts; doCancel just leaves the dialog's default
                // close.
                String okStr = "是否使用" + " 「" + poiLandMark.getName() + "」" + " 的位置作为寄件地址" + " 「" + mAddressBook.getAddress() + "」" + " 的准确位置？";
                // 每次确定都显示该弹窗
                DialogManager.showIknowDialog(
                        mParent,
                        "提示",
                        okStr,
                        "确定",
                        "重新选择",
                        new ConfirmDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                //发送数据给更改地址界面
                                CoordinateBean event = new CoordinateBean();
                                event.setAddress(poiLandMark.getName());
                                event.setLatitude(poiLandMark.getGpsLat());
                                event.setLongitude(poiLandMark.getGpsLng());
                                // The CoordinateBean carries the resolved name and coordinates to
                                // any EventBus subscriber, and goBack then leaves this screen.
                                EventBus.getDefault().post(event);
                                goBack();
                            }

                            @Override
                            public void doCancel() {
                            }

                        }
                );
            }
        });

        ivLocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The argument is ignored by activate, which only builds and starts a location
                // client when none exists.
                activate(null);
            }
        });
        // Must run after mMap is obtained and before the searches below, so that their camera
        // moves and geocode results reach this fragment's listeners.
        setUpMap();
        if (mAddressBook != null) {
            //当从地图标记那里传来的地址时，根据标记地址解析数据
            PoiSearchService service = new PoiSearchService();
            // The POI query joins the region name and the street address and limits the search to
            // the city derived from the region name.
            service.searchPoisInCity(mParent, mAddressBook.getXzqName() + mAddressBook.getAddress(), "", AddressBookUtil.getCity(mAddressBook.getXzqName()));
            service.registerCallBack(new SuccessCallback<List<LandMark>>() {
                @Override
                public void callBack(List<LandMark> landMarkList) {
                    if (landMarkList != null && landMarkList.size() > 0) {
                        // Setting the flag makes smoothToPoint show the first hit's name without
                        // the 当前定位 prefix. An empty or null list falls back to the device location
                        // instead.
                        doSearchByMoveMap = true;
                        LandMark landMark = landMarkList.get(0);
                        smoothToPoint(landMark, true);
                    } else {
                        activate(null);
                    }
                }
            });
        } else {
            // 立即获取当前位置，并且展示
            activate(null);
        }
        //显示拖拽引导弹窗
        if (AppSpUtils.getInstance().isFirstCheck()) {
            // Starts the first step of the drag guide. The second step is what clears the
            // first-check flag.
            SureAddressTipsDialog sureAddressTipsDialog = new SureAddressTipsDialog();
            sureAddressTipsDialog.setCancelable(false);
            sureAddressTipsDialog.show(mParent.getSupportFragmentManager(), "SureAddressTipsDialog");
        }

    }


    /**
     * Sets zoom level 17 once and hides the built-in location layer and button, so the position
     * comes only from the client started in activate. The fragment also registers itself as
     * location source and as camera, touch and click listener.
     */
    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.img_location));// 设置小蓝点的图标
        mMap.setMyLocationStyle(myLocationStyle);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setZoomPosition(0);
        mMap.getUiSettings().setScaleControlsEnabled(true);
        mMap.getUiSettings().setAllGesturesEnabled(true);
        mMap.getUiSettings().setLogoPosition(2);

        mMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        mMap.setMyLocationEnabled(false);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        mMap.setLocationSource(this);
        mMap.setOnCameraChangeListener(this);
        // 设置地图监听
        mMap.setOnMapTouchListener(this);
        mMap.setOnMapClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (locateMap != null) {
            locateMap.onResume();
        }
        // On every resume the camera re-centres on poiLandMark and the marker label is redrawn.
        // Before any lookup has finished, poiLandMark is still the LandMark created with the
        // field.
        smoothToPoint(poiLandMark, true);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        if (locateMap != null) {
            locateMap.onPause();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locateMap != null) {
            locateMap.onDestroy();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (locateMap != null) {
            locateMap.onSaveInstanceState(outState);
        }
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            //更新当前位置
            deactivate();
            doSearchByMoveMap = false;
            getAddress(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
        } else {
            // A null location or a non-zero error code leaves the client running and only shows a
            // toast.
            showToast(R.string.error_location);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LatLng po = cameraPosition.target;
        if (po == null)
            return;
        // Moves started by smoothToPoint reach this point with the flag already false, so only a
        // drag or a POI hit triggers a query. The compared coordinates must match exactly.
        if (doSearchByMoveMap && (mLastPoint == null
                || !(mLastPoint.latitude == po.latitude
                && mLastPoint.longitude == po.longitude))) {
            mLastPoint = po;
            //表明需要将中心点所在位置设置为地址
            poiLandMark.setGpsLng(po.longitude);
            poiLandMark.setGpsLat(po.latitude);
            LatLonPoint latLonPoint = new LatLonPoint(po.latitude, po.longitude);
            //存在微调定位的marker中
            tvSureButton.setTag(poiLandMark);
            getAddress(latLonPoint);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap normally finds the flag false, so the result re-centres the camera on the tapped
        // point and shows the 当前定位 label.
        getAddress(new LatLonPoint(latLng.latitude, latLng.longitude));
    }


    /**
     * The coordinates are written into poiLandMark at once, and the name arrives later through
     * onRegeocodeSearched. When there is no network the method returns before it changes anything.
     */
    public void getAddress(final LatLonPoint latLonPoint) {
        if (!NetworkUtils.checkNetwork(mParent)) {
            ToastUtil.toast("您的设备未启用移动网络或Wi-Fi网络");
            return;
        }
        poiLandMark.setGpsLat(latLonPoint.getLatitude());
        poiLandMark.setGpsLng(latLonPoint.getLongitude());
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        query.setExtensions("all");
        if (mGeocoder != null) {
            mGeocoder.getFromLocationAsyn(query);
        }
    }

    /**
     * 移动地图后，获取在屏幕中心的地址
     */
    @Override
    public void onTouch(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            doSearchByMoveMap = true;
            tv_courier_marker.setText("• • •"); //移动后，中心点地址置空
        }
    }


    /**
     * 逆地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // A failure code shows a message only when GPS is off. Otherwise the label and poiLandMark
        // keep their current contents.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result == null || result.getRegeocodeAddress() == null
                    || TextUtils.isEmpty(result.getRegeocodeAddress()
                    .getFormatAddress())) {
                showToast("未搜索到附近位置");
            } else {

                String province = result.getRegeocodeAddress().getProvince();
                String city = result.getRegeocodeAddress().getCity();
                String district = result.getRegeocodeAddress().getDistrict();
                String street = result.getRegeocodeAddress().getTownship();
                String allAddress = result.getRegeocodeAddress().getFormatAddress();

                // Drops the province, city, district and township prefix from the formatted
                // address. If those total 12 characters in a 20-character address, the name is the
                // last 8. An address that does not start with that text, or an empty remainder,
                // falls back to the full address.
                String prefix = StringUtils.getString(province) + StringUtils.getString(city)
                        + StringUtils.getString(district) + StringUtils.getString(street);
                String addressName = allAddress.startsWith(prefix)
                        ? allAddress.substring(prefix.length()) : allAddress;
                poiLandMark.setName(addressName);
                // This covers a formatted address that exactly equals the prefix, where the
                // remainder would be empty.
                if (TextUtils.isEmpty(poiLandMark.getName())) {
                    poiLandMark.setName(allAddress);
                }
                poiLandMark.setCityName(city);
                // The adcode from the result is stored as poiLandMark's region number.
                String cityCode = result.getRegeocodeAddress().getAdCode();
                poiLandMark.setXzqNumber(cityCode);
                // After a drag the camera already sits on the point, so it stays where it is. In
                // every other case it animates to the geocoded point.
                smoothToPoint(poiLandMark, !doSearchByMoveMap);
            }
        } else if (!GpsUtil.isGpsOpen(mParent)) {
            ToastUtil.toast("亲，您未开启定位");
        }
    }

    /**
     * 正向编码回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                // Only the first forward-geocode hit is used, and it is handled just like a tap on
                // that point.
                GeocodeAddress geocodeAddress = result.getGeocodeAddressList().get(0);
                LatLonPoint center = geocodeAddress.getLatLonPoint();
                ivLocate.setTag(center);
                if (center != null)
                    onMapClick(new LatLng(center.getLatitude(), center.getLongitude()));
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The null check means repeated taps do not start a second client while one is running. If
        // building the client fails, the failure is logged as a stat event and the field stays
        // null, so the next call tries again.
        if (mAMapLocationClient == null) {
            try {
                mAMapLocationClient = new AMapLocationClient(mParent);
            } catch (Exception e) {
                Properties p = new Properties();
                p.put("error_message", e.getMessage());
                Kd100StatManager.statCustomEvent("InitAMapLocationClientFail", p);
                return;
            }
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mAMapLocationClient.setLocationListener(this);
            //设置高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mAMapLocationClient.setLocationOption(mLocationOption);
            mAMapLocationClient.startLocation();
        }
        tv_courier_marker.setTag("locate"); // 设置当前点击是定位
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client, then nulls the field so that activate can build a fresh
        // one. With no client running, only the null assignment takes effect.
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
        }
        mAMapLocationClient = null;

    }

    @Override
    public void onDestroyView() {
        // Ends location updates together with the view, before the base class tears the view down.
        deactivate();
        super.onDestroyView();
    }


    /**
     * Adopts the given LandMark as poiLandMark, animates the camera to it when moveMap is true,
     * and labels the marker. It always clears doSearchByMoveMap, so the camera move it starts is
     * not taken for a drag. A null LandMark changes nothing.
     */
    private void smoothToPoint(LandMark landMark, boolean moveMap) {
        if (landMark == null)
            return;
        poiLandMark = landMark;
        if (moveMap) {
            mMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(landMark.getGpsLat(), landMark.getGpsLng())));
        }
        if (doSearchByMoveMap) { // 直接显示中心点的搜索出来的地址名称
            tv_courier_marker.setText(landMark.getName());
        } else { // 显示当前定位，其中的当前定位4个字有特殊颜色
            String text = "当前定位：" + StringUtils.getString(landMark.getName());
            // Only the 当前定位 part of the label takes the grey colour.
            CharSequence spannableString = SpanTextUtils.spanColorBuilder(text, "当前定位", AppContext.getColor(R.color.grey_888888));
            tv_courier_marker.setText(spannableString);
        }
        doSearchByMoveMap = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sure_address_on_map;
    }

    @Override
    public String getTitleText() {
        return "确认地图位置";
    }
}
