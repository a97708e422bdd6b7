package com.Dornemex.Express.module.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.query.ExpressCompanyListActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.service.ClipBroadMonitorService;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.table.Company;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A tracking number copied while the clipboard watcher runs is offered, and saved with the company the user picks. */
@RunWith(RobolectricTestRunner.class)
public class ClipBoardMonitorResultActivityTest {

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
    @Config(qualifiers = "w360dp-h740dp")
    public void copiedNumberIsOfferedAndSavedWithThePickedCompany() {
        Application app = RuntimeEnvironment.getApplication();
        saveCompany();
        Robolectric.buildService(ClipBroadMonitorService.class).create();
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "您的快递 SE9000009 已发出"));
        Intent offer = shadowOf(app).getNextStartedActivity();

        ClipBoardMonitorResultActivity result = Robolectric.buildActivity(ClipBoardMonitorResultActivity.class, offer).setup().get();
        ListView list = result.findViewById(R.id.lv_montior_result);
        assertEquals(1, list.getAdapter().getCount());
        TextView number = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_express_number);
        assertEquals("SE9000009", number.getText().toString());

        list.getAdapter().getView(0, null, list).performClick();
        Intent pick = shadowOf(result).getNextStartedActivityForResult().intent;
        assertEquals(ExpressCompanyListActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(result).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("number", "sample_express"));
        assertTrue(TestSupport.reachable(result.findViewById(R.id.tv_cancel)));
        assertTrue(TestSupport.reachable(result.findViewById(R.id.btn_ok)));
        result.findViewById(R.id.btn_ok).performClick();

        assertTrue(result.isFinishing());
        assertEquals("sample_express", ExpressDao.getInstance()
                .findByNumberAndState(Account.getUserId(), "SE9000009", "sample_express", false).getCompanyNumber());
    }
}
