package com.Dornemex.Express.module.shareorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.resp.MarketOrderList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import apiserver.ApiServer;

/** Sharing an order: the card shows the order's state from the server, and "share" builds the card and sends the order's share page to WeChat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ShareOrderFragmentTest {

    private static final String PHONE = "13800000063";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 6301, \"sign\": \"sh1\","
                + " \"tabId\": \"GOT\", \"tabIdName\": \"运输中\", \"kuaidiComName\": \"Sample Express\", \"sendName\": \"Ann\","
                + " \"recName\": \"Bob\", \"createtime\": \"2026-12-14 10:00:00\"}]}").getBytes(StandardCharsets.UTF_8)));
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
    public void showsTheStateAndSharesTheOrdersPage() throws Exception {
        MarketOrderList.MarkerOrder order = new MarketOrderList.MarkerOrder();
        order.setExpid(6301L);
        order.setSign("sh1");
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        ShareOrderContainerActivity.Companion.startShareOrder(order, app);
        Activity activity = Robolectric.buildActivity(ShareOrderContainerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView styles = activity.findViewById(R.id.rv_share_style_list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.waitFor(() -> styles.getChildCount() > 0
                && "运输中".equals(((TextView) styles.getChildAt(0).findViewById(R.id.tv_tabid_name)).getText().toString()));
        assertEquals("运输中", ((TextView) styles.getChildAt(0).findViewById(R.id.tv_tabid_name)).getText().toString());
        assertEquals(ShareOrderFragment.class, ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame).getClass());

        ShadowToast.reset();
        assertTrue(TestSupport.reachable(activity.findViewById(R.id.tv_common_confirm)));
        activity.findViewById(R.id.tv_common_confirm).performClick();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // the order's share page goes to WeChat (absent here) as its mini program, with no list of platforms first
        assertNull(ShadowAlertDialog.getLatestAlertDialog().getListView());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
