package com.Dornemex.Express.module.senddelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.main.MainFragment;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.module.senddelivery.around.LandSelectActivity;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.eltara.common.database.table.AddressBook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

import apiserver.ApiServer;

/** The send tab (MainFragment tab 2): the send entries of the phone's place, or of a place the user picks on the map. */
@RunWith(RobolectricTestRunner.class)
public class SendExpressFragmentTest {

    private ApiServer server;

    @Before
    public void startServer() throws IOException {
        server = new ApiServer();
        server.load(new ByteArrayInputStream(("{\"sendEntries\": ["
                + "{\"name\": \"寄快递\", \"sign\": \"dispatch\", \"enAble\": \"Y\", \"pagePath\": \"/normal/courierlist\"},"
                + "{\"name\": \"寄大件\", \"sign\": \"bigsent\", \"enAble\": \"N\"}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
    }

    @After
    public void stopServer() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
        System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
        GeocodeSearch.setTestRegeocodeAddress(null);
        MainState.lastLocation = null;
    }

    private static View openSendTab(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.findViewById(R.id.iv_place_order).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof SendExpressFragment && c.isVisible()) return c.getView();
                }
            }
        }
        throw new AssertionError("send tab not shown");
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void withoutLocationItAsksForItAndShowsTheEntriesOfAPlacePickedOnTheMap() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = openSendTab(activity);
        assertEquals("请允许使用您的地理位置\n以便为您获取附近的快递服务", ((TextView) tab.findViewById(R.id.error_text)).getText().toString());
        assertEquals("开启位置授权", ((TextView) tab.findViewById(R.id.retry_button)).getText().toString());
        TextView manual = tab.findViewById(R.id.tv_sub_button);
        assertEquals(View.VISIBLE, manual.getVisibility());
        manual.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LandSelectActivity.class.getName(), pick.intent.getComponent().getClassName());

        // the map screen locates the phone (permission given there) and lists the places around it
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "22.5405,113.9532,广东省,深圳市,南山区,科苑路,科技园");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RegeocodeAddress around = new RegeocodeAddress();
        around.setProvince("广东省");
        around.setCity("深圳市");
        around.setDistrict("南山区");
        around.setFormatAddress("广东省深圳市南山区科苑路15号");
        around.setPois(Arrays.asList(new PoiItem("P1", new LatLonPoint(22.5430, 113.9510), "科兴科学园", "科苑路15号")));
        GeocodeSearch.setTestRegeocodeAddress(around);
        LandSelectActivity map = Robolectric.buildActivity(LandSelectActivity.class, pick.intent).setup().get();
        assertTrue(TestSupport.reachable(map.findViewById(R.id.layout_search)));
        ListView places = map.findViewById(R.id.list_location);
        TestSupport.waitFor(() -> places.getAdapter().getCount() == 2);
        shadowOf(places).populateItems();
        places.getChildAt(1).performClick();
        map.findViewById(R.id.tv_right).performClick();
        shadowOf(activity).receiveResult(pick.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        TestSupport.waitFor(() -> tab.findViewById(R.id.rc_nine_square) != null);
        assertEquals("科兴科学园", ((TextView) tab.findViewById(R.id.tv_location)).getText().toString());
        assertEquals(2, ((RecyclerView) tab.findViewById(R.id.rc_nine_square)).getAdapter().getItemCount());
    }

    /** Opened by a link with scene 1, the located send tab shows its first-time tip over the page once; a tap puts it away. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aSceneLinkShowsTheFirstTimeTip() throws Exception {
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "22.5405,113.9532,广东省,深圳市,南山区,科苑路,科技园");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/near?scene=1"))).setup().get();
        TestSupport.waitFor(() -> activity.findViewById(R.id.iv_show_tips_view) != null);
        View tip = activity.findViewById(R.id.iv_show_tips_view);
        assertTrue(TestSupport.reachable(tip));
        View overlay = (View) tip.getParent();
        assertEquals(tip.getTop(), (int) (64 * activity.getResources().getDisplayMetrics().density));
        overlay.performClick();
        assertEquals(View.GONE, overlay.getVisibility());
    }

    /** Opened by a link that carries a sender and a receiver, a send entry hands each one on in its own place. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void anEntryHandsOnTheLinksSenderAndReceiver() throws Exception {
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "22.5405,113.9532,广东省,深圳市,南山区,科苑路,科技园");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AddressBook sender = new AddressBook();
        sender.setName("张三");
        AddressBook receiver = new AddressBook();
        receiver.setName("李四");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/near"))
                        .putExtra("send", sender).putExtra("rec", receiver)).setup().get();
        TestSupport.waitFor(() -> activity.findViewById(R.id.rc_nine_square) != null
                && ((RecyclerView) activity.findViewById(R.id.rc_nine_square)).getAdapter().getItemCount() == 2);
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the screens started before the tap
        }
        TestSupport.tapRow(activity.findViewById(R.id.rc_nine_square), 0, false);
        Intent entry = shadowOf(activity).getNextStartedActivity();
        assertEquals("张三", ((AddressBook) entry.getSerializableExtra("send")).getName());
        assertEquals("李四", ((AddressBook) entry.getSerializableExtra("rec")).getName());
    }
}
