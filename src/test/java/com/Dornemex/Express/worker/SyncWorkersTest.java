package com.Dornemex.Express.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.Worker;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.worker.execute.MyWorkManager;
import com.Dornemex.Express.module.notifice.SmsHistoryUtils;
import com.eltara.common.database.express.AddressBookRepository;
import com.eltara.common.database.interfaces.impl.SmsHistoryItemDbImpl;
import com.eltara.common.database.express.MyOrderRepository;
import com.eltara.common.database.interfaces.impl.MyExpressServiceImpl;
import com.eltara.common.database.table.AddressBook;
import com.eltara.common.database.table.MyExpress;
import com.eltara.common.database.table.MyOrder;

import org.json.JSONObject;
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

/** The sync workers SyncDataFragment enqueues on its sync events, run by WorkManager against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncWorkersTest {

    private static final String PHONE = "13800000071";
    private final ApiServer server = new ApiServer();
    private Context context;

    @After
    public void stop() {
        WorkManagerImpl.setDelegate(null);
        TestSupport.signOut();
        server.stop();
    }

    private void start(String data) throws Exception {
        server.load(new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
        context = RuntimeEnvironment.getApplication();
        Executor now = Runnable::run;
        Configuration config = new Configuration.Builder().setExecutor(now).setTaskExecutor(now).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(now), true));
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** As SyncDataFragment does it: MyWorkManager enqueues, WorkManager runs the worker after its 1 s delay. */
    private static void run(Class<? extends Worker> worker) throws InterruptedException {
        MyWorkManager.execute(worker);
        Thread.sleep(1100); // WorkManager times the initial delay by the wall clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void phoneOrderWorkerUploadsChangedOrdersAndStoresTheAccountsOrders() throws Exception {
        start("{\"syncOrders\":[{\"owner\":\"" + PHONE + "\",\"id\":9001,\"userId\":\"" + PHONE + "\",\"courierName\":\"Li\",\"courierTel\":\"13900000071\","
                + "\"number\":\"SE9001\",\"score1\":0,\"score2\":0,\"lastModify\":5}]}");
        MyOrder local = new MyOrder();
        local.setUserId(PHONE);
        local.setCourierName("Wang");
        local.setNumber("SE9002");
        local.setIsModified(1);
        MyOrderRepository.getInstance().insertOrder(local);

        run(SyncPhoneOrderWorker.class);

        assertTrue(MyOrderRepository.getInstance().listByUserPage(PHONE, 50).isEmpty()); // sent and settled
        MyOrder remote = MyOrderRepository.getInstance().findByOrderId(PHONE, 9001L, false);
        assertNotNull(remote);
        assertEquals("Li", remote.getCourierName());
        assertEquals("13900000071", remote.getCourierPhone());
    }

    @Test
    public void expressWorkerUploadsEachParcelWithItsOwnAddTime() throws Exception {
        start("{}");
        long[] added = {1765000000000L, 1765100000000L};
        for (int i = 0; i < added.length; i++) {
            MyExpress local = new MyExpress();
            local.setUserId(PHONE);
            local.setCompanyNumber("sample_express");
            local.setNumber("SE910" + i);
            local.setAddTime(added[i]);
            local.setIsModified(true);
            MyExpressServiceImpl.getInstance().insert(local);
        }

        run(SyncExpressWorker.class);

        int seen = 0;
        for (String record : server.records("bills")) {
            JSONObject bill = new JSONObject(record);
            for (int i = 0; i < added.length; i++) {
                if (("SE910" + i).equals(bill.optString("kuaidiNum"))) {
                    assertEquals(bill.optString("kuaidiNum"), added[i], bill.optLong("createTime"));
                    seen++;
                }
            }
        }
        assertEquals(2, seen);
    }

    @Test
    public void favouriteCompanyWorkersSaveTheListAndFetchItBack() throws Exception {
        start("{}");
        context.getSharedPreferences(PHONE, 0).edit().putString("ACCOUNT_KEY_FAV", "[\"sample_express\",\"demo_post\"]").commit();
        run(SyncFavCompanyWorker.class);

        context.getSharedPreferences(PHONE, 0).edit().clear().commit(); // e.g. another phone of the account
        run(SyncDownloadFavCompanyWorker.class);
        assertEquals("[\"sample_express\",\"demo_post\"]", context.getSharedPreferences(PHONE, 0).getString("ACCOUNT_KEY_FAV", null));
    }

    @Test
    public void addressWorkerUploadsChangedEntriesAndStoresTheAccountsEntries() throws Exception {
        start("{\"addressBooks\":[{\"owner\":\"" + PHONE + "\",\"id\":78,\"guid\":\"g-shop\",\"name\":\"Shop\","
                + "\"phone\":\"13900000072\",\"lastModify\":1765700000000}]}");
        AddressBook home = new AddressBook();
        home.setUserId(PHONE);
        home.setGuid("g-home7");
        home.setName("Home");
        home.setPhone("13800000079");
        home.setIsModified(1);
        AddressBookRepository.getInstance().insertBook(home);

        run(SyncAddressWorker.class);

        assertEquals("Shop", AddressBookRepository.getInstance().findByUserAndPhone(PHONE, "g-shop").getName());
        AddressBook sent = AddressBookRepository.getInstance().findByUserAndPhone(PHONE, "g-home7");
        assertEquals(0, sent.getIsModified());
        assertTrue(sent.getServerId() > 0);
    }

    @Test
    public void smsStatusWorkerStoresTheSendStatusOfTheAccountsGroupNotices() throws Exception {
        start("{\"smsHistory\":[{\"owner\":\"" + PHONE + "\",\"id\":3101,\"groupId\":31,\"userId\":" + PHONE
                + ",\"phone\":\"13900000073\",\"sms\":\"parcel at the gate\",\"success\":1}]}");
        SmsHistoryUtils.insertSms(new JSONObject().put("id", 3101).put("groupId", 31).put("userId", PHONE)
                .put("phone", "13900000073").put("sms", "parcel at the gate").put("success", -1)); // sent, status not known yet

        run(SmsStatusSyncWorker.class);

        assertEquals(1, SmsHistoryItemDbImpl.getInstance().findByIdAndPhone(PHONE, 3101).getSuccess());
    }
}
