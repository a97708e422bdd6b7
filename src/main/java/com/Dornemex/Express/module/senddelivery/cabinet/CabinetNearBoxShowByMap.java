/*
 * Shows the nearby cabinet points held by the host activity as markers on an AMap map, and keeps a
 * horizontal card list in step with the markers. onActivityCreated creates the map, installs a
 * marker-tap listener and then calls setupMarkers. setupMarkers adds one marker per cabinet,
 * tagged with its list index, and wires the card helper. A card page change and a marker tap both
 * move the shared selectedMarker and its checked icon, so the map and the list point at the same
 * cabinet. Tapping a card returns that cabinet to the caller and leaves the page.
 */
package com.Dornemex.Express.module.senddelivery.cabinet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.pojo.resp.order.fengcao.CabinetNearBean;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.eltara.widgets.gallery.CardScaleHelper;

import java.util.ArrayList;
import java.util.List;

import com.eltara.util.number.NumberUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 地图显示可选快递柜点位,recycleview控制移动marker位置，使其改变地图位置
 */
public class CabinetNearBoxShowByMap extends TitleBaseFragment {
    /**
     * Created in setupViews; the map lifecycle calls below (create, pause, resume, save, destroy)
     * are forwarded to it by hand.
     */
    private TextureMapView mapView;
    private AMap aMap;
    /**
     * The one marker that shows the checked icon; every selection path resets its icon to normal
     * before replacing it.
     */
    private Marker selectedMarker;
    /**
     * Index-aligned with the activity's nearBoxes, so markers.get(pos) and card position pos refer
     * to the same cabinet.
     */
    private List<Marker> markers;
    /**
     * Tracks the current card position; the marker-tap listener moves it, and its page-selected
     * callback moves the map.
     */
    private CardScaleHelper scaleHelper;
    private RecyclerView boxList;
    /**
     * 获取Fragment
     *
     * @param lat 纬度
     * @param lon 经度
     */
    public static CabinetNearBoxShowByMap newInstance(double lat, double lon) {
        Bundle args = new Bundle();
        args.putDouble("lat", lat);
        args.putDouble("lon", lon);
        CabinetNearBoxShowByMap fragment = new CabinetNearBoxShowByMap();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置点位
     */
    public void setupMarkers() {
        // Only a CabinetNearBoxParent host supplies the cabinet list; with any other host nothing
        // is drawn.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (!(activity instanceof CabinetNearBoxParent)) {
            return;
        }
        List<CabinetNearBean> nearBoxes = ((CabinetNearBoxParent) activity).nearBoxes;
        // With no cabinets the method returns before creating markers, the adapter or the card
        // helper.
        if (nearBoxes == null || nearBoxes.isEmpty()) {
            return;
        }
        markers = new ArrayList<>();
        // 获取每个点位，给地图添加标点
        for (int i = 0; i < nearBoxes.size(); i++) {
            double lat = NumberUtils.toDouble(nearBoxes.get(i).getLatitude());
            double lon = NumberUtils.toDouble(nearBoxes.get(i).getLongitude());
            MarkerOptions markerOption = new MarkerOptions().position(new LatLng(lat, lon))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.ico_box_normal)));
            // selectedMarker is reused as a loop temporary here; its real starting value is set
            // after the loop.
            selectedMarker = aMap.addMarker(markerOption);
            // The list index stored as the marker object is what the marker-tap listener reads
            // back to scroll the card list.
            selectedMarker.setObject(i);
            markers.add(selectedMarker);
            // The camera is centred only once, on the first cabinet, at zoom 14 with no tilt or
            // bearing.
            if (i == 0) {
                CameraPosition cp = new CameraPosition(new LatLng(lat, lon), 14.0f, 0, 0);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cp);
                aMap.moveCamera(cameraUpdate);
            }
        }
        //recycleview设置
        LinearLayoutManager llm = new LinearLayoutManager(
                this.activity,
                LinearLayoutManager.HORIZONTAL,
                false);
        boxList.setLayoutManager(llm);
        boxList.setAdapter(new CardAdapter(nearBoxes));
        // The helper starts at position 0, matching the first marker, which gets the checked icon
        // just below.
        scaleHelper = new CardScaleHelper();
        scaleHelper.setCurrentItemPos(0);
        selectedMarker = markers.get(0);
        selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.ico_box_checked)));
        // On a card tap the chosen cabinet goes back both as an activity result and as an EventBus
        // post, before the page is left.
        scaleHelper.setOnCardClickListener(new CardScaleHelper.OnCardClickListener() {
            @Override
            public void onCardClick(int pos) {
                // 点击卡片
                if (pos >= 0 && pos < nearBoxes.size()) {
                    CabinetNearBean item = nearBoxes.get(pos);
                    Intent intent = new Intent();
                    intent.putExtra("item", item);
                    if (getActivity() != null) {
                        getActivity().setResult(Activity.RESULT_OK, intent);
                    }
                    EventBus.getDefault().post(item);
                    goBack();
                }
            }
        });
        scaleHelper.attachToRecyclerView(boxList);
        scaleHelper.setOnPageSelectedListener(new CardScaleHelper.OnPageSelectedListener() {
            /**
             * 更换当前选择的position
             */
            @Override
            public void onPageSelected(int pos) {
                // The bounds check keeps a stray page position from indexing past the marker list.
                if (pos >= 0 && pos < markers.size()) {
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.ico_box_normal)));
                    selectedMarker = markers.get(pos);
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.ico_box_checked)));
                    // The map follows the new selection at the same zoom 14 used for the first
                    // cabinet.
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(selectedMarker.getPosition(), 14.0f, 0, 0));
                    aMap.moveCamera(cameraUpdate);
                }
            }
        });
    }

    @Override
    protected void setupViews(View view) {
        mapView = (TextureMapView) view.findViewById(R.id.tmv_near_box_map);
        boxList = (RecyclerView) view.findViewById(R.id.rv_box_list);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The map is created in onActivityCreated because it needs the saved state and the view
        // bound in setupViews.
        if (mapView != null) {
            //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
            mapView.onCreate(savedInstanceState);
            // onDestroyView clears aMap, so a recreated view fetches the map again here.
            if (aMap == null) {
                aMap = mapView.getMap();
            }
        }
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only markers tagged with an Integer index by setupMarkers take part in card
                // syncing.
                if (marker.getObject() instanceof Integer) {
                    // The helper position is set first so the smooth scroll below targets the
                    // tapped marker's card.
                    scaleHelper.setCurrentItemPos((Integer) marker.getObject());
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.ico_box_normal)));
                    selectedMarker = marker;
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.ico_box_checked)));
                    scaleHelper.setClickScroll(true);

                    boxList.smoothScrollToPosition(scaleHelper.getCurrentItemPos());
                }
                // Returning false does not consume the tap, so the map's default marker-click
                // handling still runs.
                return false;
            }
        });
        // Runs after aMap is obtained and the tap listener is set, because setupMarkers adds
        // markers to aMap.
        setupMarkers();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，暂停地图的绘制
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，重新绘制加载地图
        mapView.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //在Fragment的视图销毁时执行mapView.onDestroy()，销毁地图
        mapView.onDestroy();
        aMap = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public boolean needsTitleBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_show_box_by_map;
    }

    @Override
    public @NonNull
    String getTitleText() {
        return "";
    }

    @Override
    public boolean needsStatusBarPadding() {
        return false;
    }
}
