package com.Dornemex.Express.module.time.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.query.QueryResult2Test;
import com.Dornemex.Express.module.time.ShiXiaoActivity;
import com.Dornemex.Express.module.time.detail.TimeDetailFragment;
import com.Dornemex.Express.pojo.LandMark;
import com.amap.api.location.AMapLocationClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apiserver.ApiServer;

/** Delivery time and price (link /time): the companies serving the phone's place to the picked destination, priced for the weight; a company's route. */
@RunWith(RobolectricTestRunner.class)
public class TimeListFragmentTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
        System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
    }

    @Test
    public void pricesTheCompaniesServingThePlacesAndShowsTheRoute() throws Exception {
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "30.2741,120.1551,浙江省,杭州市,西湖区");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        server.load(getClass().getResourceAsStream("time.json"));
        server.start();
        ShiXiaoActivity time = Robolectric.buildActivity(ShiXiaoActivity.class).setup().get();
        View root = time.getWindow().getDecorView();
        assertTrue(QueryResult2Test.waitShown(root, null, "浙江,杭州市,西湖区"));

        time.findViewById(R.id.tv_query_time_list).performClick();
        assertEquals("目的地不能为空", ShadowToast.getTextOfLatestToast());

        time.findViewById(R.id.tv_dest_xzq).performClick();
        ShadowActivity.IntentForResult pick = null;
        for (int i = 0; i < 200 && pick == null; i++) { // the region list loads first
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            pick = shadowOf(time).getNextStartedActivityForResult();
        }
        LandMark shanghai = new LandMark();
        shanghai.setProvinceName("上海市");
        shanghai.setCityName("上海市");
        shanghai.setAreaName("浦东新区");
        shadowOf(time).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("LandMark", shanghai));
        ((EditText) time.findViewById(R.id.et_input_weight)).setText("3");
        Thread.sleep(1100); // the button takes one tap a second (by the wall clock)
        time.findViewById(R.id.tv_query_time_list).performClick();

        assertTrue(QueryResult2Test.waitShown(root, time.findViewById(R.id.rv_list), "Sample Express"));
        assertTrue(QueryResult2Test.shows(root, "18.00"));
        assertFalse(QueryResult2Test.shows(root, "Demo Post"));

        RecyclerView list = time.findViewById(R.id.rv_list);
        int row = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            row = QueryResult2Test.shows(list.getChildAt(i), "Sample Express") ? list.getChildAdapterPosition(list.getChildAt(i)) : row;
        }
        TestSupport.tapRow(list, row, false);
        View detail = time.getSupportFragmentManager().findFragmentByTag(TimeDetailFragment.class.getSimpleName()).getView();
        assertTrue(QueryResult2Test.waitShown(detail, detail.findViewById(R.id.rv_list), "杭州转运中心"));
        assertTrue(QueryResult2Test.waitShown(detail, detail.findViewById(R.id.rv_list), "上海浦东网点"));
    }
}
