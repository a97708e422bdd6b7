package com.Dornemex.Express.module.dispatch;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** The send forms, opened through their links (as MainActivity takes them, see AppLinkPathsTest) on a phone-size screen: a user can reach each form's fee, agreement and 提交订单. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class SendFormsOnAPhoneTest {

    private static final String PHONE = "13800000421";
    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void eachFormsFeeAgreementAndSubmitCanBeReached() throws Exception {
        server.load(new ByteArrayInputStream(("{\"tariffs\": [{\"com\": \"sample_express\", \"name\": \"Sample Express\","
                + " \"from\": \"Shanghai\", \"to\": \"Zhejiang\", \"kdbest\": \"Y\", \"dispatchid\": 7121}],"
                + " \"goods\": [{\"name\": \"books\"}, {\"bussType\": \"BIG_ITEMS\", \"name\": \"家具\"}],"
                + " \"brands\": [{\"kind\": \"big\", \"com\": \"debangwuliu\", \"name\": \"德邦\", \"firstWeight\": 30, \"firstPrice\": 60, \"overPrice\": 1.5},"
                + " {\"kind\": \"city\", \"com\": \"flash\", \"name\": \"闪送\", \"firstWeight\": 1, \"firstPrice\": 12, \"overPrice\": 2, \"kmPrice\": 1.5},"
                + " {\"kind\": \"fresh\", \"com\": \"coldexpress\", \"name\": \"冷运\", \"useable\": \"Y\", \"firstWeight\": 1, \"firstPrice\": 20, \"overPrice\": 5}],"
                + " \"citySend\": {\"goods\": [\"文件\", \"鲜花\"], \"maxWeight\": 20}}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        for (String link : new String[]{"/dispatch/placeorder", "/citysent/placeorder", "/bigsent/placeorder",
                "/zalvalix/placeorder", "/jalvibex/placeorder"}) {
            while (shadowOf(main.get()).getNextStartedActivity() != null) {
                // screens opened before
            }
            main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl" + link)));
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(main.get()).getNextStartedActivity();
            while (next.getComponent() == null) {
                next = shadowOf(main.get()).getNextStartedActivity(); // permission requests
            }
            FragmentActivity page = (FragmentActivity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // the form shows its rows once the server has answered: the list's footer holds the agreement
            TestSupport.waitFor(() -> form(page) != null && footer(form(page)) != null
                    && footer(form(page)).findViewById(R.id.cb_market_agree_protocol) != null);
            View form = form(page);
            assertNotNull(link, form);
            assertTrue(link + ": 提交订单", TestSupport.reachable(form.findViewById(R.id.tv_submit_order)));
            assertTrue(link + ": fee", TestSupport.reachable(form.findViewById(R.id.tv_feed_expect)));
            RecyclerView list = form.findViewById(R.id.rv_list);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(link + ": agreement", TestSupport.reachable(footer(form).findViewById(R.id.cb_market_agree_protocol)));
            assertTrue(link + ": 提交订单 at the end", TestSupport.reachable(form.findViewById(R.id.tv_submit_order)));
        }
    }

    /** The shown form's view: the fragment holding 提交订单 (in the send hub, the current tab's). */
    private static View form(FragmentActivity page) {
        return form(page.getSupportFragmentManager().getFragments());
    }

    private static View form(java.util.List<Fragment> fragments) {
        for (Fragment f : fragments) {
            View inner = form(f.getChildFragmentManager().getFragments());
            if (inner != null) return inner;
            if (f.isMenuVisible() && f.getView() != null && f.getView().findViewById(R.id.tv_submit_order) != null
                    && !hasPager(f.getView())) {
                return f.getView();
            }
        }
        return null;
    }

    private static boolean hasPager(View v) {
        if (v instanceof ViewPager) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasPager(((ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }

    private static ViewGroup footer(View form) {
        RecyclerView list = form.findViewById(R.id.rv_list);
        return list.getAdapter() instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) list.getAdapter()).getFooterLayout() : null;
    }
}
