package com.Dornemex.Express.module.xzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.login.TestSupport;
import com.eltara.widgets.wheel.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GATCityWheelTest {

    @After
    public void closeScreens() {
        TestSupport.closeActivities();
        TestSupport.signOut();
    }

    @Test
    public void gatScopeOffersOnlyHongKongMacauTaiwanAndNoDistrictChoiceGivesTheCityCode() throws Exception {
        try (FileOutputStream out = new FileOutputStream(AppDataCache.getInstance().getRegionFile())) {
            out.write(("110000\t1\t北京市\tbjs\n110100\t2\t北京市\tbjs\n"
                    + "810000\t1\t香港特别行政区\txg\n810100\t2\t香港岛\txgd\n810101\t3\t中西区\tzxq\n").getBytes("UTF-8"));
        }
        RegionCache.getInstance().load();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GATCityWheel.class)
                .putExtras(GATCityWheel.createArguments("北京市", "北京市", "暂不选择", RegionScope.GAT.name()));
        GATCityWheel activity = Robolectric.buildActivity(GATCityWheel.class, intent).setup().get();
        activity.findViewById(R.id.btn_ok).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("香港特别行政区香港岛", result.getStringExtra("dest"));
        assertEquals("810100", result.getStringExtra("xzqCode"));
    }

    @Test
    public void turningToAProvinceWithoutCitiesKeepsThePickerOpenAndCancelClosesIt() throws Exception {
        try (FileOutputStream out = new FileOutputStream(AppDataCache.getInstance().getRegionFile())) {
            out.write(("810000\t1\t香港特别行政区\txg\n810100\t2\t香港岛\txgd\n710000\t1\t台湾省\ttw\n").getBytes("UTF-8"));
        }
        RegionCache.getInstance().load();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GATCityWheel.class)
                .putExtras(GATCityWheel.createArguments("香港特别行政区", "香港岛", null, RegionScope.GAT.name()));
        GATCityWheel activity = Robolectric.buildActivity(GATCityWheel.class, intent).setup().get();
        ((WheelView) activity.findViewById(R.id.province)).setCurrentItem(1);
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
