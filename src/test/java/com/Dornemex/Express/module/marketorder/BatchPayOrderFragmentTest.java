package com.Dornemex.Express.module.marketorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** Batch pay from the orders tab: the unpaid orders are listed, and picking them enables paying them together. */
@RunWith(RobolectricTestRunner.class)
public class BatchPayOrderFragmentTest {

    private static final String PHONE = "13800000713";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        String order = "{\"owner\": \"" + PHONE + "\", \"type\": 0, \"tabId\": \"5\", \"payment\": \"SHIPPER\", \"mktName\": \"Corner depot\", ";
        server.load(new ByteArrayInputStream(("{\"orders\": ["
                + order + "\"expid\": 7301, \"paystatus\": \"WAITPAY\", \"price\": \"12\", \"created\": \"2026-12-14 10:00:00\"},"
                + order + "\"expid\": 7302, \"paystatus\": \"WAITPAY\", \"price\": \"8\", \"created\": \"2026-12-14 11:00:00\"},"
                + order + "\"expid\": 7303, \"paystatus\": \"PAYED\", \"price\": \"9\", \"created\": \"2026-12-14 12:00:00\"}]}")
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

    private static View own(ViewGroup bar, int id) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).getId() == id) {
                return bar.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void listsTheUnpaidOrdersToPayTogether() throws Exception {
        // as the orders tab's batch pay entry opens it
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), FragmentContainerActivity.class);
        Bundle bundle = FragmentContainerActivity.newArguments(BatchPayOrderFragment.class.getName());
        bundle.putLong("batchPayCount", 2);
        intent.putExtras(bundle);
        Activity page = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_list);
        // the page's own bar beside the list (the rows carry views of the same ids)
        ViewGroup bar = (ViewGroup) list.getParent();
        TextView count = (TextView) own(bar, R.id.tv_select_count);
        TestSupport.waitFor(() -> count.getText().toString().contains("/2"));
        assertEquals("以下订单可以一起支付，已选中0/2", count.getText().toString());
        assertFalse(own(bar, R.id.tv_pay_together).isEnabled());

        own(bar, R.id.tv_select_all).performClick();
        TestSupport.waitFor(() -> count.getText().toString().contains("2/2"));
        assertEquals("以下订单可以一起支付，已选中2/2", count.getText().toString());
        assertTrue(own(bar, R.id.tv_pay_together).isEnabled());
    }
}
