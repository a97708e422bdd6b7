package com.Dornemex.Express.module.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.MainActivity;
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;

import apiserver.ApiServer;

/** Pulling the home tab down refreshes my parcels from the server: the list shows their latest tracking. */
@RunWith(RobolectricTestRunner.class)
public class HomeRefreshTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void pullToRefreshShowsTheLatestTracking() throws Exception {
        server.load(QueryResult2Test.class.getResourceAsStream("tracking.json"));
        server.start();
        Company company = new Company();
        company.setNumber("sample_express");
        company.setName("Sample Express");
        CompanyRepository.getInstance().upsertCompany(company);
        MyExpress parcel = new MyExpress();
        parcel.setUserId(Account.getUserId());
        parcel.setCompanyNumber("sample_express");
        parcel.setNumber("SE1000001");
        parcel.setAddTime(System.currentTimeMillis());
        assertTrue(ExpressDao.getInstance().createOrUpdateExpress(parcel));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RefreshLayout pull = main.findViewById(R.id.smart_refresh_layout);
        pull.autoRefresh();
        assertTrue(QueryResult2Test.waitShown(root, null, "left Shanghai hub"));
        TestSupport.waitFor(() -> pull.getState() == RefreshState.None);
    }
}
