package com.Dornemex.Express.module.senddelivery.around;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.LandMark;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.eltara.widgets.search.MySearchView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Landmark search (the map picker's search bar): the places named like the words typed; the one picked goes back and into the history. */
@RunWith(RobolectricTestRunner.class)
public class LandAroundListSearchActivityTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
        PoiSearch.setTestPois(null);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void picksAFoundPlaceAndKeepsItInTheHistory() {
        PoiSearch.setTestPois(Arrays.asList(new PoiItem("p1", new LatLonPoint(22.5410, 113.9530), "科技园地铁站", "深南大道"),
                new PoiItem("p2", new LatLonPoint(22.5900, 113.9700), "大学城", "留仙大道")));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LandAroundListSearchActivity.class);
        LandAroundListSearchActivity screen = Robolectric.buildActivity(LandAroundListSearchActivity.class, open).setup().get();
        assertTrue(TestSupport.reachable(screen.findViewById(R.id.layout_root))); // a tap off the search closes it
        ((MySearchView) screen.findViewById(R.id.my_search_view)).setText("科技园");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ListView found = screen.findViewById(R.id.list_location);
        assertEquals(1, found.getAdapter().getCount());
        found.getAdapter().getView(0, null, found).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        LandMark picked = (LandMark) shadowOf(screen).getResultIntent().getSerializableExtra("LandMark");
        assertEquals("科技园地铁站", picked.getName());
        assertEquals(22.5410, picked.getGpsLat(), 1e-6);

        LandAroundListSearchActivity again = Robolectric.buildActivity(LandAroundListSearchActivity.class, open).setup().get();
        ListView history = again.findViewById(R.id.history_location);
        assertEquals(1, history.getAdapter().getCount());
    }

    /** Words that name no place, typed after words that found one: the list empties (no row of the last search stays) and says so. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void wordsThatFindNothingEmptyTheShownList() {
        PoiSearch.setTestPois(Arrays.asList(new PoiItem("p1", new LatLonPoint(22.5410, 113.9530), "科技园地铁站", "深南大道")));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LandAroundListSearchActivity.class);
        LandAroundListSearchActivity screen = Robolectric.buildActivity(LandAroundListSearchActivity.class, open).setup().get();
        MySearchView search = screen.findViewById(R.id.my_search_view);
        search.setText("科技园");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ListView found = screen.findViewById(R.id.list_location);
        assertEquals(1, found.getChildCount());

        search.setText("火星");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("查无结果", ShadowToast.getTextOfLatestToast());
        assertEquals(0, found.getChildCount());
        assertFalse(screen.isFinishing());
    }
}
