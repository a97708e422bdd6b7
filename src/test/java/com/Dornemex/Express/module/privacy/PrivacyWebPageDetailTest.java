package com.Dornemex.Express.module.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.web.interf.impl.PrivacyUrlHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A privacy-policy link in the agreement page opens the policy page, which loads it; close ends the page. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyWebPageDetailTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    @Test
    public void opensThePolicyLinkOnItsOwnPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PrivacyUrlHandler links = new PrivacyUrlHandler(host);
        assertFalse(links.shouldIntercept("https://m.parcel-app.example/help/faq.html"));
        String url = "https://m.parcel-app.example/about/privacy.html";
        assertTrue(links.shouldIntercept(url));

        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(PrivacyWebPageDetail.class.getName(), open.getComponent().getClassName());
        PrivacyWebPageDetail page = Robolectric.buildActivity(PrivacyWebPageDetail.class, open).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wv_web_content)).getLastLoadedUrl());
        page.findViewById(R.id.iv_close).performClick();
        assertTrue(page.isFinishing());
    }
}
