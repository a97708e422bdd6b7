package com.Dornemex.Express.module.invoice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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

/** The orders-to-invoice host on its own: it opens the pick list with the account's paid orders not invoiced yet. */
@RunWith(RobolectricTestRunner.class)
public class OrderList4InvoiceContainerActivityTest {

    private static final String PHONE = "13800000719";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": ["
                + "{\"owner\": \"" + PHONE + "\", \"expid\": \"71901\", \"paystatus\": \"PAYED\", \"price\": \"12.5\", \"created\": \"2026-12-01 10:00:00\"},"
                + "{\"owner\": \"" + PHONE + "\", \"expid\": \"71902\", \"paystatus\": \"PAYED\", \"price\": \"6\", \"created\": \"2026-12-02 10:00:00\"}],"
                + " \"invoices\": [{\"owner\": \"" + PHONE + "\", \"expids\": [\"71902\"]}]}").getBytes(StandardCharsets.UTF_8)));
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
    public void listsThePaidOrdersNotInvoicedYet() throws Exception {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        OrderList4InvoiceContainerActivity.start(app);
        Intent next = shadowOf(app).getNextStartedActivity();
        FragmentActivity host = (FragmentActivity) Robolectric.buildActivity(OrderList4InvoiceContainerActivity.class, next).setup().get();
        Fragment shown = host.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        RecyclerView list = shown.getView().findViewById(R.id.rv_list);
        // the list starts its refresh on a timer of the main looper: time is let run while waiting
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertEquals(FragmentOrderList4Invoice.class, shown.getClass());
        assertEquals(2, list.getAdapter().getItemCount()); // a month title and the one order not invoiced
    }
}
