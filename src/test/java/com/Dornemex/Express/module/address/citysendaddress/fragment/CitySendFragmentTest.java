package com.Dornemex.Express.module.address.citysendaddress.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.addresslist.CitySendAddressListFragment;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.pojo.Account;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

import apiserver.ApiServer;

/** A new same-city address: the building is found by the map page's search and saved with its position. */
@RunWith(RobolectricTestRunner.class)
public class CitySendFragmentTest {

    static final String PHONE = "13800016028";
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = new ApiServer();
        server.load(new ByteArrayInputStream(("{\"pois\":[{\"name\":\"科兴科学园\",\"location\":\"113.95,22.54\","
                + "\"pname\":\"广东省\",\"cityname\":\"深圳市\",\"adname\":\"南山区\",\"address\":\"科苑路15号\"}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
        MainState.lastLocation = null; // not located: the search is not kept to a city
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
        GeocodeSearch.setTestGeocodeAddresses(null);
        GeocodeSearch.setTestRegeocodeAddress(null);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void searchedBuildingIsSavedWithItsPosition() throws Exception {
        // the map page finds the form's area and lists the places around it
        LatLonPoint area = new LatLonPoint(22.54, 113.95);
        GeocodeSearch.setTestGeocodeAddresses(Collections.singletonList(new GeocodeAddress("南山区", area)));
        RegeocodeAddress around = new RegeocodeAddress();
        around.setFormatAddress("广东省深圳市南山区");
        around.setPois(Collections.singletonList(new PoiItem("p1", area, "深圳湾公园", "滨海大道")));
        GeocodeSearch.setTestRegeocodeAddress(around);
        Intent intent = new Intent().putExtras(FragmentContainerActivity.newArguments(CitySendAddressListFragment.class.getName()));
        Activity list = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        list.findViewById(R.id.tv_save_contact).performClick();
        FragmentActivity form = (FragmentActivity) Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();

        form.findViewById(R.id.rl_choose_country).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // on a phone screen the map page shows its map and the first place around under it
        View map = form.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchAddressOnMapFragment).findFirst().get().getView();
        RecyclerView places = map.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> places.getChildCount() > 0 && places.getChildAt(0).findViewById(R.id.tv_building_name) != null);
        assertTrue(TestSupport.reachable(map.findViewById(R.id.locate_map)));
        assertTrue(TestSupport.reachable(places.getChildAt(0)));
        form.findViewById(R.id.address_map_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.et_search_address)).setText("科兴");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        SearchAddressFragment search = (SearchAddressFragment) form.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchAddressFragment).findFirst().get();
        RecyclerView results = search.getView().findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) results.getAdapter()).getData().size() == 1);
        TestSupport.tapRow(results, 0, false);

        assertEquals("科兴科学园", ((TextView) form.findViewById(R.id.tv_detail_address)).getText().toString());
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_contact)).setText("13900000001");
        ((EditText) form.findViewById(R.id.et_house)).setText("A栋101");
        form.findViewById(R.id.tv_save_outer_address).performClick();
        TestSupport.waitFor(form::isFinishing);
        assertTrue(form.isFinishing());
        JSONArray saved = TestSupport.post(server, "apicenter/order.do?method=citySentAddrList", "{}", Account.getToken())
                .getJSONArray("data");
        assertEquals(1, saved.length());
        assertEquals("科兴科学园", saved.getJSONObject(0).getString("building"));
        assertEquals("A栋101", saved.getJSONObject(0).getString("house"));
        assertEquals(22.54, saved.getJSONObject(0).getDouble("latitude"), 1e-6);
    }
}
