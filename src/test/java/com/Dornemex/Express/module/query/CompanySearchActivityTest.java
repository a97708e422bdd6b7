package com.Dornemex.Express.module.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.table.Company;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The company list's search header opens the company search; the company found there comes back as the list's choice. */
@RunWith(RobolectricTestRunner.class)
public class CompanySearchActivityTest {

    @After
    public void closeScreens() {
        TestSupport.closeActivities();
    }

    @Test
    public void theFoundCompanyIsTheListsChoice() throws Exception {
        Company company = new Company();
        company.setNumber("demo_post");
        company.setName("Demoseek Post"); // a name no other test leaves in the shared company table
        company.setShortName("Demoseek Post");
        company.setIdxChar("D");
        company.setAvailable(true);
        company.setLogo("demo_post.png");
        CompanyRepository.getInstance().upsertCompany(company);
        ExpressCompanyListActivity list = Robolectric.buildActivity(ExpressCompanyListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv);
        assertTrue(QueryResult2Test.waitShown(list.getWindow().getDecorView(), rows, "Demoseek Post"));

        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        ((View) rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_num).getParent()).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        ExpressListSearchActivity search = Robolectric.buildActivity(ExpressListSearchActivity.class, opened.intent).setup().get();
        ((EditText) search.findViewById(R.id.searchEditText)).setText("demoseek");
        RecyclerView found = search.findViewById(R.id.rv_search);
        assertTrue(QueryResult2Test.waitShown(search.getWindow().getDecorView(), found, "Demoseek Post"));
        TestSupport.tapRow(found, 0, false);
        assertTrue(search.isFinishing());

        shadowOf(list).receiveResult(opened.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("demo_post", shadowOf(list).getResultIntent().getStringExtra("number"));
    }
}
