package com.Dornemex.Express.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.Dornemex.Express.event.SyncExpressEvent;
import com.Dornemex.Express.f.sync.ExpressFetcher;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.interfaces.impl.MyExpressServiceImpl;
import com.eltara.common.database.table.MyExpress;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Executor;

import apiserver.ApiServer;

/** The main screen's sync fragment: a saved parcel's sync event runs the bill sync worker (SyncExpressWorker) against the server. */
@RunWith(RobolectricTestRunner.class)
public class SyncDataFragmentTest {

    private static final String PHONE = "13800000062";
    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        WorkManagerImpl.setDelegate(null);
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void aSyncExpressEventUploadsLocalBillsAndStoresTheAccountsBills() throws Exception {
        // The server's bill changed after every bill the device holds (the app asks only for newer ones).
        server.load(new ByteArrayInputStream(("{\"bills\":[{\"owner\":\"" + PHONE + "\",\"kuaidiCom\":\"sample_express\","
                + "\"kuaidiNum\":\"SE6100001\",\"comment\":\"books\",\"transStatus\":\"SIGNED\",\"updateTime\":" + (System.currentTimeMillis() + 86_400_000L) + "}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
        Context context = RuntimeEnvironment.getApplication();
        Executor now = Runnable::run;
        Configuration config = new Configuration.Builder().setExecutor(now).setTaskExecutor(now).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(now), true));
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> !PHONE.equals(Account.getUserId()));
        String user = Account.getUserId(); // the main screen has read the account's id from the server
        MyExpress local = new MyExpress();
        local.setUserId(user);
        local.setCompanyNumber("sample_express");
        local.setNumber("SE6200002");
        local.setIsModified(true);
        MyExpressServiceImpl.getInstance().insert(local);

        EventBus.getDefault().post(new SyncExpressEvent()); // as the query result posts it for a saved parcel
        // WorkManager times the initial delay by the wall clock; the worker then runs on its own threads.
        for (int i = 0; i < 400 && (MyExpressServiceImpl.getInstance().getExpress(user, "SE6100001", "sample_express") == null
                || MyExpressServiceImpl.getInstance().getExpress(user, "SE6200002", "sample_express").getIsModified()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        MyExpress remote = MyExpressServiceImpl.getInstance().getExpress(user, "SE6100001", "sample_express");
        assertNotNull(remote);
        assertEquals("books", remote.getRemark());
        assertFalse(MyExpressServiceImpl.getInstance().getExpress(user, "SE6200002", "sample_express").getIsModified());
    }

    @Test
    public void theExpressFetcherStoresTheBillsTheServerSends() throws Exception {
        server.load(new ByteArrayInputStream(("{\"bills\":[{\"owner\":\"" + PHONE + "\",\"userId\":" + PHONE + ",\"kuaidiCom\":\"sample_express\","
                + "\"kuaidiNum\":\"SE6300003\",\"comment\":\"shoes\",\"transStatus\":\"SIGNED\",\"updateTime\":" + (System.currentTimeMillis() + 86_400_000L) + "}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);

        ExpressFetcher.syncExpresses();
        for (int i = 0; i < 200 && MyExpressServiceImpl.getInstance().getExpress(PHONE, "SE6300003", "sample_express") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        MyExpress remote = MyExpressServiceImpl.getInstance().getExpress(PHONE, "SE6300003", "sample_express");
        assertNotNull(remote);
        assertEquals("shoes", remote.getRemark());
    }
}
