package com.Dornemex.Express.module.senddelivery.around;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.module.market.MarketMainActivity;
import com.amap.api.location.AMapLocationClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.common.database.table.AddressBook;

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
 * Send to an address through a courier near the phone (the clipboard address's courier list, AddressCourierFragment):
 * the couriers near; the one tapped opens its order page with the address as the receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressCourierFragmentTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        server.stop();
        System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
        MainState.lastLocation = null;
    }

    @Test
    public void theCourierTappedOpensItsOrderWithTheAddressAsReceiver() throws Exception {
        server.load(new ByteArrayInputStream(("{\"markets\": [{\"mktName\": \"王师傅\", \"sign\": \"m1\", \"lat\": 22.5410, \"lon\": 113.9530},"
                + "{\"mktName\": \"李师傅\", \"sign\": \"m2\", \"lat\": 23.1291, \"lon\": 113.2644}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "22.5405,113.9532,广东省,深圳市,南山区,科苑路,科技园");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AddressBook to = new AddressBook();
        to.setName("李四");
        to.setPhone("13733334444");
        to.setXzqName("广东省,广州市,天河区");
        to.setAddress("体育西路1号");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtras(FragmentContainerActivity.newArguments(AddressCourierFragment.class.getName())).putExtra("address", to);
        FragmentContainerActivity screen = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        TestSupport.waitFor(() -> !adapter.getData().isEmpty());
        assertEquals("王师傅", ((CourierItemEntity) adapter.getData().get(0)).getSpecialCourier().getMktName());
        assertEquals(2, adapter.getData().size()); // and the invitation to couriers last

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TestSupport.tapRow(list, adapter.getHeaderLayoutCount(), false);
        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(MarketMainActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("m1", order.getStringExtra("sign"));
        assertEquals("李四", ((AddressBook) order.getSerializableExtra("rec")).getName());
        assertTrue(screen.isFinishing());
    }
}
