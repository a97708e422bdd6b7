package com.Dornemex.Express.module.market;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** Ordering from a courier picked nearby: the order form heads with that courier's card from the server. */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderFromCourierAroundActivityTest {

    private static final String PHONE = "13800000714";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"markets\": [{\"sign\": \"mk714\", \"mktName\": \"Corner depot\", \"phone\": \"13900000714\"},"
                + " {\"sign\": \"mk715\", \"mktName\": \"Far depot\"}]}").getBytes(StandardCharsets.UTF_8)));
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
    public void showsThePickedCourier() throws Exception {
        // as the couriers-around list builds it
        Bundle extras = new Bundle();
        extras.putString("sign", "mk714");
        extras.putString("optor", "mk714");
        extras.putString("order_source", "android_courierlist");
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), PlaceOrderFromCourierAroundActivity.class);
        intent.putExtras(extras);
        Activity page = Robolectric.buildActivity(PlaceOrderFromCourierAroundActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> page.findViewById(R.id.dcdv_courier) != null);
        TextView name = page.findViewById(R.id.dcdv_courier).findViewById(R.id.tv_courier_name);
        assertEquals("Corner depot", name.getText().toString());
    }
}
