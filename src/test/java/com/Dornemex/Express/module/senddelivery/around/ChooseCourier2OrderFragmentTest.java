package com.Dornemex.Express.module.senddelivery.around;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.clipboard.ClipboardAddressDialogFragment;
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

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** A pasted recipient: the dialog's second button lists the couriers near the phone; the picked one takes the order to that recipient. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCourier2OrderFragmentTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        server.stop();
        System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
        MainState.lastLocation = null;
    }

    @Test
    public void pickedCourierOrdersForThePastedRecipient() throws Exception {
        server.load(new ByteArrayInputStream(("{\"markets\": [{\"mktName\": \"王师傅\", \"sign\": \"m1\", \"lat\": 22.5410, \"lon\": 113.9530},"
                + "{\"mktName\": \"孙师傅\", \"sign\": \"m9\", \"lat\": 23.1291, \"lon\": 113.2644}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "22.5405,113.9532,广东省,深圳市,南山区,科苑路,科技园");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AddressBook rec = new AddressBook();
        rec.setName("张三");
        rec.setPhone("13800000001");
        rec.setXzqName("广东省,深圳市,南山区");
        rec.setAddress("科苑路1号");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClipboardAddressDialogFragment dialog = ClipboardAddressDialogFragment.newInstance("张三 13800000001 深圳南山科苑路1号", rec);
        dialog.show(host.getSupportFragmentManager(), "ClipboardAddressDialogFragment");
        TestSupport.waitFor(() -> dialog.getView() != null);

        dialog.getView().findViewById(R.id.tv_second_btn).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        FragmentContainerActivity screen = Robolectric.buildActivity(FragmentContainerActivity.class, next).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        TestSupport.waitFor(() -> !adapter.getData().isEmpty());
        assertEquals(2, adapter.getData().size()); // the near courier and the invitation
        assertEquals("王师傅", ((CourierItemEntity) adapter.getData().get(0)).getSpecialCourier().getMktName());

        TestSupport.tapRow(list, adapter.getHeaderLayoutCount(), false);
        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(MarketMainActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("m1", order.getStringExtra("sign"));
        assertEquals("张三", ((AddressBook) order.getSerializableExtra("rec")).getName());
        assertTrue(screen.isFinishing());
    }
}
