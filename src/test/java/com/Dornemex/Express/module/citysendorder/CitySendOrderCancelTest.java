package com.Dornemex.Express.module.citysendorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.cancelorder.CancelOrderFragment;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.Account;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** A same-city order still waiting for a courier is cancelled from its detail: the first action button opens the cancel page. */
@RunWith(RobolectricTestRunner.class)
public class CitySendOrderCancelTest {

    private static final String PHONE = "13800000332";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"cancelReasons\": [{\"text\": \"不想寄了\", \"type\": \"USER\"}],"
                + " \"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 3321, \"sign\": \"city_flash_3321\","
                + " \"tabId\": \"1\", \"tabIdName\": \"待接单\", \"paystatus\": \"PAYED\", \"orderType\": 12, \"kuaidiCom\": \"flash\","
                + " \"sendName\": \"Ann\", \"sendmobile\": \"13900003311\", \"sendxzq\": \"广东省#深圳市#南山区\", \"sendaddr\": \"科技园1栋\","
                + " \"recName\": \"Bob\", \"recmobile\": \"13900003312\", \"recxzq\": \"广东省#深圳市#福田区\", \"recaddr\": \"市民中心\", \"price\": 30, \"created\": \"2026-12-01 10:00:00\"}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void cancelsAWaitingOrderFromItsDetail() throws Exception {
        FragmentActivity app = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CitySendOrderMainActivity.start(app, "city_flash_3321", 3321);
        FragmentActivity activity = Robolectric.buildActivity(CitySendOrderMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // the order's state comes from the stand-in; a waiting order's first button then leads to the cancel page
        TestSupport.waitFor(() -> activity.findViewById(R.id.tv_order_first_btn).hasOnClickListeners());
        activity.findViewById(R.id.tv_order_first_btn).performClick();
        TestSupport.waitFor(() -> cancel(activity) != null && cancel(activity).getView() != null
                && ((RecyclerView) cancel(activity).getView().findViewById(R.id.rv_list)).getAdapter().getItemCount() > 1); // its header and the server's reason
        RecyclerView reasons = cancel(activity).getView().findViewById(R.id.rv_list);
        TestSupport.tapRow(reasons, 0, false);
        android.view.ViewGroup page = (android.view.ViewGroup) reasons.getParent();
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i).getId() == R.id.tv_first_btn) {
                page.getChildAt(i).performClick();
            }
        }
        TestSupport.waitFor(() -> "7".equals(detail().optString("tabId")));
        assertEquals("不想寄了", detail().optString("cancelmsg"));
    }

    private JSONObject detail() {
        try {
            return TestSupport.post(server, "apicenter/order.dox", "{\"method\":\"getOrderInfo\",\"expid\":3321}", Account.getToken()).getJSONObject("detail");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static CancelOrderFragment cancel(FragmentActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CancelOrderFragment) {
                return (CancelOrderFragment) f;
            }
        }
        return null;
    }
}
