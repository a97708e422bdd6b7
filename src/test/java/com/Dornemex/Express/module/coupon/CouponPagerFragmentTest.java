package com.Dornemex.Express.module.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.Dornemex.Express.module.coupon.card.CardPackageFragment;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.FetchCardPageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.Dornemex.Express.module.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** The coupons link opens the coupon pages: the usable page lists the account's usable coupons only, and offers a card package to buy. */
@RunWith(RobolectricTestRunner.class)
public class CouponPagerFragmentTest {

    private static final String PHONE = "13800000191";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        long past = System.currentTimeMillis() - 86400000L;
        server.load(new ByteArrayInputStream(("{\"coupons\": ["
                + "{\"owner\": \"" + PHONE + "\", \"id\": 1, \"title\": \"5元寄件券\", \"sub_title\": \"满10元可用\", \"ruleOfUse\": [\"限寄件使用\"]},"
                + "{\"owner\": \"" + PHONE + "\", \"id\": 2, \"title\": \"3元寄件券\", \"sub_title\": \"已用\", \"status\": 1},"
                + "{\"owner\": \"" + PHONE + "\", \"id\": 3, \"title\": \"8元寄件券\", \"sub_title\": \"过期\", \"expireTime\": " + past + "},"
                + "{\"owner\": \"13800000999\", \"id\": 4, \"title\": \"别人的券\", \"sub_title\": \"x\"}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static UnusableCouponFragment usable(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof UnusableCouponFragment && f.getView() != null) return (UnusableCouponFragment) f;
            UnusableCouponFragment child = f.isAdded() ? usable(f.getChildFragmentManager()) : null;
            if (child != null) return child;
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theCouponsLinkListsTheUsableCoupons() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/coupons"))).setup().get();
        TestSupport.waitFor(() -> usable(main.getSupportFragmentManager()) != null
                && ((RecyclerView) usable(main.getSupportFragmentManager()).getView().findViewById(R.id.rv_list)).getAdapter().getItemCount() > 1);
        RecyclerView list = usable(main.getSupportFragmentManager()).getView().findViewById(R.id.rv_list);
        assertEquals(2, list.getAdapter().getItemCount()); // the card-package header and one coupon
        TestSupport.waitFor(() -> list.getLayoutManager().findViewByPosition(1) != null);
        View row = list.getLayoutManager().findViewByPosition(1);
        assertNotNull(row);
        assertEquals("5元寄件券", ((TextView) row.findViewById(R.id.tv_coupon_title)).getText().toString().split("\n")[0]);
        assertEquals("满10元可用", ((TextView) row.findViewById(R.id.tv_coupon_sub_title)).getText().toString());
        assertEquals("限寄件使用", ((TextView) row.findViewById(R.id.tv_coupon_desc)).getText().toString());
        // the coupon's body and its description line, which the page takes taps on, can be reached
        assertTrue(TestSupport.reachable(row.findViewById(R.id.rl_coupon_content)));
        assertTrue(TestSupport.reachable(row.findViewById(R.id.rl_coupon_bottom)));

        // a pull on the list refreshes it: the coupon the server has gained since shows
        server.load(new ByteArrayInputStream(("{\"coupons\": [{\"owner\": \"" + PHONE + "\", \"id\": 5, \"title\": \"6元寄件券\", \"sub_title\": \"新券\"}]}")
                .getBytes(StandardCharsets.UTF_8)));
        int[] at = new int[2];
        list.getLocationInWindow(at);
        View window = main.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 180, at[1] + 10, 0));
        for (int i = 1; i <= 20; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 180, at[1] + 10 + i * 30, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 180, at[1] + 610, 0));
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    /** A coupon whose title has neither 折 nor 元 (a free-postage coupon) is listed like any other. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aCouponTitledWithoutAnAmountIsListed() throws Exception {
        server.load(new ByteArrayInputStream(("{\"coupons\": [{\"owner\": \"" + PHONE + "\", \"id\": 6, \"title\": \"免运费券\", \"sub_title\": \"首单\"}]}")
                .getBytes(StandardCharsets.UTF_8)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/coupons"))).setup().get();
        TestSupport.waitFor(() -> usable(main.getSupportFragmentManager()) != null
                && ((RecyclerView) usable(main.getSupportFragmentManager()).getView().findViewById(R.id.rv_list)).getAdapter().getItemCount() > 2);
        RecyclerView list = usable(main.getSupportFragmentManager()).getView().findViewById(R.id.rv_list);
        assertEquals(3, list.getAdapter().getItemCount()); // the card-package header and two coupons
        StringBuilder titles = new StringBuilder();
        for (int position = 1; position <= 2; position++) {
            int at = position;
            list.scrollToPosition(at);
            TestSupport.waitFor(() -> list.getLayoutManager().findViewByPosition(at) != null);
            View row = list.getLayoutManager().findViewByPosition(at);
            assertNotNull(row);
            titles.append(((TextView) row.findViewById(R.id.tv_coupon_title)).getText().toString().split("\n")[0]).append(';');
        }
        assertTrue(titles.toString(), titles.toString().contains("免运费券;"));
    }

    /** A refresh that finds no usable coupon any more (the only one has expired) empties the list and shows the empty page. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aRefreshThatFindsNoCouponEmptiesTheList() throws Exception {
        TestSupport.signIn(server, "13800000193");
        long expires = System.currentTimeMillis() + 5000;
        server.load(new ByteArrayInputStream(("{\"coupons\": [{\"owner\": \"13800000193\", \"id\": 7, \"title\": \"2元寄件券\", \"sub_title\": \"将到期\", \"expireTime\": " + expires + "}]}")
                .getBytes(StandardCharsets.UTF_8)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/coupons"))).setup().get();
        TestSupport.waitFor(() -> usable(main.getSupportFragmentManager()) != null && ((BaseQuickAdapter<?, ?>) ((RecyclerView)
                usable(main.getSupportFragmentManager()).getView().findViewById(R.id.rv_list)).getAdapter()).getData().size() == 1);
        UnusableCouponFragment page = usable(main.getSupportFragmentManager());
        BaseQuickAdapter<?, ?> coupons = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.getView().findViewById(R.id.rv_list)).getAdapter();
        assertEquals(1, coupons.getData().size());
        Thread.sleep(Math.max(0, expires - System.currentTimeMillis() + 100));
        page.refreshPage(); // as a pull on the list does
        TestSupport.waitFor(() -> coupons.getData().isEmpty());
        assertTrue(coupons.getData().isEmpty());
        assertEquals(1, coupons.getEmptyViewCount());
    }

    /** The usable page shows the server's card package; its page offers it to buy, and buying hands out a pay request and pays nothing. */
    @Test
    public void offersACardPackageToBuy() throws Exception {
        server.load(new ByteArrayInputStream(("{\"cardPackages\": [{\"id\": 71, \"title\": \"同城卡包\", \"costPrice\": 9.9,"
                + " \"totalFee\": 30, \"valIdityDesc\": \"30天有效\", \"cardList\": [{\"id\": 1, \"title\": \"10元券\", \"count\": 3}]}]}")
                .getBytes(StandardCharsets.UTF_8)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/coupons"))).setup().get();
        TestSupport.waitFor(() -> usable(main.getSupportFragmentManager()) != null
                && usable(main.getSupportFragmentManager()).getView().findViewById(R.id.iv_card_package).getTag() instanceof FetchCardPageBean);
        usable(main.getSupportFragmentManager()).getView().findViewById(R.id.iv_card_package).performClick();
        TestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CardPackageFragment
                && main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView() != null);
        View card = main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        TestSupport.waitFor(() -> "同城卡包".equals(((TextView) card.findViewById(R.id.tv_card_title)).getText().toString()));
        assertEquals("同城卡包", ((TextView) card.findViewById(R.id.tv_card_title)).getText().toString());

        android.app.Dialog before = ShadowDialog.getLatestDialog();
        outsideList(card, R.id.tv_buy_now).performClick();
        // the loading dialog closes when the answer has come
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
        // the pay request came (no "获取支付数据失败,<server message>"), and nothing paid: the card page stays
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast == null || !toast.startsWith("获取支付数据失败,"));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CardPackageFragment);
    }

    /** When the card package's payment fails, the failure page's 返回 closes it and opens no other page. */
    @Test
    public void theBackButtonOfAFailedPurchaseClosesThePage() throws Exception {
        server.load(new ByteArrayInputStream(("{\"cardPackages\": [{\"id\": 72, \"title\": \"同城卡包\", \"costPrice\": 9.9,"
                + " \"totalFee\": 30, \"valIdityDesc\": \"30天有效\", \"cardList\": [{\"id\": 1, \"title\": \"10元券\", \"count\": 3}]}]}")
                .getBytes(StandardCharsets.UTF_8)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/coupons"))).setup().get();
        TestSupport.waitFor(() -> usable(main.getSupportFragmentManager()) != null
                && usable(main.getSupportFragmentManager()).getView().findViewById(R.id.iv_card_package).getTag() instanceof FetchCardPageBean);
        usable(main.getSupportFragmentManager()).getView().findViewById(R.id.iv_card_package).performClick();
        TestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CardPackageFragment
                && main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView() != null);
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.Dornemex.Express.event.PayFailEvent());
        FragmentManager fm = main.getSupportFragmentManager();
        TestSupport.waitFor(() -> fm.findFragmentByTag("PayFailFragment") != null && fm.findFragmentByTag("PayFailFragment").getView() != null);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // only what the tap below starts counts
        }
        TextView back = fm.findFragmentByTag("PayFailFragment").getView().findViewById(R.id.btn_order_now);
        assertEquals("返回", back.getText().toString());
        back.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(fm.findFragmentByTag("PayFailFragment"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The view of the page itself, not of a row of its list (the rows' layout uses the same id). */
    private static View outsideList(View root, int id) {
        if (root.getId() == id) return root;
        if (root instanceof android.view.ViewGroup && !(root instanceof RecyclerView)) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = outsideList(((android.view.ViewGroup) root).getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }
}
