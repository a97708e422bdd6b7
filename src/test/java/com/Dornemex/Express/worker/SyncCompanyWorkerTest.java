package com.Dornemex.Express.worker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.Dornemex.Express.module.datacache.AutoUpdatePrefs;
import com.Dornemex.Express.worker.execute.MyWorkManager;
import com.eltara.common.database.express.CompanyRepository;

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

/** The sync workers as SyncFragment starts them: MyWorkManager enqueues, WorkManager runs the worker after its delay. */
@RunWith(RobolectricTestRunner.class)
public class SyncCompanyWorkerTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        WorkManagerImpl.setDelegate(null);
        server.stop();
    }

    @Test
    public void companyWorkerStoresTheServersNewerCompanies() throws Exception {
        server.load(new ByteArrayInputStream(("{\"companies\":["
                + "{\"number\":\"sample_express\",\"name\":\"Sample Express\",\"version\":1},"
                + "{\"number\":\"demo_post\",\"name\":\"Demo Post\",\"version\":2}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        Executor now = Runnable::run;
        Configuration config = new Configuration.Builder().setExecutor(now).setTaskExecutor(now).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(now), true));

        // a connected, validated network: the worker's constraint
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        MyWorkManager.execute(SyncCompanyWorker.class);
        Thread.sleep(1100); // WorkManager times the initial delay by the wall clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("Demo Post", CompanyRepository.getInstance().findByCode("demo_post").getName());
        assertEquals(2, CompanyRepository.getInstance().countCompanies());
        assertEquals(2, AutoUpdatePrefs.getInstance().getAutoUpdateVersion());
    }
}
