package com.Dornemex.Express.module.order.offical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.order.OfficeOrderActivity;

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

/** From the order list: the courier did not come, the order changes (ChangeCompanyFragment) to the offered company and the new order opens with its state. */
@RunWith(RobolectricTestRunner.class)
public class ChangeCompanyActivityTest {

    private static final String PHONE = "13800000152";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 7152, \"sign\": \"s7152\","
                + " \"orderType\": 2, \"kuaidiComName\": \"Demo Post\", \"tabId\": \"GOTWAIT\", \"price\": \"12.00\","
                + " \"sendName\": \"Ann\", \"sendmobile\": \"13900001521\", \"sendxzq\": \"Shanghai#Huangpu\", \"sendaddr\": \"1 Sample Road\","
                + " \"recName\": \"Bob\", \"recmobile\": \"13900001522\", \"recxzq\": \"Zhejiang#Hangzhou\", \"recaddr\": \"2 Lake Road\","
                + " \"cargo\": \"books\"}]}").getBytes(StandardCharsets.UTF_8)));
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
    public void changesTheCompanyAndOpensTheNewOrder() throws Exception {
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChangeCompanyActivity.startChangeCompanyWithDetails(list, "7152", "s7152", false, "6", "Sample Express");
        Activity a = Robolectric.buildActivity(ChangeCompanyActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The order and the change price load side by side: wait for both.
        TestSupport.waitFor(() -> ((TextView) a.findViewById(R.id.tv_cost_price)).getText().toString().contains("12")
                && ((TextView) a.findViewById(R.id.tv_send_address)).getText().toString().contains("Sample Road"));
        assertEquals("Shanghai Huangpu 1 Sample Road".replace(" ", ""), ((TextView) a.findViewById(R.id.tv_send_address)).getText().toString().replace(" ", ""));
        assertEquals("确认修改为Sample Express", ((TextView) a.findViewById(R.id.tv_change_company)).getText().toString());

        a.findViewById(R.id.tv_change_company).performClick();
        TestSupport.waitFor(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OfficeOrderActivity.class.getName(), next.getComponent().getClassName());
        long changed = next.getLongExtra("data1", 0);
        assertTrue(changed > 0 && changed != 7152);
        String token = com.Dornemex.Express.pojo.Account.getToken();
        JSONObject old = TestSupport.post(server, "apicenter/order.do?method=getOrderInfo&expid=7152", "{}", token);
        assertEquals("CANCEL", old.getJSONObject("detail").getString("tabId"));
        JSONObject now = TestSupport.post(server, "apicenter/order.do?method=getOrderInfo&expid=" + changed, "{}", token);
        assertEquals("6", now.getJSONObject("detail").getString("orderType"));

        // the new order waits for a courier of its new company, marked as changed
        Activity order = Robolectric.buildActivity(OfficeOrderActivity.class, next).setup().get();
        // the state header is laid out once the page's answer has come
        TestSupport.waitFor(() -> order.findViewById(R.id.tv_order_state_title) != null
                && ((TextView) order.findViewById(R.id.tv_order_state_title)).getText().toString().startsWith("下单成功"));
        assertEquals("下单成功，正在为您分派快递员", ((TextView) order.findViewById(R.id.tv_order_state_title)).getText().toString());
    }
}
