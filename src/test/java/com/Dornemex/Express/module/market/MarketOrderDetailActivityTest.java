package com.Dornemex.Express.module.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import apiserver.ApiServer;

/**
 * The market order detail, opened as a push or link opens it, shows the order's number and its company from the server; on a
 * phone screen its courier buttons and order id can be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketOrderDetailActivityTest {

    private static final String PHONE = "13800000064";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 6401, \"sign\": \"mk1\","
                + " \"tabId\": \"GOT\", \"tabIdName\": \"已取件\", \"kuaidiCom\": \"sample_express\", \"kuaidiComName\": \"Sample Express\","
                + " \"kuaidiNum\": \"SE6401\", \"created\": \"2026-12-14 10:00:00\", \"sendName\": \"Ann\", \"recName\": \"Bob\","
                + " \"sendxzq\": \"Shanghai#Shanghai#Huangpu\", \"sendaddr\": \"1 Sample Road\", \"recxzq\": \"Zhejiang#Hangzhou#Xihu\", \"recaddr\": \"2 Lake Road\","
                + " \"mktInfo\": {\"name\": \"Corner depot\", \"sign\": \"mk1\"}}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static Activity open() {
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), MarketOrderDetailActivity.class);
        intent.putExtras(MarketOrderDetailActivity.newArguments("mk1", 6401L));
        Activity activity = Robolectric.buildActivity(MarketOrderDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void showsTheOrderNumberOfItsCompany() throws Exception {
        Activity activity = open();
        TextView number = activity.findViewById(R.id.tv_exp_number);
        TestSupport.waitFor(() -> number.getText().toString().contains("SE6401"));
        assertEquals("Sample Express单号：SE6401", number.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theCourierButtonsAndOrderIdCanBeReachedOnAPhoneScreen() throws Exception {
        Activity activity = open();
        TextView number = activity.findViewById(R.id.tv_exp_number);
        TestSupport.waitFor(() -> number.getText().toString().contains("SE6401"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the refresh header closes
        for (int id : new int[] {R.id.iv_market_call, R.id.iv_market_message, R.id.tv_order_id}) {
            assertTrue(activity.getResources().getResourceEntryName(id), TestSupport.reachable(activity.findViewById(id)));
        }
        activity.findViewById(R.id.tv_order_id).performClick(); // copies the order id
        assertEquals("6401", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString());
    }
}
