package com.Dornemex.Express.module.senddelivery.around;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.RegionItem;
import com.eltara.widgets.search.MySearchView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;


/** Search a city (the city page's search bar, RegionSearchFragment): the cities matching the words typed; the one tapped goes back through the city page. */
@RunWith(RobolectricTestRunner.class)
public class RegionSearchActivityTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    @Test
    public void findsTheCityTypedAndHandsItBack() throws Exception {
        RegionActivity cities = Robolectric.buildActivity(RegionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegionActivity.class)).setup().get();
        TestSupport.waitFor(() -> ((android.widget.ExpandableListView) cities.findViewById(R.id.lv_contact_courier)).getExpandableListAdapter() != null);
        cities.findViewById(R.id.rl_search_view).performClick();
        ShadowActivity.IntentForResult search = shadowOf(cities).getNextStartedActivityForResult();
        RegionSearchActivity searching = Robolectric.buildActivity(RegionSearchActivity.class, search.intent).setup().get();
        ((MySearchView) searching.findViewById(R.id.my_search_view)).setText("广州");
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        RecyclerView found = searching.findViewById(R.id.rv_search);
        assertEquals(1, found.getAdapter().getItemCount());
        TestSupport.tapRow(found, 0, false);
        assertTrue(searching.isFinishing());

        shadowOf(cities).receiveResult(search.intent, shadowOf(searching).getResultCode(), shadowOf(searching).getResultIntent());
        assertTrue(cities.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        assertEquals("广州市", ((RegionItem) shadowOf(cities).getResultIntent().getSerializableExtra("region_item")).getName());
    }
}
