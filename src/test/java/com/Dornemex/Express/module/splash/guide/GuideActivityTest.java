package com.Dornemex.Express.module.splash.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first-run guide: three pages, "use now" only on the last, which opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    @Test
    public void theLastPageLeadsToTheMainScreen() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        View useNow = guide.findViewById(R.id.tv_to_use_now);
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, useNow.getVisibility());
        pages.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, useNow.getVisibility());

        useNow.performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    /** The guide opened as a page shows its three pictures in the order the activity does. */
    @Test
    public void theGuidePageShowsThePicturesInOrder() {
        FragmentContainerActivity page = Robolectric.buildActivity(FragmentContainerActivity.class, new Intent()
                .putExtras(FragmentContainerActivity.newArguments(GuideFragment.class.getName()))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = page.findViewById(R.id.vp_guide);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pages.getAdapter();
        int[] pictures = {R.drawable.icon_guide1, R.drawable.icon_guide2, R.drawable.icon_guide3};
        for (int i = 0; i < pictures.length; i++) {
            assertEquals(pictures[i], adapter.getItem(i).getArguments().getInt("drawableId"));
        }
    }
}
