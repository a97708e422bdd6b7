package com.Dornemex.Express.module.senddelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.dialog.CourierCommentDialog;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.CourierAround;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/**
 * A courier's detail page opened by link (action=courierdetail&guid=...): the pager loads the courier by guid; a rating
 * given there reaches the courier; a call to the courier that the user says got through leaves its event at the server, and
 * one that did not leaves one event, with the reason the user gave.
 */
@RunWith(RobolectricTestRunner.class)
public class CourierDetailPagerTest {

    @After
    public void closeScreens() {
        TestSupport.closeActivities();
        TestSupport.signOut();
    }

    @Test
    public void linkOpensTheCourierLoadedByGuid() throws Exception {
        ApiServer server = new ApiServer();
        server.load(new ByteArrayInputStream(("{\"couriers\": [{\"guid\": \"g1\", \"courierName\": \"赵师傅\", \"companyName\": \"顺丰\"},"
                + "{\"guid\": \"g2\", \"courierName\": \"钱师傅\", \"companyName\": \"中通\"}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl?action=courierdetail&guid=g2"))).setup().get();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(CourierDetailPager.class.getName(), next.getComponent().getClassName());
            CourierDetailPager pager = Robolectric.buildActivity(CourierDetailPager.class, next).setup().get();
            TextView name = pager.findViewById(R.id.tv_name);
            TestSupport.waitFor(() -> {
                ShadowLooper.idleMainLooper();
                return "钱师傅".contentEquals(name.getText());
            });
            assertEquals("钱师傅", name.getText().toString());
        } finally {
            server.stop();
        }
    }

    /** The page opened with its rating dialog (the "showCommentDialog" extra it reads): the stars and words reach the courier's record. */
    @Test
    public void ratingReachesTheCourier() throws Exception {
        ApiServer server = new ApiServer();
        server.load(new ByteArrayInputStream("{\"couriers\": [{\"id\": 5, \"guid\": \"g5\", \"courierName\": \"周师傅\"}]}"
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        try {
            TestSupport.signIn(server, "13800000305");
            CourierAround courier = new CourierAround();
            courier.setGuid("g5");
            Robolectric.buildActivity(CourierDetailPager.class, new Intent(RuntimeEnvironment.getApplication(), CourierDetailPager.class)
                    .putExtra("type", "CourierAround").putExtra("courier", courier).putExtra("showCommentDialog", true)).setup();
            TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CourierCommentDialog);
            CourierCommentDialog dialog = (CourierCommentDialog) ShadowDialog.getLatestDialog();
            ((RatingBar) dialog.findViewById(R.id.rbv_atitude)).setRating(4);
            ((EditText) dialog.findViewById(R.id.et_comment_content)).setText("准时");
            dialog.findViewById(R.id.btn_ok).performClick();
            String detail = "{\"method\": \"courierdetail\", \"guid\": \"g5\"}";
            TestSupport.waitFor(() -> {
                try {
                    return TestSupport.post(server, "searchapi.do", detail, Account.getToken()).getJSONObject("courier").has("comments");
                } catch (Exception e) {
                    return false;
                }
            });
            org.json.JSONObject rating = TestSupport.post(server, "searchapi.do", detail, Account.getToken())
                    .getJSONObject("courier").getJSONArray("comments").getJSONObject(0);
            assertEquals(4, rating.getInt("star"));
            assertEquals("准时", rating.getString("comment"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aCallThatGotThroughIsReported() throws Exception {
        ApiServer server = new ApiServer();
        server.load(new ByteArrayInputStream(("{\"couriers\": [{\"guid\": \"g3\", \"id\": 77, \"courierName\": \"孙师傅\","
                + " \"courierTel\": \"13900000077\"}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl?action=courierdetail&guid=g3"))).setup().get();
            ActivityController<CourierDetailPager> pager = Robolectric.buildActivity(CourierDetailPager.class,
                    shadowOf(main).getNextStartedActivity()).setup();
            TextView call = pager.get().findViewById(R.id.btn_call);
            TestSupport.waitFor(() -> "13900000077".contentEquals(call.getText()));
            call.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // dial
            pager.pause().resume(); // back from the dialer: did the call get through?
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
            TestSupport.waitFor(() -> server.records("reports").toString().contains("couriercallevent"));
            String event = server.records("reports").toString();
            assertTrue(event, event.contains("\"courierid\":77") && event.contains("\"type\":\"3\""));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aCallThatFailedIsReportedOnceWithItsReason() throws Exception {
        ApiServer server = new ApiServer();
        server.load(new ByteArrayInputStream(("{\"couriers\": [{\"guid\": \"g4\", \"id\": 78, \"courierName\": \"李师傅\","
                + " \"courierTel\": \"13900000078\"}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl?action=courierdetail&guid=g4"))).setup().get();
            ActivityController<CourierDetailPager> pager = Robolectric.buildActivity(CourierDetailPager.class,
                    shadowOf(main).getNextStartedActivity()).setup();
            TextView call = pager.get().findViewById(R.id.btn_call);
            TestSupport.waitFor(() -> "13900000078".contentEquals(call.getText()));
            call.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // dial
            pager.pause().resume(); // back from the dialer: did the call get through?
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick(); // no
            ShadowLooper.idleMainLooper();
            Dialog reasons = ShadowDialog.getLatestDialog();
            reasons.findViewById(R.id.tv_cancel).performClick(); // submit with no reason yet
            ShadowLooper.idleMainLooper();
            assertTrue(reasons.isShowing());
            ((EditText) reasons.findViewById(R.id.et_reason_failure_extra)).setText("没人接");
            reasons.findViewById(R.id.tv_cancel).performClick();
            TestSupport.waitFor(() -> server.records("reports").toString().contains("没人接"));
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
            String events = server.records("reports").toString();
            assertEquals(events, 1, events.split("\"courierid\":78", -1).length - 1);
        } finally {
            server.stop();
        }
    }
}
