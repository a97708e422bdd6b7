/*
 * Hosts the nearby-cabinet screen, with a list tab and a map tab sharing one content frame. The
 * start intent carries the coordinates and an optional last-selected cabinet, and onCreate reads
 * them. initViews either builds the tabs at once or, when the coordinates are not positive, asks
 * for location permission, locates the device and then builds them. Each tab's fragment is created
 * on its first selection and afterwards only hidden and shown, so it keeps its state. The list
 * fragment fills the public nearBoxes list after each load.
 */
package com.Dornemex.Express.module.senddelivery.cabinet;

import kotlin.jvm.functions.Function0;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.interfaces.LocationCallback;
import com.Dornemex.Express.module.map.LocationManager;
import com.Dornemex.Express.module.permission.PermissionTools;
import com.Dornemex.Express.pojo.resp.order.fengcao.CabinetNearBean;
import com.amap.api.location.AMapLocation;
import com.google.android.material.tabs.TabLayout;
import com.eltara.widgets.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class CabinetNearBoxParent extends TitleBaseFragmentActivity {

    /**
     * Created lazily by showTab, and null until its tab is first shown.
     */
    private CabinetNearBoxShowByList listFragment;
    private CabinetNearBoxShowByMap mapFragment;
    private double latitude;
    private double longitude;
    private CabinetNearBean nearBean;
    /**
     * CabinetNearBoxShowByList replaces the contents of this list with every cabinet from its
     * latest successful response.
     */
    public List<CabinetNearBean> nearBoxes = new ArrayList<>();

    private void init() {
        TabLayout tabLayout = findViewById(R.id.sliding_tabs);
        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setText("列表模式");
        tabLayout.addTab(tab1);
        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText("地图模式");
        tabLayout.addTab(tab2);

        // Adding the first tab already selects it, and that happens before this listener exists,
        // so no callback fires for it. The explicit showTab(0) below is what shows the list at
        // start.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            showTab(0);
    }

    /**
     * Entry point for the screen. The extras use the same keys that onCreate reads.
     */
    public static void start(Context context, double latitude, double longitude, CabinetNearBean bean) {
        Intent intent = new Intent(context, CabinetNearBoxParent.class);
        intent.putExtras(CabinetNearBoxParent.createArguments(latitude, longitude, bean));
        context.startActivity(intent);
    }

    public static Bundle createArguments(double latitude, double longitude, CabinetNearBean bean) {
        Bundle args = new Bundle();
        args.putDouble("lat", latitude);
        args.putDouble("lon", longitude);
        // A null bean is left out of the Bundle, and onCreate then reads null for it.
        if (bean != null) {
            args.putSerializable("bean", bean);
        }
        return args;
    }

    /**
     * Each hide is its own transaction. It is committed with state loss allowed, so a tab switch
     * does not throw after the activity has saved its state.
     */
    private void hideFragments() {
        if (listFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(listFragment).commitAllowingStateLoss();
        }
        if (mapFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(mapFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Position 0 is the list, and any other position is the map. Only the list fragment receives
     * the last-selected bean; the map fragment gets just the coordinates.
     */
    private void showTab(int type) {
        hideFragments();
        if (type == 0) {
            if (listFragment == null) {
                listFragment = CabinetNearBoxShowByList.newInstance(latitude, longitude, nearBean);
                getSupportFragmentManager().beginTransaction().add(R.id.content_frame, listFragment).commitAllowingStateLoss();
            } else {
                getSupportFragmentManager().beginTransaction().show(listFragment).commitAllowingStateLoss();
            }
        } else {
            if (mapFragment == null) {
                mapFragment = CabinetNearBoxShowByMap.newInstance(latitude, longitude);
                getSupportFragmentManager().beginTransaction().add(R.id.content_frame, mapFragment).commitAllowingStateLoss();
            } else {
                getSupportFragmentManager().beginTransaction().show(mapFragment).commitAllowingStateLoss();
            }
        }

    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Only a strictly positive latitude and longitude count as given. A 0 from missing extras,
        // or any value at or below zero, leads to the permission and location path instead.
        if (latitude > 0 && longitude > 0) {
            init();
        } else {
            // 没有传入坐标时，先申请定位权限再定位
            PermissionTools.Companion.requestPermissions(this,
                    "位置权限使用说明", "快递100需要获取位置信息权限，用于快速填写收寄件地址，并更准确分配附近快递员/驿站为您取件",
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            // On a fix, the coordinates are stored before init runs, so the
                            // fragments that showTab creates receive them. A null location is
                            // treated like a failure, and no tabs are built.
                            LocationManager.getInstance().requestLocation(new LocationCallback() {
                                @Override
                                public void onFailed() {
                                    ToastUtil.show("定位失败，请重试");
                                }

                                @Override
                                public void onLocated(AMapLocation loc) {
                                    if (loc == null) {
                                        ToastUtil.show("定位失败，请重试");
                                        return;
                                    }

                                    latitude = loc.getLatitude();
                                    longitude = loc.getLongitude();
                                    init();
                                }
                            });
                            // A Function0 typed on Unit expects a return value, and null
                            // is returned here.
                            return null;
                        }
                    },
                    new Function0<Unit>() {
                        // If permission is refused, only a toast is shown and the tabs are never
                        // built.
                        @Override
                        public Unit invoke() {
                            ToastUtil.show("请打开定位权限查找附近的快递柜");
                            return null;
                        }
                    }
            );
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are copied into fields before super.onCreate runs. A missing double reads as
        // 0, and a missing bean reads as null.
        Bundle bundle = getIntent() != null ? getIntent().getExtras() : null;
        if (bundle != null) {
            latitude = bundle.getDouble("lat");
            longitude = bundle.getDouble("lon");
            nearBean = (CabinetNearBean) bundle.getSerializable("bean");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_cabinet_box_near_parent;
    }

    @Override
    public String getTitleText() {
        return "附近的快递柜";
    }
}
