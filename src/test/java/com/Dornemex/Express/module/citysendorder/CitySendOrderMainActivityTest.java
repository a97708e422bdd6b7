package com.Dornemex.Express.module.citysendorder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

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

/** The same-city order detail, opened as the /order/citysent link opens it, shows an unpaid order's amount and time left. */
@RunWith(RobolectricTestRunner.class)
public class CitySendOrderMainActivityTest {

    private static final String PHONE = "13800000331";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 3301, \"sign\": \"city_flash_3301\","
                + " \"tabId\": \"0\", \"paystatus\": \"WAITPAY\", \"orderType\": 12, \"kuaidiCom\": \"flash\", \"premanenttime\": 600,"
                + " \"sendName\": \"Ann\", \"sendmobile\": \"13900003111\", \"sendxzq\": \"广东省#深圳市#南山区\", \"sendaddr\": \"科技园1栋\","
                + " \"recName\": \"Bob\", \"recmobile\": \"13900003112\", \"recxzq\": \"广东省#深圳市#福田区\", \"recaddr\": \"市民中心\", \"price\": 30}]}")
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
    public void showsWhatAnUnpaidOrderCosts() throws Exception {
        FragmentActivity app = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CitySendOrderMainActivity.start(app, "city_flash_3301", 3301);
        FragmentActivity activity = Robolectric.buildActivity(CitySendOrderMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> texts(activity.getWindow().getDecorView()).contains("请支付30.0元"));
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("请支付30.0元"));
        assertTrue(shown, shown.contains("剩余支付时间：") && !shown.contains("00分00秒"));
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
