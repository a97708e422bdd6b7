package com.Dornemex.Express.module.market.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

    private static final String CARD = "https://m.courier-app.example/order/market/eb.jsp?sign=mk722&optor=c9&courierType=1";

    /** Opens the page as its factory builds it, and checks the courier is bound with the card's query. */
    private void bindsWithTheCardsQuery(Class<?> page, Bundle args) throws Exception {
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), FragmentContainerActivity.class);
        Bundle bundle = FragmentContainerActivity.newArguments(page.getName());
        bundle.putAll(args);
        intent.putExtras(bundle);
        Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup();
        TestSupport.waitFor(() -> !server.records("marketBinds").isEmpty());
        assertTrue(server.records("marketBinds").toString(),
                server.records("marketBinds").get(0).contains("\"qrcodeinfo\":\"sign=mk722&optor=c9&courierType=1\""));
    }

    @Test
    public void aCardScannedOnTheQueryPageBindsWithItsQuery() throws Exception {
        // as QueryFragment opens a scanned card
        bindsWithTheCardsQuery(UriParamsFragment.class,
                UriParamsFragment.newInstance(null, "mk722", "c9", "1", "android_scancard", CARD).getArguments());
    }

    @Test
    public void theScanToBindPageBindsWithTheCardsQuery() throws Exception {
        bindsWithTheCardsQuery(Scan2BindAndPlaceOrderFrament.class,
                Scan2BindAndPlaceOrderFrament.newInstance(null, "mk722", "c9", "1", "android_scancard", CARD).getArguments());
    }
}
