package com.Dornemex.Express.module.senddelivery.around;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.module.market.PlaceOrderFromCourierAroundActivity;
import com.amap.api.location.AMapLocationClient;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** The external entry to nearby couriers (PlainAroundFragment): once located, the courier cards and the couriers near the phone; a card opens the order form. */
@RunWith(RobolectricTestRunner.class)
public class CourierAroundMainActivityForAppLinkTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        server.stop();
        System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
        MainState.lastLocation = null;
    }

    @Test
    public void listsTheCouriersNearThePhone() throws Exception {
        server.load(new ByteArrayInputStream(("{"
                + "\"markets\": [{\"mktName\": \"王师傅\", \"sign\": \"m1\", \"lat\": 22.5410, \"lon\": 113.9530}],"
                + "\"couriers\": [{\"courierName\": \"赵师傅\", \"lat\": 22.5420, \"lon\": 113.9540},"
                + "{\"courierName\": \"钱师傅\", \"lat\": 23.1291, \"lon\": 113.2644}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "22.5405,113.9532,广东省,深圳市,南山区,科苑路,科技园");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CourierAroundMainActivityForAppLink screen = Robolectric.buildActivity(CourierAroundMainActivityForAppLink.class,
                new Intent(RuntimeEnvironment.getApplication(), CourierAroundMainActivityForAppLink.class)).setup().get();
        TestSupport.waitFor(() -> {
            RecyclerView list = screen.findViewById(R.id.rv_list);
            return list != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty();
        });
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.rv_list)).getAdapter();
        assertEquals("王师傅", ((CourierItemEntity) adapter.getData().get(0)).getSpecialCourier().getMktName());
        assertEquals("赵师傅", ((CourierItemEntity) adapter.getData().get(1)).getCourierAround().getCourierName());
        assertEquals(3, adapter.getData().size()); // and the invitation to couriers last

        // PlainAroundFragment: tapping the courier card opens the order form with that courier
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof PlainAroundFragment);
        TestSupport.tapRow(screen.findViewById(R.id.rv_list), adapter.getHeaderLayoutCount(), false);
        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlaceOrderFromCourierAroundActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("m1", order.getStringExtra("sign"));
    }
}
