package com.Dornemex.Express.module.complaint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.pojo.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

/** The complaint links: an official order's complaint page shows the order, and the progress page gets the link's sign; the fee-appeal link opens the appeal's progress for the order it names, and a waiting appeal can be withdrawn. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintProgressFragment2Test {

    private static final String PHONE = "13800006402";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 6401, \"dispatchId\": 641,"
                + " \"sign\": \"fc1\", \"tabId\": \"GOT\", \"tabIdName\": \"运输中\", \"kuaidiNum\": \"SF6401\", \"created\": \"2026-12-14 10:00:00\","
                + " \"sendName\": \"Ann\", \"sendxzq\": \"广东省#深圳市#南山区\", \"recName\": \"Bob\", \"recxzq\": \"浙江省#杭州市#西湖区\","
                + " \"mktInfo\": {\"mktName\": \"Corner courier\", \"logo\": \"\"}}],"
                + " \"complaints\": [{\"owner\": \"" + PHONE + "\", \"id\": 77, \"expId\": 6401, \"complaintType\": \"多收运费\","
                + " \"complaintContent\": \"称重不对\", \"optStatus\": 0, \"optReview\": 2, \"complaintTime\": \"2026-12-14 11:00:00\"}]}")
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

    private static String text(View row, int id) {
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        TestSupport.waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A finger's tap on a view inside a row (the rows hand their child views' taps on by where the finger lands). */
    private static void tap(RecyclerView list, View target) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationOnScreen(at);
        list.getLocationOnScreen(origin);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action,
                    at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f, 0);
            e.offsetLocation(-origin[0], -origin[1]);
            list.dispatchTouchEvent(e);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void complaintLinkOfAnOfficialOrderShowsTheOrder() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 6403, \"sign\": \"oc3\","
                + " \"type\": 2, \"tabId\": \"5\", \"tabIdName\": \"运输中\", \"kuaidiNum\": \"DP6403\", \"kuaidiCom\": \"demo_post\","
                + " \"kuaidiComName\": \"Demo Post\", \"created\": \"2026-12-14 10:00:00\", \"sendName\": \"Ann\","
                + " \"sendxzq\": \"广东省#深圳市#南山区\", \"sendaddr\": \"科苑路15号\", \"recName\": \"Bob\","
                + " \"recxzq\": \"浙江省#杭州市#西湖区\", \"recaddr\": \"文三路2号\"}]}").getBytes(StandardCharsets.UTF_8)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("kuaidi100://ilovegirl/complaint?expid=6403&sign=oc3"))).setup().get();
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity activity = Robolectric.buildActivity(ComplaintMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(ComplaintProgressFragment.class, ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame).getClass());
        RecyclerView list = activity.findViewById(R.id.rv_list_submit_complaint);
        TestSupport.waitFor(() -> "DP6403".equals(text(list.getLayoutManager().findViewByPosition(0), R.id.tv_market_tracking_number)));
        View header = list.getLayoutManager().findViewByPosition(0);
        assertEquals("DP6403", text(header, R.id.tv_market_tracking_number));
        assertEquals("杭州市", text(header, R.id.tv_market_rec_city));
        // an official order has no courier market: its company stands in the courier's place
        assertEquals("Demo Post", text(header, R.id.tv_market_courier_name));
    }

    @Test
    public void complaintLinkHandsItsSignToTheProgressPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("kuaidi100://ilovegirl/complaint?expid=6401&sign=fc1"))).setup().get();
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity activity = Robolectric.buildActivity(ComplaintMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("fc1", ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame).getArguments().getString("sign"));
    }

    @Test
    public void feeAppealLinkShowsTheAppealAndWithdrawsIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("kuaidi100://ilovegirl/dispatch/feedcomplaint?expid=6401&dispatchid=641"))).setup().get();
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity activity = Robolectric.buildActivity(ComplaintMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(ComplaintProgressFragment2.class, ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame).getClass());
        RecyclerView list = activity.findViewById(R.id.rv_list_submit_complaint);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3
                && "Bob".equals(text(list.getLayoutManager().findViewByPosition(0), R.id.tv_market_receiver)));
        View header = list.getLayoutManager().findViewByPosition(0);
        assertEquals("杭州市", text(header, R.id.tv_market_rec_city));
        assertEquals("SF6401", text(header, R.id.tv_market_tracking_number));
        assertEquals("申诉内容：多收运费，称重不对", text(row(list, 1), R.id.tv_complaint_content));

        View waiting = row(list, 2);
        assertEquals("等待客服处理", text(waiting, R.id.tv_complaint_title));
        assertEquals("取消申诉", text(waiting, R.id.tv_cancel_complaint));
        tap(list, waiting.findViewById(R.id.tv_cancel_complaint));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(true, activity.isFinishing());
        assertEquals(3, TestSupport.post(server, "apicenter/order.dox", "{\"method\":\"querycomplaint\",\"expid\":6401}",
                Account.getToken()).getJSONObject("data").getInt("optStatus"));
    }
}
