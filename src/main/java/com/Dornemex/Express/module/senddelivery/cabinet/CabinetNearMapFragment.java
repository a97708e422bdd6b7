/*
 * Shows nearby cabinets as markers on an AMap map above a horizontal card strip, and keeps the
 * highlighted marker and the centred card in step. The cabinets come from the parent
 * CabinetNearParentFragment's nearBoxes, which the list tab fills. Markers are built once, in
 * onActivityCreated, so cabinets loaded later are not drawn. Each marker carries its list index as
 * its object, which links a marker tap to a card position and a card swipe back to a marker. The
 * map view needs the fragment's lifecycle calls forwarded to it.
 */
package com.Dornemex.Express.module.senddelivery.cabinet;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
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
import com.eltara.util.number.NumberUtils;
import com.eltara.widgets.gallery.GalleryHelper;

import java.util.ArrayList;
import java.util.List;

public class CabinetNearMapFragment extends BaseTitleFragment {

    private TextureMapView mapView;
    private AMap aMap;

    /**
     * The marker showing the checked icon; each change of selection first sets its icon back to
     * normal and then points it at the new marker.
     */
    private Marker selectedMarker;
    private List<Marker> markers;
    private RecyclerView recyclerView;

    private GalleryHelper galleryHelper;

    public static CabinetNearMapFragment newInstance(double lat, double lon) {
        Bundle args = new Bundle();
        args.putDouble("lat", lat);
        args.putDouble("lon", lon);
        CabinetNearMapFragment fragment = new CabinetNearMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        mapView = view.findViewById(R.id.tmv_near_box_map);
        recyclerView = view.findViewById(R.id.rv_box_list);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // mapView.onCreate receives the saved state before getMap is called, as the AMap map view
        // expects.
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
            if (aMap == null) {
                aMap = mapView.getMap();
            }
        }
        // The listener is set before any marker exists; it acts only on markers whose object is an
        // Integer index, which showCabinetMarkers assigns.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker.getObject() instanceof Integer) {
                    galleryHelper.setCurrentItemPos((int) marker.getObject());
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_box_normal)));
                    selectedMarker = marker;
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_box_checked)));

                    //同步recyclerview 项
                    galleryHelper.setSmoothScroll(true);
                    recyclerView.smoothScrollToPosition(galleryHelper.getCurrentItemPos());
                }
                // Returning false leaves the click unconsumed, so the map's default marker
                // handling still runs.
                return false;
            }
        });
        showCabinetMarkers();
    }

    public void showCabinetMarkers() {
        Fragment parent = getParentFragment();
        if (!(parent instanceof CabinetNearParentFragment)) {
            return;
        }
        List<CabinetNearBean> nearBoxes = ((CabinetNearParentFragment) parent).nearBoxes;
        // With no suitable parent or no cabinets, nothing is drawn, and markers, galleryHelper and
        // the strip stay unset.
        if (nearBoxes == null || nearBoxes.isEmpty()) {
            return;
        }

        markers = new ArrayList<>();
        for (int i = 0; i < nearBoxes.size(); i++) {
            // parseDoubleSafe turns each coordinate string into a double for the marker position.
            double lat = NumberUtils.parseDoubleSafe(nearBoxes.get(i).getLatitude());
            double lon = NumberUtils.parseDoubleSafe(nearBoxes.get(i).getLongitude());

            MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(lat, lon)).icon(
                    BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_box_normal)));
            // selectedMarker serves only as a loop variable here; after the loop it is set to
            // markers.get(0).
            selectedMarker = aMap.addMarker(markerOptions);
            // The index stored here is what the click listener reads back to find the matching
            // card.
            selectedMarker.setObject(i);
            markers.add(selectedMarker);
            if (i == 0) {
                // The camera starts over the first cabinet at zoom 14 with tilt and bearing 0.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat, lon), 14, 0, 0));
                aMap.moveCamera(cameraUpdate);
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the parent's list itself, so card i and marker i describe the same
        // cabinet.
        recyclerView.setAdapter(new CabinetNearAdapter(nearBoxes));

        galleryHelper = new GalleryHelper();
        // Card 0 and marker 0 start selected, matching the camera's starting position.
        galleryHelper.setCurrentItemPos(0);
        selectedMarker = markers.get(0);
        selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_box_checked)));
        galleryHelper.attachToRecyclerView(recyclerView);
        galleryHelper.setOnPageChangeListener(new GalleryHelper.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions outside the marker list are ignored, so a page index beyond the
                // cabinets changes nothing.
                if (position < 0 || position >= markers.size()) {
                    return;
                }
                selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_box_normal)));
                selectedMarker = markers.get(position);
                selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_box_checked)));
                // The camera recentres on the newly selected marker at the same zoom of 14.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(selectedMarker.getPosition(), 14, 0, 0));
                aMap.moveCamera(cameraUpdate);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each lifecycle call is forwarded so the map view resumes, pauses, saves its state and is
        // destroyed together with the fragment.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_show_box_by_map;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public boolean onAddressBookOpen() {
        return false;
    }
}
