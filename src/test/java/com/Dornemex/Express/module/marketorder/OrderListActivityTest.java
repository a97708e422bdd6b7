package com.Dornemex.Express.module.marketorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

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
import java.time.Duration;

import apiserver.ApiServer;

/** My send orders, opened from the mine tab with back: the first tab lists the account's orders from the server. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    private static final String PHONE = "13800000711";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 7101, \"sign\": \"ol1\","
                + " \"type\": 0, \"tabId\": \"5\", \"tabIdName\": \"已取件\", \"mktName\": \"Corner depot\", \"kuaidiNum\": \"SE7101\","
                + " \"sendName\": \"Ann\", \"recName\": \"Bob\", \"created\": \"2026-12-14 10:00:00\"}]}").getBytes(StandardCharsets.UTF_8)));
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
    public void listsTheAccountsOrders() throws Exception {
        FragmentActivity mine = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderListActivity.start(mine, 0);
        Intent next = shadowOf(mine).getNextStartedActivity();
        OrderListActivity page = Robolectric.buildActivity(OrderListActivity.class, next).setup().get();
        // the list starts its refresh on a timer of the main looper: time is let run while waiting
        for (int i = 0; i < 200 && page.findViewById(R.id.tv_market_tracking_number) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        TextView number = page.findViewById(R.id.tv_market_tracking_number);
        assertEquals("SE7101", number.getText().toString());
        assertEquals("Corner depot", ((TextView) page.findViewById(R.id.tv_market_courier_name)).getText().toString());
    }
}
