package com.Dornemex.Express.module.wishsent;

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

/** The wish-send order detail, opened as the order list opens it (/order/wishsent), shows the state and company of the order the server holds. */
@RunWith(RobolectricTestRunner.class)
public class WishSentOrderMainActivityTest {

    private static final String PHONE = "13800000371";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 3701, \"sign\": \"wish_3701\","
                + " \"tabId\": \"3\", \"tabIdName\": \"待取件\", \"paystatus\": \"PAYED\", \"orderType\": 7, \"kuaidiCom\": \"zhongtong\", \"kuaidiComName\": \"中通\","
                + " \"sendName\": \"Ann\", \"sendmobile\": \"13900003711\", \"sendxzq\": \"上海市#上海市#黄浦区\", \"sendaddr\": \"人民大道1号\","
                + " \"recName\": \"Bob\", \"recmobile\": \"13900003712\", \"recxzq\": \"江苏省#南京市#玄武区\", \"recaddr\": \"中山路2号\", \"price\": 15},"
                + " {\"owner\": \"" + PHONE + "\", \"expid\": 3702, \"sign\": \"wish_3702\", \"tabId\": \"1\", \"tabIdName\": \"等待接单\","
                + " \"paystatus\": \"PAYED\", \"orderType\": 7, \"sendName\": \"Ann\", \"recName\": \"Bob\","
                + " \"mktInfo\": {\"sign\": \"wish_3702\", \"mktName\": \"南京路驿站\", \"serviceTime\": \"08:00-\"}}]}")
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
    public void showsTheStateOfTheOrder() throws Exception {
        FragmentActivity app = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WishSentOrderMainActivity.start(app, "wish_3701", 3701);
        FragmentActivity activity = Robolectric.buildActivity(WishSentOrderMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> texts(activity.getWindow().getDecorView()).contains("中通"));
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("待取件") && shown.contains("中通：暂无单号"));
    }

    /** A market whose service time names no closing hour: the waiting order still shows, with the market and a contact hint. */
    @Test
    public void aMarketWithNoClosingHourStillShowsTheWaitingOrder() throws Exception {
        FragmentActivity app = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WishSentOrderMainActivity.start(app, "wish_3702", 3702);
        FragmentActivity activity = Robolectric.buildActivity(WishSentOrderMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> texts(activity.getWindow().getDecorView()).contains("南京路驿站"));
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("南京路驿站") && shown.contains("预计在10分钟内联系"));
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
