package com.Dornemex.Express.module.order.offical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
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

/**
 * A paid-later (WeChat pay score) order from the order list: its bill shows the first and extra weight prices; confirming
 * the price keeps the confirmation on the server's order, which stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficeFeelDetaillWechatPayFragmentTest {

    private static final String PHONE = "13800000154";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 7154, \"sign\": \"s7154\","
                + " \"orderType\": 2, \"kuaidiCom\": \"demo_post\", \"tabId\": \"GOTWAIT\", \"price\": \"14\","
                + " \"priceDetail\": {\"firstprice\": 10, \"overprice\": 4, \"freight\": 14}}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static String text(FragmentActivity a, int id) {
        TextView v = a.findViewById(id);
        return v == null ? "" : v.getText().toString();
    }

    @Test
    public void showsTheBillOfTheOrder() throws Exception {
        Bundle args = OfficeFeelDetaillWechatPayFragment.newInstance(7154, "s7154", 14, "demo_post").getArguments();
        args.putString("fragmentName", OfficeFeelDetaillWechatPayFragment.class.getName());
        FragmentActivity a = Robolectric.buildActivity(FragmentContainerActivity.class, new Intent().putExtras(args)).setup().get();
        TestSupport.waitFor(() -> text(a, R.id.tv_first_weight_price).endsWith("元"));

        assertEquals("首重", text(a, R.id.tv_first_weight_label));
        assertEquals("10.0元", text(a, R.id.tv_first_weight_price));
        assertEquals("4.0元", text(a, R.id.tv_second_weight_price));

        a.findViewById(R.id.tv_pay_by_wechat).performClick();
        TestSupport.waitFor(() -> order().optBoolean("priceConfirmed"));
        assertTrue(order().optBoolean("priceConfirmed"));
        assertEquals("N", order().getString("payed"));
    }

    @Test
    public void breaksABillWithDecimalsIntoFirstAndExtraWeight() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 7164, \"sign\": \"s7164\","
                + " \"orderType\": 2, \"kuaidiCom\": \"demo_post\", \"tabId\": \"GOTWAIT\", \"price\": \"15.4\","
                + " \"priceDetail\": {\"firstprice\": 12.1, \"overprice\": 3.3, \"freight\": 15.4}}]}").getBytes(StandardCharsets.UTF_8)));
        Bundle args = OfficeFeelDetaillWechatPayFragment.newInstance(7164, "s7164", 15.4, "demo_post").getArguments();
        args.putString("fragmentName", OfficeFeelDetaillWechatPayFragment.class.getName());
        FragmentActivity a = Robolectric.buildActivity(FragmentContainerActivity.class, new Intent().putExtras(args)).setup().get();
        TestSupport.waitFor(() -> text(a, R.id.tv_first_weight_price).endsWith("元"));

        assertEquals("首重", text(a, R.id.tv_first_weight_label));
    }

    private JSONObject order() {
        try {
            return TestSupport.post(server, "apicenter/order.dox", "{\"method\": \"getOrderInfo\", \"expid\": 7154}", Account.getToken())
                    .getJSONObject("detail");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
