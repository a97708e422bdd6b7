package com.Dornemex.Express.module.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.main.MainFragment;
import com.Dornemex.Express.module.query.QueryFragment;
import com.Dornemex.Express.module.scan.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import apiserver.ApiServer;
import com.Dornemex.Express.module.login.TestSupport;

/** The launcher shortcuts the main screen publishes, and what each opens when the launcher sends it back. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutHelperTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static boolean tabShown(MainActivity main, String tag) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                Fragment tab = f.getChildFragmentManager().findFragmentByTag(tag);
                return tab != null && !tab.isHidden();
            }
        }
        return false;
    }

    @Test
    public void mainScreenPublishesScanQueryAndSendShortcuts() throws Exception {
        server.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).clearNextStartedActivities();

        Map<String, Intent> shortcuts = new HashMap<>();
        for (ShortcutInfo s : main.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            shortcuts.put(s.getId(), s.getIntent());
        }
        assertEquals(3, shortcuts.size());
        controller.newIntent(shortcuts.get("scan_code"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CaptureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        controller.newIntent(shortcuts.get("search_exp"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabShown(main, QueryFragment.class.getSimpleName()));

        assertEquals("kuaidi100://ilovegirl/near", shortcuts.get("place_order").getDataString());
    }
}
