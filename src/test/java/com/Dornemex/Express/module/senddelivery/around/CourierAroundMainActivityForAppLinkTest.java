package com.Dornemex.Express.module.senddelivery.around;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.module.market.PlaceOrderFromCourierAroundActivity;
import com.Dornemex.Express.module.senddelivery.around.filter.CourierFilterDialog;
import com.amap.api.location.AMapLocationClient;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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

    /** The screen, once it has located the phone and listed the couriers near it. */
    private CourierAroundMainActivityForAppLink openLocated() throws Exception {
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
        return screen;
    }

    @Test
    public void listsTheCouriersNearThePhone() throws Exception {
        CourierAroundMainActivityForAppLink screen = openLocated();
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

    /** The filter button's click opens the courier filter with its sort ways and types; a type picked and confirmed marks the button as filtering. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theFilterButtonOpensTheCourierFilter() throws Exception {
        CourierAroundMainActivityForAppLink screen = openLocated();
        TextView button = screen.findViewById(R.id.tv_courier_select);
        // the page keeps the button hidden (setViewsGone hides it whatever it is asked); its click opens the filter
        button.performClick();
        Fragment page = screen.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        TestSupport.waitFor(() -> page.getChildFragmentManager().findFragmentByTag(CourierFilterDialog.class.getSimpleName()) != null);
        View filter = ((DialogFragment) page.getChildFragmentManager()
                .findFragmentByTag(CourierFilterDialog.class.getSimpleName())).requireView();
        TextView normal = filter.findViewById(R.id.tv_normal_express);
        assertEquals("综合排序", ((TextView) filter.findViewById(R.id.tv_comprehensive_sort)).getText().toString());
        assertEquals("小件/快递", normal.getText().toString());
        assertTrue(TestSupport.reachable(normal));
        normal.performClick();
        assertTrue(normal.isSelected());
        assertEquals("附近暂无该类型对应的快递品牌", ((TextView) filter.findViewById(R.id.tv_empty_text)).getText().toString());

        filter.findViewById(R.id.tv_sure_filter_conditions).performClick();
        TestSupport.waitFor(() -> button.isSelected());
        assertTrue(button.isSelected());
    }
}
