package com.Dornemex.Express.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.token.TokenManager;
import com.Dornemex.Express.module.login.TestSupport;
import com.eltara.common.database.interfaces.impl.MyExpressServiceImpl;
import com.eltara.common.database.table.MyExpress;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

/** The bill action of SyncService against the API stand-in, for an account signed in by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    static final String PHONE = "13800000001";
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = new ApiServer();
        server.load(new ByteArrayInputStream(("{\"bills\":[{\"owner\":\"" + PHONE + "\",\"kuaidiCom\":\"sample_express\","
                + "\"kuaidiNum\":\"SE1000001\",\"comment\":\"books\",\"status\":0,\"transStatus\":\"SIGNED\","
                + "\"createTime\":1765700000000,\"updateTime\":1765700000000}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    public static class SignOut {
        final CountDownLatch done = new CountDownLatch(1);

        @Subscribe
        public void on(ToggleBean logout) {
            if (logout.enabled) done.countDown();
        }
    }

    @Test
    public void aRefusedTokenSignsTheUserOutAndKeepsTheLocalChange() throws Exception {
        Account.setToken("expired");
        TokenManager.getInstance().saveToken("expired");
        MyExpress local = new MyExpress();
        local.setUserId(PHONE);
        local.setCompanyNumber("sample_express");
        local.setNumber("SE3000003");
        local.setIsModified(true);
        MyExpressServiceImpl.getInstance().insert(local);
        SignOut app = new SignOut();
        EventBus.getDefault().register(app);
        try {
            Robolectric.buildService(SyncService.class, new Intent(SyncService.ACTION_SYNC_BILL)).create().startCommand(0, 1);
            assertTrue(app.done.await(10, TimeUnit.SECONDS));
        } finally {
            EventBus.getDefault().unregister(app);
        }
        assertTrue(MyExpressServiceImpl.getInstance().getExpress(PHONE, "SE3000003", "sample_express").getIsModified());
    }

    @Test
    public void billActionUploadsLocalChangesAndStoresTheAccountsBills() throws Exception {
        MyExpress local = new MyExpress();
        local.setUserId(PHONE);
        local.setCompanyNumber("sample_express");
        local.setNumber("SE2000002");
        local.setRemark("shoes");
        local.setIsModified(true);
        assertTrue(MyExpressServiceImpl.getInstance().insert(local));

        Robolectric.buildService(SyncService.class, new Intent(SyncService.ACTION_SYNC_BILL)).create().startCommand(0, 1);
        Intent done = null;
        for (int i = 0; i < 200 && done == null; i++) {
            Thread.sleep(50);
            List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
            synchronized (sent) { // the service's thread adds to it
                for (Intent i2 : sent) {
                    if (SyncService.ACTION_SYNC_BILL.equals(i2.getAction())) done = i2;
                }
            }
        }
        assertNotNull("no SYNC_BILL broadcast", done);

        MyExpress remote = MyExpressServiceImpl.getInstance().getExpress(PHONE, "SE1000001", "sample_express");
        assertNotNull(remote);
        assertEquals("books", remote.getRemark());
        assertEquals("SIGNED", remote.getTranstatus());
        // the uploaded bill came back from the server as its own record, no longer pending upload
        MyExpress uploaded = MyExpressServiceImpl.getInstance().getExpress(PHONE, "SE2000002", "sample_express");
        assertFalse(uploaded.getIsModified());
        assertTrue(uploaded.getUpdateTime() > 0);
        assertEquals("shoes", uploaded.getRemark());
        assertEquals(1, done.getIntExtra("sync_bills_size", -1));
    }

    @Test
    public void billActionKeepsTheGoodsPictureOfAServerBill() throws Exception {
        String phone = "13800000087"; // an account the device holds no bills of, so every server bill is new to it
        server.load(new ByteArrayInputStream(("{\"bills\":[{\"owner\":\"" + phone + "\",\"kuaidiCom\":\"sample_express\","
                + "\"kuaidiNum\":\"SE4000004\",\"goodspic\":\"https://img.parcel.example/shoes.jpg\",\"status\":0,"
                + "\"createTime\":1765700000000,\"updateTime\":1765700000000}]}").getBytes(StandardCharsets.UTF_8)));
        TestSupport.signIn(server, phone);

        Robolectric.buildService(SyncService.class, new Intent(SyncService.ACTION_SYNC_BILL)).create().startCommand(0, 1);
        MyExpress bill = null;
        for (int i = 0; i < 200 && bill == null; i++) {
            Thread.sleep(50);
            bill = MyExpressServiceImpl.getInstance().getExpress(phone, "SE4000004", "sample_express");
        }

        assertEquals("https://img.parcel.example/shoes.jpg", bill.getGoodsPicUrl());
    }
}
