package com.Dornemex.Express.module.senddelivery.around;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.LandMark;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.AMapException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Pick the place to send from on the map (the send tab's place button): a phone located in another city than the stored one. */
@RunWith(RobolectricTestRunner.class)
public class LandSelectActivityTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
    }

    /** The page asks whether to switch to the located city; its switch button takes the city, kept once the place is confirmed. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aPhoneInAnotherCitySwitchesToIt() throws Exception {
        SharedPreferences region = RuntimeEnvironment.getApplication().getSharedPreferences("courier_param", Context.MODE_PRIVATE);
        region.edit().putString("user_xzq_name", "上海市").putString("user_xzq_number", "310101").commit();
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "22.5405,113.9532,广东省,深圳市,南山区,科苑路,科技园,440305");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LandSelectActivity screen = Robolectric.buildActivity(LandSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LandSelectActivity.class)).setup().get();

        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否切换到深圳市？", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        // the button that switches (tv_cancel, as the code wires it) answers the question yes
        assertEquals("是", ((TextView) ask.findViewById(R.id.tv_cancel)).getText().toString());
        assertTrue(TestSupport.reachable(ask.findViewById(R.id.tv_cancel)));
        ask.findViewById(R.id.tv_cancel).performClick();
        assertFalse(ask.isShowing());

        TextView tip = screen.findViewById(R.id.tv_open_gps);
        TestSupport.waitFor(() -> "未搜索到附近位置".contentEquals(tip.getText())); // the located address found (no places near)
        screen.findViewById(R.id.tv_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("科技园", ((LandMark) shadowOf(screen).getResultIntent().getSerializableExtra("LandMark")).getName());
        assertEquals("440305", region.getString("user_xzq_number", ""));
        assertEquals("深圳市", region.getString("user_xzq_name", ""));
    }

    /** With location off, a failed address search shows the tip to turn it on; a tap on the tip opens the location settings. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theLocationOffTipOpensTheLocationSettings() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LandSelectActivity screen = Robolectric.buildActivity(LandSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LandSelectActivity.class)).setup().get();
        LocationManager location = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        screen.onRegeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);

        TextView tip = screen.findViewById(R.id.tv_open_gps);
        assertEquals("亲，您未开启定位\n点我开启定位", tip.getText().toString());
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // the screens started before the tap
        }
        tip.performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }
}
