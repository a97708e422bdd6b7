package com.Dornemex.Express.module.market.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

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

/** The courier order detail, as the order search and the send page open it, shows the courier of the order from the server. */
@RunWith(RobolectricTestRunner.class)
public class DesignatedCourierOrderDetailFragmentTest {

    private static final String PHONE = "13800000751";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 7511, \"sign\": \"mk751\","
                + " \"tabId\": \"GOT\", \"tabIdName\": \"已取件\", \"kuaidiCom\": \"sample_express\", \"kuaidiNum\": \"SE7511\","
                + " \"sendName\": \"Ann\", \"sendmobile\": \"13912345678\", \"sendxzq\": \"Shanghai#Shanghai#Huangpu\", \"sendaddr\": \"1 Sample Road\","
                + " \"recName\": \"Bob\", \"recmobile\": \"13987654321\", \"recxzq\": \"Zhejiang#Hangzhou#Xihu\", \"recaddr\": \"2 Lake Road\","
                + " \"mktInfo\": {\"mktName\": \"Corner depot\", \"sign\": \"mk751\"}}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static FragmentActivity open() {
        // as MarketOrderSearchFragment and SendPresenter open an order
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), FragmentContainerActivity.class);
        Bundle bundle = FragmentContainerActivity.newArguments(DesignatedCourierOrderDetailFragment.class.getName());
        bundle.putAll(DesignatedCourierOrderDetailFragment.newInstance("mk751", 7511L).getArguments());
        intent.putExtras(bundle);
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    }

    @Test
    public void aRefreshShowsTheCourierOfTheOrder() throws Exception {
        FragmentActivity page = open();
        DesignatedCourierOrderDetailFragment detail = (DesignatedCourierOrderDetailFragment) page.getSupportFragmentManager().getFragments().get(0);
        detail.onRefresh(detail.refreshLayout); // as a pull
        TextView name = page.findViewById(R.id.dcdv_courier).findViewById(R.id.tv_courier_name);
        TestSupport.waitFor(() -> "Corner depot".equals(name.getText().toString()));
        assertEquals("Corner depot", name.getText().toString());
    }
}
