package com.Dornemex.Express.module.applink.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.coupon.CouponPagerFragment;
import com.Dornemex.Express.module.home.HomeFragment;
import com.Dornemex.Express.module.home.HomeFragmentTest;
import com.Dornemex.Express.module.marketorder.MarketOrderFragment;
import com.Dornemex.Express.module.orderimport.OrderImporterFragment;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.table.MyExpress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import com.Dornemex.Express.module.login.TestSupport;

/** The external entry activities (started by other apps through the manifest) each host their page. */
@RunWith(RobolectricTestRunner.class)
public class ExpressListForAppLinkTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static Class<?> hosted(Class<? extends FragmentActivity> entry) {
        FragmentActivity activity = Robolectric.buildActivity(entry).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass();
    }

    @Test
    public void eachEntryHostsItsPage() throws Exception {
        server.start();
        assertEquals(HomeFragment.class, hosted(ExpressListForAppLink.class));
        assertEquals(CouponPagerFragment.class, hosted(CouponMainActivityForAppLink.class));
        assertEquals(MarketOrderFragment.class, hosted(OrderMainActivityForAppLink.class));
        assertEquals(OrderImporterFragment.class, hosted(OrderImportMainActivityForAppLink.class));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void parcelListShowsTheSavedParcels() throws Exception {
        server.start();
        for (String number : new String[] {"SE5000001", "SE5000002"}) {
            MyExpress parcel = new MyExpress();
            parcel.setUserId(Account.getUserId());
            parcel.setCompanyNumber("sample_express");
            parcel.setNumber(number);
            parcel.setAddTime(System.currentTimeMillis());
            assertTrue(ExpressDao.getInstance().createOrUpdateExpress(parcel));
        }
        View root = Robolectric.buildActivity(ExpressListForAppLink.class).setup().get().getWindow().getDecorView();
        TestSupport.waitFor(() -> HomeFragmentTest.find(root, "SE5000002") != null);
        View number = HomeFragmentTest.find(root, "SE5000002");
        assertTrue("parcel number not shown", number != null && TestSupport.reachable(number));
    }
}
