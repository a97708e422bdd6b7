package com.Dornemex.Express.module.time;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.amap.api.location.AMapLocationClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The delivery-time query takes the phone's position as the place of sending. */
@RunWith(RobolectricTestRunner.class)
public class ShiXiaoActivityTest {

    @After
    public void clearLocation() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
    }

    @Test
    public void startPlaceIsWhereThePhoneIs() throws Exception {
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "30.2741,120.1551,浙江省,杭州市,西湖区");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShiXiaoActivity activity = Robolectric.buildActivity(ShiXiaoActivity.class).setup().get();
        TextView start = activity.findViewById(R.id.tv_start_xzq);

        for (int i = 0; i < 100 && !"浙江,杭州市,西湖区".equals(start.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("no start place", "浙江,杭州市,西湖区".equals(start.getText().toString()));
    }
}
