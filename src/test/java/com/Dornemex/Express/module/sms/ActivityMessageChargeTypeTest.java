package com.Dornemex.Express.module.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SMS charge web page: it loads the page it is given (a malformed address gives the default page); close ends it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMessageChargeTypeTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    private static ActivityMessageChargeType open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMessageChargeType.class)
                .putExtra(ActivityMessageChargeType.EXTRA_URL, url);
        return Robolectric.buildActivity(ActivityMessageChargeType.class, intent).setup().get();
    }

    @Test
    public void loadsTheGivenPageAndCloses() {
        ActivityMessageChargeType page = open("https://m.sms.example/charge?type=1");
        assertEquals("https://m.sms.example/charge?type=1",
                shadowOf((WebView) page.findViewById(R.id.wv_web_content)).getLastLoadedUrl());
        page.findViewById(R.id.iv_close).performClick();
        assertTrue(page.isFinishing());

        assertEquals("http://m.express.example/",
                shadowOf((WebView) open("not a page").findViewById(R.id.wv_web_content)).getLastLoadedUrl());
    }
}
