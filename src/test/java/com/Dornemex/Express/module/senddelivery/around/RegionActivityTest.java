package com.Dornemex.Express.module.senddelivery.around;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.RegionItem;
import com.amap.api.location.AMapLocationClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** Choose a city (from the landmark search): the cities of the region file, and the located city handed back by a tap. */
@RunWith(RobolectricTestRunner.class)
public class RegionActivityTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
        System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void listsTheCitiesAndHandsBackTheLocatedOne() throws Exception {
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "22.5405,113.9532,广东省,深圳市,南山区,科苑路,科技园,440305");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RegionActivity screen = Robolectric.buildActivity(RegionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegionActivity.class)).setup().get();
        assertTrue(TestSupport.reachable(screen.findViewById(R.id.rl_search_view)));
        ExpandableListView list = screen.findViewById(R.id.lv_contact_courier);
        TextView located = screen.findViewById(R.id.tv_c);
        TestSupport.waitFor(() -> list.getExpandableListAdapter() != null && "深圳市".contentEquals(located.getText()));
        int cities = 0;
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            cities += list.getExpandableListAdapter().getChildrenCount(g);
        }
        assertEquals(12, cities); // the five cities of the region file, Beijing and Shanghai, and five of them as hot cities

        located.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        RegionItem picked = (RegionItem) shadowOf(screen).getResultIntent().getSerializableExtra("region_item");
        assertEquals("深圳市", picked.getName());
        assertEquals("440305", picked.getXzqCode());
    }
}
