package com.Dornemex.Express.module.senddelivery.around;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.main.state.MainState;
import com.amap.api.location.AMapLocationClient;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import apiserver.ApiServer;

/** Pick a courier to order (link /normal/courierlist): the account's own couriers near the phone, then the others near it. */
@RunWith(RobolectricTestRunner.class)
public class CourierSelectFragmentTest {

    private ApiServer server;

    @Before
    public void startServer() throws IOException {
        server = new ApiServer();
        server.load(new ByteArrayInputStream(("{"
                + "\"markets\": [{\"mktName\": \"王师傅\", \"sign\": \"m1\", \"exclusive\": 1, \"lat\": 22.5410, \"lon\": 113.9530},"
                + "{\"mktName\": \"李师傅\", \"sign\": \"m2\", \"exclusive\": 0, \"lat\": 22.5410, \"lon\": 113.9530}],"
                + "\"couriers\": [{\"courierName\": \"赵师傅\", \"companyName\": \"顺丰\", \"lat\": 22.5420, \"lon\": 113.9540},"
                + "{\"courierName\": \"钱师傅\", \"companyName\": \"中通\", \"lat\": 23.1291, \"lon\": 113.2644}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
    }

    @After
    public void stopServer() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
        System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
        MainState.lastLocation = null;
    }

    @Test
    public void listsTheOwnCouriersThenTheNearOnes() throws Exception {
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "22.5405,113.9532,广东省,深圳市,南山区,科苑路,科技园");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/normal/courierlist"))).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), next.getComponent().getClassName());
        FragmentContainerActivity screen = Robolectric.buildActivity(FragmentContainerActivity.class, next).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        TestSupport.waitFor(() -> !adapter.getData().isEmpty());
        assertEquals(2, adapter.getData().size());
        assertEquals("王师傅", ((CourierItemEntity) adapter.getData().get(0)).getSpecialCourier().getMktName());
        assertEquals("赵师傅", ((CourierItemEntity) adapter.getData().get(1)).getCourierAround().getCourierName());
        View first = list.getLayoutManager().findViewByPosition(adapter.getHeaderLayoutCount());
        assertEquals("王师傅", ((TextView) first.findViewById(R.id.tv_courier_name)).getText().toString());
        int near = adapter.getHeaderLayoutCount() + 1;
        list.scrollToPosition(near);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View second = list.getLayoutManager().findViewByPosition(near);
        assertEquals("赵师傅", ((TextView) second.findViewById(R.id.tv_normal_courier_name)).getText().toString());
    }
}
