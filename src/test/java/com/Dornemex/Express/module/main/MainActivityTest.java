package com.Dornemex.Express.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.home.HomeFragment;
import com.Dornemex.Express.module.home.HomeFragmentTest;
import com.Dornemex.Express.module.login.LoginByCodeFragment;
import com.Dornemex.Express.module.marketorder.OrderListFragment;
import com.Dornemex.Express.module.mine.MineFragment;
import com.Dornemex.Express.module.mine.MineFragmentTest;
import com.Dornemex.Express.module.query.ExpressCompanyListActivity;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.module.query.QueryFragment;
import com.Dornemex.Express.module.scan.CaptureActivity;
import com.Dornemex.Express.module.senddelivery.SendExpressFragment;
import com.amap.api.location.AMapLocationClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import apiserver.ApiServer;
import com.Dornemex.Express.module.login.TestSupport;

/** The main screen: its bottom bar shows the home, query, orders and mine tabs, one at a time; the query tab's entries name what they open; the orders tab asks a signed-out user to sign in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ApiServer server;

    @Before
    public void startServer() throws IOException {
        server = new ApiServer();
        server.start();
    }

    @After
    public void stopServer() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
        System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
        MainState.lastLocation = null;
    }

    @Test
    public void theBottomBarSwitchesBetweenTheTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MainFragment main = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) main = (MainFragment) f;
        }
        assertNotNull(main);
        assertShown(main, HomeFragment.class);

        int[] tabs = {R.id.tv_search, R.id.tv_order, R.id.tv_mine, R.id.tv_home};
        Class<?>[] screens = {QueryFragment.class, OrderListFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            activity.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertShown(main, screens[i]);
        }
    }

    /** On a phone screen the five tabs lie inside the window; the send button opens the send tab, whose tools (prices, contraband, service) can be reached. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void onAPhoneTheTabsAndTheSendTabsToolsCanBeReached() throws Exception {
        server.load(new ByteArrayInputStream(("{\"sendEntries\": [{\"name\": \"寄快递\", \"sign\": \"dispatch\", \"enAble\": \"Y\","
                + " \"pagePath\": \"/normal/courierlist\"}]}").getBytes(StandardCharsets.UTF_8)));
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "22.5405,113.9532,广东省,深圳市,南山区,科苑路,科技园");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int tab : new int[]{R.id.tv_home, R.id.tv_search, R.id.iv_place_order, R.id.tv_order, R.id.tv_mine}) {
            assertTrue(activity.getResources().getResourceEntryName(tab), TestSupport.reachable(activity.findViewById(tab)));
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        MineFragmentTest.tap(activity, activity.findViewById(R.id.iv_place_order));
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainFragment).findFirst().get();
        assertShown(main, SendExpressFragment.class);
        TestSupport.waitFor(() -> activity.findViewById(R.id.tv_kd_best_right) != null);
        for (int tool : new int[]{R.id.tv_kd_best_left, R.id.tv_kd_best_center, R.id.tv_kd_best_right}) {
            assertTrue(activity.getResources().getResourceEntryName(tool), TestSupport.reachable(activity.findViewById(tool)));
        }
    }

    @Test
    public void theQueryTabsScanAndCompanyChoiceNameAndOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragmentTest.tap(activity, activity.findViewById(R.id.tv_search));
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // screens the main screen opened by itself
        }
        View scan = activity.findViewById(R.id.iv_open_camera);
        assertWordBeside(scan, "扫一扫");
        MineFragmentTest.tap(activity, scan);
        assertEquals(CaptureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        View company = activity.findViewById(R.id.cl_change_company);
        assertEquals(List.of("选择快递公司"), MineFragmentTest.shownTexts(company));
        MineFragmentTest.tap(activity, company);
        assertEquals(ExpressCompanyListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOrdersTabsInvoiceAndSignInEntriesAskASignedOutUserToSignIn() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragmentTest.tap(activity, activity.findViewById(R.id.tv_order));
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // screens the main screen opened by itself
        }
        View root = activity.getWindow().getDecorView();
        for (String entry : new String[]{"开票", "立即登录"}) {
            MineFragmentTest.tap(activity, HomeFragmentTest.find(root, entry));
            assertEquals(LoginByCodeFragment.class.getName(), shadowOf(activity).getNextStartedActivity().getStringExtra("fragmentName"));
        }
    }

    /** The main screen made again from its saved state (as after the system stopped the app) still opens the query tab from a link. */
    @Test
    public void aRecreatedMainScreenStillOpensTheQueryTabFromALink() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl?action=query")));
        shadowOf(Looper.getMainLooper()).idle();
        MainFragment main = (MainFragment) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainFragment).findFirst().get();
        assertShown(main, QueryFragment.class);
    }

    /** A shown word at the view's right, in its row. */
    private static void assertWordBeside(View view, String word) {
        ViewGroup row = (ViewGroup) view.getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            View v = row.getChildAt(i);
            if (v instanceof TextView && v.isShown() && word.contentEquals(((TextView) v).getText())
                    && v.getLeft() >= view.getRight() && v.getTop() < view.getBottom() && v.getBottom() > view.getTop()) {
                return;
            }
        }
        fail("no " + word + " beside " + view);
    }

    private static void assertShown(MainFragment main, Class<?> screen) {
        int shown = 0;
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (!f.isHidden() && f.isAdded() && f.getId() == R.id.content_frame) {
                shown++;
                assertEquals(screen, f.getClass());
            }
        }
        assertEquals(1, shown);
    }
}
