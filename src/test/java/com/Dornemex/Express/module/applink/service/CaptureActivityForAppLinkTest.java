package com.Dornemex.Express.module.applink.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.home.ScanLoginFragment;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.query.QueryResult2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** Scan-to-login: the external scan entry opens the login confirmation for a web login code, which signs the web in once. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityForAppLinkTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.signOut();
        TestSupport.closeActivities();
        server.stop();
    }

    private FragmentContainerActivity scan(String code) {
        CaptureActivityForAppLink scan = Robolectric.buildActivity(CaptureActivityForAppLink.class).setup().get();
        scan.returnResult("QR_CODE", "https://sso.parcel-track.example/" + code);
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(ScanLoginFragment.class.getName(), next.getStringExtra("fragmentName"));
        FragmentContainerActivity login = Robolectric.buildActivity(FragmentContainerActivity.class, next).setup().get();
        login.findViewById(R.id.tv_scan2login_web).performClick();
        return login;
    }

    @Test
    public void aWebLoginCodeIsConfirmedOnce() throws Exception {
        server.load(getClass().getResourceAsStream("scanlogin.json"));
        server.start();
        TestSupport.signIn(server, "13800000001");

        FragmentContainerActivity first = scan("qr5a7b");
        TestSupport.waitFor(first::isFinishing);
        assertTrue(first.isFinishing());

        FragmentContainerActivity again = scan("qr5a7b");
        TextView tips = again.findViewById(R.id.tv_login_tips);
        TestSupport.waitFor(() -> tips.getText().toString().contains("二维码已失效"));
        assertTrue(tips.getText().toString().contains("二维码已失效"));
        assertFalse(again.isFinishing());
    }

    @Test
    public void aScannedTextQueriesTheNumberInIt() {
        CaptureActivityForAppLink scan = Robolectric.buildActivity(CaptureActivityForAppLink.class).setup().get();
        scan.returnResult("QR_CODE", "运单号:YT9000009001");
        Intent query = shadowOf(scan).getNextStartedActivity();
        assertEquals(QueryResult2.class.getName(), query.getComponent().getClassName());
        assertEquals("YT9000009001", query.getStringExtra("number"));
    }

    @Test
    public void aScannedCourierCardBindsTheCourierWithTheCardsQuery() throws Exception {
        server.load(new ByteArrayInputStream("{\"markets\": [{\"sign\": \"mk722\", \"mktName\": \"Card depot\", \"status\": \"open\"}]}"
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, "13800000722");
        CaptureActivityForAppLink scan = Robolectric.buildActivity(CaptureActivityForAppLink.class).setup().get();
        scan.returnResult("QR_CODE", "https://m.parcel.example/order/market/eb.jsp?sign=mk722&optor=c9&courierType=1");
        Robolectric.buildActivity(FragmentContainerActivity.class, shadowOf(scan).getNextStartedActivity()).setup();
        TestSupport.waitFor(() -> !server.records("marketBinds").isEmpty());
        assertTrue(server.records("marketBinds").toString(),
                server.records("marketBinds").get(0).contains("\"qrcodeinfo\":\"sign=mk722&optor=c9&courierType=1\""));
    }
}
