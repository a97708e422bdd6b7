package com.Dornemex.Express.module.market.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.coupon.UnusableCouponFragment;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

/** "立即使用" on a coupon of one courier market opens the order form with that courier's card from the server. */
@RunWith(RobolectricTestRunner.class)
public class CouponOrderFragmentTest {

    private static final String PHONE = "13800000721";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"markets\": [{\"sign\": \"mk721\", \"mktName\": \"Corner depot\"}],"
                + " \"coupons\": [{\"owner\": \"" + PHONE + "\", \"id\": 7, \"title\": \"5元寄件券\", \"sub_title\": \"满10元可用\","
                + " \"card2mkt\": [{\"code\": \"mk721\"}]}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    @Test
    public void opensTheFormOfTheCouponsCourier() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/coupons"))).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        TestSupport.waitFor(() -> find(fm, UnusableCouponFragment.class) != null
                && ((RecyclerView) find(fm, UnusableCouponFragment.class).getView().findViewById(R.id.rv_list)).getLayoutManager().findViewByPosition(1) != null);
        RecyclerView list = find(fm, UnusableCouponFragment.class).getView().findViewById(R.id.rv_list);
        tap(list, list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_use_coupon_now));

        TestSupport.waitFor(() -> find(fm, CouponOrderFragment.class) != null
                && find(fm, CouponOrderFragment.class).getView().findViewById(R.id.dcdv_courier) != null);
        View card = find(fm, CouponOrderFragment.class).getView().findViewById(R.id.dcdv_courier);
        assertEquals("Corner depot", ((TextView) card.findViewById(R.id.tv_courier_name)).getText().toString());
    }

    /** A finger's tap on a view inside a row (the rows hand their child views' taps on by where the finger lands). */
    private static void tap(RecyclerView list, View target) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationOnScreen(at);
        list.getLocationOnScreen(origin);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action,
                    at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f, 0);
            e.offsetLocation(-origin[0], -origin[1]);
            list.dispatchTouchEvent(e);
        }
        ShadowLooper.idleMainLooper();
    }
}
