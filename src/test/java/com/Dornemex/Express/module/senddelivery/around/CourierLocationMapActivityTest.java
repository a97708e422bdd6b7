package com.Dornemex.Express.module.senddelivery.around;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.CourierAround;
import com.Dornemex.Express.pojo.LandMark;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CourierLocationMapActivityTest {

    @After
    public void forgetTestLocation() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        AMapLocationClient.setTestLocation(null);
    }

    private static LandMark landMark(String name, double lat, double lng) {
        LandMark landMark = new LandMark();
        landMark.setName(name);
        landMark.setGpsLat(lat);
        landMark.setGpsLng(lng);
        return landMark;
    }

    @Test
    public void opensOnTheCouriersFirstLandmarkAndLocateCentersOnTheUser() {
        List<LandMark> landMarks = new ArrayList<>();
        landMarks.add(landMark("科技园站", 22.5405, 113.9532));
        landMarks.add(landMark("海岸城", 22.5170, 113.9360));
        CourierAround courier = new CourierAround();
        courier.setLandMarkList(landMarks);
        Bundle bundle = new Bundle();
        bundle.putSerializable("courier", courier);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourierLocationMapActivity.class).putExtras(bundle);

        CourierLocationMapActivity activity = Robolectric.buildActivity(CourierLocationMapActivity.class, intent).setup().get();
        AMap map = ((MapView) activity.findViewById(R.id.gd_map)).getMap();
        CameraPosition camera = map.getCameraPosition();
        assertEquals(22.5405, camera.target.latitude, 1e-6);
        assertEquals(113.9532, camera.target.longitude, 1e-6);
        assertEquals(15f, camera.zoom, 0.001f);

        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(22.5300);
        fix.setLongitude(113.9400);
        AMapLocationClient.setTestLocation(fix);
        ImageView locate = activity.findViewById(R.id.btn_locate);
        locate.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        camera = map.getCameraPosition();
        assertEquals(22.5300, camera.target.latitude, 1e-6);
        assertEquals(113.9400, camera.target.longitude, 1e-6);
        assertEquals(R.drawable.amap_location_normal, shadowOf(locate.getDrawable()).getCreatedFromResId());
    }
}
