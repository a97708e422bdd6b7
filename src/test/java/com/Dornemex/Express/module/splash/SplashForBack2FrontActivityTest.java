package com.Dornemex.Express.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.senddelivery.around.CourierAddTypeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

import apiserver.ApiServer;

/** The splash shown when the app comes back to the front: a screen started again after the app went to the background opens it; no agreement, no new main screen; it just closes. */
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

    @Test
    public void comingBackToTheFrontOpensIt() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<CourierAddTypeActivity> screen = Robolectric.buildActivity(CourierAddTypeActivity.class,
                new Intent(app, CourierAddTypeActivity.class)).setup();
        assertNull(shadowOf(screen.get()).getNextStartedActivity());

        // Stopped while another of the app's screens is in front: back on it, no splash.
        inFront(new ComponentName(app, SplashActivity.class));
        screen.pause().stop().restart().resume();
        assertNull(shadowOf(screen.get()).getNextStartedActivity());

        // Stopped while the home screen is in front: back on it, the splash for a return opens.
        inFront(new ComponentName("com.example.home", "com.example.home.Launcher"));
        screen.pause().stop().restart().resume();
        Intent splash = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(SplashForBack2FrontActivity.class.getName(), splash.getComponent().getClassName());
    }

    private static void inFront(ComponentName top) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = top;
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(task));
    }
}
