package com.Dornemex.Express.module.market;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.market.BillingTransformBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** Paying an order from the order list: the billing page shows the order's fee parts and picks its usable coupon. */
@RunWith(RobolectricTestRunner.class)
public class BillingDetailsActivityTest {

    private static final String PHONE = "13800000712";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 7201, \"sign\": \"bd1\","
                + " \"type\": 0, \"tabId\": \"5\", \"paystatus\": \"WAITPAY\", \"payment\": \"SHIPPER\", \"price\": \"15\","
                + " \"priceDetail\": {\"firstprice\": 12, \"overprice\": 3, \"freight\": \"15\"}}],"
                + " \"coupons\": [{\"owner\": \"" + PHONE + "\", \"id\": 31, \"title\": \"5元券\", \"discount\": 5, \"least_cost\": 10},"
                + " {\"owner\": \"" + PHONE + "\", \"id\": 32, \"title\": \"满50减20\", \"discount\": 20, \"least_cost\": 50}]}")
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
    public void showsTheFeesAndTheUsableCoupon() throws Exception {
        // as the order list's pay button builds it
        BillingTransformBean bill = new BillingTransformBean();
        bill.setExpid(7201L);
        bill.setMarketSign("bd1");
        bill.setCom("sample_express");
        bill.setTotalprice("15");
        bill.setType(0);
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), BillingDetailsActivity.class);
        intent.putExtras(BillingDetailsActivity.createArguments(bill));
        Activity page = Robolectric.buildActivity(BillingDetailsActivity.class, intent).setup().get();
        TextView coupons = page.findViewById(R.id.tv_coupon_count_title);
        TestSupport.waitFor(() -> coupons.getText().toString().contains("可使用"));
        assertEquals("1张可使用的优惠券", coupons.getText().toString());
        assertEquals("12.0", ((TextView) page.findViewById(R.id.tv_first_weight_price)).getText().toString());
        assertEquals("10.0", page.findViewById(R.id.tv_expect_pay_total).getTag(R.id.tag_first));
    }
}
