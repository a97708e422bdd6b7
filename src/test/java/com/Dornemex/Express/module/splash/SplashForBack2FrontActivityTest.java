package com.Dornemex.Express.module.splash;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import apiserver.ApiServer;

/** The splash shown when the app comes back to the front: no agreement, no new main screen; it just closes. */
@RunWith(RobolectricTestRunner.class)
public class SplashForBack2FrontActivityTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        server.stop();
    }

    @Test
    public void closesWithoutOpeningAnything() throws Exception {
        server.start();
        SplashForBack2FrontActivity splash = Robolectric.buildActivity(SplashForBack2FrontActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
