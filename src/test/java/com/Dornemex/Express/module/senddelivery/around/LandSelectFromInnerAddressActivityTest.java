package com.Dornemex.Express.module.senddelivery.around;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.LandMark;
import com.amap.api.location.AMapLocationClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pick the place of an address (the address form's landmark button): the place located is handed back; the search is the whole-city one. */
@RunWith(RobolectricTestRunner.class)
public class LandSelectFromInnerAddressActivityTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
        System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
    }

    @Test
    public void handsBackTheLocatedPlace() throws Exception {
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "22.5405,113.9532,广东省,深圳市,南山区,科苑路,科技园,440305");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LandSelectFromInnerAddressActivity screen = Robolectric.buildActivity(LandSelectFromInnerAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LandSelectFromInnerAddressActivity.class)).setup().get();
        screen.findViewById(R.id.layout_search).performClick();
        assertEquals(SearchWholeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());

        TextView tip = screen.findViewById(R.id.tv_open_gps);
        TestSupport.waitFor(() -> "未搜索到附近位置".contentEquals(tip.getText())); // located, its address found (no places near)
        screen.findViewById(R.id.tv_right).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("科技园", ((LandMark) result.getSerializableExtra("LandMark")).getName());
        assertEquals("广东省深圳市南山区", result.getStringExtra("xzqName"));
    }
}
