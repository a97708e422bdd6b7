package com.Dornemex.Express.module.query.result;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.query.QueryResult2Test;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/** The tracking result host as the home search opens it for a picked number. */
@RunWith(RobolectricTestRunner.class)
public class QueryExpressContainerActivityTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void showsTheRouteOfThePickedNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("setting_sound", false).commit();
        server.load(QueryResult2Test.class.getResourceAsStream("tracking.json"));
        server.start();
        Company company = new Company();
        company.setNumber("sample_express");
        company.setName("Sample Express");
        CompanyRepository.getInstance().upsertCompany(company);

        MyExpress express = new MyExpress();
        express.setNumber("SE1000001");
        express.setCompanyNumber("sample_express");
        express.setIsDel(0);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        QueryExpressContainerActivity.launch(home, QueryResultParentFragment.createSubscribeDataBundle(express, false));
        Intent intent = shadowOf(home).getNextStartedActivity();
        View root = Robolectric.buildActivity(QueryExpressContainerActivity.class, intent).setup().get()
                .getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.rv_list);
        assertTrue(QueryResult2Test.waitShown(root, list, "Picked up by courier"));
        assertTrue(QueryResult2Test.waitShown(root, list, "In transit, left Shanghai hub"));
    }
}
