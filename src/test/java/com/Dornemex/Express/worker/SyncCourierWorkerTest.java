package com.Dornemex.Express.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.worker.execute.MyWorkManager;
import com.eltara.common.database.express.CourierRepository;
import com.eltara.common.database.table.Courier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Executor;

import apiserver.ApiServer;

/** The saved-couriers sync as the app enqueues it: local changes go up, the account's couriers come down. */
@RunWith(RobolectricTestRunner.class)
public class SyncCourierWorkerTest {

    private static final String PHONE = "13800000061";
    private static final String PHONE2 = "13800000068";
    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        WorkManagerImpl.setDelegate(null);
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void courierWorkerUploadsChangesAndStoresTheAccountsCouriers() throws Exception {
        server.load(new ByteArrayInputStream(("{\"savedCouriers\":[{\"owner\":\"" + PHONE + "\",\"_id\":\"c-remote\","
                + "\"name\":\"Li Ming\",\"phone\":\"13900000003\",\"com\":\"sample_express\",\"ut\":5}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
        Courier mine = new Courier();
        mine.setUserId(PHONE);
        mine.setCourierId("c-local");
        mine.setName("Wang Fang");
        mine.setPhone("13900000004");
        mine.setIsModified(true);
        CourierRepository.getInstance().insertCourier(mine);

        sync();

        assertEquals("Li Ming", CourierRepository.getInstance().findByCode(PHONE, "c-remote").getName());
        Courier sent = CourierRepository.getInstance().findByCode(PHONE, "c-local");
        assertFalse(sent.getIsModified());
        assertTrue("came back with the server's version", sent.getUpdateTime() > 0);
        assertEquals("Wang Fang", sent.getName());
    }

    @Test
    public void aCourierSavedElsewhereComesDownAfterOneWasAddedOnThePhone() throws Exception {
        server.start();
        TestSupport.signIn(server, PHONE2);
        Courier added = new Courier();
        added.setUserId(PHONE2);
        added.setCourierId("c-phone");
        added.setName("Zhou Jie");
        added.setPhone("13900000006");
        added.setUpdateTime(System.currentTimeMillis()); // as the app stamps a courier it adds
        added.setIsModified(true);
        CourierRepository.getInstance().insertCourier(added);
        Thread.sleep(5);
        // the account saves a courier on its other phone
        assertEquals("200", TestSupport.post(server, "apicenter/order.dox", "{\"method\": \"savecourier\", \"list\": [{\"_id\": \"c-other\","
                + " \"name\": \"Zhao Lei\", \"phone\": \"13900000007\", \"com\": \"sample_express\", \"isDelete\": 0}]}",
                com.Dornemex.Express.pojo.Account.getToken()).getString("status"));

        sync();

        assertEquals("Zhao Lei", CourierRepository.getInstance().findByCode(PHONE2, "c-other").getName());
        assertFalse(CourierRepository.getInstance().findByCode(PHONE2, "c-phone").getIsModified());
    }

    /** Runs the courier sync as the app enqueues it, on the calling thread, with a validated network. */
    private static void sync() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Executor now = Runnable::run;
        Configuration config = new Configuration.Builder().setExecutor(now).setTaskExecutor(now).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(now), true));
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        MyWorkManager.execute(SyncCourierWorker.class);
        Thread.sleep(1100); // WorkManager times the initial delay by the wall clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
