package com.Dornemex.Express.module.globalsentsorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import apiserver.ApiServer;

/** The international order detail (ZalvaLixOrderFragment), opened as the /order/zalvalix link opens it, shows the order the server holds. */
@RunWith(RobolectricTestRunner.class)
public class GlobalSentsOrderMainActivityTest {

    private static final String PHONE = "13800000341";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 3401, \"sign\": \"global_ems_3401\","
                + " \"tabId\": \"0\", \"paystatus\": \"WAITPAY\", \"orderType\": 11, \"kuaidiCom\": \"ems\","
                + " \"sendName\": \"Ann\", \"sendmobile\": \"13900003411\", \"sendxzq\": \"上海市#上海市#黄浦区\", \"sendaddr\": \"人民大道1号\","
                + " \"recName\": \"Bob\", \"recmobile\": \"4155550100\", \"recxzq\": \"美国#加利福尼亚州\", \"recaddr\": \"1 Market St\", \"price\": 180}]}")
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
    public void showsTheSenderAndReceiverOfTheOrder() throws Exception {
        FragmentActivity app = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GlobalSentsOrderMainActivity.start(app, "global_ems_3401", 3401);
        Activity activity = Robolectric.buildActivity(GlobalSentsOrderMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> "Ann".equals(text(activity, R.id.tv_market_addresser)));
        assertEquals("Ann", text(activity, R.id.tv_market_addresser));
        assertEquals("Bob", text(activity, R.id.tv_market_receiver));
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
