package com.Dornemex.Express.module.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.query.ExpressCompanyListActivity;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.table.Company;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;

/** My favourite express companies: the account's favourites are listed, one chosen from the company list is added. */
@RunWith(RobolectricTestRunner.class)
public class FavExpressCompanyListActivityTest {

    static final String PHONE = "13800000014";
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = new ApiServer();
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    static Company company(String number, String name, long topIdx) {
        Company c = new Company();
        c.setNumber(number);
        c.setName(name);
        c.setShortName(name);
        c.setAvailable(true);
        c.setTopIdx(topIdx);
        return c;
    }

    static String nameAt(RecyclerView list, int row) {
        return ((TextView) list.getLayoutManager().findViewByPosition(row).findViewById(R.id.tv_child_item_name)).getText().toString();
    }

    @Test
    public void listsTheFavouritesAndAddsTheChosenCompany() {
        CompanyRepository.getInstance().insertCompany(company("fav_test_sample", "Sample Express", 1));
        CompanyRepository.getInstance().insertCompany(company("fav_test_demo", "Demo Post", 2));
        CompanyRepository.getInstance().storeLabel(PHONE, "fav_test_sample");

        ActivityController<FavExpressCompanyListActivity> controller =
                Robolectric.buildActivity(FavExpressCompanyListActivity.class).setup();
        Activity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.list_fav_express_company);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Sample Express", nameAt(list, 0));

        activity.findViewById(R.id.tv_right).performClick();
        Intent choose = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpressCompanyListActivity.class.getName(), choose.getComponent().getClassName());
        controller.pause();
        shadowOf(activity).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("number", "fav_test_demo"));
        controller.resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Demo Post", nameAt(list, 1));
        assertEquals(2, CompanyRepository.getInstance().listByPrefix(PHONE).size());
    }
}
