package com.Dornemex.Express.module.query.result;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.home.HomeFragmentTest;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.query.QueryResult2Test;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;
import com.Dornemex.Express.pojo.GolbalCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;

/** The tracking result host as the home search opens it for a picked number. */
@RunWith(RobolectricTestRunner.class)
public class QueryExpressContainerActivityTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void showsTheRouteOfThePickedNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("setting_sound", false).commit();
        server.load(QueryResult2Test.class.getResourceAsStream("tracking.json"));
        // a number of its own: earlier tests in the JVM keep SE1000001 with the company they loaded
        server.load(new ByteArrayInputStream(("{\"parcels\": [{\"com\": \"sample_express\", \"nu\": \"SE4000004\", \"state\": \"0\", \"data\": ["
                + "{\"time\": \"2026-12-14 15:20:00\", \"context\": \"In transit, left Shanghai hub\"}, {\"time\": \"2026-12-14 09:05:00\", \"context\": \"Picked up by courier\"}]}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        Company company = new Company();
        company.setNumber("sample_express");
        company.setName("Sample Express");
        company.setShortName("Sample");
        CompanyRepository.getInstance().upsertCompany(company);

        MyExpress express = new MyExpress();
        express.setNumber("SE4000004");
        express.setCompanyNumber("sample_express");
        express.setIsDel(0);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        QueryExpressContainerActivity.launch(home, QueryResultParentFragment.createSubscribeDataBundle(express, false));
        Intent intent = shadowOf(home).getNextStartedActivity();
        View root = Robolectric.buildActivity(QueryExpressContainerActivity.class, intent).setup().get()
                .getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.rv_list);
        assertTrue(QueryResult2Test.waitShown(root, list, "Picked up by courier"));
        assertTrue(QueryResult2Test.waitShown(root, list, "In transit, left Shanghai hub"));
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // a route row shows only the route's own texts, none of the header's or another row type's
        List<Integer> own = Arrays.asList(R.id.tv_date, R.id.tv_time, R.id.tv_express_state, R.id.tv_content,
                R.id.tv_express_state2, R.id.tv_content2, R.id.tv_contact_service);
        int routes = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
            if (row.getItemViewType() == 3 || row.getItemViewType() == 4) {
                assertNull(row.itemView.findViewById(R.id.tv_exp_number));
                assertOwnTexts(row.itemView, own);
                routes++;
            }
        }
        assertTrue(routes > 0);
        // the first screen shows the parcel's number and its company
        for (String text : new String[] {"SE4000004", "Sample"}) {
            View shown = HomeFragmentTest.find(root, text);
            int[] at = new int[2];
            shown.getLocationInWindow(at);
            assertTrue(text + " at " + at[1], at[1] + shown.getHeight() <= root.getHeight());
        }
    }

    /** Opened from a list of two parcels, the result shows once how to swipe between them; a tap on the hint closes it. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theSwipeHintClosesOnATap() throws Exception {
        server.start();
        MyExpress first = new MyExpress();
        first.setNumber("SE4000005");
        first.setCompanyNumber("sample_express");
        MyExpress second = new MyExpress();
        second.setNumber("SE4000006");
        second.setCompanyNumber("sample_express");
        GolbalCache.addAllMyExpressList(Arrays.asList(first, second)); // as the home list hands its parcels over
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        QueryExpressContainerActivity.launch(home, QueryResultParentFragment.createSubscribeDataBundle(first, false));
        Robolectric.buildActivity(QueryExpressContainerActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the hint comes half a second after the page
        View hint = ShadowDialog.getLatestDialog().findViewById(R.id.root_layout);
        assertTrue(TestSupport.reachable(hint));
        hint.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    private static void assertOwnTexts(View view, List<Integer> own) {
        assertTrue(view + " in a route row", !(view instanceof TextView) || !view.isShown() || own.contains(view.getId()));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            assertOwnTexts(((ViewGroup) view).getChildAt(i), own);
        }
    }
}
