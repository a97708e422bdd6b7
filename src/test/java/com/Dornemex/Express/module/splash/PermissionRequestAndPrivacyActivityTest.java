package com.Dornemex.Express.module.splash;

import static org.junit.Assert.assertTrue;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The permission and privacy explanation page shows its explanation. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestAndPrivacyActivityTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    @Test
    public void showsTheExplanation() {
        PermissionRequestAndPrivacyActivity page = Robolectric.buildActivity(PermissionRequestAndPrivacyActivity.class).setup().get();
        assertTrue(page.findViewById(R.id.tv_desc).isShown());
    }
}
