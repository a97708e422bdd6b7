package com.Dornemex.Express.module.senddelivery.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.market.PlaceOrderFromCourierAroundActivity;
import com.Dornemex.Express.module.senddelivery.around.CourierItemEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** My couriers' history entry: the couriers the account once kept; one taking orders opens the order form, a paused one does not. */
@RunWith(RobolectricTestRunner.class)
public class MyHistoryCourierFragmentTest {

    private static final String PHONE = "13800000075";
    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void listsTheFormerCouriersAndOrdersWithAnOpenOne() throws Exception {
        server.load(new ByteArrayInputStream(("{\"markets\": ["
                + "{\"mktName\": \"王师傅\", \"sign\": \"m1\", \"exclusive\": 1, \"status\": \"open\", \"owner\": \"" + PHONE + "\"},"
                + "{\"mktName\": \"李师傅\", \"sign\": \"m2\", \"exclusive\": 0, \"status\": \"open\", \"owner\": \"" + PHONE + "\"},"
                + "{\"mktName\": \"周师傅\", \"sign\": \"m4\", \"exclusive\": 0, \"status\": \"CLOSE\", \"owner\": \"" + PHONE + "\"},"
                + "{\"mktName\": \"孙师傅\", \"sign\": \"m3\", \"exclusive\": 0, \"status\": \"open\", \"owner\": \"13800000076\"}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/special/courierlist"))).setup().get();
        TestSupport.waitFor(() -> find(main, MyCourierFragment.class) != null && find(main, MyCourierFragment.class).getView() != null);
        find(main, MyCourierFragment.class).getView().findViewById(R.id.tv_history).performClick();
        TestSupport.waitFor(() -> find(main, MyHistoryCourierFragment.class) != null
                && !find(main, MyHistoryCourierFragment.class).getAdapter().getData().isEmpty());

        MyHistoryCourierFragment history = find(main, MyHistoryCourierFragment.class);
        BaseQuickAdapter<?, ?> rows = history.getAdapter();
        assertEquals(2, rows.getData().size());
        assertEquals("李师傅", ((CourierItemEntity) rows.getData().get(0)).getSpecialCourier().getMktName());
        assertEquals("周师傅", ((CourierItemEntity) rows.getData().get(1)).getSpecialCourier().getMktName());

        RecyclerView list = history.getView().findViewById(R.id.rv_list);
        shadowOf(main).clearNextStartedActivities();
        TestSupport.tapRow(list, rows.getHeaderLayoutCount() + 1, false);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("快递员已暂停接单，可联系快递员确认", ShadowToast.getTextOfLatestToast());
        TestSupport.tapRow(list, rows.getHeaderLayoutCount(), false);
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(PlaceOrderFromCourierAroundActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("m2", order.getStringExtra("sign"));
    }

    private static <T extends Fragment> T find(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }
}
