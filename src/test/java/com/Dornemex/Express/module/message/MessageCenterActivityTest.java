package com.Dornemex.Express.module.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message centre screen (declared in the manifest): a group-messages tab and a system-messages web tab. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    @Test
    public void showsGroupAndSystemTabsAndTheSystemPage() {
        MessageCenterActivity screen = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = screen.findViewById(R.id.sliding_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("群发消息", tabs.getTabAt(0).getText().toString());
        assertEquals("系统消息", tabs.getTabAt(1).getText().toString());

        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
        WebView system = screen.findViewById(R.id.fragment_wv_web_content);
        assertEquals("http://p.courier.example/notifies.jsp", shadowOf(system).getLastLoadedUrl());
    }
}
