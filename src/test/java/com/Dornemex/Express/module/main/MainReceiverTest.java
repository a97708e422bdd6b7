package com.Dornemex.Express.module.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.query.QueryResult2Test;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/** The main screen's receiver (MainFragment$MainReceiver): a SYNC_BILL broadcast (sent after a sync writes parcels) reloads the home list. */
@RunWith(RobolectricTestRunner.class)
public class MainReceiverTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static void save(String number, String remark) {
        MyExpress parcel = new MyExpress();
        parcel.setUserId(Account.getUserId());
        parcel.setCompanyNumber("sample_express");
        parcel.setNumber(number);
        parcel.setRemark(remark);
        parcel.setAddTime(System.currentTimeMillis());
        assertTrue(ExpressDao.getInstance().createOrUpdateExpress(parcel));
    }

    @Test
    public void syncBillBroadcastReloadsTheHomeList() throws Exception {
        server.start();
        Company company = new Company();
        company.setNumber("sample_express");
        company.setName("Sample Express");
        CompanyRepository.getInstance().upsertCompany(company);
        save("SE1000001", "books");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        assertTrue(QueryResult2Test.waitShown(root, null, "books"));
        save("SE2000002", "lamp");
        assertFalse(QueryResult2Test.shows(root, "lamp"));

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
        assertTrue(QueryResult2Test.waitShown(root, null, "lamp"));
    }
}
