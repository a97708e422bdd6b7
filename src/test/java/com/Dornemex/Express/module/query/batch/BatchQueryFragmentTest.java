package com.Dornemex.Express.module.query.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.query.ExpressCompanyListActivity;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.query.QueryResult2Test;
import com.Dornemex.Express.module.scan.KeepScanActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apiserver.ApiServer;

/** Batch query (link /batch/query): numbers typed one a line are checked, their companies picked, and saved. */
@RunWith(RobolectricTestRunner.class)
public class BatchQueryFragmentTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static MyExpress saved(String number) {
        return ExpressDao.getInstance().findByNumberAndState(Account.getUserId(), number, "sample_express", false);
    }

    /** A tap on a view, given to its window as the finger gives it. */
    private static void tap(View target) {
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        target.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        target.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checksAndSavesTheNumbers() throws Exception {
        server.load(QueryResult2Test.class.getResourceAsStream("tracking.json"));
        server.start();
        Company company = new Company();
        company.setNumber("sample_express");
        company.setName("Sample Express");
        company.setShortName("Sample");
        company.setIdxChar("S");
        company.setAvailable(true);
        company.setLogo("sample_express.png");
        CompanyRepository.getInstance().upsertCompany(company);

        Intent link = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("fragmentName", BatchQueryFragment.class.getName());
        FragmentContainerActivity batch = Robolectric.buildActivity(FragmentContainerActivity.class, link).setup().get();
        EditText numbers = batch.findViewById(R.id.djt_number);
        numbers.setText("SE1000001\n12");
        batch.findViewById(R.id.tv_next_step).performClick();
        assertEquals("第2行输入的单号有误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(batch).getNextStartedActivity());

        Thread.sleep(1100); // the button takes one tap a second (by the wall clock)
        numbers.setText("SE1000001\nSE3000003");
        batch.findViewById(R.id.tv_next_step).performClick();
        Intent next = shadowOf(batch).getNextStartedActivity();
        assertEquals(KeepScanActivity.class.getName(), next.getComponent().getClassName());
        KeepScanActivity keep = Robolectric.buildActivity(KeepScanActivity.class, next).setup().get();
        RecyclerView rows = keep.findViewById(R.id.rcv_exp_list);
        // The stand-in recognises the companies, but the app reads them under a hidden (blank) key: each is picked by hand.
        for (int row = 0; row < 2; row++) {
            rows.scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idle();
            tap(rows.getLayoutManager().findViewByPosition(row).findViewById(R.id.tv_com));
            ShadowActivity.IntentForResult pick = shadowOf(keep).getNextStartedActivityForResult();
            ExpressCompanyListActivity list = Robolectric.buildActivity(ExpressCompanyListActivity.class, pick.intent).setup().get();
            RecyclerView companies = list.findViewById(R.id.rv);
            assertTrue(QueryResult2Test.waitShown(list.getWindow().getDecorView(), companies, "Sample Express"));
            for (int i = 0; i < companies.getChildCount(); i++) {
                if (QueryResult2Test.shows(companies.getChildAt(i), "Sample Express")) {
                    TestSupport.tapRow(companies, companies.getChildAdapterPosition(companies.getChildAt(i)), false);
                    break;
                }
            }
            shadowOf(keep).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        }
        assertTrue(QueryResult2Test.waitShown(keep.getWindow().getDecorView(), rows, "Sample"));
        keep.findViewById(R.id.btn_save).performClick();
        for (int i = 0; i < 200 && !keep.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(keep.isFinishing());
        assertNotNull(saved("SE1000001"));
        assertNotNull(saved("SE3000003"));
    }
}
