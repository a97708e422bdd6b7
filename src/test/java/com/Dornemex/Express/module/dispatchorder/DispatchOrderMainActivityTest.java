package com.Dornemex.Express.module.dispatchorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** A dispatched order's page, opened as the order list and the /dispatch/order link open it, shows the order held. */
@RunWith(RobolectricTestRunner.class)
public class DispatchOrderMainActivityTest {

    private static final String PHONE = "13800000131";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": ["
                + "{\"owner\": \"" + PHONE + "\", \"expid\": 5301, \"dispatchId\": 7301, \"sign\": \"ds1\", \"orderType\": 6,"
                + " \"kuaidiCom\": \"sample_express\", \"kuaidiComName\": \"Sample Express\", \"tabId\": \"GOTWAIT\", \"tabIdName\": \"Waiting\","
                + " \"sendName\": \"Ann\", \"sendcity\": \"Shanghai\", \"sendmobile\": \"13900001311\", \"sendxzq\": \"Shanghai#Shanghai#Huangpu\", \"sendaddr\": \"1 Sample Road\","
                + " \"recName\": \"Bob\", \"reccity\": \"Hangzhou\", \"recmobile\": \"13900001312\", \"recxzq\": \"Zhejiang#Hangzhou#Xihu\", \"recaddr\": \"2 Lake Road\"}]}")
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

    private static String text(Activity a, int id) {
        View v = a.findViewById(id);
        RecyclerView list = a.findViewById(R.id.rv_list);
        if (v == null && list != null && list.getAdapter() instanceof BaseQuickAdapter) {
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            v = adapter.getFooterLayout() == null ? null : adapter.getFooterLayout().findViewById(id);
            v = v != null || adapter.getHeaderLayout() == null ? v : adapter.getHeaderLayout().findViewById(id);
        }
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    @Test
    public void showsTheOrderFromTheServer() throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        DispatchOrderMainActivity.start(list, 7301, 5301);
        Intent intent = shadowOf(list).getNextStartedActivity();
        Activity order = Robolectric.buildActivity(DispatchOrderMainActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> text(order, R.id.tv_market_addresser).equals("Ann"));
        assertEquals("Hangzhou", text(order, R.id.tv_market_rec_city));
    }
}
