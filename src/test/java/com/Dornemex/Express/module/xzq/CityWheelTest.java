package com.Dornemex.Express.module.xzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.LandMark;
import com.eltara.widgets.wheel.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CityWheelTest {

    @After
    public void closeScreens() {
        TestSupport.closeActivities();
        TestSupport.signOut();
    }

    @Test
    public void preselectsProvinceCityAndDistrictAndHandsBackTheDistrict() throws Exception {
        try (FileOutputStream out = new FileOutputStream(AppDataCache.getInstance().getRegionFile())) {
            out.write(("110000\t1\t北京市\tbjs\n110100\t2\t北京市\tbjs\n110105\t3\t朝阳区\tcyq\n"
                    + "440000\t1\t广东省\tgds\n440100\t2\t广州市\tgzs\n440300\t2\t深圳市\tszs\n"
                    + "440304\t3\t福田区\tftq\n440305\t3\t南山区\tnsq\n").getBytes("UTF-8"));
        }
        RegionCache.getInstance().load();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityWheel.class)
                .putExtras(CityWheel.createArgsWithTitle("广东省", "深圳市", "南山区", "寄件人地址"));
        CityWheel activity = Robolectric.buildActivity(CityWheel.class, intent).setup().get();
        assertEquals("寄件人地址", ((TextView) activity.findViewById(R.id.tv_city_wheel_title)).getText().toString());
        activity.findViewById(R.id.btn_ok).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("广东省深圳市南山区", result.getStringExtra("dest"));
        assertEquals("440305", result.getStringExtra("xzqCode"));
        LandMark landMark = (LandMark) result.getSerializableExtra("LandMark");
        assertEquals("南山区", landMark.getAreaName());
    }

    /** Opened with the foreign-address option before the regions are loaded, the picker loads them and offers the foreign entry. */
    @Test
    public void withTheForeignOptionLoadsTheRegionsAndOffersTheForeignEntry() throws Exception {
        try (FileOutputStream out = new FileOutputStream(AppDataCache.getInstance().getRegionFile())) {
            out.write("110000\t1\t北京市\tbjs\n110100\t2\t北京市\tbjs\n110105\t3\t朝阳区\tcyq\n".getBytes("UTF-8"));
        }
        RegionCache.getInstance().clear();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityWheel.class)
                .putExtras(CityWheel.createArgs("境外地址", "境外地址", null)).putExtra("showForeignAddress", true);
        CityWheel activity = Robolectric.buildActivity(CityWheel.class, intent).setup().get();
        TestSupport.waitFor(() -> ((WheelView) activity.findViewById(R.id.city)).getAdapter() != null);
        activity.findViewById(R.id.btn_ok).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("990200000000", shadowOf(activity).getResultIntent().getStringExtra("xzqCode"));
    }

    /** With the foreign-address option and a cache that loaded empty, the picker loads the regions instead of offering the foreign entry alone. */
    @Test
    public void withTheForeignOptionAndAnEmptyCacheLoadsTheRegions() throws Exception {
        try (FileOutputStream out = new FileOutputStream(AppDataCache.getInstance().getRegionFile())) {
            out.write("x\n".getBytes("UTF-8"));
        }
        RegionCache.getInstance().load();
        try (FileOutputStream out = new FileOutputStream(AppDataCache.getInstance().getRegionFile())) {
            out.write("110000\t1\t北京市\tbjs\n110100\t2\t北京市\tbjs\n110105\t3\t朝阳区\tcyq\n".getBytes("UTF-8"));
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityWheel.class)
                .putExtras(CityWheel.createArgs("北京市", "北京市", "朝阳区")).putExtra("showForeignAddress", true);
        CityWheel activity = Robolectric.buildActivity(CityWheel.class, intent).setup().get();
        TestSupport.waitFor(() -> ((WheelView) activity.findViewById(R.id.city)).getAdapter() != null);
        activity.findViewById(R.id.btn_ok).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("110105", shadowOf(activity).getResultIntent().getStringExtra("xzqCode"));
    }
}
