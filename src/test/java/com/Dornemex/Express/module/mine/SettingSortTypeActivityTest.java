package com.Dornemex.Express.module.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Settings > operation preferences > what follows a new order: the option picked is saved. */
@RunWith(RobolectricTestRunner.class)
public class SettingSortTypeActivityTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    @Test
    public void theActionPickedAfterANewOrderIsSaved() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/setting"))).setup().get();
        TestSupport.waitFor(() -> main.findViewById(R.id.fsetting_operaction_preference) != null);
        main.findViewById(R.id.fsetting_operaction_preference).performClick();
        TestSupport.waitFor(() -> main.findViewById(R.id.fsetting_add_bill_actions) != null);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the main screen opened by itself
        }
        main.findViewById(R.id.fsetting_add_bill_actions).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        while (open != null && open.getComponent() == null) {
            open = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(SettingSortTypeActivity.class.getName(), open.getComponent().getClassName());

        Activity pick = Robolectric.buildActivity(SettingSortTypeActivity.class, open).setup().get();
        ListView options = pick.findViewById(R.id.lv_sort_type);
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertEquals(1, main.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("setting_bill_add_then_action", 0));
    }
}
