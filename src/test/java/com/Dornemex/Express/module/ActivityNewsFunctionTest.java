package com.Dornemex.Express.module;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The courier-filter tip (type 2, as the nearby-courier pages open it) shows its picture and closes on a tap on it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityNewsFunctionTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    @Test
    public void theFilterTipClosesOnATap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityNewsFunction.class).putExtra("type", 2);
        ActivityNewsFunction tip = Robolectric.buildActivity(ActivityNewsFunction.class, intent).setup().get();
        assertTrue(tip.findViewById(R.id.imageView2).isShown());
        assertFalse(tip.isFinishing());
        tip.findViewById(R.id.imageView2).performClick();
        assertTrue(tip.isFinishing());
    }
}
