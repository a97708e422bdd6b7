package com.Dornemex.Express.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.privacy.PrivacyProtocolActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.Calendar;

import apiserver.ApiServer;
import com.Dornemex.Express.module.login.TestSupport;

/** The launcher: the privacy agreement first, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private ApiServer server;

    @Before
    public void startServer() throws IOException {
        server = new ApiServer();
        server.start();
    }

    @After
    public void stopServer() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void aFirstStartAsksForTheAgreementThenOpensTheMainScreen() {
        // A first start: the flags live in a singleton that outlives each test's application.
        AppSpUtils.getInstance().markFirstStartShowPrivacy();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowActivity shadow = shadowOf(splash.get());
        ShadowActivity.IntentForResult privacy = shadow.getNextStartedActivityForResult();
        assertEquals(PrivacyProtocolActivity.class.getName(), privacy.intent.getComponent().getClassName());

        PrivacyProtocolActivity agreement = Robolectric.buildActivity(PrivacyProtocolActivity.class, privacy.intent).setup().get();
        agreement.findViewById(R.id.tv_agree_protocol).performClick();
        assertTrue(agreement.isFinishing());
        assertFalse(AppSpUtils.getInstance().shouldShowPrivacyAgain());

        shadow.receiveResult(privacy.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void theDateUnderTheLogoShowsThisYear() {
        boolean privacyShown = AppSpUtils.getInstance().shouldShowPrivacyAgain();
        AppSpUtils.getInstance().markFirstStartShowPrivacy(); // the splash stays on the agreement step
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            TextView date = splash.findViewById(R.id.tv_logo_bottom_date);
            assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), date.getText().toString());
        } finally {
            if (!privacyShown) {
                AppSpUtils.getInstance().resetPrivacyFlags();
            }
        }
    }
}
