package com.Dornemex.Express.module.senddelivery.around;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** Claim your number (the detail page's share menu): one page and one dot per image of the "renlingcourier" config. */
@RunWith(RobolectricTestRunner.class)
public class CourierFindActivityTest {

    @After
    public void closeScreens() {
        TestSupport.closeActivities();
        TestSupport.signOut();
    }

    @Test
    public void pagesTheImagesOfTheConfig() throws Exception {
        ApiServer server = new ApiServer();
        server.load(new ByteArrayInputStream(("{\"configs\": [{\"key\": \"renlingcourier\", \"list\": ["
                + "{\"url\": \"http://img.example/1.png\", \"title\": \"一\"}, {\"url\": \"http://img.example/2.png\", \"title\": \"二\"}]},"
                + "{\"key\": \"other\", \"list\": [{\"url\": \"http://img.example/3.png\"}]}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        try {
            CourierFindActivity screen = Robolectric.buildActivity(CourierFindActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), CourierFindActivity.class)).setup().get();
            ViewPager pager = screen.findViewById(R.id.mViewPager);
            LinearLayout dots = screen.findViewById(R.id.layout_circles);
            TestSupport.waitFor(() -> dots.getChildCount() > 0);
            assertEquals(2, dots.getChildCount());
            assertEquals(2, pager.getAdapter().getCount());
        } finally {
            server.stop();
        }
    }

    /** A config without images (no "list") shows no page and no dot, and the screen stays up. */
    @Test
    public void aConfigWithoutImagesShowsNoPage() throws Exception {
        ApiServer server = new ApiServer();
        server.load(new ByteArrayInputStream("{\"configs\": [{\"key\": \"renlingcourier\"}]}".getBytes(StandardCharsets.UTF_8)));
        server.start();
        try {
            CourierFindActivity screen = Robolectric.buildActivity(CourierFindActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), CourierFindActivity.class)).setup().get();
            ViewPager pager = screen.findViewById(R.id.mViewPager);
            TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            pager.requestLayout();
            TestSupport.waitFor(() -> !pager.isLayoutRequested());
            assertEquals(0, pager.getAdapter().getCount());
            assertEquals(0, ((LinearLayout) screen.findViewById(R.id.layout_circles)).getChildCount());
            assertFalse(screen.isFinishing());
        } finally {
            server.stop();
        }
    }
}
