package com.Dornemex.Express.module.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.query.ExpressCompanyListActivity;
import com.Dornemex.Express.module.query.ExpressListSearchActivity;
import com.Dornemex.Express.module.query.QueryResult2Test;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.table.Company;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Picking an express company from the company list, as the add-parcel screen opens it, or by searching its name. */
@RunWith(RobolectricTestRunner.class)
public class CompanyListFragmentTest {

    private static void save(String number, String name, String index) {
        Company company = new Company();
        company.setNumber(number);
        company.setName(name);
        company.setShortName(name);
        company.setIdxChar(index);
        company.setAvailable(true);
        company.setLogo(number + ".png");
        CompanyRepository.getInstance().upsertCompany(company);
    }

    @After
    public void closeScreens() {
        TestSupport.closeActivities();
        TestSupport.signOut();
    }

    @Test
    public void returnsTheTappedCompany() throws Exception {
        save("sample_express", "Sample Express", "S");
        save("demo_post", "Demo Post", "D");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ExpressCompanyListActivity.class)
                .putExtra("show_fav", true).putExtra("fav_setting", true);
        ExpressCompanyListActivity list = Robolectric.buildActivity(ExpressCompanyListActivity.class, open).setup().get();
        View root = list.getWindow().getDecorView();
        RecyclerView rows = list.findViewById(R.id.rv);
        assertTrue(QueryResult2Test.waitShown(root, rows, "Sample Express"));
        assertTrue(QueryResult2Test.waitShown(root, rows, "Demo Post"));

        int row = -1;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (QueryResult2Test.shows(rows.getChildAt(i), "Demo Post")) {
                row = rows.getChildAdapterPosition(rows.getChildAt(i));
            }
        }
        TestSupport.tapRow(rows, row, false);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("demo_post", shadowOf(list).getResultIntent().getStringExtra("number"));
    }

    @Test
    public void searchFindsTheCompanyByName() throws Exception {
        save("sample_express", "Sample Express", "S");
        save("demo_post", "Demo Post", "D");
        ExpressListSearchActivity search = Robolectric.buildActivity(ExpressListSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.searchEditText)).setText("Demo");
        View root = search.getWindow().getDecorView();
        RecyclerView rows = search.findViewById(R.id.rv_search);
        assertTrue(QueryResult2Test.waitShown(root, rows, "Demo Post"));
        assertFalse(QueryResult2Test.shows(root, "Sample Express"));

        TestSupport.tapRow(rows, 0, false);
        assertTrue(search.isFinishing());
        assertEquals("demo_post", shadowOf(search).getResultIntent().getStringExtra("number"));
    }
}
