package com.Dornemex.Express.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.home.batch.BatchFragment;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.query.QueryResult2Test;
import com.Dornemex.Express.module.query.result.QueryResultFragment2;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


import apiserver.ApiServer;
import com.Dornemex.Express.module.login.TestSupport;

/** The home tab of the main screen lists my parcels on its first screen; a tap on one opens its tracking from the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class HomeFragmentTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Fragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            Fragment found = f instanceof QueryResultFragment2 ? f : find(f.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void listsMyParcelsAndOpensTheirTracking() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putBoolean("setting_sound", false).commit();
        server.load(QueryResult2Test.class.getResourceAsStream("tracking.json"));
        server.start();
        Company company = new Company();
        company.setNumber("sample_express");
        company.setName("Sample Express");
        company.setShortName("Sample");
        CompanyRepository.getInstance().upsertCompany(company);
        MyExpress parcel = new MyExpress();
        parcel.setUserId(Account.getUserId());
        parcel.setCompanyNumber("sample_express");
        parcel.setNumber("SE1000001");
        parcel.setRemark("books");
        parcel.setAddTime(System.currentTimeMillis());
        assertTrue(ExpressDao.getInstance().createOrUpdateExpress(parcel));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        assertTrue(QueryResult2Test.waitShown(root, null, "books"));
        View row = find(root, "SE1000001");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // the row's number and remark show on the first screen, under the header with its tabs and above the bottom bar
        View tabs = main.findViewById(R.id.sliding_tabs);
        View bar = main.findViewById(R.id.tv_search);
        int[] tabsAt = new int[2];
        int[] barAt = new int[2];
        tabs.getLocationInWindow(tabsAt);
        bar.getLocationInWindow(barAt);
        for (String text : new String[] {"SE1000001", "books"}) {
            View shown = find(root, text);
            int[] at = new int[2];
            shown.getLocationInWindow(at);
            assertTrue(text + " at " + at[1] + ", tabs at " + tabsAt[1] + ", bar at " + barAt[1],
                    tabsAt[1] >= 0 && tabsAt[1] + tabs.getHeight() <= at[1] && at[1] + shown.getHeight() <= barAt[1]);
        }
        row.findViewById(R.id.content).performClick();

        shadowOf(Looper.getMainLooper()).idle();
        Fragment result = find(main.getSupportFragmentManager());
        assertTrue(result instanceof QueryResultFragment2);
        assertNotNull(result.getView());
        assertTrue(QueryResult2Test.waitShown(result.getView(), result.getView().findViewById(R.id.rv_list), "Picked up by courier"));
    }

    /** Batch manage: every row ticked and then unticked again, "mark all read" still marks all my parcels read. */
    @Test
    public void batchManageMarksAllReadOnceTheSelectionIsCleared() throws Exception {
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
        assertTrue(QueryResult2Test.waitShown(main.getWindow().getDecorView(), null, "SE1000001"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        main.findViewById(R.id.tv_modify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View page = main.getSupportFragmentManager().findFragmentByTag(BatchFragment.class.getSimpleName()).requireView();
        assertTrue(QueryResult2Test.waitShown(page, page.findViewById(R.id.rv_list), "SE1000001"));

        page.findViewById(R.id.tv_select_all).performClick();
        page.findViewById(R.id.tv_select_all).performClick();
        View markAllRead = page.findViewById(R.id.tv_market_all_read);
        assertTrue(markAllRead.isEnabled());
        markAllRead.performClick();
        TestSupport.waitFor(() -> "已全部标记为已读".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已全部标记为已读", ShadowToast.getTextOfLatestToast());
    }
}
