package com.Dornemex.Express.module.home.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.Dornemex.Express.R;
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

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import apiserver.ApiServer;
import com.Dornemex.Express.module.login.TestSupport;

/**
 * Searching my parcels from the home search bar (SearchFragment in SearchMainActivity): a word of a parcel's remark finds
 * that parcel only; the page offers the services of the server's menu; the search history keeps its order.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static void save(String number, String remark) {
        MyExpress parcel = new MyExpress();
        parcel.setUserId(Account.getUserId());
        parcel.setCompanyNumber("sample_express");
        parcel.setNumber(number);
        parcel.setRemark(remark);
        parcel.setAddTime(System.currentTimeMillis());
        assertTrue(ExpressDao.getInstance().createOrUpdateExpress(parcel));
    }

    @Test
    public void findsMyParcelByItsRemark() throws Exception {
        server.start();
        Company company = new Company();
        company.setNumber("sample_express");
        company.setName("Sample Express");
        CompanyRepository.getInstance().upsertCompany(company);
        save("SE1000001", "books for Ann");
        save("SE3000003", "shoes");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.rl_search_view).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchMainActivity.class.getName(), open.getComponent().getClassName());

        SearchMainActivity search = Robolectric.buildActivity(SearchMainActivity.class, open).setup().get();
        ((EditText) search.findViewById(R.id.searchEditText)).setText("books");
        View root = search.getWindow().getDecorView();
        assertTrue(QueryResult2Test.waitShown(root, search.findViewById(R.id.rv_search_list), "SE1000001"));
        assertFalse(QueryResult2Test.shows(root, "SE3000003"));
    }

    @Test
    public void offersTheServicesOfTheMenu() throws Exception {
        server.load(new ByteArrayInputStream(("{\"menus\": [{\"platform\": \"android\", \"code\": \"insure\", \"title\": \"Parcel insurance\","
                + " \"url\": \"https://m.example/insure\"}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.rl_search_view).performClick();
        SearchMainActivity search = Robolectric.buildActivity(SearchMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(QueryResult2Test.waitShown(search.getWindow().getDecorView(), null, "Parcel insurance"));
    }

    /** The terms searched come back newest first when the app starts again (a new history manager). */
    @Test
    public void keepsTheSearchHistoryNewestFirstAcrossARestart() throws Exception {
        Field instance = InputHistoryManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null); // a manager of an earlier test keeps that test's preferences
        try {
            for (String term : new String[]{"SE1000001", "SE1000002", "SE1000003"}) {
                InputHistoryManager.getInstance().addHistory(term);
            }
            InputHistoryManager.getInstance().saveHistory();
            instance.set(null, null);

            assertEquals(Arrays.asList("SE1000003", "SE1000002", "SE1000001"), InputHistoryManager.getInstance().getHistory());
        } finally {
            InputHistoryManager.getInstance().clearHistory();
            instance.set(null, null);
        }
    }
}
