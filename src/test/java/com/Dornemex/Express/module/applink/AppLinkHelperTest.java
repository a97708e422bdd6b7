package com.Dornemex.Express.module.applink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.home.AddOrderActivity;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.query.ExpressCompanyDetailActivity;
import com.Dornemex.Express.module.scan.CaptureActivity;
import com.Dornemex.Express.module.time.ShiXiaoActivity;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.express.ExpressDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import com.Dornemex.Express.module.login.TestSupport;

/** kuaidi100://ilovegirl links as AppLinkHelper sends them to MainActivity, which opens their targets (MainActivity.handleAppLinkPath/Action). */
@RunWith(RobolectricTestRunner.class)
public class AppLinkHelperTest {

    private final ApiServer server = new ApiServer();
    private ActivityController<MainActivity> main;

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    /** Opens the link from the running main screen and returns the activity MainActivity starts for it (or null). */
    private Intent open(String link) {
        AppLinkHelper.openLink(main.get(), link);
        Intent view = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), view.getComponent().getClassName());
        main.newIntent(view);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main.get()).getNextStartedActivity();
    }

    @Test
    public void linksOpenTheirTargetsAndBadOnesAreRefused() throws Exception {
        server.start();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main.get()).clearNextStartedActivities();

        assertEquals(AddOrderActivity.class.getName(), open("kuaidi100://ilovegirl/index/add/savenum").getComponent().getClassName());
        assertEquals(ShiXiaoActivity.class.getName(), open("kuaidi100://ilovegirl/time").getComponent().getClassName());
        assertEquals(CaptureActivity.class.getName(), open("kuaidi100://ilovegirl?action=scan").getComponent().getClassName());
        Intent company = open("kuaidi100://ilovegirl/company?com=sample_express");
        assertEquals(ExpressCompanyDetailActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("sample_express", company.getStringExtra("number"));

        assertNull(open("kuaidi100://ilovegirl/express?num=SE4000004"));
        assertEquals(main.get().getString(R.string.toast_wrong_params), ShadowToast.getTextOfLatestToast());

        assertNull(open("kuaidi100://ilovegirl/save?com=sample_express&num=SE4000004"));
        assertNotNull(ExpressDao.getInstance().findByNumberAndState(Account.getUserId(), "SE4000004", "sample_express", false));
    }

    @Test
    public void anotherAppsLinkGoesToThatApp() {
        Application app = RuntimeEnvironment.getApplication();
        AppLinkHelper.openLink(app, "weixin://dl/business/?t=abc");
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals("weixin://dl/business/?t=abc", view.getDataString());
        assertNull(view.getComponent());
        assertNull(view.getPackage());
    }
}
