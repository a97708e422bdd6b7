package com.Dornemex.Express.module.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.query.result.QueryResultFragment2;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.table.Company;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/** The query screen as the company detail page opens it: the company is chosen, a number is searched. */
@RunWith(RobolectricTestRunner.class)
public class QueryActivityTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void searchesTheNumberWithTheCompanyOfTheDetailPage() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putBoolean("setting_sound", false).commit();
        server.load(getClass().getResourceAsStream("tracking.json"));
        server.start();
        Company company = new Company();
        company.setNumber("sample_express");
        company.setName("Sample Express");
        CompanyRepository.getInstance().upsertCompany(company);

        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), ExpressCompanyDetailActivity.class)
                .putExtra("number", "sample_express");
        ExpressCompanyDetailActivity detail = Robolectric.buildActivity(ExpressCompanyDetailActivity.class, detailIntent).setup().get();
        detail.findViewById(R.id.tv_express_search).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(QueryActivity.class.getName(), open.getComponent().getClassName());

        QueryActivity query = Robolectric.buildActivity(QueryActivity.class, open).setup().get();
        assertEquals("Sample Express", ((TextView) query.findViewById(R.id.tv_company)).getText().toString());
        assertEquals(View.VISIBLE, query.findViewById(R.id.btn_back).getVisibility());

        ((EditText) query.findViewById(R.id.et_express_number)).setText("SE1000001");
        query.findViewById(R.id.btn_search).performClick();
        TestSupport.waitFor(() -> query.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof QueryResultFragment2);
        Fragment result = query.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // the stand-in found the parcel: a number it does not know asks to save it instead
        assertTrue(result instanceof QueryResultFragment2);
    }
}
