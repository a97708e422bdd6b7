package com.Dornemex.Express.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.query.ExpressCompanyListActivity;
import com.Dornemex.Express.module.query.QueryResult2Test;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.table.Company;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** Adding a parcel by number (offline, so the company is picked by hand from the company list). */
@RunWith(RobolectricTestRunner.class)
public class AddOrderActivityTest {

    private static void saveCompany() {
        Company company = new Company();
        company.setNumber("sample_express");
        company.setName("Sample Express");
        company.setShortName("Sample");
        CompanyRepository.getInstance().upsertCompany(company);
    }

    @After
    public void closeScreens() {
        TestSupport.closeActivities();
        TestSupport.signOut();
    }

    @Test
    public void savesTheNumberWithThePickedCompanyAfterTheChecks() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        saveCompany();
        AddOrderActivity add = Robolectric.buildActivity(AddOrderActivity.class).setup().get();
        TextView save = add.findViewById(R.id.btn_express_save);

        save.performClick();
        assertEquals(add.getString(R.string.plz_input_ed_number), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_add_express)).setText("SE8000008");
        save.performClick();
        assertEquals(add.getString(R.string.plz_choose_delivery), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        add.findViewById(R.id.ly_choose_company).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(ExpressCompanyListActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("number", "sample_express"));
        assertEquals("Sample Express", ((TextView) add.findViewById(R.id.tv_the_company_name)).getText().toString());
        ((EditText) add.findViewById(R.id.et_add_remark)).setText("books");
        save.performClick();

        assertTrue(add.isFinishing());
        assertEquals(add.getString(R.string.toast_bill_save_success), ShadowToast.getTextOfLatestToast());
        assertEquals("books", ExpressDao.getInstance()
                .findByNumberAndState(Account.getUserId(), "SE8000008", "sample_express", false).getRemark());
    }

    /** The typed number goes along to the company list, which offers the carriers for it. */
    @Test
    public void passesTheTypedNumberToTheCompanyList() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        AddOrderActivity add = Robolectric.buildActivity(AddOrderActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_add_express)).setText("SE8000008");

        add.findViewById(R.id.ly_choose_company).performClick();

        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals("SE8000008", pick.getStringExtra("express_number"));
    }

    /** Online, the company of a typed number comes from the server's recognition (autonumber/auto). */
    @Test
    public void showsTheCompanyTheServerRecognisesForTheNumber() throws Exception {
        ApiServer server = new ApiServer();
        server.load(QueryResult2Test.class.getResourceAsStream("tracking.json"));
        server.start();
        try {
            saveCompany();
            AddOrderActivity add = Robolectric.buildActivity(AddOrderActivity.class).setup().get();
            ((EditText) add.findViewById(R.id.et_add_express)).setText("SE8000008");
            TextView company = add.findViewById(R.id.tv_the_company_name);
            TestSupport.waitFor(() -> "Sample Express".equals(company.getText().toString()));
            assertEquals("Sample Express", company.getText().toString());
        } finally {
            server.stop();
        }
    }
}
