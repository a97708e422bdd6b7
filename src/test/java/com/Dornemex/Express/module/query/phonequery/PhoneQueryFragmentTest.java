package com.Dornemex.Express.module.query.phonequery;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.query.QueryResult2Test;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import apiserver.ApiServer;

/** Query by phone, from the mine tab: the account's bound phones, each with the parcels sent to it once authorised. */
@RunWith(RobolectricTestRunner.class)
public class PhoneQueryFragmentTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.signOut();
        TestSupport.closeActivities();
        server.stop();
    }

    @Test
    public void listsTheBoundPhonesWithTheirParcels() throws Exception {
        server.load(getClass().getResourceAsStream("phones.json"));
        server.start();
        TestSupport.signIn(server, "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        main.findViewById(R.id.tv_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tab_my_phone_query).performClick();

        View root = main.getWindow().getDecorView();
        assertTrue(QueryResult2Test.waitShown(root, null, "已同步2个包裹"));
        assertTrue(QueryResult2Test.shows(root, "13900000009"));
        assertTrue(QueryResult2Test.shows(root, "立即授权"));
        assertFalse(QueryResult2Test.shows(root, "13700000007"));
    }
}
