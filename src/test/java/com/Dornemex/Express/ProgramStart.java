package com.Dornemex.Express;

import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.Dornemex.Express.module.WelcomeActivity;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.privacy.PrivacyProtocolActivity;
import com.Dornemex.Express.module.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import apiserver.ApiServer;
import com.Dornemex.Express.module.login.TestSupport;

/**
 * The README's start command: the application from the manifest with the API servers' stand-in running; the launcher
 * asks for the agreement, then opens the main screen, whose home, query, send, orders and mine tabs are shown in turn, each
 * saved as a picture in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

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
    public void startsAndShowsTheScreens() throws IOException {
        assertNotNull(ExpressApplication.getInstance());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        save(splash, "splash");
        ShadowActivity.IntentForResult privacy = shadowOf(splash).getNextStartedActivityForResult();
        PrivacyProtocolActivity agreement = Robolectric.buildActivity(PrivacyProtocolActivity.class, privacy.intent).setup().get();
        save(agreement, "privacy");
        agreement.findViewById(R.id.tv_agree_protocol).performClick();
        shadowOf(splash).receiveResult(privacy.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        save(main, "main-home");
        int[] tabs = {R.id.tv_search, R.id.iv_place_order, R.id.tv_order, R.id.tv_mine};
        String[] names = {"main-query", "main-send", "main-orders", "main-mine"};
        for (int i = 0; i < tabs.length; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            save(main, names[i]);
        }
        save(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), "welcome");
    }

    private static void save(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
