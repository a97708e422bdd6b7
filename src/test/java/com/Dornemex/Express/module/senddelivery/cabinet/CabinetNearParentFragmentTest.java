package com.Dornemex.Express.module.senddelivery.cabinet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.module.senddelivery.around.CourierAroundMainActivityForAppLink;
import com.amap.api.location.AMapLocationClient;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

/**
 * Change the locker of a locker order (nearby couriers, a locker's card, then the locker on the order form;
 * CabinetNearParentFragment): the lockers near the phone, nearest first; the one tapped goes on the form.
 */
@RunWith(RobolectricTestRunner.class)
public class CabinetNearParentFragmentTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        server.stop();
        System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
        MainState.lastLocation = null;
    }

    @Test
    public void theNearLockerTappedGoesOnTheOrderForm() throws Exception {
        server.load(new ByteArrayInputStream(("{\"markets\": [{\"mktName\": \"科技园快递柜\", \"sign\": \"cab-1\", \"roletype\": \"zng\", \"lat\": 22.5410, \"lon\": 113.9530}],"
                + "\"lockers\": [{\"bulidingName\": \"科兴科学园\", \"address\": \"B栋\", \"edCode\": \"ZNG-2\", \"lat\": 22.5490, \"lon\": 113.9532},"
                + "{\"bulidingName\": \"科技园站\", \"address\": \"A口\", \"edCode\": \"ZNG-1\", \"lat\": 22.5432, \"lon\": 113.9532},"
                + "{\"bulidingName\": \"宝安机场\", \"address\": \"T3\", \"edCode\": \"ZNG-9\", \"lat\": 22.6390, \"lon\": 113.8110}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "22.5405,113.9532,广东省,深圳市,南山区,科苑路,科技园");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CourierAroundMainActivityForAppLink screen = Robolectric.buildActivity(CourierAroundMainActivityForAppLink.class,
                new Intent(RuntimeEnvironment.getApplication(), CourierAroundMainActivityForAppLink.class)).setup().get();
        RecyclerView couriers = screen.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> !((BaseQuickAdapter<?, ?>) couriers.getAdapter()).getData().isEmpty());
        TestSupport.tapRow(laidOut(couriers), ((BaseQuickAdapter<?, ?>) couriers.getAdapter()).getHeaderLayoutCount(), false);
        TestSupport.waitFor(() -> find(screen, CabinetOrderFragment2.class) != null && find(screen, CabinetOrderFragment2.class).getView() != null);
        View form = find(screen, CabinetOrderFragment2.class).getView();

        Thread.sleep(1100);
        form.findViewById(R.id.relayout_market_info).performClick();
        TestSupport.waitFor(() -> find(screen, CabinetNearParentFragment.class) != null && lockers(screen) != null
                && lockers(screen).getAdapter().getItemCount() > 0);
        RecyclerView lockers = laidOut(lockers(screen));
        assertEquals(2, lockers.getAdapter().getItemCount());
        assertEquals("科技园站A口", ((TextView) lockers.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.tv_cabinet_box_title)).getText().toString());
        TestSupport.tapRow(lockers, 1, false);

        TestSupport.waitFor(() -> find(screen, CabinetNearParentFragment.class) == null);
        assertNull(find(screen, CabinetNearParentFragment.class));
        assertEquals("科兴科学园B栋", ((TextView) form.findViewById(R.id.tv_market_address)).getText().toString());
    }

    private static RecyclerView lockers(CourierAroundMainActivityForAppLink screen) {
        CabinetNearParentFragment near = find(screen, CabinetNearParentFragment.class);
        return near == null || near.getView() == null ? null : findList(near.getView());
    }

    /** The list drawn as on a phone's screen (this host gets no layout pass of its own in the test). */
    private static RecyclerView laidOut(RecyclerView list) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    private static <T extends Fragment> T find(CourierAroundMainActivityForAppLink screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }
}
