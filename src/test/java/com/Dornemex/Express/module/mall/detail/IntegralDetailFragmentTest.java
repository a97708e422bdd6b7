package com.Dornemex.Express.module.mall.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.mall.MallCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import apiserver.ApiServer;

/** The points records of the mall: a tap on the points opens the record list the server keeps for the account. */
@RunWith(RobolectricTestRunner.class)
public class IntegralDetailFragmentTest {

    private static final String PHONE = "13800000717";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"mall\": {\"signinCredits\": [5, 5, 10, 10, 15, 15, 20]},"
                + " \"points\": [{\"owner\": \"" + PHONE + "\", \"credits\": 100, \"addorcut\": 1, \"description\": \"寄件奖励\", \"createTime\": 1765000000000},"
                + " {\"owner\": \"13800000718\", \"credits\": 50, \"addorcut\": 1, \"description\": \"别人的积分\"}]}")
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

    /** The record list starts its refresh on a timer of the main looper: time is let run while waiting. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void listsTheAccountsPointRecords() throws Exception {
        MallCenterActivity mall = Robolectric.buildActivity(MallCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MallCenterActivity.class)).setup().get();
        waitFor(() -> mall.findViewById(R.id.tv_useable_integration) != null);
        mall.findViewById(R.id.tv_useable_integration).performClick();
        waitFor(() -> shows(mall.getWindow().getDecorView(), "寄件奖励"));
        assertTrue(mall.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof IntegralDetailFragment);
        assertTrue(shows(mall.getWindow().getDecorView(), "寄件奖励"));
        assertTrue(!shows(mall.getWindow().getDecorView(), "别人的积分"));
    }

    @Test
    public void showsTheExpiryNoticeOncePointsAreAboutToExpire() throws Exception {
        ActivityController<MallCenterActivity> page = Robolectric.buildActivity(MallCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MallCenterActivity.class)).setup();
        MallCenterActivity mall = page.get();
        waitFor(() -> mall.findViewById(R.id.tv_useable_integration) != null);
        mall.findViewById(R.id.tv_useable_integration).performClick();
        // nothing expires yet: the notice's place is kept empty
        waitFor(() -> mall.findViewById(R.id.tv_point_tip) != null
                && mall.findViewById(R.id.tv_point_tip).getVisibility() == View.INVISIBLE);
        server.load(new ByteArrayInputStream(("{\"points\": [{\"owner\": \"" + PHONE + "\", \"credits\": 30, \"addorcut\": 1,"
                + " \"description\": \"签到\", \"expireTime\": " + (System.currentTimeMillis() + 5 * 86400000L) + "}]}")
                .getBytes(StandardCharsets.UTF_8)));
        // the user comes back to the page after some points came close to their end
        page.pause().resume();
        TextView tip = mall.findViewById(R.id.tv_point_tip);
        waitFor(() -> tip.getText().toString().startsWith("30积分将于") && tip.getVisibility() == View.VISIBLE);
        assertTrue(tip.getText().toString().startsWith("30积分将于"));
        assertEquals(View.VISIBLE, tip.getVisibility());
    }
}
