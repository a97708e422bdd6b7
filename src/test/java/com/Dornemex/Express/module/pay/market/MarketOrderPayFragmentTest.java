package com.Dornemex.Express.module.pay.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.pay.basepay.FeedPageRouteBean;
import com.Dornemex.Express.module.pay.feedshow.FeedDetailFragment;
import com.Dornemex.Express.module.payresult.PayResultFragment;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.util.FragmentUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/**
 * Paying a waiting market order: the pay page shows the server's fees and the server keeps the order unpaid; once
 * paid (WeChat's success callback) the result page shows the coupon the server gives for a paid order.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketOrderPayFragmentTest {

    private static final String PHONE = "13800000195";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": \"19501\", \"sign\": \"s19501\","
                + " \"paystatus\": \"WAITPAY\", \"fees\": [{\"label\": \"运费\", \"price\": 1200, \"type\": \"normal\"},"
                + " {\"type\": \"line\"}, {\"label\": \"保价费\", \"price\": 300, \"type\": \"normal\"}]}],"
                + " \"activityCoupons\": [{\"cardtype\": \"CARD_TYPE_PERPAYED\", \"title\": \"支付返券：3元寄件券\", \"needsPaidOrder\": true}]}")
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

    /** The pay page asks for the fees on a 500 ms timer of the main looper: time is let run while waiting. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The total in the fee list's footer (its last row). */
    private static String total(MainActivity main) {
        if (shown(main) == null || shown(main).getView() == null) return null;
        RecyclerView list = shown(main).getView().findViewById(R.id.rv_feed_list);
        View footer = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        return footer == null ? null : ((TextView) footer.findViewById(R.id.tv_feed_desc)).getText().toString();
    }

    /** The texts of every TextView with this id under the view. */
    private static java.util.List<String> texts(View view, int id) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (view.getId() == id && view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) view).getChildAt(i), id));
        }
        return out;
    }

    /** The words the first row of this view type on screen shows (null when none is). */
    private static String rowWords(MainActivity main, int type) {
        RecyclerView list = shown(main).getView().findViewById(R.id.rv_feed_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == type) return words(list.getChildAt(i));
        }
        return null;
    }

    private static String words(View view) {
        String out = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) out += words(((android.view.ViewGroup) view).getChildAt(i));
        return out;
    }

    private String payStatus() throws Exception {
        return TestSupport.post(server, "apicenter/order.dox", "{\"method\": \"queryPrepayStatus\", \"expid\": \"19501\"}", Account.getToken()).getString("status");
    }

    @Test
    public void showsTheFeesAndAfterPaymentTheServersCoupon() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FeedPageRouteBean route = new FeedPageRouteBean();
        route.setExpid(19501L);
        route.setSign("s19501");
        // as the order list opens the pay page of a waiting order
        FragmentUtils.replaceFragment(main.getSupportFragmentManager(), R.id.content_frame,
                MarketOrderPayFragment.newInstance(FeedDetailFragment.createArguments(route)), true);
        waitFor(() -> "15元".equals(total(main)));
        assertEquals("15元", total(main)); // 运费 12 + 保价费 3
        assertEquals("", rowWords(main, 2)); // the server's separator line shows no words of the fee rows

        // The pay button hands the order to WeChat (its SDK does not load under Robolectric); nothing pays it here.
        assertEquals("501", payStatus());

        assertTrue(server.markPaid("19501"));
        EventBus.getDefault().post(new PayResultEvent()); // what WXPayEntryActivity posts on WeChat's success
        waitFor(() -> shown(main) instanceof PayResultFragment && shown(main).getView() != null
                && texts(shown(main).getView(), R.id.tv_send_coupon_title).contains("支付返券：3元寄件券"));
        assertEquals("支付成功", ((TextView) shown(main).getView().findViewById(R.id.tv_pay_result)).getText().toString());
        assertTrue(texts(shown(main).getView(), R.id.tv_send_coupon_title).contains("支付返券：3元寄件券"));
        assertEquals("200", payStatus());
    }
}
