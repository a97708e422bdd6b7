/*
 * Hosts the nearby-cabinet screen, whose two tabs, list and map, switch between two child
 * fragments in one container. It keeps the search point and the earlier pick from its arguments
 * and passes them to the children. Its public nearBoxes list is where the list child stores the
 * loaded cabinets for the map child to draw. The list tab is shown first, so the map child is
 * created, and reads nearBoxes, only when the user switches to it.
 */
package com.Dornemex.Express.module.senddelivery.cabinet;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.pojo.resp.order.fengcao.CabinetNearBean;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CabinetNearParentFragment extends BaseTitleFragment {
    private double latitude;
    private double longitude;

    private CabinetNearListFragment listFragment;
    private CabinetNearMapFragment mapFragment;
    private CabinetNearBean selectedBean;

    /**
     * Written by CabinetNearListFragment after each successful load, and read by
     * CabinetNearMapFragment when it builds its markers.
     */
    public List<CabinetNearBean> nearBoxes = new ArrayList<>();

    public static CabinetNearParentFragment newInstance(double lat, double lon, CabinetNearBean nearBean) {
        CabinetNearParentFragment result = new CabinetNearParentFragment();
        Bundle args = new Bundle();
        args.putDouble("lat", lat);
        args.putDouble("lon", lon);
        // A null pick is left out of the arguments; getSerializable then returns null, and no row
        // gets the check mark.
        if (nearBean != null) {
            args.putSerializable("bean", nearBean);
        }
        result.setArguments(args);
        return result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            latitude = getArguments().getDouble("lat");
            longitude = getArguments().getDouble("lon");
            selectedBean = (CabinetNearBean) getArguments().getSerializable("bean");
        }
    }

    @Override
    protected void initViews(View view) {
        TabLayout tb = view.findViewById(R.id.sliding_tabs);
        tb.addTab(tb.newTab().setText("列表模式"));
        tb.addTab(tb.newTab().setText("地图模式"));
        // The listener is added after both tabs, so the automatic selection of the first tab as it
        // is added does not reach showTab; the explicit showTab(0) below covers that case.
        tb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
        tb.setTabMode(TabLayout.MODE_FIXED);
        showTab(0);
    }

    private void showTab(int position) {
        if (listFragment == null) {
            // After re-creation the children are still in the child fragment manager, so they are
            // looked up by their "list" and "map" tags before a new one is made, which keeps a
            // second copy from being added.
            listFragment = (CabinetNearListFragment) getChildFragmentManager().findFragmentByTag("list");
        }
        if (mapFragment == null) {
            mapFragment = (CabinetNearMapFragment) getChildFragmentManager().findFragmentByTag("map");
        }
        // Both children are hidden first, and then only the chosen one is shown or added, which
        // leaves a single child visible.
        hideChildFragments();
        if (position == 0) {
            if (listFragment == null) {
                listFragment = CabinetNearListFragment.newInstance(latitude, longitude, selectedBean);
                // Each child is created once and afterwards only shown or hidden, so its loaded
                // data and map state survive tab switches.
                getChildFragmentManager().beginTransaction().add(R.id.content_frame, listFragment, "list").commitAllowingStateLoss();
            } else {
                getChildFragmentManager().beginTransaction().show(listFragment).commitAllowingStateLoss();
            }
        } else {
            if (mapFragment == null) {
                mapFragment = CabinetNearMapFragment.newInstance(latitude, longitude);
                getChildFragmentManager().beginTransaction().add(R.id.content_frame, mapFragment, "map").commitAllowingStateLoss();
            } else {
                getChildFragmentManager().beginTransaction().show(mapFragment).commitAllowingStateLoss();
            }
        }
    }

    private void hideChildFragments() {
        if (listFragment != null) {
            getChildFragmentManager().beginTransaction().hide(listFragment).commitAllowingStateLoss();
        }

        if (mapFragment != null) {
            getChildFragmentManager().beginTransaction().hide(mapFragment).commitAllowingStateLoss();
        }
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
