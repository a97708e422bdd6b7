package com.Dornemex.Express.module.senddelivery.around;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.LandMark;
import com.eltara.widgets.search.MySearchView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

/** Whole-city landmark search (the landmark picker's search bar, LandMarkSearchActivity): the places named like the words typed; the one tapped goes back. */
@RunWith(RobolectricTestRunner.class)
public class SearchWholeActivityTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        server.stop();
    }

    @Test
    public void findsThePlacesTypedAndHandsTheTappedOneBack() throws Exception {
        server.load(new ByteArrayInputStream(("{\"pois\": ["
                + "{\"name\": \"科技园地铁站\", \"location\": \"113.9530,22.5410\", \"pname\": \"广东省\", \"cityname\": \"深圳市\", \"adname\": \"南山区\", \"address\": \"深南大道\"},"
                + "{\"name\": \"大学城\", \"location\": \"113.9700,22.5900\", \"pname\": \"广东省\", \"cityname\": \"深圳市\", \"adname\": \"南山区\", \"address\": \"留仙大道\"}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        SearchWholeActivity screen = Robolectric.buildActivity(SearchWholeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchWholeActivity.class)).setup().get();
        ((MySearchView) screen.findViewById(R.id.my_search_view)).setText("科技园");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        RecyclerView found = screen.findViewById(R.id.rv_search);
        TestSupport.waitFor(() -> found.getAdapter().getItemCount() > 0);
        assertEquals(1, found.getAdapter().getItemCount());
        TestSupport.tapRow(found, 0, false);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        LandMark mark = (LandMark) shadowOf(screen).getResultIntent().getSerializableExtra("LandMark");
        assertEquals("科技园地铁站", mark.getName());
        assertEquals(22.5410, mark.getGpsLat(), 1e-6);
    }

    @Test
    public void aPlaceWithoutCoordinatesLeavesTheOthersShown() throws Exception {
        server.load(new ByteArrayInputStream(("{\"pois\": ["
                + "{\"name\": \"科技园北门\", \"location\": \"\", \"pname\": \"广东省\", \"cityname\": \"深圳市\", \"adname\": \"南山区\", \"address\": \"科苑路\"},"
                + "{\"name\": \"科技园地铁站\", \"location\": \"113.9530,22.5410\", \"pname\": \"广东省\", \"cityname\": \"深圳市\", \"adname\": \"南山区\", \"address\": \"深南大道\"}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        SearchWholeActivity screen = Robolectric.buildActivity(SearchWholeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchWholeActivity.class)).setup().get();
        ((MySearchView) screen.findViewById(R.id.my_search_view)).setText("科技园");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        RecyclerView found = screen.findViewById(R.id.rv_search);
        TestSupport.waitFor(() -> found.getAdapter().getItemCount() > 0);
        assertEquals(1, found.getAdapter().getItemCount());
    }
}
