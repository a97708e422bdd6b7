package com.Dornemex.Express.module.senddelivery.around;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.RegionItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Choose a city: the hot cities head the list (found in the bundled region file by their codes); a tap hands one back. */
@RunWith(RobolectricTestRunner.class)
public class RegionActivityHotCityTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    @Test
    public void hotCityTapHandsBackItsRegion() throws Exception {
        RegionActivity screen = Robolectric.buildActivity(RegionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegionActivity.class)).setup().get();
        ExpandableListView list = screen.findViewById(R.id.lv_contact_courier);
        TestSupport.waitFor(() -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        TextView hot = groups.getGroupView(0, true, null, list).findViewById(R.id.tv_group_item_content);
        assertEquals("热门城市", hot.getText().toString());
        View shenzhen = null;
        for (int i = 0; i < groups.getChildrenCount(0); i++) {
            View row = groups.getChildView(0, i, false, null, list);
            shenzhen = "深圳市".contentEquals(((TextView) row.findViewById(R.id.tv_name)).getText()) ? row : shenzhen;
        }
        shenzhen.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        RegionItem picked = (RegionItem) shadowOf(screen).getResultIntent().getSerializableExtra("region_item");
        assertEquals("440300000000", picked.getXzqCode());
    }
}
