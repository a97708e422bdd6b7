package com.Dornemex.Express.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.xzq.RegionCache;
import com.Dornemex.Express.pojo.LandMark;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ProvinceCityWheelTest {

    @After
    public void closeScreens() {
        TestSupport.closeActivities();
        TestSupport.signOut();
    }

    @Test
    public void preselectsTheGivenProvinceAndCityAndHandsThemBack() throws Exception {
        try (FileOutputStream out = new FileOutputStream(AppDataCache.getInstance().getRegionFile())) {
            out.write(("110000\t1\t北京市\tbjs\n110100\t2\t北京市\tbjs\n"
                    + "440000\t1\t广东省\tgds\n440100\t2\t广州市\tgzs\n440300\t2\t深圳市\tszs\n").getBytes("UTF-8"));
        }
        RegionCache.getInstance().load();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProvinceCityWheel.class)
                .putExtras(ProvinceCityWheel.createArguments("广东", "深圳"));
        ProvinceCityWheel activity = Robolectric.buildActivity(ProvinceCityWheel.class, intent).setup().get();
        activity.findViewById(R.id.btn_ok).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("广东省深圳市", result.getStringExtra("dest"));
        assertEquals("440300", result.getStringExtra("xzqCode"));
        LandMark landMark = (LandMark) result.getSerializableExtra("LandMark");
        assertEquals("深圳市", landMark.getCityName());
    }
}
