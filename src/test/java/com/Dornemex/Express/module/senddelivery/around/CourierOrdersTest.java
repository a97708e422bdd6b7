package com.Dornemex.Express.module.senddelivery.around;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.CourierAround;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** A courier's orders (the detail page's done count opens it with the courier): that courier's orders only. */
@RunWith(RobolectricTestRunner.class)
public class CourierOrdersTest {

    @After
    public void closeScreens() {
        TestSupport.closeActivities();
        TestSupport.signOut();
    }

    @Test
    public void listsTheOrdersOfThisCourier() throws Exception {
        ApiServer server = new ApiServer();
        server.load(new ByteArrayInputStream(("{\"courierOrders\": ["
                + "{\"id\": 1, \"courierId\": 7, \"userName\": \"小明\", \"remark\": \"两箱书\", \"createTime\": 1765000000000},"
                + "{\"id\": 2, \"courierId\": 8, \"userName\": \"小红\", \"createTime\": 1765000000000}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        try {
            Intent orders = new Intent(RuntimeEnvironment.getApplication(), CourierOrders.class);
            orders.putExtra("courier", CourierAround.fromJson(new JSONObject("{\"id\": 7, \"courierName\": \"王师傅\"}")));
            CourierOrders screen = Robolectric.buildActivity(CourierOrders.class, orders).setup().get();
            ListView list = screen.findViewById(R.id.lv_orders);
            TestSupport.waitFor(() -> list.getAdapter().getCount() > 0);
            assertEquals(1, list.getAdapter().getCount());
            android.view.View row = list.getAdapter().getView(0, null, list);
            assertEquals("小明", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
