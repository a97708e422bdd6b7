package com.Dornemex.Express.module.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.senddelivery.CourierDetailPager;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.table.Company;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import apiserver.ApiServer;

/**
 * My couriers (link /index/mycontact): the account's saved couriers, fetched from the server, listed by initial;
 * searched, the one picked opens in the courier detail pager.
 */
@RunWith(RobolectricTestRunner.class)
public class MyContactActivityTest {

    private static final String PHONE = "13800000071";
    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void listsSearchesAndOpensTheAccountsSavedCouriers() throws Exception {
        server.load(new ByteArrayInputStream(("{\"users\":[{\"telephone\":\"" + PHONE + "\",\"user_name\":\"" + PHONE + "\",\"userid\":77071}],"
                + "\"savedCouriers\":[{\"owner\":\"" + PHONE + "\",\"_id\":\"c-1\","
                + "\"name\":\"Zhang Wei\",\"phone\":\"13900000003\",\"com\":\"sample_express\",\"ut\":5},"
                + "{\"owner\":\"" + PHONE + "\",\"_id\":\"c-2\",\"name\":\"Li Ming\",\"phone\":\"13900000004\",\"com\":\"sample_express\",\"ut\":6},"
                + "{\"owner\":\"13800000072\",\"_id\":\"c-3\",\"name\":\"Sun Li\",\"phone\":\"13900000005\",\"ut\":7}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
        // the account as the app keeps it once signed in (its user id from the server's user info)
        AtomicBoolean known = new AtomicBoolean();
        ExpressApi.fetchUserInfo("test", info -> known.set(true));
        TestSupport.waitFor(known::get);
        // the list loads in AsyncTasks: a fresh executor, so that a task another test left running cannot hold them up
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        Company company = new Company();
        company.setNumber("sample_express");
        company.setName("Sample Express");
        CompanyRepository.getInstance().upsertCompany(company);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/index/mycontact"))).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        MyContactActivity screen = Robolectric.buildActivity(MyContactActivity.class, next).setup().get();
        ExpandableListView list = screen.findViewById(R.id.ev_contacts_lots);
        ExpandableListAdapter rows = list.getExpandableListAdapter();
        TestSupport.waitFor(() -> rows.getGroupCount() > 1);
        assertEquals(3, rows.getGroupCount()); // the company row, then one group a letter
        assertEquals("Li Ming", name(list, 1));
        assertEquals("Zhang Wei", name(list, 2));

        // search them: the one picked opens in the courier detail pager
        screen.findViewById(R.id.btn_search).performClick();
        ShadowActivity.IntentForResult search = shadowOf(screen).getNextStartedActivityForResult();
        ContactsLotsListSearchActivity searching = Robolectric.buildActivity(ContactsLotsListSearchActivity.class, search.intent).setup().get();
        assertTrue(TestSupport.reachable(searching.findViewById(R.id.layout_root))); // a tap off the search closes it
        ((EditText) searching.findViewById(R.id.et_search)).setText("Li");
        ListView found = searching.findViewById(R.id.list_location);
        assertEquals(1, found.getAdapter().getCount());
        shadowOf(found).performItemClick(0);
        assertTrue(searching.isFinishing());
        shadowOf(screen).receiveResult(search.intent, shadowOf(searching).getResultCode(), shadowOf(searching).getResultIntent());
        Intent detail = shadowOf(screen).getNextStartedActivity();
        CourierDetailPager pager = Robolectric.buildActivity(CourierDetailPager.class, detail).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Li Ming", ((TextView) pager.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("13900000004", ((TextView) pager.findViewById(R.id.btn_call)).getText().toString());
    }

    private static String name(ExpandableListView list, int group) {
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(group));
        return ((TextView) list.getExpandableListAdapter().getChildView(group, 0, true, null, list)
                .findViewById(R.id.courier_name)).getText().toString();
    }
}
