package com.Dornemex.Express.module.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.home.search.SearchMainActivity;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.MainActivity;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.table.Company;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/** The clipboard watcher of the main screen: a copied tracking number of a known company is offered for a query. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardMonitorFragmentTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        server.stop();
    }

    @Test
    public void copiedNumberIsOfferedAndOpensTheSearch() throws Exception {
        server.load(getClass().getResourceAsStream("clipboard.json"));
        server.start();
        Company company = new Company();
        company.setNumber("yuantong");
        company.setName("YT Express");
        CompanyRepository.getInstance().upsertCompany(company);
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class)
                .setPrimaryClip(ClipData.newPlainText("", "您的快递 YT9000009001 已发出"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull(offer);
        assertEquals("YT9000009001", ((TextView) offer.findViewById(R.id.tv_dialog_body)).getText().toString());

        shadowOf(main).clearNextStartedActivities();
        offer.findViewById(R.id.btn_ok).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchMainActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("YT9000009001", search.getStringExtra("searchContent"));
    }
}
