package com.Dornemex.Express.module.market.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** A scanned courier card opens the order form for that courier and binds the courier to the account. */
@RunWith(RobolectricTestRunner.class)
public class UriParamsFragmentTest {

    private static final String PHONE = "13800000722";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"markets\": [{\"sign\": \"mk722\", \"mktName\": \"Card depot\", \"status\": \"open\","
                + " \"comlist\": [{\"kuaidiCom\": \"sample_express\", \"name\": \"Sample Express\"}]}]}").getBytes(StandardCharsets.UTF_8)));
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
    public void scannedCardBindsTheCourier() throws Exception {
        // as CaptureActivityForAppLink opens a scanned card
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), FragmentContainerActivity.class);
        Bundle bundle = FragmentContainerActivity.newArguments(UriParamsFragment.class.getName());
        bundle.putString("sign", "mk722");
        bundle.putString("optor", "c9");
        bundle.putString("order_source", "android_scancard");
        intent.putExtras(bundle);
        Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup();
        TestSupport.waitFor(() -> "已添加快递员到我的-我的快递员页面".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("已添加快递员到我的-我的快递员页面", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }
}
