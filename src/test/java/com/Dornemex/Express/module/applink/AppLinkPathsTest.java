package com.Dornemex.Express.module.applink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.applink.service.OrderImportMainActivityForAppLink;
import com.Dornemex.Express.module.dispatch.DispatchActivity;
import com.Dornemex.Express.module.dispatch.DispatchMainFragment;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.main.MainFragment;
import com.Dornemex.Express.pojo.CourierAround;
import com.eltara.common.database.table.DbManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** The declared kuaidi100://ilovegirl paths no other test walks, as MainActivity parses (AppLinkParser) and opens them. */
@RunWith(RobolectricTestRunner.class)
public class AppLinkPathsTest {

    private final ApiServer server = new ApiServer();
    private ActivityController<MainActivity> main;

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    /** Sends the link to the running main screen; the screen it starts ("class fragment"), or what it shows in place. */
    private String open(String path) {
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl" + path)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(main.get()).getNextStartedActivity(); // permission requests
        }
        if (next == null) {
            Fragment top = main.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
            return top == null ? null : top.getClass().getSimpleName();
        }
        String f = next.getStringExtra("fragmentName");
        return next.getComponent().getShortClassName() + (f == null ? "" : " " + f.substring(f.lastIndexOf('.') + 1));
    }

    private Fragment tab(String name) {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) return f.getChildFragmentManager().findFragmentByTag(name);
        }
        return null;
    }

    /**
     * A flag of the parcel's row as stored. The app's threads share greenDAO's cached parcel objects, so the test reads
     * the row itself and leaves those objects alone.
     */
    private static int stored(String column, String number) {
        try (Cursor row = DbManager.getInstance().getDaoSession().getDatabase()
                .rawQuery("SELECT " + column + " FROM my_express WHERE NUMBER = ?", new String[] {number})) {
            return row.moveToFirst() ? row.getInt(0) : -1;
        }
    }

    @Test
    public void eachPathOpensItsScreen() throws Exception {
        server.load(new ByteArrayInputStream("{\"couriers\": [{\"guid\": \"g7\", \"courierTel\": \"13900000007\"}]}"
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> tab("HomeFragment") != null);
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
            // screens the main screen opened by itself
        }
        // a courier named by phone is looked up at the server
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/courier?phone=13900000007")));
        TestSupport.waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        assertEquals("g7", ((CourierAround) shadowOf(main.get()).getNextStartedActivity().getSerializableExtra("courier")).getGuid());

        // a prediction push marks the saved parcel predicted
        open("/save?com=sample_express&num=SE4000007");
        // the home list subscribes the saved parcel to pushes (rss) and writes back the parcel it read before, when
        // answered; the server pushes a prediction for a parcel it has been subscribed to, so after that answer
        TestSupport.waitFor(() -> stored("IS_ORDERED", "SE4000007") == 1);
        open("/express/prediction?data=" + Uri.encode("[{\"companyNumber\":\"sample_express\",\"number\":\"SE4000007\"}]"));
        TestSupport.waitFor(() -> stored("IS_PREDICT", "SE4000007") == 1);
        assertEquals(1, stored("IS_PREDICT", "SE4000007"));
        String[][] targets = {
                {"/scaner", ".module.scan.CaptureActivity"},
                {"/index/myaddress", ".module.address.manager.AddressModifyListActivity"},
                {"/index/myfav", ".module.mine.FavExpressCompanyListActivity"},
                {"/share?num=SE1&com=sample_express", ".module.main.FragmentContainerActivity QueryResultFragment2"},
                {"/orderdetail?sign=s1&expid=5", ".module.market.MarketOrderDetailActivity"},
                {"/webpage?url=https%3A%2F%2Fm.example.com%2Fa", ".module.web.WebPageActivity"},
                {"/dispatch/order?expid=5&dispatchid=6", ".module.dispatchorder.DispatchOrderMainActivity"},
                {"/login/pwd?userName=u&pwd=p", ".module.login.LoginActivity"},
                {"/login/loginway", ".module.main.FragmentContainerBottomEnterAndExitActivity LoginByCodeFragment"},
                {"/order/citysent?sign=s&expid=5", ".module.citysendorder.CitySendOrderMainActivity"},
                {"/order/wishsent?sign=s&expid=5", ".module.wishsent.WishSentOrderMainActivity"},
                {"/order/zalvalix?sign=s&expid=5", ".module.globalsentsorder.GlobalSentsOrderMainActivity"},
                {"/my/bindphone", ".module.login.BindPhoneActivity"},
                {"/my/idcardauth", ".module.idcard.GetIdCardInfoActivity"},
                {"/dispatch/placeorder?dispatchid=6", ".module.dispatch.DispatchMainActivity"},
                {"/normal/marketorder", ".module.market.MarketMainActivity"},
                {"/citysent/placeorder", ".module.main.FragmentContainerActivity DispatchMainFragment"},
                {"/bigsent/placeorder", ".module.bigsent.BigSentMainActivity"},
                {"/zalvalix/placeorder", ".module.globalsents.GlobalSentsMainActivity"},
                {"/batch/query", ".module.main.FragmentContainerActivity BatchQueryFragment"},
                {"/jalvibex/placeorder", ".module.jalviBex.FreshSendMainActivity"},
                {"/fresh/order", ".module.main.FragmentContainerActivity DispatchOrderFragment"},
                {"?action=subscribe&num=SE1&com=sample_express", ".module.query.QueryResult2"},
                {"?action=scangun", ".module.scan.CaptureActivity"},
                {"/index/myavatar", "MineFragment"},
                {"/myorder", "MarketOrderFragment"},
        };
        for (String[] t : targets) {
            assertEquals(t[0], t[1], open(t[0]));
        }
        // the member card's return-goods link: a send tab MainActivity has no route for opens in the send hub
        AppLinkHelper.open(main.get(), "kuaidi100://ilovegirl/returnsent/placeorder");
        Intent hub = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(DispatchMainFragment.class.getName(), hub.getStringExtra("fragmentName"));
        assertEquals(DispatchActivity.TAB_RETURN_SENT, hub.getIntExtra(DispatchActivity.TAB_POSITION_KEY, -1));
        // links of a host that a screen declares open that screen
        AppLinkHelper.openLink(main.get(), "kuaidi100://order/import");
        assertEquals(OrderImportMainActivityForAppLink.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        open("/main/order");
        assertTrue(tab("OrderListFragment").isVisible());
        open("/near?com=sample_express");
        assertTrue(tab("SendExpressFragment").isVisible());

    }

    /** How many screens of this short class name the app started since the last call. */
    private static int started(MainActivity screen, String shortName) {
        int n = 0;
        for (Intent next = shadowOf(screen).getNextStartedActivity(); next != null; next = shadowOf(screen).getNextStartedActivity()) {
            if (next.getComponent() != null && shortName.equals(next.getComponent().getShortClassName())) n++;
        }
        return n;
    }

    @Test
    public void aLaunchLinkOpensItsScreenOnceWhenTheMainScreenIsRecreated() throws Exception {
        server.start();
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/index/myfav"))).setup();
        TestSupport.waitFor(() -> tab("HomeFragment") != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, started(main.get(), ".module.mine.FavExpressCompanyListActivity"));
        // turning the phone recreates the main screen; the link that started it is not followed again
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, started(main.get(), ".module.mine.FavExpressCompanyListActivity"));
    }
}
