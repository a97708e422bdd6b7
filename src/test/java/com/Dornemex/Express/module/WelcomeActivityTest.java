package com.Dornemex.Express.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @After
    public void closeScreens() {
        TestSupport.closeActivities();
        TestSupport.signOut();
    }

    @Test
    public void showsTheFourHelpPagesUntilSkipped() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_content);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_skip).performClick();
        assertTrue(activity.isFinishing());
    }
}
